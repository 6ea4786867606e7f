/*
 * Connects order, refund, charge-off, mall and evaluation screens to their presenters. It builds
 * each presenter on demand, fills it with services and repositories, and hands it to the screen's
 * presenter field. Control runs from a public inject overload to a private injector for the
 * screen, then to a get method that creates the presenter through its factory. That presenter's
 * own injector fills the base lifecycle provider and context from activityComponent, then fills
 * its service fields from further get methods, each of which builds a service around a new
 * repository. Nothing is cached, so every inject call builds a fresh object graph and no two
 * screens share a presenter or service.
 */
package com.fendavex.yabai.injection.component;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.kotlin.base.injection.component.ActivityComponent;
import com.fendavex.yabai.activity.ApplyOrderRefundActivity;
import com.fendavex.yabai.activity.ChargeOffActivity;
import com.fendavex.yabai.activity.ChargeOffCheckActivity;
import com.fendavex.yabai.activity.ChargeOffOrderActivity;
import com.fendavex.yabai.activity.OrderConfirmActivity;
import com.fendavex.yabai.activity.OrderDetailActivity;
import com.fendavex.yabai.activity.OrderEvaluateActivity;
import com.fendavex.yabai.activity.OrderEvaluateListActivity;
import com.fendavex.yabai.activity.OrderRefundDetailActivity;
import com.fendavex.yabai.activity.OrderRefundListActivity;
import com.fendavex.yabai.activity.OrderRefundSecDetailActivity;
import com.fendavex.yabai.data.repository.DoctorRepository;
import com.fendavex.yabai.data.repository.OrderRepository;
import com.fendavex.yabai.data.repository.ShoppingRepository;
import com.fendavex.yabai.data.repository.UserRepository;
import com.fendavex.yabai.fragment.ChargeOffMallFragment;
import com.fendavex.yabai.fragment.MallFragment;
import com.fendavex.yabai.fragment.OrderEvaluateFragment;
import com.fendavex.yabai.fragment.OrderListFragment;
import com.fendavex.yabai.injection.module.OrderModule;
import com.fendavex.yabai.presenter.ChargeOffCheckPresenter;
import com.fendavex.yabai.presenter.ChargeOffCheckPresenter_Factory;
import com.fendavex.yabai.presenter.ChargeOffCheckPresenter_MembersInjector;
import com.fendavex.yabai.presenter.ChargeOffMallPresenter;
import com.fendavex.yabai.presenter.ChargeOffMallPresenter_Factory;
import com.fendavex.yabai.presenter.ChargeOffMallPresenter_MembersInjector;
import com.fendavex.yabai.presenter.ChargeOffPresenter;
import com.fendavex.yabai.presenter.ChargeOffPresenter_Factory;
import com.fendavex.yabai.presenter.ChargeOffPresenter_MembersInjector;
import com.fendavex.yabai.presenter.DefaultPresenter;
import com.fendavex.yabai.presenter.DefaultPresenter_Factory;
import com.fendavex.yabai.presenter.MallPresenter;
import com.fendavex.yabai.presenter.MallPresenter_Factory;
import com.fendavex.yabai.presenter.MallPresenter_MembersInjector;
import com.fendavex.yabai.presenter.OrderConfirmPresenter;
import com.fendavex.yabai.presenter.OrderConfirmPresenter_Factory;
import com.fendavex.yabai.presenter.OrderConfirmPresenter_MembersInjector;
import com.fendavex.yabai.presenter.OrderDetailPresenter;
import com.fendavex.yabai.presenter.OrderDetailPresenter_Factory;
import com.fendavex.yabai.presenter.OrderDetailPresenter_MembersInjector;
import com.fendavex.yabai.presenter.OrderEvaluatePresenter;
import com.fendavex.yabai.presenter.OrderEvaluatePresenter_Factory;
import com.fendavex.yabai.presenter.OrderEvaluatePresenter_MembersInjector;
import com.fendavex.yabai.presenter.OrderListPresenter;
import com.fendavex.yabai.presenter.OrderListPresenter_Factory;
import com.fendavex.yabai.presenter.OrderListPresenter_MembersInjector;
import com.fendavex.yabai.presenter.OrderProductRefundPresenter;
import com.fendavex.yabai.presenter.OrderProductRefundPresenter_Factory;
import com.fendavex.yabai.presenter.OrderProductRefundPresenter_MembersInjector;
import com.fendavex.yabai.service.impl.DoctorServiceImpl;
import com.fendavex.yabai.service.impl.DoctorServiceImpl_Factory;
import com.fendavex.yabai.service.impl.DoctorServiceImpl_MembersInjector;
import com.fendavex.yabai.service.impl.OrderServiceImpl;
import com.fendavex.yabai.service.impl.OrderServiceImpl_Factory;
import com.fendavex.yabai.service.impl.OrderServiceImpl_MembersInjector;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl_Factory;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl_MembersInjector;
import com.fendavex.yabai.service.impl.UserServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl_Factory;
import com.fendavex.yabai.service.impl.UserServiceImpl_MembersInjector;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;
import com.fendavex.yabai.ui.activity.BaseTakePhotoActivity_MembersInjector;
import com.fendavex.yabai.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Implements OrderComponent; its only state is the parent ActivityComponent, fixed at construction
 * and read by every presenter injector below.
 */
