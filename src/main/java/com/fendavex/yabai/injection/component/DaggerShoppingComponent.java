/*
 * Wires the app's screens to their presenters through Dagger. Each public inject method fills the
 * screen's presenter field with a newly built presenter. The presenter's base fields come from the
 * supplied ActivityComponent, and its service fields get newly built service objects, each holding
 * a newly built repository. Nothing is cached, so every get call and every injection yields a
 * separate object graph, and no two screens share a presenter, service or repository through this
 * class. The only shared state is the ActivityComponent taken from the Builder, which must be set
 * before build and is asked again for its lifecycle provider and context each time a presenter is
 * built. Several screens map to the same presenter type, so a change to one presenter's fields
 * here reaches every screen wired to it.
 */
package com.fendavex.yabai.injection.component;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.kotlin.base.injection.component.ActivityComponent;
import com.fendavex.yabai.activity.AnswerCommitActivity;
import com.fendavex.yabai.activity.CaseCategoryActivity;
import com.fendavex.yabai.activity.CaseDetailActivity;
import com.fendavex.yabai.activity.DoctorListActivity;
import com.fendavex.yabai.activity.DoctorRankActivity;
import com.fendavex.yabai.activity.GoodCategoryActivity;
import com.fendavex.yabai.activity.GoodRecommendActivity;
import com.fendavex.yabai.activity.GoodSkillListActivity;
import com.fendavex.yabai.activity.JieyaSelectActivity;
import com.fendavex.yabai.activity.PayResultActivity;
import com.fendavex.yabai.activity.ProductCommentActivity;
import com.fendavex.yabai.activity.ProductDetailActivity;
import com.fendavex.yabai.activity.QuestionCommitActivity;
import com.fendavex.yabai.activity.QuestionDetailActivity;
import com.fendavex.yabai.activity.QuestionHomeListActivity;
import com.fendavex.yabai.activity.QuestionListActivity;
import com.fendavex.yabai.activity.QuestionMineActivity;
import com.fendavex.yabai.activity.SellerSelectActivity;
import com.fendavex.yabai.activity.ShoppingCartActivity;
import com.fendavex.yabai.activity.StoreHomeActivity;
import com.fendavex.yabai.activity.StoreRankActivity;
import com.fendavex.yabai.activity.StoreRecommendActivity;
import com.fendavex.yabai.data.repository.DoctorRepository;
import com.fendavex.yabai.data.repository.IndexRepository;
import com.fendavex.yabai.data.repository.OrderRepository;
import com.fendavex.yabai.data.repository.ShoppingRepository;
import com.fendavex.yabai.data.repository.UserRepository;
import com.fendavex.yabai.fragment.AnswerFragment;
import com.fendavex.yabai.fragment.CaseCategoryFragment;
import com.fendavex.yabai.fragment.GoodCategoryFragment;
import com.fendavex.yabai.fragment.MallFragment;
import com.fendavex.yabai.fragment.OrderListFragment;
import com.fendavex.yabai.fragment.QuestionFragment;
import com.fendavex.yabai.injection.module.ShoppingModule;
import com.fendavex.yabai.presenter.CaseCategoryPresenter;
import com.fendavex.yabai.presenter.CaseCategoryPresenter_Factory;
import com.fendavex.yabai.presenter.CaseCategoryPresenter_MembersInjector;
import com.fendavex.yabai.presenter.CategoryDetailPresenter;
import com.fendavex.yabai.presenter.CategoryDetailPresenter_Factory;
import com.fendavex.yabai.presenter.CategoryDetailPresenter_MembersInjector;
import com.fendavex.yabai.presenter.DefaultPresenter;
import com.fendavex.yabai.presenter.DefaultPresenter_Factory;
import com.fendavex.yabai.presenter.DoctorListPresenter;
import com.fendavex.yabai.presenter.DoctorListPresenter_Factory;
import com.fendavex.yabai.presenter.DoctorListPresenter_MembersInjector;
import com.fendavex.yabai.presenter.GoodCategoryPresenter;
import com.fendavex.yabai.presenter.GoodCategoryPresenter_Factory;
import com.fendavex.yabai.presenter.GoodCategoryPresenter_MembersInjector;
import com.fendavex.yabai.presenter.GoodRecommendPresenter;
import com.fendavex.yabai.presenter.GoodRecommendPresenter_Factory;
import com.fendavex.yabai.presenter.GoodRecommendPresenter_MembersInjector;
import com.fendavex.yabai.presenter.GoodSkillListPresenter;
import com.fendavex.yabai.presenter.GoodSkillListPresenter_Factory;
import com.fendavex.yabai.presenter.GoodSkillListPresenter_MembersInjector;
import com.fendavex.yabai.presenter.JieyaSelectPresenter;
import com.fendavex.yabai.presenter.JieyaSelectPresenter_Factory;
import com.fendavex.yabai.presenter.JieyaSelectPresenter_MembersInjector;
import com.fendavex.yabai.presenter.MallPresenter;
import com.fendavex.yabai.presenter.MallPresenter_Factory;
import com.fendavex.yabai.presenter.MallPresenter_MembersInjector;
import com.fendavex.yabai.presenter.OrderListPresenter;
import com.fendavex.yabai.presenter.OrderListPresenter_Factory;
import com.fendavex.yabai.presenter.OrderListPresenter_MembersInjector;
import com.fendavex.yabai.presenter.PayResultPresenter;
import com.fendavex.yabai.presenter.PayResultPresenter_Factory;
import com.fendavex.yabai.presenter.PayResultPresenter_MembersInjector;
import com.fendavex.yabai.presenter.ProductDetailPresenter;
import com.fendavex.yabai.presenter.ProductDetailPresenter_Factory;
import com.fendavex.yabai.presenter.ProductDetailPresenter_MembersInjector;
import com.fendavex.yabai.presenter.QuestionPresenter;
import com.fendavex.yabai.presenter.QuestionPresenter_Factory;
import com.fendavex.yabai.presenter.QuestionPresenter_MembersInjector;
import com.fendavex.yabai.presenter.SellerSelectPresenter;
import com.fendavex.yabai.presenter.SellerSelectPresenter_Factory;
import com.fendavex.yabai.presenter.SellerSelectPresenter_MembersInjector;
import com.fendavex.yabai.presenter.ShoppingCartPresenter;
import com.fendavex.yabai.presenter.ShoppingCartPresenter_Factory;
import com.fendavex.yabai.presenter.ShoppingCartPresenter_MembersInjector;
import com.fendavex.yabai.presenter.StoreHomePresenter;
import com.fendavex.yabai.presenter.StoreHomePresenter_Factory;
import com.fendavex.yabai.presenter.StoreHomePresenter_MembersInjector;
import com.fendavex.yabai.presenter.StoreRecommendPresenter;
import com.fendavex.yabai.presenter.StoreRecommendPresenter_Factory;
import com.fendavex.yabai.presenter.StoreRecommendPresenter_MembersInjector;
import com.fendavex.yabai.service.impl.DoctorServiceImpl;
import com.fendavex.yabai.service.impl.DoctorServiceImpl_Factory;
import com.fendavex.yabai.service.impl.DoctorServiceImpl_MembersInjector;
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
 * Instances come only from Builder.build, so each one holds a non-null ActivityComponent. It keeps
 * no other state, so one injection never depends on an earlier one: injecting the same screen
 * twice builds two unrelated presenters.
 */
