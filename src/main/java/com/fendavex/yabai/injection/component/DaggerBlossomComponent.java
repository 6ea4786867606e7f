/*
 * Gives presenters to the screens declared in BlossomComponent. A screen calls inject(screen),
 * which forwards to a private helper that asks a getter for the matching presenter. The presenter
 * getter creates the object through its _Factory. Its injectX method then sets the lifecycle
 * provider and context from the ActivityComponent, followed by the service objects that presenter
 * needs. Each service getter creates the service through its own factory and hands it a new
 * repository. The ActivityComponent given to the Builder is the only state this class holds, and
 * build refuses to run without it.
 */
package com.fendavex.yabai.injection.component;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.kotlin.base.injection.component.ActivityComponent;
import com.fendavex.yabai.MainActivity;
import com.fendavex.yabai.activity.BindBrushFinalActivity;
import com.fendavex.yabai.activity.BlossomBrushActActivity;
import com.fendavex.yabai.activity.BlossomBrushActDetailActivity;
import com.fendavex.yabai.activity.BlossomFanActivity;
import com.fendavex.yabai.activity.BlossomHistoryResultActivity;
import com.fendavex.yabai.activity.BlossomMyActListActivity;
import com.fendavex.yabai.activity.BlossomMyChangeListActivity;
import com.fendavex.yabai.activity.BlossomMyPrizeListActivity;
import com.fendavex.yabai.activity.BlossomPersonalInfoActivity;
import com.fendavex.yabai.activity.BlossomPrizeDetailActivity;
import com.fendavex.yabai.activity.BlossomShowPersonActivity;
import com.fendavex.yabai.activity.BlossomShowRcActivity;
import com.fendavex.yabai.activity.BrushNowStatusActivity;
import com.fendavex.yabai.activity.BrushResultNoticeActivity;
import com.fendavex.yabai.activity.BrushScoreActivity;
import com.fendavex.yabai.activity.BrushScoreGroupRankActivity;
import com.fendavex.yabai.activity.BrushScorePkActivity;
import com.fendavex.yabai.activity.BrushScoreRankActivity;
import com.fendavex.yabai.activity.ChangeBrushActivity;
import com.fendavex.yabai.activity.ClockAddActivity;
import com.fendavex.yabai.activity.ClockListActivity;
import com.fendavex.yabai.activity.ShowUploadActivity;
import com.fendavex.yabai.data.repository.BlossomRepository;
import com.fendavex.yabai.data.repository.IndexRepository;
import com.fendavex.yabai.data.repository.OrderRepository;
import com.fendavex.yabai.data.repository.ShoppingRepository;
import com.fendavex.yabai.data.repository.UserRepository;
import com.fendavex.yabai.fragment.BlossomFanFragment;
import com.fendavex.yabai.fragment.BlossomFragment;
import com.fendavex.yabai.fragment.BlossomGuanzhuFragment;
import com.fendavex.yabai.injection.module.BlossomModule;
import com.fendavex.yabai.presenter.BindBrushPresenter;
import com.fendavex.yabai.presenter.BindBrushPresenter_Factory;
import com.fendavex.yabai.presenter.BindBrushPresenter_MembersInjector;
import com.fendavex.yabai.presenter.BlossomClockPresenter;
import com.fendavex.yabai.presenter.BlossomClockPresenter_Factory;
import com.fendavex.yabai.presenter.BlossomClockPresenter_MembersInjector;
import com.fendavex.yabai.presenter.BlossomPresenter;
import com.fendavex.yabai.presenter.BlossomPresenter_Factory;
import com.fendavex.yabai.presenter.BlossomPresenter_MembersInjector;
import com.fendavex.yabai.presenter.BlossomResultPresenter;
import com.fendavex.yabai.presenter.BlossomResultPresenter_Factory;
import com.fendavex.yabai.presenter.BlossomResultPresenter_MembersInjector;
import com.fendavex.yabai.presenter.BlossomShowPersonPresenter;
import com.fendavex.yabai.presenter.BlossomShowPersonPresenter_Factory;
import com.fendavex.yabai.presenter.BlossomShowPersonPresenter_MembersInjector;
import com.fendavex.yabai.presenter.BlossomShowPresenter;
import com.fendavex.yabai.presenter.BlossomShowPresenter_Factory;
import com.fendavex.yabai.presenter.BlossomShowPresenter_MembersInjector;
import com.fendavex.yabai.presenter.BrushActivityPresenter;
import com.fendavex.yabai.presenter.BrushActivityPresenter_Factory;
import com.fendavex.yabai.presenter.BrushActivityPresenter_MembersInjector;
import com.fendavex.yabai.presenter.BrushScorePkPresenter;
import com.fendavex.yabai.presenter.BrushScorePkPresenter_Factory;
import com.fendavex.yabai.presenter.BrushScorePkPresenter_MembersInjector;
import com.fendavex.yabai.presenter.BrushScorePresenter;
import com.fendavex.yabai.presenter.BrushScorePresenter_Factory;
import com.fendavex.yabai.presenter.BrushScorePresenter_MembersInjector;
import com.fendavex.yabai.presenter.BrushScoreRankPresenter;
import com.fendavex.yabai.presenter.BrushScoreRankPresenter_Factory;
import com.fendavex.yabai.presenter.BrushScoreRankPresenter_MembersInjector;
import com.fendavex.yabai.presenter.BrushStatusPresenter;
import com.fendavex.yabai.presenter.BrushStatusPresenter_Factory;
import com.fendavex.yabai.presenter.BrushStatusPresenter_MembersInjector;
import com.fendavex.yabai.presenter.ChangeBrushPresenter;
import com.fendavex.yabai.presenter.ChangeBrushPresenter_Factory;
import com.fendavex.yabai.presenter.ChangeBrushPresenter_MembersInjector;
import com.fendavex.yabai.presenter.MainPresenter;
import com.fendavex.yabai.presenter.MainPresenter_Factory;
import com.fendavex.yabai.presenter.MainPresenter_MembersInjector;
import com.fendavex.yabai.presenter.ShowUploadPresenter;
import com.fendavex.yabai.presenter.ShowUploadPresenter_Factory;
import com.fendavex.yabai.service.impl.BlossomServiceImpl;
import com.fendavex.yabai.service.impl.BlossomServiceImpl_Factory;
import com.fendavex.yabai.service.impl.BlossomServiceImpl_MembersInjector;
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
import com.fendavex.yabai.ui.activity.BaseTakePhotoActivity_MembersInjector;
import com.fendavex.yabai.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds the presenters for the toothbrush, brushing-show and brushing-activity screens (and
 * MainActivity) on top of an ActivityComponent. Nothing is cached: every inject call creates a new
 * presenter, new service objects and new repositories, so no two screens share state through here.
 */
