/*
 * Wires the doctor-detail and main activities to their presenters by building the whole object
 * chain by hand each time inject is called. A Builder must be given an ActivityComponent before
 * build(); that component is the only outside state the class keeps, and every presenter takes its
 * lifecycle provider and context from it. Each inject runs activity, then presenter, then service
 * implementations, then repositories, creating new objects at every level. As a result, service
 * and repository objects are never shared between two injections or between two presenters.
 */
package com.fendavex.yabai.injection.component;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.kotlin.base.injection.component.ActivityComponent;
import com.fendavex.yabai.MainActivity;
import com.fendavex.yabai.activity.DoctorDetailActivity;
import com.fendavex.yabai.data.repository.DoctorRepository;
import com.fendavex.yabai.data.repository.ShoppingRepository;
import com.fendavex.yabai.data.repository.UserRepository;
import com.fendavex.yabai.injection.module.DoctorModule;
import com.fendavex.yabai.presenter.DoctorDetailPresenter;
import com.fendavex.yabai.presenter.DoctorDetailPresenter_Factory;
import com.fendavex.yabai.presenter.DoctorDetailPresenter_MembersInjector;
import com.fendavex.yabai.presenter.MainPresenter;
import com.fendavex.yabai.presenter.MainPresenter_Factory;
import com.fendavex.yabai.presenter.MainPresenter_MembersInjector;
import com.fendavex.yabai.service.impl.DoctorServiceImpl;
import com.fendavex.yabai.service.impl.DoctorServiceImpl_Factory;
import com.fendavex.yabai.service.impl.DoctorServiceImpl_MembersInjector;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl_Factory;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl_MembersInjector;
import com.fendavex.yabai.service.impl.UserServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl_Factory;
import com.fendavex.yabai.service.impl.UserServiceImpl_MembersInjector;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerDoctorComponent implements DoctorComponent {
  /**
   * Set once from the Builder in initialize and read lazily: its lifecycleProvider() and context()
   * are called on every presenter injection, not at build time.
   */
  private ActivityComponent activityComponent;

  private DaggerDoctorComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call returns a fresh DoctorServiceImpl holding its own new DoctorRepository; no instance
   * is cached, so two callers never share one.
   */
  private DoctorServiceImpl getDoctorServiceImpl() {
    return injectDoctorServiceImpl(DoctorServiceImpl_Factory.newDoctorServiceImpl());
  }

  private UserServiceImpl getUserServiceImpl() {
    return injectUserServiceImpl(UserServiceImpl_Factory.newUserServiceImpl());
  }

  private DoctorDetailPresenter getDoctorDetailPresenter() {
    return injectDoctorDetailPresenter(DoctorDetailPresenter_Factory.newDoctorDetailPresenter());
  }

  private ShoppingServiceImpl getShoppingServiceImpl() {
    return injectShoppingServiceImpl(ShoppingServiceImpl_Factory.newShoppingServiceImpl());
  }

  private MainPresenter getMainPresenter() {
    return injectMainPresenter(MainPresenter_Factory.newMainPresenter());
  }

  private void initialize(final Builder builder) {
    this.activityComponent = builder.activityComponent;
  }

  /**
   * The activity calls this on itself; it overwrites the activity's presenter field with a newly
   * built DoctorDetailPresenter, so calling it twice discards the first presenter and its
   * services.
   */
  @Override
  public void inject(DoctorDetailActivity doctorDetailActivity) {
    injectDoctorDetailActivity(doctorDetailActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  private DoctorServiceImpl injectDoctorServiceImpl(DoctorServiceImpl instance) {
    DoctorServiceImpl_MembersInjector.injectRepository(instance, new DoctorRepository());
    return instance;
  }

  private UserServiceImpl injectUserServiceImpl(UserServiceImpl instance) {
    UserServiceImpl_MembersInjector.injectRepository(instance, new UserRepository());
    return instance;
  }

  /**
   * Base members are set first, then the two services. If the ActivityComponent returns null for
   * lifecycleProvider() or context(), checkNotNull throws a NullPointerException with the message
   * shown, and no service is built.
   */
  private DoctorDetailPresenter injectDoctorDetailPresenter(DoctorDetailPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    // getDoctorServiceImpl and getUserServiceImpl each build a new service with its own
    // repository, so this presenter shares no UserRepository with a MainPresenter.
    DoctorDetailPresenter_MembersInjector.injectDoctorServiceImpl(
        instance, getDoctorServiceImpl());
    DoctorDetailPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private DoctorDetailActivity injectDoctorDetailActivity(DoctorDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDoctorDetailPresenter());
    return instance;
  }

  private ShoppingServiceImpl injectShoppingServiceImpl(ShoppingServiceImpl instance) {
    ShoppingServiceImpl_MembersInjector.injectRepository(instance, new ShoppingRepository());
    return instance;
  }

  /**
   * Same base wiring as the detail presenter, followed by its own fresh UserServiceImpl and
   * ShoppingServiceImpl.
   */
  private MainPresenter injectMainPresenter(MainPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    MainPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    MainPresenter_MembersInjector.injectShoppingServiceImpl(instance, getShoppingServiceImpl());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  /**
   * Holds the single required dependency; the component constructor copies the field, so changing
   * the Builder after build() does not affect a component already built.
   */
  public static final class Builder {
    private ActivityComponent activityComponent;

    private Builder() {
    }

    public DoctorComponent build() {
      // Fails fast with an IllegalStateException naming the missing type, instead of a
      // NullPointerException on the first inject call.
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDoctorComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder doctorModule(DoctorModule doctorModule) {
      // The module itself is ignored, but a null argument still throws a NullPointerException.
      Preconditions.checkNotNull(doctorModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      // Null is rejected here, so build() can only see null if this setter was never called.
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }
}