public final class DaggerOrderComponent implements OrderComponent {
  /**
   * Source of lifecycleProvider() and context() for all presenters. It is non-null once
   * construction finishes, because the Builder setter rejects null and build() rejects an unset
   * value.
   */
  private ActivityComponent activityComponent;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that
   * activityComponent is present.
   */
  private DaggerOrderComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Start of the only construction path: callers must call activityComponent(...) before build(),
   * or build() throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new OrderServiceImpl and then gives it a new OrderRepository. Every presenter that
   * needs an order service calls this separately, so, for example, building OrderConfirmPresenter
   * and OrderDetailPresenter yields two independent order services.
   */
  private OrderServiceImpl getOrderServiceImpl() {
    return injectOrderServiceImpl(OrderServiceImpl_Factory.newOrderServiceImpl());
  }

  /**
   * Builds a presenter in two steps: the factory creates the bare object, then the matching inject
   * method sets its fields before it is returned.
   */
  private OrderListPresenter getOrderListPresenter() {
    return injectOrderListPresenter(OrderListPresenter_Factory.newOrderListPresenter());
  }

  /**
   * Same pattern as the order service: a fresh UserServiceImpl holding its own new UserRepository
   * on every call.
   */
  private UserServiceImpl getUserServiceImpl() {
    return injectUserServiceImpl(UserServiceImpl_Factory.newUserServiceImpl());
  }

  private OrderConfirmPresenter getOrderConfirmPresenter() {
    return injectOrderConfirmPresenter(OrderConfirmPresenter_Factory.newOrderConfirmPresenter());
  }

  private ChargeOffMallPresenter getChargeOffMallPresenter() {
    return injectChargeOffMallPresenter(ChargeOffMallPresenter_Factory.newChargeOffMallPresenter());
  }

  private OrderDetailPresenter getOrderDetailPresenter() {
    return injectOrderDetailPresenter(OrderDetailPresenter_Factory.newOrderDetailPresenter());
  }

  private OrderEvaluatePresenter getOrderEvaluatePresenter() {
    return injectOrderEvaluatePresenter(OrderEvaluatePresenter_Factory.newOrderEvaluatePresenter());
  }

  /**
   * This one presenter type serves four screens: refund detail, apply refund, refund list and
   * refund second detail. Each inject call still gets its own instance.
   */
  private OrderProductRefundPresenter getOrderProductRefundPresenter() {
    return injectOrderProductRefundPresenter(OrderProductRefundPresenter_Factory.newOrderProductRefundPresenter());
  }

  private ChargeOffPresenter getChargeOffPresenter() {
    return injectChargeOffPresenter(ChargeOffPresenter_Factory.newChargeOffPresenter());
  }

  private ChargeOffCheckPresenter getChargeOffCheckPresenter() {
    return injectChargeOffCheckPresenter(ChargeOffCheckPresenter_Factory.newChargeOffCheckPresenter());
  }