public final class DaggerBlossomComponent implements BlossomComponent {
  /**
   * Set once from the Builder and read on every presenter injection. lifecycleProvider() and
   * context() are called again each time, so a presenter gets whatever the ActivityComponent
   * returns at the moment it is injected.
   */
  private ActivityComponent activityComponent;

  /**
   * Private, so instances come only from Builder.build, which has already checked that
   * activityComponent is set.
   */
  private DaggerBlossomComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Set activityComponent on the returned Builder, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a separate BlossomServiceImpl with its own new BlossomRepository. Every
   * presenter injection below asks for one, except those of MainPresenter, BrushScorePkPresenter
   * and ShowUploadPresenter.
   */
  private BlossomServiceImpl getBlossomServiceImpl() {
    return injectBlossomServiceImpl(BlossomServiceImpl_Factory.newBlossomServiceImpl());
  }

  /**
   * Only BlossomPresenter asks for this service. It is therefore built only while a
   * BlossomFragment or a BlossomPersonalInfoActivity is injected.
   */
  private IndexServiceImpl getIndexServiceImpl() {
    return injectIndexServiceImpl(IndexServiceImpl_Factory.newIndexServiceImpl());
  }

  /**
   * Only BrushActivityPresenter asks for this service. That presenter serves
   * BlossomBrushActActivity, BlossomMyActListActivity, BlossomMyPrizeListActivity,
   * BlossomBrushActDetailActivity and BlossomPrizeDetailActivity.
   */
  private OrderServiceImpl getOrderServiceImpl() {
    return injectOrderServiceImpl(OrderServiceImpl_Factory.newOrderServiceImpl());
  }