public final class DaggerShoppingComponent implements ShoppingComponent {
  /**
   * Assigned once in initialize and never reassigned. Every presenter-building method dereferences
   * it, so it is the single source of lifecycle provider and context for all presenters made here.
   */
  private ActivityComponent activityComponent;

  /**
   * Private, so the null check in Builder.build cannot be skipped by constructing the component
   * directly.
   */
  private DaggerShoppingComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Usual sequence is builder().activityComponent(x).build(). Calling build without the
   * activityComponent step throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new DefaultPresenter on every call, carrying only the base lifecycle provider and
   * context because it has no service fields. GoodCategoryActivity, CaseCategoryActivity and
   * QuestionMineActivity each receive a separate instance from here.
   */
  private DefaultPresenter getDefaultPresenter() {
    return injectDefaultPresenter(
        DefaultPresenter_Factory.newDefaultPresenter());
  }

  /**
   * Each call yields a new ShoppingServiceImpl with its own new ShoppingRepository. For example,
   * building SellerSelectPresenter and then JieyaSelectPresenter leaves two distinct shopping
   * services and two distinct repositories, one pair per presenter.
   */
  private ShoppingServiceImpl getShoppingServiceImpl() {
    return injectShoppingServiceImpl(
        ShoppingServiceImpl_Factory.newShoppingServiceImpl());
  }

  /**
   * Only GoodRecommendActivity is wired to this presenter; each injection of that screen builds a
   * fresh one with its own shopping service.
   */
  private GoodRecommendPresenter getGoodRecommendPresenter() {
    return injectGoodRecommendPresenter(
        GoodRecommendPresenter_Factory.newGoodRecommendPresenter());
  }

