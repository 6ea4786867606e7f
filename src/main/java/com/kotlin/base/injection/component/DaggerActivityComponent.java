/*
 * Assembled through Builder, which demands all three parts before build. Each exposed method then
 * calls straight into its module or the parent component and caches nothing, so a module that
 * returns null fails at that call, not at build time.
 */
package com.kotlin.base.injection.component;

import android.app.Activity;
import android.content.Context;

import com.kotlin.base.injection.module.ActivityModule;
import com.kotlin.base.injection.module.LifecycleProviderModule;
import com.trello.rxlifecycle3.LifecycleProvider;

import dagger.internal.Preconditions;

/**
 * Builds the ActivityComponent of one screen on top of the AppComponent: the activity, its
 * lifecycle provider and the app context.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Only assigned in the constructor, from a builder whose build has already checked that all
   * three are non-null.
   */
  private AppComponent appComponent;

  private ActivityModule activityModule;

  private LifecycleProviderModule lifecycleProviderModule;

  private DaggerActivityComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.activityModule = builder.activityModule;
    this.lifecycleProviderModule = builder.lifecycleProviderModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Activity activity() {
    return Preconditions.checkNotNull(activityModule.providesActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context context() {
    // The context comes from AppComponent, so it is the application context, not the activity; use
    // activity() when the screen itself is needed.
    return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LifecycleProvider<?> lifecycleProvider() {
    return Preconditions.checkNotNull(lifecycleProviderModule.providesLifecycleProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private LifecycleProviderModule lifecycleProviderModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The checks run in the order activityModule, lifecycleProviderModule, appComponent, so when
     * several are missing the exception names the first of these.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (lifecycleProviderModule == null) {
        throw new IllegalStateException(LifecycleProviderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * A null module throws NullPointerException at once. Setting it again replaces the earlier
     * one, and the builder is returned for chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder lifecycleProviderModule(LifecycleProviderModule lifecycleProviderModule) {
      this.lifecycleProviderModule = Preconditions.checkNotNull(lifecycleProviderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