  /**
   * Only MainPresenter asks for this service, so it is created only while MainActivity is
   * injected.
   */
  private ShoppingServiceImpl getShoppingServiceImpl() {
    return injectShoppingServiceImpl(ShoppingServiceImpl_Factory.newShoppingServiceImpl());
  }

  /**
   * MainPresenter, BlossomPresenter, BrushActivityPresenter, BrushScorePresenter,
   * BlossomResultPresenter, BrushStatusPresenter, BrushScorePkPresenter, ChangeBrushPresenter and
   * BlossomShowPresenter each get their own instance of this service.
   */
  private UserServiceImpl getUserServiceImpl() {
    return injectUserServiceImpl(UserServiceImpl_Factory.newUserServiceImpl());
  }

  /**
   * The factory only constructs the object. The presenter's fields stay unset until
   * injectMainPresenter fills them, so the value returned here is the first fully injected form.
   */
  private MainPresenter getMainPresenter() {
    return injectMainPresenter(MainPresenter_Factory.newMainPresenter());
  }

  /**
   * Built fresh for BlossomFragment and again for BlossomPersonalInfoActivity; the two screens
   * never hold the same instance.
   */
  private BlossomPresenter getBlossomPresenter() {
    return injectBlossomPresenter(BlossomPresenter_Factory.newBlossomPresenter());
  }

  /**
   * Each call builds a presenter plus new Blossom, Order and User services, which means three new
   * repositories per screen.
   */
  private BrushActivityPresenter getBrushActivityPresenter() {
    return injectBrushActivityPresenter(BrushActivityPresenter_Factory.newBrushActivityPresenter());
  }

  /**
   * Used only by BrushScoreActivity.
   */
  private BrushScorePresenter getBrushScorePresenter() {
    return injectBrushScorePresenter(BrushScorePresenter_Factory.newBrushScorePresenter());
  }

  /**
   * BrushScoreRankActivity and BrushScoreGroupRankActivity each get one of these, holding only a
   * BlossomServiceImpl.
   */
  private BrushScoreRankPresenter getBrushScoreRankPresenter() {
    return injectBrushScoreRankPresenter(BrushScoreRankPresenter_Factory.newBrushScoreRankPresenter());
  }

  /**
   * Used by BrushResultNoticeActivity and BlossomHistoryResultActivity, each with its own
   * instance.
   */
  private BlossomResultPresenter getBlossomResultPresenter() {
    return injectBlossomResultPresenter(BlossomResultPresenter_Factory.newBlossomResultPresenter());
  }

  /**
   * Used only by BindBrushFinalActivity.
   */
  private BindBrushPresenter getBindBrushPresenter() {
    return injectBindBrushPresenter(BindBrushPresenter_Factory.newBindBrushPresenter());
  }

  /**
   * Used only by BrushNowStatusActivity.
   */
  private BrushStatusPresenter getBrushStatusPresenter() {
    return injectBrushStatusPresenter(BrushStatusPresenter_Factory.newBrushStatusPresenter());
  }

  /**
   * Used only by BrushScorePkActivity, and built with a UserServiceImpl alone.
   */
  private BrushScorePkPresenter getBrushScorePkPresenter() {
    return injectBrushScorePkPresenter(BrushScorePkPresenter_Factory.newBrushScorePkPresenter());
  }

  /**
   * ShowUploadPresenter receives only the base lifecycle provider and context, with no service.
   */
  private ShowUploadPresenter getShowUploadPresenter() {
    return injectShowUploadPresenter(ShowUploadPresenter_Factory.newShowUploadPresenter());
  }

  /**
   * ClockListActivity and ClockAddActivity each get their own instance, so state held by one
   * presenter is not seen by the other.
   */
  private BlossomClockPresenter getBlossomClockPresenter() {
    return injectBlossomClockPresenter(BlossomClockPresenter_Factory.newBlossomClockPresenter());
  }

  /**
   * This presenter reaches two different screen bases: ChangeBrushActivity through the take-photo
   * activity injector, and BlossomMyChangeListActivity through the MVP activity injector.
   */
  private ChangeBrushPresenter getChangeBrushPresenter() {
    return injectChangeBrushPresenter(ChangeBrushPresenter_Factory.newChangeBrushPresenter());
  }