  /**
   * StoreRankActivity, StoreRecommendActivity and DoctorRankActivity all call this. Each injection
   * runs it again, so the three screens get separate presenters of the same type, each with its
   * own shopping service.
   */
  private StoreRecommendPresenter getStoreRecommendPresenter() {
    return injectStoreRecommendPresenter(
        StoreRecommendPresenter_Factory.newStoreRecommendPresenter());
  }

  /**
   * Within this component only MallPresenter asks for a doctor service. The DoctorRepository
   * inside it is created at the same moment and belongs to this one service object.
   */
  private DoctorServiceImpl getDoctorServiceImpl() {
    return injectDoctorServiceImpl(
        DoctorServiceImpl_Factory.newDoctorServiceImpl());
  }

  /**
   * Builds the only presenter here that needs both a shopping and a doctor service;
   * injectMallPresenter fills them in that order, after the base fields.
   */
  private MallPresenter getMallPresenter() {
    return injectMallPresenter(MallPresenter_Factory.newMallPresenter());
  }

  /**
   * Only ProductDetailPresenter and QuestionPresenter receive a user service here, each getting
   * its own UserServiceImpl and UserRepository.
   */
  private UserServiceImpl getUserServiceImpl() {
    return injectUserServiceImpl(UserServiceImpl_Factory.newUserServiceImpl());
  }

  /**
   * Backs both ProductDetailActivity and ProductCommentActivity. The comment screen therefore gets
   * the detail screen's presenter type, with the same shopping and user services, rather than a
   * presenter of its own.
   */
  private ProductDetailPresenter getProductDetailPresenter() {
    return injectProductDetailPresenter(
        ProductDetailPresenter_Factory.newProductDetailPresenter());
  }

  /**
   * The presenter type wired to the most screens here: QuestionCommitActivity,
   * AnswerCommitActivity, QuestionListActivity, QuestionDetailActivity, QuestionHomeListActivity,
   * QuestionFragment and AnswerFragment. Each of them gets a new instance with its own shopping
   * and user services.
   */
  private QuestionPresenter getQuestionPresenter() {
    return injectQuestionPresenter(QuestionPresenter_Factory.newQuestionPresenter());
  }

  /**
   * Only GoodCategoryFragment uses this presenter. GoodCategoryActivity is wired to
   * DefaultPresenter instead, so the activity and fragment never hold the same presenter type.
   */
  private GoodCategoryPresenter getGoodCategoryPresenter() {
    return injectGoodCategoryPresenter(
        GoodCategoryPresenter_Factory.newGoodCategoryPresenter());
  }

  /**
   * ShoppingCartActivity is the only screen wired to this presenter; it carries just the base
   * fields and a shopping service.
   */
  private ShoppingCartPresenter getShoppingCartPresenter() {
    return injectShoppingCartPresenter(
        ShoppingCartPresenter_Factory.newShoppingCartPresenter());
  }

  /**
   * StoreHomeActivity is the only screen wired here; the presenter gets the base fields and one
   * shopping service.
   */
  private StoreHomePresenter getStoreHomePresenter() {
    return injectStoreHomePresenter(StoreHomePresenter_Factory.newStoreHomePresenter());
  }

  /**
   * Serves GoodSkillListActivity only, with the base fields and a newly built shopping service.
   */
  private GoodSkillListPresenter getGoodSkillListPresenter() {
    return injectGoodSkillListPresenter(
        GoodSkillListPresenter_Factory.newGoodSkillListPresenter());
  }

  /**
   * Serves PayResultActivity only. The presenter gets the base fields and a shopping service; no
   * order service is attached to it here.
   */
  private PayResultPresenter getPayResultPresenter() {
    return injectPayResultPresenter(PayResultPresenter_Factory.newPayResultPresenter());
  }

  /**
   * Each call gives a new IndexServiceImpl with its own IndexRepository. Only
   * SellerSelectPresenter and JieyaSelectPresenter ask for it.
   */
  private IndexServiceImpl getIndexServiceImpl() {
    return injectIndexServiceImpl(IndexServiceImpl_Factory.newIndexServiceImpl());
  }

  /**
   * Builds the presenter for SellerSelectActivity with two services, index and shopping, both new
   * per call.
   */
  private SellerSelectPresenter getSellerSelectPresenter() {
    return injectSellerSelectPresenter(
        SellerSelectPresenter_Factory.newSellerSelectPresenter());
  }

