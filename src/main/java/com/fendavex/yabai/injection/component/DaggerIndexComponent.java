/*
 * Wires three fragments and three activities in the index, search, mall-point and scan screens to
 * their presenters, building each object chain by hand on every inject call. The Builder must
 * receive an ActivityComponent before build(). That component is the only state the class keeps,
 * and every presenter draws its lifecycle provider and context from it. Each inject walks from
 * view to presenter to services to repositories, creating new objects at every step, so no service
 * or repository is reused between views or even between two services of one presenter.
 */
package com.fendavex.yabai.injection.component;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.kotlin.base.injection.component.ActivityComponent;
import com.fendavex.yabai.activity.MallPointActivity;
import com.fendavex.yabai.activity.QRCodeScanActivity;
import com.fendavex.yabai.activity.SearchActivity;
import com.fendavex.yabai.data.repository.IndexRepository;
import com.fendavex.yabai.data.repository.OrderRepository;
import com.fendavex.yabai.data.repository.ShoppingRepository;
import com.fendavex.yabai.data.repository.UserRepository;
import com.fendavex.yabai.fragment.IndexFragment;
import com.fendavex.yabai.fragment.IndexSellerFragment;
import com.fendavex.yabai.fragment.MsgSellerFragment;
import com.fendavex.yabai.injection.module.IndexModule;
import com.fendavex.yabai.presenter.DefaultPresenter;
import com.fendavex.yabai.presenter.DefaultPresenter_Factory;
import com.fendavex.yabai.presenter.IndexFragmentPresenter;
import com.fendavex.yabai.presenter.IndexFragmentPresenter_Factory;
import com.fendavex.yabai.presenter.IndexFragmentPresenter_MembersInjector;
import com.fendavex.yabai.presenter.IndexSellerFragmentPresenter;
import com.fendavex.yabai.presenter.IndexSellerFragmentPresenter_Factory;
import com.fendavex.yabai.presenter.IndexSellerFragmentPresenter_MembersInjector;
import com.fendavex.yabai.presenter.MallPointPresenter;
import com.fendavex.yabai.presenter.MallPointPresenter_Factory;
import com.fendavex.yabai.presenter.MallPointPresenter_MembersInjector;
import com.fendavex.yabai.presenter.QRCodeScanPresenter;
import com.fendavex.yabai.presenter.QRCodeScanPresenter_Factory;
import com.fendavex.yabai.presenter.QRCodeScanPresenter_MembersInjector;
import com.fendavex.yabai.presenter.SearchPresenter;
import com.fendavex.yabai.presenter.SearchPresenter_Factory;
import com.fendavex.yabai.presenter.SearchPresenter_MembersInjector;
import com.fendavex.yabai.service.impl.IndexServiceImpl;
import com.fendavex.yabai.service.impl.IndexServiceImpl_Factory;
import com.fendavex.yabai.service.impl.IndexServiceImpl_MembersInjector;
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
import com.fendavex.yabai.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerIndexComponent implements IndexComponent {
  /**
   * Copied from the Builder in initialize; read only when a presenter is injected, so a null
   * lifecycleProvider() or context() surfaces at inject time, not at build().
   */
  private ActivityComponent activityComponent;

  private DaggerIndexComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new IndexServiceImpl with its own IndexRepository on every call. The index fragment,
   * search and mall-point presenters each get a separate instance.
   */
  private IndexServiceImpl getIndexServiceImpl() {
    return injectIndexServiceImpl(IndexServiceImpl_Factory.newIndexServiceImpl());
  }

  private ShoppingServiceImpl getShoppingServiceImpl() {
    return injectShoppingServiceImpl(ShoppingServiceImpl_Factory.newShoppingServiceImpl());
  }

  private IndexFragmentPresenter getIndexFragmentPresenter() {
    return injectIndexFragmentPresenter(IndexFragmentPresenter_Factory.newIndexFragmentPresenter());
  }

  private OrderServiceImpl getOrderServiceImpl() {
    return injectOrderServiceImpl(OrderServiceImpl_Factory.newOrderServiceImpl());
  }

  private IndexSellerFragmentPresenter getIndexSellerFragmentPresenter() {
    return injectIndexSellerFragmentPresenter(IndexSellerFragmentPresenter_Factory.newIndexSellerFragmentPresenter());
  }

  /**
   * DefaultPresenter has only the base lifecycle and context members; it receives no service.
   */
  private DefaultPresenter getDefaultPresenter() {
    return injectDefaultPresenter(DefaultPresenter_Factory.newDefaultPresenter());
  }

  private SearchPresenter getSearchPresenter() {
    return injectSearchPresenter(SearchPresenter_Factory.newSearchPresenter());
  }

  private MallPointPresenter getMallPointPresenter() {
    return injectMallPointPresenter(MallPointPresenter_Factory.newMallPointPresenter());
  }

  private UserServiceImpl getUserServiceImpl() {
    return injectUserServiceImpl(UserServiceImpl_Factory.newUserServiceImpl());
  }

  private QRCodeScanPresenter getQRCodeScanPresenter() {
    return injectQRCodeScanPresenter(QRCodeScanPresenter_Factory.newQRCodeScanPresenter());
  }

  private void initialize(final Builder builder) {
    this.activityComponent = builder.activityComponent;
  }

  /**
   * Fragments and activities go through different base injectors (BaseMvpFragment versus
   * BaseMvpActivity), but both set the presenter field the same way. Each call replaces any
   * presenter set earlier.
   */
  @Override
  public void inject(IndexFragment indexFragment) {
    injectIndexFragment(indexFragment);
  }

  @Override
  public void inject(IndexSellerFragment indexSellerFragment) {
    injectIndexSellerFragment(indexSellerFragment);
  }

  /**
   * The message fragment gets a DefaultPresenter, the only presenter here with no service beyond
   * the base members.
   */
  @Override
  public void inject(MsgSellerFragment msgSellerFragment) {
    injectMsgSellerFragment(msgSellerFragment);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    injectSearchActivity(searchActivity);
  }

  @Override
  public void inject(MallPointActivity mallPointActivity) {
    injectMallPointActivity(mallPointActivity);
  }

  @Override
  public void inject(QRCodeScanActivity qRCodeScanActivity) {
    injectQRCodeScanActivity(qRCodeScanActivity);
  }

  private IndexServiceImpl injectIndexServiceImpl(IndexServiceImpl instance) {
    IndexServiceImpl_MembersInjector.injectRepository(instance, new IndexRepository());
    return instance;
  }

  private ShoppingServiceImpl injectShoppingServiceImpl(ShoppingServiceImpl instance) {
    ShoppingServiceImpl_MembersInjector.injectRepository(instance, new ShoppingRepository());
    return instance;
  }

  /**
   * Order is base lifecycle provider, then context, then services. If either ActivityComponent
   * method returns null, checkNotNull throws a NullPointerException with the message shown before
   * any service or repository is created.
   */
  private IndexFragmentPresenter injectIndexFragmentPresenter(IndexFragmentPresenter instance) {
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
    // Two calls, two independent service chains: the IndexServiceImpl and ShoppingServiceImpl each
    // get their own new repository.
    IndexFragmentPresenter_MembersInjector.injectIndexServiceImpl(
        instance, getIndexServiceImpl());
    IndexFragmentPresenter_MembersInjector.injectShoppingServiceImpl(
        instance, getShoppingServiceImpl());
    return instance;
  }

  private IndexFragment injectIndexFragment(IndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getIndexFragmentPresenter());
    return instance;
  }

  /**
   * Fresh OrderServiceImpl with a new OrderRepository per call; only the seller index presenter
   * asks for one.
   */
  private OrderServiceImpl injectOrderServiceImpl(OrderServiceImpl instance) {
    OrderServiceImpl_MembersInjector.injectRepository(instance, new OrderRepository());
    return instance;
  }

  /**
   * The seller index presenter receives only an order service in addition to the base members. Its
   * chain is: base members, then getOrderServiceImpl, which makes a new OrderServiceImpl and
   * OrderRepository.
   */
  private IndexSellerFragmentPresenter injectIndexSellerFragmentPresenter(
      IndexSellerFragmentPresenter instance) {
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
    IndexSellerFragmentPresenter_MembersInjector.injectOrderServiceImpl(
        instance, getOrderServiceImpl());
    return instance;
  }

  private IndexSellerFragment injectIndexSellerFragment(IndexSellerFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getIndexSellerFragmentPresenter());
    return instance;
  }

  /**
   * Only the two base members are set. A null from the ActivityComponent still throws here, even
   * though no service follows.
   */
  private DefaultPresenter injectDefaultPresenter(DefaultPresenter instance) {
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
    return instance;
  }

  private MsgSellerFragment injectMsgSellerFragment(MsgSellerFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getDefaultPresenter());
    return instance;
  }

  /**
   * Gets the same pair of service types as the index fragment presenter, but as separate new
   * objects. A search and the index fragment therefore do not share repository state through these
   * services.
   */
  private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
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
    SearchPresenter_MembersInjector.injectIndexServiceImpl(instance, getIndexServiceImpl());
    SearchPresenter_MembersInjector.injectShoppingServiceImpl(instance, getShoppingServiceImpl());
    return instance;
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSearchPresenter());
    return instance;
  }

  /**
   * Only the index service is added after the base members; this is a separate IndexServiceImpl
   * from any other presenter's.
   */
  private MallPointPresenter injectMallPointPresenter(MallPointPresenter instance) {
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
    MallPointPresenter_MembersInjector.injectIndexServiceImpl(instance, getIndexServiceImpl());
    return instance;
  }

  private MallPointActivity injectMallPointActivity(MallPointActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMallPointPresenter());
    return instance;
  }

  /**
   * New UserServiceImpl with its own UserRepository on every call; here only the scan presenter
   * asks for one.
   */
  private UserServiceImpl injectUserServiceImpl(UserServiceImpl instance) {
    UserServiceImpl_MembersInjector.injectRepository(instance, new UserRepository());
    return instance;
  }

  /**
   * Base members first, then a fresh user service; a null lifecycleProvider() or context() stops
   * injection before the service is built.
   */
  private QRCodeScanPresenter injectQRCodeScanPresenter(QRCodeScanPresenter instance) {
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
    QRCodeScanPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  /**
   * Building the scan presenter creates in total one UserServiceImpl and one UserRepository, both
   * new for this activity.
   */
  private QRCodeScanActivity injectQRCodeScanActivity(QRCodeScanActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getQRCodeScanPresenter());
    return instance;
  }

  /**
   * Holds the single required dependency. The component constructor copies the reference, so
   * changing the Builder after build() does not affect a built component.
   */
  public static final class Builder {
    private ActivityComponent activityComponent;

    private Builder() {
    }

    public IndexComponent build() {
      // Fails fast with an IllegalStateException naming the missing type, instead of a
      // NullPointerException on the first inject call.
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIndexComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder indexModule(IndexModule indexModule) {
      // The module is ignored, but a null argument still throws a NullPointerException.
      Preconditions.checkNotNull(indexModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      // Null is rejected here, so build() sees null only when this setter was never called.
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }
}