  /**
   * Used only by BlossomShowRcActivity.
   */
  private BlossomShowPresenter getBlossomShowPresenter() {
    return injectBlossomShowPresenter(BlossomShowPresenter_Factory.newBlossomShowPresenter());
  }

  /**
   * Used by two fragments and two activities. Each receives a separate instance carrying one
   * BlossomServiceImpl.
   */
  private BlossomShowPersonPresenter getBlossomShowPersonPresenter() {
    return injectBlossomShowPersonPresenter(BlossomShowPersonPresenter_Factory.newBlossomShowPersonPresenter());
  }

  /**
   * Only copies the ActivityComponent; nothing else is built until an inject method runs.
   */
  private void initialize(final Builder builder) {
    this.activityComponent = builder.activityComponent;
  }

  /**
   * Every public inject overload forwards to its private helper, which returns the same screen
   * object it was given; that return value is dropped here. Injecting one screen twice sets a
   * second, new presenter on it.
   */
  @Override
  public void inject(BlossomFragment blossomFragment) {
    injectBlossomFragment(blossomFragment);
  }

  /**
   * MainActivity gets a MainPresenter, the only presenter here that receives a
   * ShoppingServiceImpl.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(BlossomBrushActActivity blossomBrushActActivity) {
    injectBlossomBrushActActivity(blossomBrushActActivity);
  }

  @Override
  public void inject(BlossomMyActListActivity blossomMyActListActivity) {
    injectBlossomMyActListActivity(blossomMyActListActivity);
  }

  @Override
  public void inject(BlossomMyPrizeListActivity blossomMyPrizeListActivity) {
    injectBlossomMyPrizeListActivity(blossomMyPrizeListActivity);
  }

  @Override
  public void inject(BlossomBrushActDetailActivity blossomBrushActDetailActivity) {
    injectBlossomBrushActDetailActivity(blossomBrushActDetailActivity);
  }

  @Override
  public void inject(BlossomPersonalInfoActivity blossomPersonalInfoActivity) {
    injectBlossomPersonalInfoActivity(blossomPersonalInfoActivity);
  }

  @Override
  public void inject(BrushScoreActivity brushScoreActivity) {
    injectBrushScoreActivity(brushScoreActivity);
  }

  @Override
  public void inject(BrushScoreRankActivity brushScoreRankActivity) {
    injectBrushScoreRankActivity(brushScoreRankActivity);
  }

  @Override
  public void inject(BrushScoreGroupRankActivity brushScoreGroupRankActivity) {
    injectBrushScoreGroupRankActivity(brushScoreGroupRankActivity);
  }

  @Override
  public void inject(BrushResultNoticeActivity brushResultNoticeActivity) {
    injectBrushResultNoticeActivity(brushResultNoticeActivity);
  }

  @Override
  public void inject(BindBrushFinalActivity bindBrushFinalActivity) {
    injectBindBrushFinalActivity(bindBrushFinalActivity);
  }

  @Override
  public void inject(BrushNowStatusActivity brushNowStatusActivity) {
    injectBrushNowStatusActivity(brushNowStatusActivity);
  }

  /**
   * BrushScorePkActivity's presenter is built without any BlossomServiceImpl.
   */
  @Override
  public void inject(BrushScorePkActivity brushScorePkActivity) {
    injectBrushScorePkActivity(brushScorePkActivity);
  }

  @Override
  public void inject(ShowUploadActivity showUploadActivity) {
    injectShowUploadActivity(showUploadActivity);
  }

  @Override
  public void inject(ClockListActivity clockListActivity) {
    injectClockListActivity(clockListActivity);
  }

  @Override
  public void inject(ClockAddActivity clockAddActivity) {
    injectClockAddActivity(clockAddActivity);
  }

  @Override
  public void inject(BlossomHistoryResultActivity blossomHistoryResultActivity) {
    injectBlossomHistoryResultActivity(blossomHistoryResultActivity);
  }

  /**
   * ChangeBrushActivity goes through the take-photo activity injector, while the other activities
   * here use the MVP activity injector.
   */
  @Override
  public void inject(ChangeBrushActivity changeBrushActivity) {
    injectChangeBrushActivity(changeBrushActivity);
  }

  @Override
  public void inject(BlossomShowRcActivity blossomShowRcActivity) {
    injectBlossomShowRcActivity(blossomShowRcActivity);
  }