  /**
   * Used only by the mall presenter; each call pairs a new ShoppingServiceImpl with a new
   * ShoppingRepository.
   */
  private ShoppingServiceImpl getShoppingServiceImpl() {
    return injectShoppingServiceImpl(ShoppingServiceImpl_Factory.newShoppingServiceImpl());
  }

  /**
   * Also used only by the mall presenter, with a new DoctorRepository each time.
   */
  private DoctorServiceImpl getDoctorServiceImpl() {
    return injectDoctorServiceImpl(DoctorServiceImpl_Factory.newDoctorServiceImpl());
  }

  private MallPresenter getMallPresenter() {
    return injectMallPresenter(MallPresenter_Factory.newMallPresenter());
  }

  /**
   * Backs OrderEvaluateListActivity. The presenter it returns carries only the base lifecycle
   * provider and context, with no service.
   */
  private DefaultPresenter getDefaultPresenter() {
    return injectDefaultPresenter(DefaultPresenter_Factory.newDefaultPresenter());
  }

  /**
   * The only setup step. It must finish before any inject call, because every presenter injector
   * dereferences activityComponent.
   */
  private void initialize(final Builder builder) {
    this.activityComponent = builder.activityComponent;
  }

  /**
   * Each public inject overload forwards to a private injector for that screen type, which builds
   * a new presenter and passes it to the screen's presenter setter. Calling inject again on the
   * same screen builds and passes another new presenter.
   */
  @Override
  public void inject(OrderListFragment orderListFragment) {
    injectOrderListFragment(orderListFragment);
  }

  @Override
  public void inject(OrderConfirmActivity orderConfirmActivity) {
    injectOrderConfirmActivity(orderConfirmActivity);
  }

  @Override
  public void inject(ChargeOffMallFragment chargeOffMallFragment) {
    injectChargeOffMallFragment(chargeOffMallFragment);
  }

  @Override
  public void inject(OrderDetailActivity orderDetailActivity) {
    injectOrderDetailActivity(orderDetailActivity);
  }

  @Override
  public void inject(OrderEvaluateActivity orderEvaluateActivity) {
    injectOrderEvaluateActivity(orderEvaluateActivity);
  }

  /**
   * The refund detail screen receives an OrderProductRefundPresenter, not a detail-specific
   * presenter.
   */
  @Override
  public void inject(OrderRefundDetailActivity orderRefundDetailActivity) {
    injectOrderRefundDetailActivity(orderRefundDetailActivity);
  }

  @Override
  public void inject(ChargeOffActivity chargeOffActivity) {
    injectChargeOffActivity(chargeOffActivity);
  }

  @Override
  public void inject(ChargeOffCheckActivity chargeOffCheckActivity) {
    injectChargeOffCheckActivity(chargeOffCheckActivity);
  }

  /**
   * The apply-refund screen also uses OrderProductRefundPresenter, but its presenter is set
   * through the take-photo base injector.
   */
  @Override
  public void inject(ApplyOrderRefundActivity applyOrderRefundActivity) {
    injectApplyOrderRefundActivity(applyOrderRefundActivity);
  }

  @Override
  public void inject(OrderRefundListActivity orderRefundListActivity) {
    injectOrderRefundListActivity(orderRefundListActivity);
  }

  @Override
  public void inject(MallFragment mallFragment) {
    injectMallFragment(mallFragment);
  }

  /**
   * The evaluation list screen gets the service-less DefaultPresenter.
   */
  @Override
  public void inject(OrderEvaluateListActivity orderEvaluateListActivity) {
    injectOrderEvaluateListActivity(orderEvaluateListActivity);
  }

  /**
   * The charge-off order screen reuses OrderDetailPresenter, so it has the same order-service
   * dependency as the order detail screen.
   */
  @Override
  public void inject(ChargeOffOrderActivity chargeOffOrderActivity) {
    injectChargeOffOrderActivity(chargeOffOrderActivity);
  }

  @Override
  public void inject(OrderRefundSecDetailActivity orderRefundSecDetailActivity) {
    injectOrderRefundSecDetailActivity(orderRefundSecDetailActivity);
  }

  @Override
  public void inject(OrderEvaluateFragment orderEvaluateFragment) {
    injectOrderEvaluateFragment(orderEvaluateFragment);
  }

