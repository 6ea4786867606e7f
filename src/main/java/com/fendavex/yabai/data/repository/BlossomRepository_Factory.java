/*
 * Provides BlossomRepository objects to Dagger through one shared factory that needs no
 * dependencies.
 */
package com.fendavex.yabai.data.repository;

import dagger.internal.Factory;

public final class BlossomRepository_Factory implements Factory<BlossomRepository> {
  private static final BlossomRepository_Factory INSTANCE = new BlossomRepository_Factory();

  @Override
  public BlossomRepository get() {
    // No caching here: each call returns a separate repository.
    return new BlossomRepository();
  }

  public static BlossomRepository_Factory create() {
    return INSTANCE;
  }
}