  /**
   * BlossomGuanzhuFragment and BlossomFanFragment both go through the fragment injector, and each
   * receives its own BlossomShowPersonPresenter.
   */
  @Override
  public void inject(BlossomGuanzhuFragment blossomGuanzhuFragment) {
    injectBlossomGuanzhuFragment(blossomGuanzhuFragment);
  }

  @Override
  public void inject(BlossomFanFragment blossomFanFragment) {
    injectBlossomFanFragment(blossomFanFragment);
  }

  @Override
  public void inject(BlossomFanActivity blossomFanActivity) {
    injectBlossomFanActivity(blossomFanActivity);
  }

  @Override
  public void inject(BlossomPrizeDetailActivity blossomPrizeDetailActivity) {
    injectBlossomPrizeDetailActivity(blossomPrizeDetailActivity);
  }

  @Override
  public void inject(BlossomShowPersonActivity blossomShowPersonActivity) {
    injectBlossomShowPersonActivity(blossomShowPersonActivity);
  }

  @Override
  public void inject(BlossomMyChangeListActivity blossomMyChangeListActivity) {
    injectBlossomMyChangeListActivity(blossomMyChangeListActivity);
  }

  /**
   * Sets the repository after construction. The repository is created with new on each call, so no
   * two service objects here share one.
   */
  private BlossomServiceImpl injectBlossomServiceImpl(BlossomServiceImpl instance) {
    BlossomServiceImpl_MembersInjector.injectRepository(instance, new BlossomRepository());
    return instance;
  }

  /**
   * Same pattern as above, with a fresh IndexRepository for each service.
   */
  private IndexServiceImpl injectIndexServiceImpl(IndexServiceImpl instance) {
    IndexServiceImpl_MembersInjector.injectRepository(instance, new IndexRepository());
    return instance;
  }

  /**
   * Same pattern as above, with a fresh OrderRepository for each service.
   */
  private OrderServiceImpl injectOrderServiceImpl(OrderServiceImpl instance) {
    OrderServiceImpl_MembersInjector.injectRepository(instance, new OrderRepository());
    return instance;
  }

  /**
   * Same pattern as above, with a fresh ShoppingRepository for each service.
   */
  private ShoppingServiceImpl injectShoppingServiceImpl(ShoppingServiceImpl instance) {
    ShoppingServiceImpl_MembersInjector.injectRepository(instance, new ShoppingRepository());
    return instance;
  }

  /**
   * Same pattern as above, with a fresh UserRepository for each service.
   */
  private UserServiceImpl injectUserServiceImpl(UserServiceImpl instance) {
    UserServiceImpl_MembersInjector.injectRepository(instance, new UserRepository());
    return instance;
  }