  /**
   * The repository is created directly with new rather than through a factory, so each service
   * instance owns a separate repository object.
   */
  private OrderServiceImpl injectOrderServiceImpl(OrderServiceImpl instance) {
    OrderServiceImpl_MembersInjector.injectRepository(instance, new OrderRepository());
    return instance;
  }

  private OrderListPresenter injectOrderListPresenter(OrderListPresenter instance) {
    // Base fields come first: the lifecycle provider, then the context, both from
    // activityComponent. Preconditions.checkNotNull throws NullPointerException with the given
    // message if the parent returns null, so a missing value fails here at injection time rather
    // than later inside the presenter.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // Fills the presenter's only service field with a newly built order service.
    OrderListPresenter_MembersInjector.injectOrderServiceImpl(instance, getOrderServiceImpl());
    return instance;
  }

  private OrderListFragment injectOrderListFragment(OrderListFragment instance) {
    // A fragment's presenter is set through the MVP fragment base injector rather than an activity
    // one.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getOrderListPresenter());
    return instance;
  }

  private UserServiceImpl injectUserServiceImpl(UserServiceImpl instance) {
    UserServiceImpl_MembersInjector.injectRepository(instance, new UserRepository());
    return instance;
  }

  /**
   * Order confirmation needs two services, so this builds two separate service-and-repository
   * pairs after the base fields are set.
   */
  private OrderConfirmPresenter injectOrderConfirmPresenter(OrderConfirmPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    OrderConfirmPresenter_MembersInjector.injectOrderServiceImpl(instance, getOrderServiceImpl());
    OrderConfirmPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private OrderConfirmActivity injectOrderConfirmActivity(OrderConfirmActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getOrderConfirmPresenter());
    return instance;
  }

  /**
   * The charge-off mall presenter needs only the order service on top of the base fields.
   */
  private ChargeOffMallPresenter injectChargeOffMallPresenter(ChargeOffMallPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ChargeOffMallPresenter_MembersInjector.injectOrderServiceImpl(instance, getOrderServiceImpl());
    return instance;
  }

