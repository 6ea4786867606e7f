/*
 * Supplies IndexRepository objects to Dagger; a single stateless factory instance serves every
 * request.
 */
package com.fendavex.yabai.data.repository;

import dagger.internal.Factory;

public final class IndexRepository_Factory implements Factory<IndexRepository> {
  private static final IndexRepository_Factory INSTANCE = new IndexRepository_Factory();

  @Override
  public IndexRepository get() {
    // Returns a fresh repository each time, so callers never share one through this factory.
    return new IndexRepository();
  }

  public static IndexRepository_Factory create() {
    return INSTANCE;
  }
}