  /**
   * Same dependency shape as the seller-select presenter: base fields, then an index service, then
   * a shopping service, all built anew.
   */
  private JieyaSelectPresenter getJieyaSelectPresenter() {
    return injectJieyaSelectPresenter(
        JieyaSelectPresenter_Factory.newJieyaSelectPresenter());
  }

  /**
   * Used for CaseCategoryFragment only. CaseCategoryActivity is wired to DefaultPresenter, so the
   * activity and fragment do not share a presenter type.
   */
  private CaseCategoryPresenter getCaseCategoryPresenter() {
    return injectCaseCategoryPresenter(
        CaseCategoryPresenter_Factory.newCaseCategoryPresenter());
  }

  /**
   * This presenter receives only a shopping service. DoctorServiceImpl is not attached to it
   * anywhere in this class; only MallPresenter gets that.
   */
  private DoctorListPresenter getDoctorListPresenter() {
    return injectDoctorListPresenter(
        DoctorListPresenter_Factory.newDoctorListPresenter());
  }

  /**
   * Backs CaseDetailActivity, the only screen that asks for this presenter here, with base fields
   * and a shopping service.
   */
  private CategoryDetailPresenter getCategoryDetailPresenter() {
    return injectCategoryDetailPresenter(
        CategoryDetailPresenter_Factory.newCategoryDetailPresenter());
  }

  /**
   * Each call gives a new OrderServiceImpl holding its own OrderRepository. Only
   * OrderListPresenter requests it.
   */
  private OrderServiceImpl getOrderServiceImpl() {
    return injectOrderServiceImpl(OrderServiceImpl_Factory.newOrderServiceImpl());
  }

  /**
   * Serves OrderListFragment only. This is the one service-carrying presenter here that gets no
   * shopping service, just the order service.
   */
  private OrderListPresenter getOrderListPresenter() {
    return injectOrderListPresenter(OrderListPresenter_Factory.newOrderListPresenter());
  }

  /**
   * Copies the builder's reference once. Because build rejects a missing value first,
   * activityComponent is non-null from here on. Setting a different ActivityComponent on the same
   * builder afterward does not affect this already built component.
   */
  private void initialize(final Builder builder) {
    this.activityComponent = builder.activityComponent;
  }

  /**
   * Every inject call writes a newly built presenter into the screen's presenter field. Calling it
   * twice on the same screen replaces the first presenter rather than reusing it.
   */
  @Override
  public void inject(GoodCategoryActivity activity) {
    injectGoodCategoryActivity(activity);
  }

  @Override
  public void inject(GoodRecommendActivity activity) {
    injectGoodRecommendActivity(activity);
  }

  @Override
  public void inject(StoreRankActivity activity) {
    injectStoreRankActivity(activity);
  }

  /**
   * Worked example: injecting a MallFragment calls lifecycleProvider() and context() once each. It
   * then creates five objects: the presenter, a ShoppingServiceImpl with its ShoppingRepository,
   * and a DoctorServiceImpl with its DoctorRepository.
   */
  @Override
  public void inject(MallFragment fragment) {
    injectMallFragment(fragment);
  }

  /**
   * Shares its presenter type with ProductCommentActivity, but each injection still builds a
   * separate ProductDetailPresenter.
   */
  @Override
  public void inject(ProductDetailActivity activity) {
    injectProductDetailActivity(activity);
  }

  /**
   * Routed to an injector that sets the presenter through the photo-taking activity base type
   * instead of the plain MVP activity base type.
   */
  @Override
  public void inject(QuestionCommitActivity activity) {
    injectQuestionCommitActivity(activity);
  }

  /**
   * Fragments go through the MVP fragment injector. This one gets GoodCategoryPresenter, unlike
   * GoodCategoryActivity.
   */
  @Override
  public void inject(GoodCategoryFragment fragment) {
    injectGoodCategoryFragment(fragment);
  }

  @Override
  public void inject(ShoppingCartActivity activity) {
    injectShoppingCartActivity(activity);
  }

  @Override
  public void inject(StoreHomeActivity activity) {
    injectStoreHomeActivity(activity);
  }

  @Override
  public void inject(GoodSkillListActivity activity) {
    injectGoodSkillListActivity(activity);
  }

  @Override
  public void inject(StoreRecommendActivity activity) {
    injectStoreRecommendActivity(activity);
  }

  @Override
  public void inject(PayResultActivity activity) {
    injectPayResultActivity(activity);
  }

  @Override
  public void inject(SellerSelectActivity activity) {
    injectSellerSelectActivity(activity);
  }

  @Override
  public void inject(JieyaSelectActivity activity) {
    injectJieyaSelectActivity(activity);
  }