  private ChargeOffMallFragment injectChargeOffMallFragment(ChargeOffMallFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getChargeOffMallPresenter());
    return instance;
  }

  /**
   * Shared by OrderDetailActivity and ChargeOffOrderActivity; each call creates a separate
   * presenter with its own order service.
   */
  private OrderDetailPresenter injectOrderDetailPresenter(OrderDetailPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    OrderDetailPresenter_MembersInjector.injectOrderServiceImpl(instance, getOrderServiceImpl());
    return instance;
  }

  private OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getOrderDetailPresenter());
    return instance;
  }

  /**
   * Uses both order and user services. It is built for OrderEvaluateActivity and
   * OrderEvaluateFragment alike.
   */
  private OrderEvaluatePresenter injectOrderEvaluatePresenter(OrderEvaluatePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    OrderEvaluatePresenter_MembersInjector.injectOrderServiceImpl(instance, getOrderServiceImpl());
    OrderEvaluatePresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private OrderEvaluateActivity injectOrderEvaluateActivity(OrderEvaluateActivity instance) {
    // This activity's presenter goes through the take-photo base injector instead of the MVP
    // activity injector used by most screens.
    BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getOrderEvaluatePresenter());
    return instance;
  }

  /**
   * The same order-plus-user service wiring as the evaluate presenter. It is reached from four
   * refund-related screens.
   */
  private OrderProductRefundPresenter injectOrderProductRefundPresenter(OrderProductRefundPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    OrderProductRefundPresenter_MembersInjector.injectOrderServiceImpl(instance, getOrderServiceImpl());
    OrderProductRefundPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private OrderRefundDetailActivity injectOrderRefundDetailActivity(OrderRefundDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getOrderProductRefundPresenter());
    return instance;
  }

  /**
   * The charge-off presenter receives only the order service after the base fields.
   */
  private ChargeOffPresenter injectChargeOffPresenter(ChargeOffPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ChargeOffPresenter_MembersInjector.injectOrderServiceImpl(instance, getOrderServiceImpl());
    return instance;
  }

  private ChargeOffActivity injectChargeOffActivity(ChargeOffActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getChargeOffPresenter());
    return instance;
  }

  /**
   * The user service is set before the order service here, the reverse of the other two-service
   * presenters. Each service is still built fresh at the point of its own call.
   */
  private ChargeOffCheckPresenter injectChargeOffCheckPresenter(ChargeOffCheckPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ChargeOffCheckPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    ChargeOffCheckPresenter_MembersInjector.injectOrderServiceImpl(instance, getOrderServiceImpl());
    return instance;
  }

  private ChargeOffCheckActivity injectChargeOffCheckActivity(ChargeOffCheckActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getChargeOffCheckPresenter());
    return instance;
  }

  /**
   * Shares the refund presenter type with the refund list and detail screens but is set through
   * the take-photo base injector, like OrderEvaluateActivity.
   */
  private ApplyOrderRefundActivity injectApplyOrderRefundActivity(ApplyOrderRefundActivity instance) {
    BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getOrderProductRefundPresenter());
    return instance;
  }

  /**
   * A list screen that still gets a full OrderProductRefundPresenter, with both order and user
   * services.
   */
  private OrderRefundListActivity injectOrderRefundListActivity(OrderRefundListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getOrderProductRefundPresenter());
    return instance;
  }

  private ShoppingServiceImpl injectShoppingServiceImpl(ShoppingServiceImpl instance) {
    ShoppingServiceImpl_MembersInjector.injectRepository(instance, new ShoppingRepository());
    return instance;
  }

  private DoctorServiceImpl injectDoctorServiceImpl(DoctorServiceImpl instance) {
    DoctorServiceImpl_MembersInjector.injectRepository(instance, new DoctorRepository());
    return instance;
  }

  /**
   * The mall presenter is the only one wired to shopping and doctor services; it receives no order
   * or user service.
   */
  private MallPresenter injectMallPresenter(MallPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MallPresenter_MembersInjector.injectShoppingServiceImpl(instance, getShoppingServiceImpl());
    MallPresenter_MembersInjector.injectDoctorServiceImpl(instance, getDoctorServiceImpl());
    return instance;
  }

  /**
   * Like the other fragments, it gets its presenter through the MVP fragment base injector.
   */
  private MallFragment injectMallFragment(MallFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMallPresenter());
    return instance;
  }

  /**
   * Sets only the two base fields, so DefaultPresenter carries no service.
   */
  private DefaultPresenter injectDefaultPresenter(DefaultPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OrderEvaluateListActivity injectOrderEvaluateListActivity(OrderEvaluateListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDefaultPresenter());
    return instance;
  }

  /**
   * The charge-off order screen is given a detail presenter with the same wiring as
   * OrderDetailActivity.
   */
  private ChargeOffOrderActivity injectChargeOffOrderActivity(ChargeOffOrderActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getOrderDetailPresenter());
    return instance;
  }

  /**
   * The fourth screen backed by OrderProductRefundPresenter; its instance is separate from those
   * of the other three.
   */
  private OrderRefundSecDetailActivity injectOrderRefundSecDetailActivity(OrderRefundSecDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getOrderProductRefundPresenter());
    return instance;
  }

  /**
   * A fragment counterpart to OrderEvaluateActivity: same presenter type and dependencies, set
   * through the fragment base injector.
   */
  private OrderEvaluateFragment injectOrderEvaluateFragment(OrderEvaluateFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getOrderEvaluatePresenter());
    return instance;
  }

  /**
   * Collects the one required dependency before construction; its private constructor means it is
   * obtained only through builder().
   */
  public static final class Builder {
    private ActivityComponent activityComponent;

    private Builder() {
    }

    /**
     * Checks that activityComponent is present before constructing, so a missing dependency fails
     * here with IllegalStateException rather than later as a NullPointerException inside a
     * presenter injector.
     */
    public OrderComponent build() {
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderComponent(this);
    }

    @Deprecated
    public Builder orderModule(OrderModule orderModule) {
      Preconditions.checkNotNull(orderModule);
      return this;
    }

    /**
     * Rejects null at once through checkNotNull and returns this for chaining. If it is called
     * more than once, the last value is the one build() uses.
     */
    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }
}
