/*
 * Builder takes the AppModule, build hands it to initialize, and initialize wraps the module's
 * factory in a caching provider that context() reads.
 */
package com.kotlin.base.injection.component;

import android.content.Context;

import com.kotlin.base.injection.module.AppModule;
import com.kotlin.base.injection.module.AppModule_ProvidesContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the AppComponent once per app; the context is made on first use and then kept.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> providesContextProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck calls the factory on the first get only and returns that same instance
    // afterwards, which is what the @Singleton on providesContext asks for.
    this.providesContextProvider =
        DoubleCheck.provider(AppModule_ProvidesContextFactory.create(builder.appModule));
  }

  @Override
  public Context context() {
    return providesContextProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * An unset appModule fails here with IllegalStateException rather than later, when context()
     * is first called.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