  /**
   * The comment screen is wired to ProductDetailPresenter, so it also receives the user service
   * that presenter carries.
   */
  @Override
  public void inject(ProductCommentActivity activity) {
    injectProductCommentActivity(activity);
  }

  @Override
  public void inject(QuestionListActivity activity) {
    injectQuestionListActivity(activity);
  }

  @Override
  public void inject(QuestionDetailActivity activity) {
    injectQuestionDetailActivity(activity);
  }

  @Override
  public void inject(CaseCategoryFragment fragment) {
    injectCaseCategoryFragment(fragment);
  }

  @Override
  public void inject(DoctorListActivity activity) {
    injectDoctorListActivity(activity);
  }

  @Override
  public void inject(CaseCategoryActivity activity) {
    injectCaseCategoryActivity(activity);
  }

  @Override
  public void inject(CaseDetailActivity activity) {
    injectCaseDetailActivity(activity);
  }

  /**
   * Like QuestionCommitActivity, this goes through the photo-taking activity injector and gets a
   * QuestionPresenter.
   */
  @Override
  public void inject(AnswerCommitActivity activity) {
    injectAnswerCommitActivity(activity);
  }

  @Override
  public void inject(DoctorRankActivity activity) {
    injectDoctorRankActivity(activity);
  }

  @Override
  public void inject(QuestionHomeListActivity activity) {
    injectQuestionHomeListActivity(activity);
  }

  @Override
  public void inject(QuestionMineActivity activity) {
    injectQuestionMineActivity(activity);
  }

  @Override
  public void inject(QuestionFragment fragment) {
    injectQuestionFragment(fragment);
  }

  @Override
  public void inject(AnswerFragment fragment) {
    injectAnswerFragment(fragment);
  }

  /**
   * Last entry point; it leads to the only presenter here built around the order service.
   */
  @Override
  public void inject(OrderListFragment fragment) {
    injectOrderListFragment(fragment);
  }

  /**
   * Asks the ActivityComponent for the lifecycle provider before the context. If either returns
   * null, Preconditions.checkNotNull throws NullPointerException with the given message. The
   * half-built presenter is then dropped, and the screen's presenter field is left untouched,
   * because the exception comes before injectMPresenter runs.
   */
  private DefaultPresenter injectDefaultPresenter(DefaultPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(
        activityComponent.lifecycleProvider(), 
        "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(
        activityComponent.context(), 
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * GoodCategoryActivity receives a DefaultPresenter, so it has no shopping service to call
   * through its presenter.
   */
  private GoodCategoryActivity injectGoodCategoryActivity(GoodCategoryActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDefaultPresenter());
    return instance;
  }

  /**
   * The repository is made with its no-argument constructor, not through the component. That is
   * why each service owns a distinct repository and no repository is shared across services.
   */
  private ShoppingServiceImpl injectShoppingServiceImpl(ShoppingServiceImpl instance) {
    ShoppingServiceImpl_MembersInjector.injectRepository(instance, new ShoppingRepository());
    return instance;
  }

  /**
   * Base fields are set first and the shopping service last. The service graph is therefore only
   * created once both ActivityComponent calls have returned non-null values; a null from the
   * component means no service is built.
   */
  private GoodRecommendPresenter injectGoodRecommendPresenter(GoodRecommendPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(
        activityComponent.lifecycleProvider(), 
        "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(
        activityComponent.context(), 
        "Cannot return null from a non-@Nullable component method"));
    GoodRecommendPresenter_MembersInjector.injectShoppingServiceImpl(
        instance, getShoppingServiceImpl());
    return instance;
  }