  /**
   * The base fields come first: the lifecycle provider and then the context, both taken from the
   * ActivityComponent. If either comes back null, Preconditions.checkNotNull throws
   * NullPointerException with the message shown. In that case the presenter is left without its
   * remaining fields and the screen gets no presenter. The services follow only after both checks
   * pass.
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
    // Each service getter builds a new object with a new repository, so this user service is not
    // the one held by any other presenter.
    MainPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    MainPresenter_MembersInjector.injectShoppingServiceImpl(instance, getShoppingServiceImpl());
    return instance;
  }

  /**
   * Same base steps as injectMainPresenter, then Blossom, Index and User services, which gives
   * three separate repositories per injection.
   */
  private BlossomPresenter injectBlossomPresenter(BlossomPresenter instance) {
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
    BlossomPresenter_MembersInjector.injectBlossomServiceImpl(instance, getBlossomServiceImpl());
    BlossomPresenter_MembersInjector.injectIndexServiceImpl(instance, getIndexServiceImpl());
    BlossomPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  /**
   * After the base fields, the Blossom, Order and User services are set in that order.
   */
  private BrushActivityPresenter injectBrushActivityPresenter(BrushActivityPresenter instance) {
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
    BrushActivityPresenter_MembersInjector.injectBlossomServiceImpl(instance, getBlossomServiceImpl());
    BrushActivityPresenter_MembersInjector.injectOrderServiceImpl(instance, getOrderServiceImpl());
    BrushActivityPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  /**
   * After the base fields, the Blossom and User services are set.
   */
  private BrushScorePresenter injectBrushScorePresenter(BrushScorePresenter instance) {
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
    BrushScorePresenter_MembersInjector.injectBlossomServiceImpl(instance, getBlossomServiceImpl());
    BrushScorePresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  /**
   * Only a BlossomServiceImpl is added after the base fields.
   */
  private BrushScoreRankPresenter injectBrushScoreRankPresenter(BrushScoreRankPresenter instance) {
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
    BrushScoreRankPresenter_MembersInjector.injectBlossomServiceImpl(instance, getBlossomServiceImpl());
    return instance;
  }

  /**
   * After the base fields, the Blossom and User services are set.
   */
  private BlossomResultPresenter injectBlossomResultPresenter(BlossomResultPresenter instance) {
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
    BlossomResultPresenter_MembersInjector.injectBlossomServiceImpl(instance, getBlossomServiceImpl());
    BlossomResultPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  /**
   * Only a BlossomServiceImpl is added after the base fields.
   */
  private BindBrushPresenter injectBindBrushPresenter(BindBrushPresenter instance) {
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
    BindBrushPresenter_MembersInjector.injectBlossomServiceImpl(instance, getBlossomServiceImpl());
    return instance;
  }

  /**
   * After the base fields, the Blossom and User services are set.
   */
  private BrushStatusPresenter injectBrushStatusPresenter(BrushStatusPresenter instance) {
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
    BrushStatusPresenter_MembersInjector.injectBlossomServiceImpl(instance, getBlossomServiceImpl());
    BrushStatusPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  /**
   * Only a UserServiceImpl is added after the base fields.
   */
  private BrushScorePkPresenter injectBrushScorePkPresenter(BrushScorePkPresenter instance) {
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
    BrushScorePkPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  /**
   * The lifecycle provider and context are the only fields set for this presenter.
   */
  private ShowUploadPresenter injectShowUploadPresenter(ShowUploadPresenter instance) {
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

  /**
   * Only a BlossomServiceImpl is added after the base fields.
   */
  private BlossomClockPresenter injectBlossomClockPresenter(BlossomClockPresenter instance) {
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
    BlossomClockPresenter_MembersInjector.injectBlossomServiceImpl(instance, getBlossomServiceImpl());
    return instance;
  }

  /**
   * After the base fields, the Blossom and User services are set.
   */
  private ChangeBrushPresenter injectChangeBrushPresenter(ChangeBrushPresenter instance) {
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
    ChangeBrushPresenter_MembersInjector.injectBlossomServiceImpl(instance, getBlossomServiceImpl());
    ChangeBrushPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  /**
   * After the base fields, the Blossom and User services are set.
   */
  private BlossomShowPresenter injectBlossomShowPresenter(BlossomShowPresenter instance) {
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
    BlossomShowPresenter_MembersInjector.injectBlossomServiceImpl(instance, getBlossomServiceImpl());
    BlossomShowPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  /**
   * Only a BlossomServiceImpl is added after the base fields; four screens rely on this.
   */
  private BlossomShowPersonPresenter injectBlossomShowPersonPresenter(BlossomShowPersonPresenter instance) {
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
    BlossomShowPersonPresenter_MembersInjector.injectBlossomServiceImpl(instance, getBlossomServiceImpl());
    return instance;
  }

  /**
   * Fragments are handled by BaseMvpFragment_MembersInjector and activities by
   * BaseMvpActivity_MembersInjector, or by BaseTakePhotoActivity_MembersInjector for
   * ChangeBrushActivity. Each one sets the screen's mPresenter to the freshly built presenter.
   */
  private BlossomFragment injectBlossomFragment(BlossomFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getBlossomPresenter());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  /**
   * The first of five screens that each receive a separate BrushActivityPresenter.
   */
  private BlossomBrushActActivity injectBlossomBrushActActivity(BlossomBrushActActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBrushActivityPresenter());
    return instance;
  }

  private BlossomMyActListActivity injectBlossomMyActListActivity(BlossomMyActListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBrushActivityPresenter());
    return instance;
  }

  private BlossomMyPrizeListActivity injectBlossomMyPrizeListActivity(BlossomMyPrizeListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBrushActivityPresenter());
    return instance;
  }

  private BlossomBrushActDetailActivity injectBlossomBrushActDetailActivity(BlossomBrushActDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBrushActivityPresenter());
    return instance;
  }

  /**
   * Shares the presenter type with BlossomFragment but never the instance.
   */
  private BlossomPersonalInfoActivity injectBlossomPersonalInfoActivity(BlossomPersonalInfoActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBlossomPresenter());
    return instance;
  }

  private BrushScoreActivity injectBrushScoreActivity(BrushScoreActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBrushScorePresenter());
    return instance;
  }

  private BrushScoreRankActivity injectBrushScoreRankActivity(BrushScoreRankActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBrushScoreRankPresenter());
    return instance;
  }

  /**
   * Same presenter type as BrushScoreRankActivity, with a new instance each time.
   */
  private BrushScoreGroupRankActivity injectBrushScoreGroupRankActivity(BrushScoreGroupRankActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBrushScoreRankPresenter());
    return instance;
  }

  private BrushResultNoticeActivity injectBrushResultNoticeActivity(BrushResultNoticeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBlossomResultPresenter());
    return instance;
  }

