/*
 * Provides DoctorRepository objects to Dagger through one shared factory that takes no inputs.
 */
package com.fendavex.yabai.data.repository;

import dagger.internal.Factory;

public final class DoctorRepository_Factory implements Factory<DoctorRepository> {
  private static final DoctorRepository_Factory INSTANCE = new DoctorRepository_Factory();

  @Override
  public DoctorRepository get() {
    // Every call builds a new repository rather than reusing one.
    return new DoctorRepository();
  }

  public static DoctorRepository_Factory create() {
    return INSTANCE;
  }
}