  /**
   * GoodRecommendActivity's presenter field ends up holding a presenter whose base fields and
   * shopping service are all set before assignment.
   */
  private GoodRecommendActivity injectGoodRecommendActivity(GoodRecommendActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getGoodRecommendPresenter());
    return instance;
  }

  /**
   * Built for three different screens, so any new field added to this presenter must be valid for
   * store ranking, store recommending and doctor ranking alike.
   */
  private StoreRecommendPresenter injectStoreRecommendPresenter(
      StoreRecommendPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(
        activityComponent.lifecycleProvider(), 
        "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(
        activityComponent.context(), 
        "Cannot return null from a non-@Nullable component method"));
    StoreRecommendPresenter_MembersInjector.injectShoppingServiceImpl(
        instance, getShoppingServiceImpl());
    return instance;
  }

  /**
   * The store rank screen reuses the store recommend presenter type rather than having its own.
   */
  private StoreRankActivity injectStoreRankActivity(StoreRankActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getStoreRecommendPresenter());
    return instance;
  }

  /**
   * Each doctor service gets its own new DoctorRepository at construction time.
   */
  private DoctorServiceImpl injectDoctorServiceImpl(DoctorServiceImpl instance) {
    DoctorServiceImpl_MembersInjector.injectRepository(instance, new DoctorRepository());
    return instance;
  }

  /**
   * Fills base fields, then the shopping service, then the doctor service. Each service is built
   * inside its own get call, so the two services do not share a repository.
   */
  private MallPresenter injectMallPresenter(MallPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(
        activityComponent.lifecycleProvider(), 
        "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(
        activityComponent.context(), 
        "Cannot return null from a non-@Nullable component method"));
    MallPresenter_MembersInjector.injectShoppingServiceImpl(instance, getShoppingServiceImpl());
    MallPresenter_MembersInjector.injectDoctorServiceImpl(instance, getDoctorServiceImpl());
    return instance;
  }

  /**
   * MallFragment is the only screen here whose presenter carries a doctor service.
   */
  private MallFragment injectMallFragment(MallFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMallPresenter());
    return instance;
  }

  /**
   * Each user service gets its own new UserRepository.
   */
  private UserServiceImpl injectUserServiceImpl(UserServiceImpl instance) {
    UserServiceImpl_MembersInjector.injectRepository(instance, new UserRepository());
    return instance;
  }

  /**
   * Order is base fields, then shopping service, then user service. Both services are newly
   * created, so the detail and comment screens never share cart or user data through service
   * objects built here.
   */
  private ProductDetailPresenter injectProductDetailPresenter(ProductDetailPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(
        activityComponent.lifecycleProvider(), 
        "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(
        activityComponent.context(), 
        "Cannot return null from a non-@Nullable component method"));
    ProductDetailPresenter_MembersInjector.injectShoppingServiceImpl(
        instance, getShoppingServiceImpl());
    ProductDetailPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private ProductDetailActivity injectProductDetailActivity(ProductDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getProductDetailPresenter());
    return instance;
  }

  /**
   * Same dependency pair as the product detail presenter: shopping first, then user. Seven screens
   * depend on this presenter, so its fields must suit all of them.
   */
  private QuestionPresenter injectQuestionPresenter(QuestionPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(
        activityComponent.lifecycleProvider(), 
        "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(
        activityComponent.context(), 
        "Cannot return null from a non-@Nullable component method"));
    QuestionPresenter_MembersInjector.injectShoppingServiceImpl(instance, getShoppingServiceImpl());
    QuestionPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  /**
   * Uses the photo-taking activity injector, so the presenter lands in the field declared by that
   * base type.
   */
  private QuestionCommitActivity injectQuestionCommitActivity(QuestionCommitActivity instance) {
    BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getQuestionPresenter());
    return instance;
  }

  /**
   * The shopping service is attached only after both base fields are in place.
   */
  private GoodCategoryPresenter injectGoodCategoryPresenter(GoodCategoryPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(
        activityComponent.lifecycleProvider(), 
        "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(
        activityComponent.context(), 
        "Cannot return null from a non-@Nullable component method"));
    GoodCategoryPresenter_MembersInjector.injectShoppingServiceImpl(
        instance, getShoppingServiceImpl());
    return instance;
  }

  /**
   * Fragment injection; the presenter is built and fully filled before it is assigned to the
   * fragment.
   */
  private GoodCategoryFragment injectGoodCategoryFragment(GoodCategoryFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getGoodCategoryPresenter());
    return instance;
  }

  /**
   * Base fields first, then a shopping service built with a new repository for this cart presenter
   * alone.
   */
  private ShoppingCartPresenter injectShoppingCartPresenter(ShoppingCartPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(
        activityComponent.lifecycleProvider(), 
        "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(
        activityComponent.context(), 
        "Cannot return null from a non-@Nullable component method"));
    ShoppingCartPresenter_MembersInjector.injectShoppingServiceImpl(
        instance, getShoppingServiceImpl());
    return instance;
  }

  private ShoppingCartActivity injectShoppingCartActivity(ShoppingCartActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getShoppingCartPresenter());
    return instance;
  }

  /**
   * Same pattern as the other single-service presenters: lifecycle provider, context, then
   * shopping service.
   */
  private StoreHomePresenter injectStoreHomePresenter(StoreHomePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(
        activityComponent.lifecycleProvider(), 
        "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(
        activityComponent.context(), 
        "Cannot return null from a non-@Nullable component method"));
    StoreHomePresenter_MembersInjector.injectShoppingServiceImpl(
        instance, getShoppingServiceImpl());
    return instance;
  }

  private StoreHomeActivity injectStoreHomeActivity(StoreHomeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getStoreHomePresenter());
    return instance;
  }

  /**
   * Gets only a shopping service; the base fields are checked non-null before it is created.
   */
  private GoodSkillListPresenter injectGoodSkillListPresenter(GoodSkillListPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(
        activityComponent.lifecycleProvider(), 
        "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(
        activityComponent.context(), 
        "Cannot return null from a non-@Nullable component method"));
    GoodSkillListPresenter_MembersInjector.injectShoppingServiceImpl(
        instance, getShoppingServiceImpl());
    return instance;
  }

  private GoodSkillListActivity injectGoodSkillListActivity(GoodSkillListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getGoodSkillListPresenter());
    return instance;
  }

  /**
   * Builds another StoreRecommendPresenter, separate from any held by StoreRankActivity or
   * DoctorRankActivity.
   */
  private StoreRecommendActivity injectStoreRecommendActivity(StoreRecommendActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getStoreRecommendPresenter());
    return instance;
  }

  /**
   * Shopping service only, set after both base fields.
   */
  private PayResultPresenter injectPayResultPresenter(PayResultPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(
        activityComponent.lifecycleProvider(), 
        "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(
        activityComponent.context(), 
        "Cannot return null from a non-@Nullable component method"));
    PayResultPresenter_MembersInjector.injectShoppingServiceImpl(
        instance, getShoppingServiceImpl());
    return instance;
  }

  private PayResultActivity injectPayResultActivity(PayResultActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getPayResultPresenter());
    return instance;
  }

  /**
   * Each index service gets its own new IndexRepository.
   */
  private IndexServiceImpl injectIndexServiceImpl(IndexServiceImpl instance) {
    IndexServiceImpl_MembersInjector.injectRepository(instance, new IndexRepository());
    return instance;
  }

  /**
   * Here the index service is filled before the shopping service, the reverse of MallPresenter,
   * ProductDetailPresenter and QuestionPresenter, which attach the shopping service first.
   */
  private SellerSelectPresenter injectSellerSelectPresenter(SellerSelectPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(
        activityComponent.lifecycleProvider(), 
        "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(
        activityComponent.context(), 
        "Cannot return null from a non-@Nullable component method"));
    SellerSelectPresenter_MembersInjector.injectIndexServiceImpl(instance, getIndexServiceImpl());
    SellerSelectPresenter_MembersInjector.injectShoppingServiceImpl(
        instance, getShoppingServiceImpl());
    return instance;
  }

  private SellerSelectActivity injectSellerSelectActivity(SellerSelectActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSellerSelectPresenter());
    return instance;
  }

  /**
   * Mirrors the seller-select presenter: index service, then shopping service, each built fresh
   * per call.
   */
  private JieyaSelectPresenter injectJieyaSelectPresenter(JieyaSelectPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(
        activityComponent.lifecycleProvider(), 
        "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(
        activityComponent.context(), 
        "Cannot return null from a non-@Nullable component method"));
    JieyaSelectPresenter_MembersInjector.injectIndexServiceImpl(instance, getIndexServiceImpl());
    JieyaSelectPresenter_MembersInjector.injectShoppingServiceImpl(
        instance, getShoppingServiceImpl());
    return instance;
  }

  private JieyaSelectActivity injectJieyaSelectActivity(JieyaSelectActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getJieyaSelectPresenter());
    return instance;
  }

  /**
   * Gets a ProductDetailPresenter with both shopping and user services, the same shape as the
   * detail screen.
   */
  private ProductCommentActivity injectProductCommentActivity(ProductCommentActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getProductDetailPresenter());
    return instance;
  }

  /**
   * List, detail and home-list question screens all receive separate QuestionPresenter instances.
   */
  private QuestionListActivity injectQuestionListActivity(QuestionListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getQuestionPresenter());
    return instance;
  }

  private QuestionDetailActivity injectQuestionDetailActivity(QuestionDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getQuestionPresenter());
    return instance;
  }

  private CaseCategoryPresenter injectCaseCategoryPresenter(CaseCategoryPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(
        activityComponent.lifecycleProvider(), 
        "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(
        activityComponent.context(), 
        "Cannot return null from a non-@Nullable component method"));
    CaseCategoryPresenter_MembersInjector.injectShoppingServiceImpl(
        instance, getShoppingServiceImpl());
    return instance;
  }

  /**
   * CaseCategoryFragment holds a presenter with a shopping service, while CaseCategoryActivity
   * holds a service-less DefaultPresenter.
   */
  private CaseCategoryFragment injectCaseCategoryFragment(CaseCategoryFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getCaseCategoryPresenter());
    return instance;
  }

  /**
   * The doctor list presenter gets only the shopping service, after its base fields.
   */
  private DoctorListPresenter injectDoctorListPresenter(DoctorListPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(
        activityComponent.lifecycleProvider(), 
        "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(
        activityComponent.context(), 
        "Cannot return null from a non-@Nullable component method"));
    DoctorListPresenter_MembersInjector.injectShoppingServiceImpl(
        instance, getShoppingServiceImpl());
    return instance;
  }

  private DoctorListActivity injectDoctorListActivity(DoctorListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDoctorListPresenter());
    return instance;
  }

  /**
   * CaseCategoryActivity is wired to the service-less DefaultPresenter.
   */
  private CaseCategoryActivity injectCaseCategoryActivity(CaseCategoryActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDefaultPresenter());
    return instance;
  }

  private CategoryDetailPresenter injectCategoryDetailPresenter(
      CategoryDetailPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(
        activityComponent.lifecycleProvider(), 
        "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(
        activityComponent.context(), 
        "Cannot return null from a non-@Nullable component method"));
    CategoryDetailPresenter_MembersInjector.injectShoppingServiceImpl(
        instance, getShoppingServiceImpl());
    return instance;
  }

  /**
   * The case detail screen receives a CategoryDetailPresenter, the only use of that presenter type
   * here.
   */
  private CaseDetailActivity injectCaseDetailActivity(CaseDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCategoryDetailPresenter());
    return instance;
  }

  /**
   * Photo-taking activity injector again, with a new QuestionPresenter.
   */
  private AnswerCommitActivity injectAnswerCommitActivity(AnswerCommitActivity instance) {
    BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getQuestionPresenter());
    return instance;
  }

  /**
   * A third screen on StoreRecommendPresenter, alongside StoreRankActivity and
   * StoreRecommendActivity.
   */
  private DoctorRankActivity injectDoctorRankActivity(DoctorRankActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getStoreRecommendPresenter());
    return instance;
  }

  private QuestionHomeListActivity injectQuestionHomeListActivity(
      QuestionHomeListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getQuestionPresenter());
    return instance;
  }

  /**
   * QuestionMineActivity gets a DefaultPresenter, not a QuestionPresenter, so its presenter
   * carries no services.
   */
  private QuestionMineActivity injectQuestionMineActivity(QuestionMineActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDefaultPresenter());
    return instance;
  }

  /**
   * Both question fragments below get their own QuestionPresenter through the MVP fragment
   * injector.
   */
  private QuestionFragment injectQuestionFragment(QuestionFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getQuestionPresenter());
    return instance;
  }

  private AnswerFragment injectAnswerFragment(AnswerFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getQuestionPresenter());
    return instance;
  }

  /**
   * Each order service gets its own new OrderRepository.
   */
  private OrderServiceImpl injectOrderServiceImpl(OrderServiceImpl instance) {
    OrderServiceImpl_MembersInjector.injectRepository(instance, new OrderRepository());
    return instance;
  }

  /**
   * The order service is attached after the base fields and is the presenter's only service.
   */
  private OrderListPresenter injectOrderListPresenter(OrderListPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(
        activityComponent.lifecycleProvider(), 
        "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(
        activityComponent.context(), 
        "Cannot return null from a non-@Nullable component method"));
    OrderListPresenter_MembersInjector.injectOrderServiceImpl(instance, getOrderServiceImpl());
    return instance;
  }

  private OrderListFragment injectOrderListFragment(OrderListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getOrderListPresenter());
    return instance;
  }

  /**
   * Holds just the ActivityComponent until build. A builder can call build more than once, giving
   * separate components that share the same ActivityComponent.
   */
  public static final class Builder {
    private ActivityComponent activityComponent;

    private Builder() {
    }

    @Deprecated
    public Builder shoppingModule(ShoppingModule shoppingModule) {
      Preconditions.checkNotNull(shoppingModule);
      return this;
    }

    /**
     * checkNotNull throws NullPointerException right away on null, so a bad value fails at this
     * call rather than later at build. Calling it again replaces the earlier value.
     */
    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException naming ActivityComponent when the component was never set.
     * Otherwise each call returns a new DaggerShoppingComponent.
     */
    public ShoppingComponent build() {
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShoppingComponent(this);
    }
  }
}