  private BindBrushFinalActivity injectBindBrushFinalActivity(BindBrushFinalActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBindBrushPresenter());
    return instance;
  }

  private BrushNowStatusActivity injectBrushNowStatusActivity(BrushNowStatusActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBrushStatusPresenter());
    return instance;
  }

  private BrushScorePkActivity injectBrushScorePkActivity(BrushScorePkActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBrushScorePkPresenter());
    return instance;
  }

  /**
   * This screen's presenter carries only the base lifecycle provider and context.
   */
  private ShowUploadActivity injectShowUploadActivity(ShowUploadActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getShowUploadPresenter());
    return instance;
  }

  private ClockListActivity injectClockListActivity(ClockListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBlossomClockPresenter());
    return instance;
  }

  private ClockAddActivity injectClockAddActivity(ClockAddActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBlossomClockPresenter());
    return instance;
  }

  /**
   * Same presenter type as BrushResultNoticeActivity, with a new instance each time.
   */
  private BlossomHistoryResultActivity injectBlossomHistoryResultActivity(BlossomHistoryResultActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBlossomResultPresenter());
    return instance;
  }

  private ChangeBrushActivity injectChangeBrushActivity(ChangeBrushActivity instance) {
    BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getChangeBrushPresenter());
    return instance;
  }

  private BlossomShowRcActivity injectBlossomShowRcActivity(BlossomShowRcActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBlossomShowPresenter());
    return instance;
  }

  private BlossomGuanzhuFragment injectBlossomGuanzhuFragment(BlossomGuanzhuFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getBlossomShowPersonPresenter());
    return instance;
  }

  private BlossomFanFragment injectBlossomFanFragment(BlossomFanFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getBlossomShowPersonPresenter());
    return instance;
  }

  /**
   * An activity that receives the same presenter type as the two fragments above.
   */
  private BlossomFanActivity injectBlossomFanActivity(BlossomFanActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBlossomShowPersonPresenter());
    return instance;
  }

  /**
   * The fifth screen built on BrushActivityPresenter.
   */
  private BlossomPrizeDetailActivity injectBlossomPrizeDetailActivity(BlossomPrizeDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBrushActivityPresenter());
    return instance;
  }

  private BlossomShowPersonActivity injectBlossomShowPersonActivity(BlossomShowPersonActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBlossomShowPersonPresenter());
    return instance;
  }

  /**
   * Uses ChangeBrushPresenter through the MVP activity injector, while ChangeBrushActivity uses
   * the take-photo one.
   */
  private BlossomMyChangeListActivity injectBlossomMyChangeListActivity(BlossomMyChangeListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getChangeBrushPresenter());
    return instance;
  }

  /**
   * Collects the one required dependency before build. Each setter returns the builder so calls
   * can be chained.
   */
  public static final class Builder {
    private ActivityComponent activityComponent;

    private Builder() {
    }

    public BlossomComponent build() {
      // The setter already rejects null, so this check catches only a builder whose
      // activityComponent setter was never called. The exception message names the missing type.
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBlossomComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder blossomModule(BlossomModule blossomModule) {
      // A null argument still throws NullPointerException here.
      Preconditions.checkNotNull(blossomModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      // Rejects null at once, so a bad value fails at the call site rather than later in build.
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }
}
