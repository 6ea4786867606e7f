/*
 * Builds the object graphs for the user-facing activities and fragments, implementing
 * UserComponent on top of a parent ActivityComponent that must be handed to the Builder before
 * build(). Each public inject call passes its target to a private inject helper, which asks a get
 * method for a presenter. That getter takes an instance from the presenter's factory and fills it
 * through its own inject helper with the parent's lifecycle provider and context, plus one or two
 * service implementations. Each service getter in turn gives its service a newly constructed
 * repository. Nothing is cached, so every injection assembles a complete new graph, and the only
 * state kept is the parent component reference set once at construction.
 */
package com.fendavex.yabai.injection.component;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.kotlin.base.injection.component.ActivityComponent;
import com.fendavex.yabai.MainActivity;
import com.fendavex.yabai.activity.AddAddressActivity;
import com.fendavex.yabai.activity.AddBankCardActivity;
import com.fendavex.yabai.activity.AdvActivity;
import com.fendavex.yabai.activity.ApplyForDistributionActivity;
import com.fendavex.yabai.activity.BankCardActivity;
import com.fendavex.yabai.activity.BillDetailActivity;
import com.fendavex.yabai.activity.BindAliAccountActivity;
import com.fendavex.yabai.activity.BindMobileActivity;
import com.fendavex.yabai.activity.BusinessApplyStatusActivity;
import com.fendavex.yabai.activity.BusinessAptitudeApplyActivity;
import com.fendavex.yabai.activity.CertificationActivity;
import com.fendavex.yabai.activity.ChangeNickNameActivity;
import com.fendavex.yabai.activity.ChargeOffCheckActivity;
import com.fendavex.yabai.activity.ChoseAddressActivity;
import com.fendavex.yabai.activity.CitySelectActivity;
import com.fendavex.yabai.activity.DistributionCentreActivity;
import com.fendavex.yabai.activity.FeedBackActivity;
import com.fendavex.yabai.activity.FeedBackNewActivity;
import com.fendavex.yabai.activity.InputCodeActivity;
import com.fendavex.yabai.activity.LoginActivity;
import com.fendavex.yabai.activity.LoginConfirmActivity;
import com.fendavex.yabai.activity.MainSellerActivity;
import com.fendavex.yabai.activity.MyActionActivity;
import com.fendavex.yabai.activity.MyBrowseActivity;
import com.fendavex.yabai.activity.MyCollectActivity;
import com.fendavex.yabai.activity.MyCouponActivity;
import com.fendavex.yabai.activity.MyDisableCouponActivity;
import com.fendavex.yabai.activity.PayPasswordActivity;
import com.fendavex.yabai.activity.QRCodeScanActivity;
import com.fendavex.yabai.activity.ReportNoticeActivity;
import com.fendavex.yabai.activity.SendCouponActivity;
import com.fendavex.yabai.activity.SettingActivity;
import com.fendavex.yabai.activity.SplashActivity;
import com.fendavex.yabai.activity.SystemNoticeActivity;
import com.fendavex.yabai.activity.WalletActivity;
import com.fendavex.yabai.activity.WalletBillActivity;
import com.fendavex.yabai.activity.WithdrawActivity;
import com.fendavex.yabai.activity.WithdrawRecordActivity;
import com.fendavex.yabai.activity.WithdrawRecordDetailActivity;
import com.fendavex.yabai.activity.XiDeCoinActivity;
import com.fendavex.yabai.data.repository.OrderRepository;
import com.fendavex.yabai.data.repository.ShoppingRepository;
import com.fendavex.yabai.data.repository.UserRepository;
import com.fendavex.yabai.fragment.InvitationRankFragment;
import com.fendavex.yabai.fragment.MineFragment;
import com.fendavex.yabai.fragment.MineSellerFragment;
import com.fendavex.yabai.fragment.MyInvitationFragment;
import com.fendavex.yabai.injection.module.UserModule;
import com.fendavex.yabai.presenter.AddAddressPresenter;
import com.fendavex.yabai.presenter.AddAddressPresenter_Factory;
import com.fendavex.yabai.presenter.AddAddressPresenter_MembersInjector;
import com.fendavex.yabai.presenter.AddBankCardPresenter;
import com.fendavex.yabai.presenter.AddBankCardPresenter_Factory;
import com.fendavex.yabai.presenter.AddBankCardPresenter_MembersInjector;
import com.fendavex.yabai.presenter.AdvPresenter;
import com.fendavex.yabai.presenter.AdvPresenter_Factory;
import com.fendavex.yabai.presenter.AdvPresenter_MembersInjector;
import com.fendavex.yabai.presenter.ApplyFoBusinessPresenter;
import com.fendavex.yabai.presenter.ApplyFoBusinessPresenter_Factory;
import com.fendavex.yabai.presenter.ApplyFoBusinessPresenter_MembersInjector;
import com.fendavex.yabai.presenter.ApplyForDistributionPresenter;
import com.fendavex.yabai.presenter.ApplyForDistributionPresenter_Factory;
import com.fendavex.yabai.presenter.ApplyForDistributionPresenter_MembersInjector;
import com.fendavex.yabai.presenter.BankCardPresenter;
import com.fendavex.yabai.presenter.BankCardPresenter_Factory;
import com.fendavex.yabai.presenter.BankCardPresenter_MembersInjector;
import com.fendavex.yabai.presenter.BillDetailPresenter;
import com.fendavex.yabai.presenter.BillDetailPresenter_Factory;
import com.fendavex.yabai.presenter.BillDetailPresenter_MembersInjector;
import com.fendavex.yabai.presenter.BindAliAccountPresenter;
import com.fendavex.yabai.presenter.BindAliAccountPresenter_Factory;
import com.fendavex.yabai.presenter.BindAliAccountPresenter_MembersInjector;
import com.fendavex.yabai.presenter.BusinessApplyStatusPresenter;
import com.fendavex.yabai.presenter.BusinessApplyStatusPresenter_Factory;
import com.fendavex.yabai.presenter.BusinessApplyStatusPresenter_MembersInjector;
import com.fendavex.yabai.presenter.CertificationPresenter;
import com.fendavex.yabai.presenter.CertificationPresenter_Factory;
import com.fendavex.yabai.presenter.CertificationPresenter_MembersInjector;
import com.fendavex.yabai.presenter.ChangeNicknamePresenter;
import com.fendavex.yabai.presenter.ChangeNicknamePresenter_Factory;
import com.fendavex.yabai.presenter.ChangeNicknamePresenter_MembersInjector;
import com.fendavex.yabai.presenter.ChargeOffCheckPresenter;
import com.fendavex.yabai.presenter.ChargeOffCheckPresenter_Factory;
import com.fendavex.yabai.presenter.ChargeOffCheckPresenter_MembersInjector;
import com.fendavex.yabai.presenter.ChoseAddressPresenter;
import com.fendavex.yabai.presenter.ChoseAddressPresenter_Factory;
import com.fendavex.yabai.presenter.ChoseAddressPresenter_MembersInjector;
import com.fendavex.yabai.presenter.DefaultPresenter;
import com.fendavex.yabai.presenter.DefaultPresenter_Factory;
import com.fendavex.yabai.presenter.DistributionCentrePresenter;
import com.fendavex.yabai.presenter.DistributionCentrePresenter_Factory;
import com.fendavex.yabai.presenter.DistributionCentrePresenter_MembersInjector;
import com.fendavex.yabai.presenter.FeedbackPresenter;
import com.fendavex.yabai.presenter.FeedbackPresenter_Factory;
import com.fendavex.yabai.presenter.FeedbackPresenter_MembersInjector;
import com.fendavex.yabai.presenter.InputCodePresenter;
import com.fendavex.yabai.presenter.InputCodePresenter_Factory;
import com.fendavex.yabai.presenter.InputCodePresenter_MembersInjector;
import com.fendavex.yabai.presenter.InvitationRankPresenter;
import com.fendavex.yabai.presenter.InvitationRankPresenter_Factory;
import com.fendavex.yabai.presenter.InvitationRankPresenter_MembersInjector;
import com.fendavex.yabai.presenter.LoginPresenter;
import com.fendavex.yabai.presenter.LoginPresenter_Factory;
import com.fendavex.yabai.presenter.LoginPresenter_MembersInjector;
import com.fendavex.yabai.presenter.MainPresenter;
import com.fendavex.yabai.presenter.MainPresenter_Factory;
import com.fendavex.yabai.presenter.MainPresenter_MembersInjector;
import com.fendavex.yabai.presenter.MainSellerPresenter;
import com.fendavex.yabai.presenter.MainSellerPresenter_Factory;
import com.fendavex.yabai.presenter.MainSellerPresenter_MembersInjector;
import com.fendavex.yabai.presenter.MinePresenter;
import com.fendavex.yabai.presenter.MinePresenter_Factory;
import com.fendavex.yabai.presenter.MinePresenter_MembersInjector;
import com.fendavex.yabai.presenter.MyActionPresenter;
import com.fendavex.yabai.presenter.MyActionPresenter_Factory;
import com.fendavex.yabai.presenter.MyActionPresenter_MembersInjector;
import com.fendavex.yabai.presenter.MyBrowserPresenter;
import com.fendavex.yabai.presenter.MyBrowserPresenter_Factory;
import com.fendavex.yabai.presenter.MyBrowserPresenter_MembersInjector;
import com.fendavex.yabai.presenter.MyCollectPresenter;
import com.fendavex.yabai.presenter.MyCollectPresenter_Factory;
import com.fendavex.yabai.presenter.MyCollectPresenter_MembersInjector;
import com.fendavex.yabai.presenter.MyCouponPresenter;
import com.fendavex.yabai.presenter.MyCouponPresenter_Factory;
import com.fendavex.yabai.presenter.MyCouponPresenter_MembersInjector;
import com.fendavex.yabai.presenter.MyInvitationPresenter;
import com.fendavex.yabai.presenter.MyInvitationPresenter_Factory;
import com.fendavex.yabai.presenter.MyInvitationPresenter_MembersInjector;
import com.fendavex.yabai.presenter.PayPasswordPresenter;
import com.fendavex.yabai.presenter.PayPasswordPresenter_Factory;
import com.fendavex.yabai.presenter.PayPasswordPresenter_MembersInjector;
import com.fendavex.yabai.presenter.QRCodeScanPresenter;
import com.fendavex.yabai.presenter.QRCodeScanPresenter_Factory;
import com.fendavex.yabai.presenter.QRCodeScanPresenter_MembersInjector;
import com.fendavex.yabai.presenter.SplashPresenter;
import com.fendavex.yabai.presenter.SplashPresenter_Factory;
import com.fendavex.yabai.presenter.SplashPresenter_MembersInjector;
import com.fendavex.yabai.presenter.SystemNoticePresenter;
import com.fendavex.yabai.presenter.SystemNoticePresenter_Factory;
import com.fendavex.yabai.presenter.SystemNoticePresenter_MembersInjector;
import com.fendavex.yabai.presenter.UpdateHeadPicPresenter;
import com.fendavex.yabai.presenter.UpdateHeadPicPresenter_Factory;
import com.fendavex.yabai.presenter.UpdateHeadPicPresenter_MembersInjector;
import com.fendavex.yabai.presenter.WalletBillPresenter;
import com.fendavex.yabai.presenter.WalletBillPresenter_Factory;
import com.fendavex.yabai.presenter.WalletBillPresenter_MembersInjector;
import com.fendavex.yabai.presenter.WalletPresenter;
import com.fendavex.yabai.presenter.WalletPresenter_Factory;
import com.fendavex.yabai.presenter.WalletPresenter_MembersInjector;
import com.fendavex.yabai.presenter.WithdrawDetailPresenter;
import com.fendavex.yabai.presenter.WithdrawDetailPresenter_Factory;
import com.fendavex.yabai.presenter.WithdrawDetailPresenter_MembersInjector;
import com.fendavex.yabai.presenter.WithdrawPresenter;
import com.fendavex.yabai.presenter.WithdrawPresenter_Factory;
import com.fendavex.yabai.presenter.WithdrawPresenter_MembersInjector;
import com.fendavex.yabai.presenter.WithdrawRecordPresenter;
import com.fendavex.yabai.presenter.WithdrawRecordPresenter_Factory;
import com.fendavex.yabai.presenter.WithdrawRecordPresenter_MembersInjector;
import com.fendavex.yabai.presenter.XiDeCoinPresenter;
import com.fendavex.yabai.presenter.XiDeCoinPresenter_Factory;
import com.fendavex.yabai.presenter.XiDeCoinPresenter_MembersInjector;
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
 * Component whose only instance state is the parent ActivityComponent. It can be created only
 * through builder(), so build() always checks that parent first. Presenters, services and
 * repositories are built on demand inside each inject call and never stored in a field of this
 * class.
 */
public final class DaggerUserComponent implements UserComponent {
  /**
   * Parent component that supplies lifecycleProvider() and context() to every presenter. It is
   * written once by initialize and only read afterwards. Because Builder.build() throws when it is
   * missing, it is non-null for any instance that exists.
   */
  private ActivityComponent activityComponent;

  /**
   * Private so that the only path to an instance is Builder.build(), which has already rejected a
   * missing parent component.
   */
  private DaggerUserComponent(Builder builder) {
    // Copies the builder's state into this component; the builder may be reused or dropped
    // afterwards without affecting this instance.
    initialize(builder);
  }

  /**
   * Entry point for construction. The caller must call activityComponent(...) on the returned
   * builder before build(), or build() throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every presenter that needs user data calls this separately. Each call returns a
   * UserServiceImpl from its factory whose repository is a new UserRepository, so two presenters
   * never share a repository through this component.
   */
  private UserServiceImpl getUserServiceImpl() {
    return injectUserServiceImpl(UserServiceImpl_Factory.newUserServiceImpl());
  }

  /**
   * Serves three screens: LoginActivity, LoginConfirmActivity and BindMobileActivity. Each inject
   * call gets its own LoginPresenter, so state held in one screen's presenter is not visible to
   * another.
   */
  private LoginPresenter getLoginPresenter() {
    return injectLoginPresenter(LoginPresenter_Factory.newLoginPresenter());
  }

  /**
   * Used only by InputCodeActivity. It yields a presenter carrying the parent's lifecycle provider
   * and context and a freshly wired UserServiceImpl.
   */
  private InputCodePresenter getInputCodePresenter() {
    return injectInputCodePresenter(InputCodePresenter_Factory.newInputCodePresenter());
  }

  /**
   * Used only by CertificationActivity. It follows the same factory-then-inject path as the other
   * user-service presenters.
   */
  private CertificationPresenter getCertificationPresenter() {
    return injectCertificationPresenter(CertificationPresenter_Factory.newCertificationPresenter());
  }

  /**
   * Provides the presenter for ChangeNickNameActivity. Note the differing capitalisation between
   * the presenter type and the activity type when searching for either.
   */
  private ChangeNicknamePresenter getChangeNicknamePresenter() {
    return injectChangeNicknamePresenter(ChangeNicknamePresenter_Factory.newChangeNicknamePresenter());
  }

  /**
   * Used only by AddBankCardActivity; the presenter gets the shared lifecycle provider and context
   * plus its own UserServiceImpl.
   */
  private AddBankCardPresenter getAddBankCardPresenter() {
    return injectAddBankCardPresenter(AddBankCardPresenter_Factory.newAddBankCardPresenter());
  }

  /**
   * Used only by BindAliAccountActivity; it is wired the same way as the other single-service
   * presenters.
   */
  private BindAliAccountPresenter getBindAliAccountPresenter() {
    return injectBindAliAccountPresenter(BindAliAccountPresenter_Factory.newBindAliAccountPresenter());
  }

  /**
   * Presenter for CitySelectActivity. Its inject helper sets only the lifecycle provider and
   * context and no service, so this getter builds no service or repository.
   */
  private DefaultPresenter getDefaultPresenter() {
    return injectDefaultPresenter(DefaultPresenter_Factory.newDefaultPresenter());
  }

  /**
   * Serves MyCouponActivity, MyDisableCouponActivity and SendCouponActivity. Each of those
   * injections receives a distinct MyCouponPresenter with a distinct UserServiceImpl.
   */
  private MyCouponPresenter getMyCouponPresenter() {
    return injectMyCouponPresenter(MyCouponPresenter_Factory.newMyCouponPresenter());
  }

  /**
   * Used only by AddAddressActivity.
   */
  private AddAddressPresenter getAddAddressPresenter() {
    return injectAddAddressPresenter(AddAddressPresenter_Factory.newAddAddressPresenter());
  }

  /**
   * Used only by ChoseAddressActivity.
   */
  private ChoseAddressPresenter getChoseAddressPresenter() {
    return injectChoseAddressPresenter(ChoseAddressPresenter_Factory.newChoseAddressPresenter());
  }

  /**
   * Used only by BankCardActivity.
   */
  private BankCardPresenter getBankCardPresenter() {
    return injectBankCardPresenter(BankCardPresenter_Factory.newBankCardPresenter());
  }

  /**
   * Used only by WithdrawActivity.
   */
  private WithdrawPresenter getWithdrawPresenter() {
    return injectWithdrawPresenter(WithdrawPresenter_Factory.newWithdrawPresenter());
  }

  /**
   * Used only by WalletBillActivity.
   */
  private WalletBillPresenter getWalletBillPresenter() {
    return injectWalletBillPresenter(WalletBillPresenter_Factory.newWalletBillPresenter());
  }

  /**
   * Used only by BillDetailActivity.
   */
  private BillDetailPresenter getBillDetailPresenter() {
    return injectBillDetailPresenter(BillDetailPresenter_Factory.newBillDetailPresenter());
  }

  /**
   * Used only by XiDeCoinActivity.
   */
  private XiDeCoinPresenter getXiDeCoinPresenter() {
    return injectXiDeCoinPresenter(XiDeCoinPresenter_Factory.newXiDeCoinPresenter());
  }

  /**
   * Used only by WithdrawRecordActivity; the record detail screen uses the separate
   * WithdrawDetailPresenter below.
   */
  private WithdrawRecordPresenter getWithdrawRecordPresenter() {
    return injectWithdrawRecordPresenter(WithdrawRecordPresenter_Factory.newWithdrawRecordPresenter());
  }

  /**
   * Supplies the presenter for WithdrawRecordDetailActivity, whose name differs from this
   * presenter's name.
   */
  private WithdrawDetailPresenter getWithdrawDetailPresenter() {
    return injectWithdrawDetailPresenter(WithdrawDetailPresenter_Factory.newWithdrawDetailPresenter());
  }

  /**
   * Serves both SystemNoticeActivity and ReportNoticeActivity, each with its own instance.
   */
  private SystemNoticePresenter getSystemNoticePresenter() {
    return injectSystemNoticePresenter(SystemNoticePresenter_Factory.newSystemNoticePresenter());
  }

  /**
   * Counterpart of getUserServiceImpl for shopping data. The presenters for MainSeller, Mine,
   * Main, MyCollect and MyBrowser call it, and each call gives the service a new
   * ShoppingRepository.
   */
  private ShoppingServiceImpl getShoppingServiceImpl() {
    return injectShoppingServiceImpl(ShoppingServiceImpl_Factory.newShoppingServiceImpl());
  }

  /**
   * The MainSeller presenter needs both user and shopping data. One call therefore builds the
   * presenter, a UserServiceImpl with its UserRepository, and a ShoppingServiceImpl with its
   * ShoppingRepository.
   */
  private MainSellerPresenter getMainSellerPresenter() {
    return injectMainSellerPresenter(MainSellerPresenter_Factory.newMainSellerPresenter());
  }

  /**
   * Presenter for SettingActivity. That activity is filled through the take-photo base injector
   * rather than the plain MVP one.
   */
  private UpdateHeadPicPresenter getUpdateHeadPicPresenter() {
    return injectUpdateHeadPicPresenter(UpdateHeadPicPresenter_Factory.newUpdateHeadPicPresenter());
  }

  /**
   * Serves FeedBackActivity and FeedBackNewActivity, one new instance per injection.
   */
  private FeedbackPresenter getFeedbackPresenter() {
    return injectFeedbackPresenter(FeedbackPresenter_Factory.newFeedbackPresenter());
  }

  /**
   * Used only by PayPasswordActivity.
   */
  private PayPasswordPresenter getPayPasswordPresenter() {
    return injectPayPasswordPresenter(PayPasswordPresenter_Factory.newPayPasswordPresenter());
  }

  /**
   * Used only by SplashActivity; like every presenter here, it needs the parent component's
   * lifecycle provider and context to be non-null.
   */
  private SplashPresenter getSplashPresenter() {
    return injectSplashPresenter(SplashPresenter_Factory.newSplashPresenter());
  }

  /**
   * Used only by ApplyForDistributionActivity.
   */
  private ApplyForDistributionPresenter getApplyForDistributionPresenter() {
    return injectApplyForDistributionPresenter(ApplyForDistributionPresenter_Factory.newApplyForDistributionPresenter());
  }

  /**
   * Presenter for InvitationRankFragment, installed through the fragment base injector.
   */
  private InvitationRankPresenter getInvitationRankPresenter() {
    return injectInvitationRankPresenter(InvitationRankPresenter_Factory.newInvitationRankPresenter());
  }

  /**
   * Presenter for BusinessAptitudeApplyActivity, which is filled through the take-photo base
   * injector.
   */
  private ApplyFoBusinessPresenter getApplyFoBusinessPresenter() {
    return injectApplyFoBusinessPresenter(ApplyFoBusinessPresenter_Factory.newApplyFoBusinessPresenter());
  }

  /**
   * Used only by BusinessApplyStatusActivity.
   */
  private BusinessApplyStatusPresenter getBusinessApplyStatusPresenter() {
    return injectBusinessApplyStatusPresenter(BusinessApplyStatusPresenter_Factory.newBusinessApplyStatusPresenter());
  }

  /**
   * Builds an OrderServiceImpl with a new OrderRepository. Only the ChargeOffCheck presenter asks
   * for one.
   */
  private OrderServiceImpl getOrderServiceImpl() {
    return injectOrderServiceImpl(OrderServiceImpl_Factory.newOrderServiceImpl());
  }

  /**
   * The ChargeOffCheck presenter receives both a UserServiceImpl and an OrderServiceImpl, so one
   * call builds two services and two repositories besides the presenter.
   */
  private ChargeOffCheckPresenter getChargeOffCheckPresenter() {
    return injectChargeOffCheckPresenter(ChargeOffCheckPresenter_Factory.newChargeOffCheckPresenter());
  }

  /**
   * Used only by DistributionCentreActivity.
   */
  private DistributionCentrePresenter getDistributionCentrePresenter() {
    return injectDistributionCentrePresenter(DistributionCentrePresenter_Factory.newDistributionCentrePresenter());
  }

  /**
   * Shared by MineFragment and MineSellerFragment. Each injection builds its own presenter with
   * both a user and a shopping service.
   */
  private MinePresenter getMinePresenter() {
    return injectMinePresenter(MinePresenter_Factory.newMinePresenter());
  }

  /**
   * Presenter for MainActivity, wired with both the user and shopping services.
   */
  private MainPresenter getMainPresenter() {
    return injectMainPresenter(MainPresenter_Factory.newMainPresenter());
  }

  /**
   * Used only by QRCodeScanActivity.
   */
  private QRCodeScanPresenter getQRCodeScanPresenter() {
    return injectQRCodeScanPresenter(QRCodeScanPresenter_Factory.newQRCodeScanPresenter());
  }

  /**
   * Used only by WalletActivity.
   */
  private WalletPresenter getWalletPresenter() {
    return injectWalletPresenter(WalletPresenter_Factory.newWalletPresenter());
  }

  /**
   * Used only by MyActionActivity.
   */
  private MyActionPresenter getMyActionPresenter() {
    return injectMyActionPresenter(MyActionPresenter_Factory.newMyActionPresenter());
  }

  /**
   * Used only by AdvActivity.
   */
  private AdvPresenter getAdvPresenter() {
    return injectAdvPresenter(AdvPresenter_Factory.newAdvPresenter());
  }

  /**
   * Presenter for MyInvitationFragment, installed through the fragment base injector.
   */
  private MyInvitationPresenter getMyInvitationPresenter() {
    return injectMyInvitationPresenter(MyInvitationPresenter_Factory.newMyInvitationPresenter());
  }

  /**
   * Presenter for MyCollectActivity. Unlike most presenters here it receives only a
   * ShoppingServiceImpl and no UserServiceImpl.
   */
  private MyCollectPresenter getMyCollectPresenter() {
    return injectMyCollectPresenter(MyCollectPresenter_Factory.newMyCollectPresenter());
  }

  /**
   * Presenter for MyBrowseActivity; like the collect presenter it gets only the shopping service.
   */
  private MyBrowserPresenter getMyBrowserPresenter() {
    return injectMyBrowserPresenter(MyBrowserPresenter_Factory.newMyBrowserPresenter());
  }

  /**
   * Takes the parent component without re-checking it, because Builder.build() has already refused
   * a null one.
   */
  private void initialize(final Builder builder) {
    this.activityComponent = builder.activityComponent;
  }

  /**
   * Each public inject method delegates to the matching private helper and ignores its return
   * value. The target is changed in place: for LoginActivity, its presenter field receives a new
   * LoginPresenter.
   */
  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  /**
   * Gets a LoginPresenter just like LoginActivity but a separate instance; nothing ties the two
   * screens' presenters together.
   */
  @Override
  public void inject(LoginConfirmActivity activity) {
    injectLoginConfirmActivity(activity);
  }

  @Override
  public void inject(InputCodeActivity activity) {
    injectInputCodeActivity(activity);
  }

  @Override
  public void inject(CertificationActivity activity) {
    injectCertificationActivity(activity);
  }

  @Override
  public void inject(ChangeNickNameActivity activity) {
    injectChangeNickNameActivity(activity);
  }

  @Override
  public void inject(AddBankCardActivity activity) {
    injectAddBankCardActivity(activity);
  }

  @Override
  public void inject(BindAliAccountActivity activity) {
    injectBindAliAccountActivity(activity);
  }

  /**
   * The only injection that installs the service-less DefaultPresenter, so it never touches
   * UserRepository or ShoppingRepository.
   */
  @Override
  public void inject(CitySelectActivity activity) {
    injectCitySelectActivity(activity);
  }

  @Override
  public void inject(MyCouponActivity activity) {
    injectMyCouponActivity(activity);
  }

  /**
   * Receives the same presenter type as MyCouponActivity, built anew for this target.
   */
  @Override
  public void inject(MyDisableCouponActivity activity) {
    injectMyDisableCouponActivity(activity);
  }

  @Override
  public void inject(AddAddressActivity activity) {
    injectAddAddressActivity(activity);
  }

  @Override
  public void inject(ChoseAddressActivity activity) {
    injectChoseAddressActivity(activity);
  }

  @Override
  public void inject(BankCardActivity activity) {
    injectBankCardActivity(activity);
  }

  @Override
  public void inject(WithdrawActivity activity) {
    injectWithdrawActivity(activity);
  }

  @Override
  public void inject(WalletBillActivity activity) {
    injectWalletBillActivity(activity);
  }

  @Override
  public void inject(BillDetailActivity activity) {
    injectBillDetailActivity(activity);
  }

  @Override
  public void inject(XiDeCoinActivity activity) {
    injectXiDeCoinActivity(activity);
  }

  @Override
  public void inject(WithdrawRecordActivity activity) {
    injectWithdrawRecordActivity(activity);
  }

  @Override
  public void inject(WithdrawRecordDetailActivity activity) {
    injectWithdrawRecordDetailActivity(activity);
  }

  /**
   * Uses the system-notice presenter type rather than a presenter of its own name.
   */
  @Override
  public void inject(ReportNoticeActivity activity) {
    injectReportNoticeActivity(activity);
  }

  @Override
  public void inject(MainSellerActivity activity) {
    injectMainSellerActivity(activity);
  }

  /**
   * Routed to the take-photo base injector with the head-picture presenter, so the activity's
   * presenter field is the one declared on the take-photo base type.
   */
  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  @Override
  public void inject(FeedBackActivity activity) {
    injectFeedBackActivity(activity);
  }

  /**
   * Uses the same presenter type as FeedBackActivity but obtains a distinct instance.
   */
  @Override
  public void inject(FeedBackNewActivity activity) {
    injectFeedBackNewActivity(activity);
  }

  @Override
  public void inject(PayPasswordActivity activity) {
    injectPayPasswordActivity(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(ApplyForDistributionActivity activity) {
    injectApplyForDistributionActivity(activity);
  }

  /**
   * First of the fragment targets. Fragments are filled through BaseMvpFragment_MembersInjector,
   * while all other targets go through an activity injector.
   */
  @Override
  public void inject(InvitationRankFragment fragment) {
    injectInvitationRankFragment(fragment);
  }

  /**
   * Routed to the take-photo base injector with the ApplyFo business presenter.
   */
  @Override
  public void inject(BusinessAptitudeApplyActivity activity) {
    injectBusinessAptitudeApplyActivity(activity);
  }

  @Override
  public void inject(BusinessApplyStatusActivity activity) {
    injectBusinessApplyStatusActivity(activity);
  }

  /**
   * The heaviest single-service-mix injection: presenter plus user and order services, each
   * service with its own new repository.
   */
  @Override
  public void inject(ChargeOffCheckActivity activity) {
    injectChargeOffCheckActivity(activity);
  }

  @Override
  public void inject(DistributionCentreActivity activity) {
    injectDistributionCentreActivity(activity);
  }

  /**
   * MineFragment and MineSellerFragment share one presenter type but each call builds a separate
   * graph with both services.
   */
  @Override
  public void inject(MineFragment fragment) {
    injectMineFragment(fragment);
  }

  @Override
  public void inject(MineSellerFragment fragment) {
    injectMineSellerFragment(fragment);
  }

  @Override
  public void inject(SystemNoticeActivity activity) {
    injectSystemNoticeActivity(activity);
  }

  /**
   * Builds a MainPresenter with both user and shopping services, giving five objects per call
   * counting the two repositories.
   */
  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  /**
   * Reuses the login presenter type; a new instance is built for this screen.
   */
  @Override
  public void inject(BindMobileActivity activity) {
    injectBindMobileActivity(activity);
  }

  @Override
  public void inject(QRCodeScanActivity activity) {
    injectQRCodeScanActivity(activity);
  }

  @Override
  public void inject(WalletActivity activity) {
    injectWalletActivity(activity);
  }

  @Override
  public void inject(MyActionActivity activity) {
    injectMyActionActivity(activity);
  }

  @Override
  public void inject(AdvActivity activity) {
    injectAdvActivity(activity);
  }

  /**
   * Fragment target filled through the fragment base injector with the invitation presenter.
   */
  @Override
  public void inject(MyInvitationFragment fragment) {
    injectMyInvitationFragment(fragment);
  }

  /**
   * Collect and browse screens both depend only on shopping data, so neither creates a
   * UserRepository.
   */
  @Override
  public void inject(MyCollectActivity activity) {
    injectMyCollectActivity(activity);
  }

  @Override
  public void inject(MyBrowseActivity activity) {
    injectMyBrowseActivity(activity);
  }

  /**
   * Third consumer of the coupon presenter type, after MyCouponActivity and
   * MyDisableCouponActivity.
   */
  @Override
  public void inject(SendCouponActivity activity) {
    injectSendCouponActivity(activity);
  }

  /**
   * Sets the repository on the service. A new UserRepository is constructed on every call, so
   * repositories are never shared between services created here.
   */
  private UserServiceImpl injectUserServiceImpl(UserServiceImpl instance) {
    UserServiceImpl_MembersInjector.injectRepository(instance, new UserRepository());
    return instance;
  }

  /**
   * Template for every presenter helper. It sets the lifecycle provider first, then the context,
   * then the services. Each base value is read from activityComponent on every call, so whatever
   * the parent returns at that moment is what the presenter keeps.
   */
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    // If the parent returns null, Preconditions.checkNotNull throws a NullPointerException with
    // the quoted message. The presenter is then left unfinished and the whole inject call fails
    // before the activity is touched.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    // Same null rule as the lifecycle provider; a null context aborts injection after the
    // lifecycle provider was already set on this presenter.
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // Calls getUserServiceImpl here rather than reusing a field, which is why each presenter has
    // its own service and repository.
    LoginPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  /**
   * Assigns the presenter through the MVP activity base injector. The return value exists so
   * helpers can be chained, but the public inject method discards it.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  /**
   * Same body as the LoginActivity helper; the confirm screen differs only in type.
   */
  private LoginConfirmActivity injectLoginConfirmActivity(LoginConfirmActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  /**
   * Identical wiring to the login presenter: lifecycle provider, context, then a new
   * UserServiceImpl.
   */
  private InputCodePresenter injectInputCodePresenter(InputCodePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    InputCodePresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  /**
   * Builds the whole presenter graph before assigning it, so a failure in presenter construction
   * leaves the activity's presenter field untouched.
   */
  private InputCodeActivity injectInputCodeActivity(InputCodeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getInputCodePresenter());
    return instance;
  }

  /**
   * Single-service presenter, wired in the same three steps.
   */
  private CertificationPresenter injectCertificationPresenter(CertificationPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    CertificationPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private CertificationActivity injectCertificationActivity(CertificationActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCertificationPresenter());
    return instance;
  }

  /**
   * Adds the user service after the two base values; the order of these three setters carries no
   * dependency between them.
   */
  private ChangeNicknamePresenter injectChangeNicknamePresenter(ChangeNicknamePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ChangeNicknamePresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private ChangeNickNameActivity injectChangeNickNameActivity(ChangeNickNameActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getChangeNicknamePresenter());
    return instance;
  }

  /**
   * Same three-step wiring as the other user-service presenters.
   */
  private AddBankCardPresenter injectAddBankCardPresenter(AddBankCardPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    AddBankCardPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private AddBankCardActivity injectAddBankCardActivity(AddBankCardActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAddBankCardPresenter());
    return instance;
  }

  private BindAliAccountPresenter injectBindAliAccountPresenter(BindAliAccountPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    BindAliAccountPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private BindAliAccountActivity injectBindAliAccountActivity(BindAliAccountActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBindAliAccountPresenter());
    return instance;
  }

  /**
   * Sets only the two base values; no service setter exists for this presenter, so no repository
   * is created.
   */
  private DefaultPresenter injectDefaultPresenter(DefaultPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Installs a DefaultPresenter; any null-check failure comes only from the parent's lifecycle
   * provider or context.
   */
  private CitySelectActivity injectCitySelectActivity(CitySelectActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDefaultPresenter());
    return instance;
  }

  /**
   * Coupon presenter wiring, shared by three activity helpers below.
   */
  private MyCouponPresenter injectMyCouponPresenter(MyCouponPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MyCouponPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private MyCouponActivity injectMyCouponActivity(MyCouponActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMyCouponPresenter());
    return instance;
  }

  /**
   * Same presenter type as MyCouponActivity, built through its own getter call.
   */
  private MyDisableCouponActivity injectMyDisableCouponActivity(MyDisableCouponActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMyCouponPresenter());
    return instance;
  }

  /**
   * Same three-step wiring as the other user-service presenters.
   */
  private AddAddressPresenter injectAddAddressPresenter(AddAddressPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    AddAddressPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private AddAddressActivity injectAddAddressActivity(AddAddressActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAddAddressPresenter());
    return instance;
  }

  private ChoseAddressPresenter injectChoseAddressPresenter(ChoseAddressPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ChoseAddressPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private ChoseAddressActivity injectChoseAddressActivity(ChoseAddressActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getChoseAddressPresenter());
    return instance;
  }

  /**
   * Same three-step wiring as the other user-service presenters.
   */
  private BankCardPresenter injectBankCardPresenter(BankCardPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    BankCardPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private BankCardActivity injectBankCardActivity(BankCardActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBankCardPresenter());
    return instance;
  }

  private WithdrawPresenter injectWithdrawPresenter(WithdrawPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    WithdrawPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private WithdrawActivity injectWithdrawActivity(WithdrawActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getWithdrawPresenter());
    return instance;
  }

  private WalletBillPresenter injectWalletBillPresenter(WalletBillPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    WalletBillPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private WalletBillActivity injectWalletBillActivity(WalletBillActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getWalletBillPresenter());
    return instance;
  }

  private BillDetailPresenter injectBillDetailPresenter(BillDetailPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    BillDetailPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private BillDetailActivity injectBillDetailActivity(BillDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBillDetailPresenter());
    return instance;
  }

  private XiDeCoinPresenter injectXiDeCoinPresenter(XiDeCoinPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    XiDeCoinPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private XiDeCoinActivity injectXiDeCoinActivity(XiDeCoinActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getXiDeCoinPresenter());
    return instance;
  }

  /**
   * Same three-step wiring; the parameter list wraps but the body matches the other user-service
   * presenters.
   */
  private WithdrawRecordPresenter injectWithdrawRecordPresenter(
      WithdrawRecordPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    WithdrawRecordPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private WithdrawRecordActivity injectWithdrawRecordActivity(WithdrawRecordActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getWithdrawRecordPresenter());
    return instance;
  }

  private WithdrawDetailPresenter injectWithdrawDetailPresenter(
      WithdrawDetailPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    WithdrawDetailPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  /**
   * Installs the withdraw-detail presenter into the record-detail activity.
   */
  private WithdrawRecordDetailActivity injectWithdrawRecordDetailActivity(
      WithdrawRecordDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getWithdrawDetailPresenter());
    return instance;
  }

  private SystemNoticePresenter injectSystemNoticePresenter(SystemNoticePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    SystemNoticePresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  /**
   * Report notices reuse the system-notice presenter, one fresh instance per call.
   */
  private ReportNoticeActivity injectReportNoticeActivity(ReportNoticeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSystemNoticePresenter());
    return instance;
  }

  /**
   * Shopping counterpart of injectUserServiceImpl; each call constructs a new ShoppingRepository
   * for the service.
   */
  private ShoppingServiceImpl injectShoppingServiceImpl(ShoppingServiceImpl instance) {
    ShoppingServiceImpl_MembersInjector.injectRepository(instance, new ShoppingRepository());
    return instance;
  }

  /**
   * Two service setters follow the base values. Each getter builds its own repository, so one call
   * creates a UserRepository and a ShoppingRepository.
   */
  private MainSellerPresenter injectMainSellerPresenter(MainSellerPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MainSellerPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    // Second service for this presenter; skipping it would leave the presenter without shopping
    // data access while still passing the other steps.
    MainSellerPresenter_MembersInjector.injectShoppingServiceImpl(instance, getShoppingServiceImpl());
    return instance;
  }

  private MainSellerActivity injectMainSellerActivity(MainSellerActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMainSellerPresenter());
    return instance;
  }

  private UpdateHeadPicPresenter injectUpdateHeadPicPresenter(UpdateHeadPicPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    UpdateHeadPicPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  /**
   * Uses the take-photo base injector. Assigning through the plain MVP injector would target a
   * different base-class member.
   */
  private SettingActivity injectSettingActivity(SettingActivity instance) {
    BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getUpdateHeadPicPresenter());
    return instance;
  }

  private FeedbackPresenter injectFeedbackPresenter(FeedbackPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    FeedbackPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  /**
   * Assigns a new FeedbackPresenter; the new feedback screen below gets another one.
   */
  private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getFeedbackPresenter());
    return instance;
  }

  /**
   * Same presenter type as FeedBackActivity, built by a separate getter call.
   */
  private FeedBackNewActivity injectFeedBackNewActivity(FeedBackNewActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getFeedbackPresenter());
    return instance;
  }

  private PayPasswordPresenter injectPayPasswordPresenter(PayPasswordPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    PayPasswordPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private PayPasswordActivity injectPayPasswordActivity(PayPasswordActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getPayPasswordPresenter());
    return instance;
  }

  /**
   * Splash presenter wiring; any null from the parent surfaces here as soon as the splash screen
   * is injected.
   */
  private SplashPresenter injectSplashPresenter(SplashPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    SplashPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSplashPresenter());
    return instance;
  }

  private ApplyForDistributionPresenter injectApplyForDistributionPresenter(
      ApplyForDistributionPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ApplyForDistributionPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  /**
   * Installs the distribution-application presenter through the MVP activity injector.
   */
  private ApplyForDistributionActivity injectApplyForDistributionActivity(
      ApplyForDistributionActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getApplyForDistributionPresenter());
    return instance;
  }

  private InvitationRankPresenter injectInvitationRankPresenter(
      InvitationRankPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    InvitationRankPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  /**
   * Fragment helper: assigns through BaseMvpFragment_MembersInjector, since the fragment base type
   * has its own presenter member.
   */
  private InvitationRankFragment injectInvitationRankFragment(InvitationRankFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getInvitationRankPresenter());
    return instance;
  }

  private ApplyFoBusinessPresenter injectApplyFoBusinessPresenter(
      ApplyFoBusinessPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ApplyFoBusinessPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  /**
   * Uses the take-photo base injector with the ApplyFo business presenter.
   */
  private BusinessAptitudeApplyActivity injectBusinessAptitudeApplyActivity(
      BusinessAptitudeApplyActivity instance) {
    BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getApplyFoBusinessPresenter());
    return instance;
  }

  private BusinessApplyStatusPresenter injectBusinessApplyStatusPresenter(
      BusinessApplyStatusPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    BusinessApplyStatusPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private BusinessApplyStatusActivity injectBusinessApplyStatusActivity(
      BusinessApplyStatusActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBusinessApplyStatusPresenter());
    return instance;
  }

  /**
   * Order counterpart of the other service helpers; each call constructs a new OrderRepository.
   */
  private OrderServiceImpl injectOrderServiceImpl(OrderServiceImpl instance) {
    OrderServiceImpl_MembersInjector.injectRepository(instance, new OrderRepository());
    return instance;
  }

  /**
   * Gets two services: a UserServiceImpl and an OrderServiceImpl, each built independently with
   * its own repository.
   */
  private ChargeOffCheckPresenter injectChargeOffCheckPresenter(
      ChargeOffCheckPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ChargeOffCheckPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    // Adds order access after the user service; this is the only presenter in the component that
    // receives an OrderServiceImpl.
    ChargeOffCheckPresenter_MembersInjector.injectOrderServiceImpl(instance, getOrderServiceImpl());
    return instance;
  }

  private ChargeOffCheckActivity injectChargeOffCheckActivity(ChargeOffCheckActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getChargeOffCheckPresenter());
    return instance;
  }

  private DistributionCentrePresenter injectDistributionCentrePresenter(
      DistributionCentrePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    DistributionCentrePresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private DistributionCentreActivity injectDistributionCentreActivity(
      DistributionCentreActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDistributionCentrePresenter());
    return instance;
  }

  /**
   * Mine presenter: base values, then user and shopping services, for two new repositories per
   * call.
   */
  private MinePresenter injectMinePresenter(MinePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MinePresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    MinePresenter_MembersInjector.injectShoppingServiceImpl(instance, getShoppingServiceImpl());
    return instance;
  }

  /**
   * Both Mine fragments get a MinePresenter via the fragment injector, each from its own getter
   * call.
   */
  private MineFragment injectMineFragment(MineFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMinePresenter());
    return instance;
  }

  /**
   * Identical body to the MineFragment helper; only the target type differs.
   */
  private MineSellerFragment injectMineSellerFragment(MineSellerFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMinePresenter());
    return instance;
  }

  /**
   * The system-notice screen uses its own presenter type, the same type as the report-notice
   * screen.
   */
  private SystemNoticeActivity injectSystemNoticeActivity(SystemNoticeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSystemNoticePresenter());
    return instance;
  }

  /**
   * Same double-service pattern as the MainSeller and Mine presenters.
   */
  private MainPresenter injectMainPresenter(MainPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MainPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    MainPresenter_MembersInjector.injectShoppingServiceImpl(instance, getShoppingServiceImpl());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  /**
   * BindMobileActivity is the third screen wired with a LoginPresenter.
   */
  private BindMobileActivity injectBindMobileActivity(BindMobileActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  /**
   * Same three-step wiring as the other user-service presenters.
   */
  private QRCodeScanPresenter injectQRCodeScanPresenter(QRCodeScanPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    QRCodeScanPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private QRCodeScanActivity injectQRCodeScanActivity(QRCodeScanActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getQRCodeScanPresenter());
    return instance;
  }

  private WalletPresenter injectWalletPresenter(WalletPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    WalletPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private WalletActivity injectWalletActivity(WalletActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getWalletPresenter());
    return instance;
  }

  /**
   * Same three-step wiring as the other user-service presenters.
   */
  private MyActionPresenter injectMyActionPresenter(MyActionPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MyActionPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private MyActionActivity injectMyActionActivity(MyActionActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMyActionPresenter());
    return instance;
  }

  private AdvPresenter injectAdvPresenter(AdvPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    AdvPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private AdvActivity injectAdvActivity(AdvActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAdvPresenter());
    return instance;
  }

  /**
   * Same three-step wiring as the other user-service presenters.
   */
  private MyInvitationPresenter injectMyInvitationPresenter(MyInvitationPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MyInvitationPresenter_MembersInjector.injectUserServiceImpl(instance, getUserServiceImpl());
    return instance;
  }

  private MyInvitationFragment injectMyInvitationFragment(MyInvitationFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMyInvitationPresenter());
    return instance;
  }

  /**
   * Only the shopping service is set after the base values, so this presenter never gets a
   * UserServiceImpl.
   */
  private MyCollectPresenter injectMyCollectPresenter(MyCollectPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MyCollectPresenter_MembersInjector.injectShoppingServiceImpl(instance, getShoppingServiceImpl());
    return instance;
  }

  private MyCollectActivity injectMyCollectActivity(MyCollectActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMyCollectPresenter());
    return instance;
  }

  /**
   * Mirrors the collect presenter: base values plus a shopping service alone.
   */
  private MyBrowserPresenter injectMyBrowserPresenter(MyBrowserPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MyBrowserPresenter_MembersInjector.injectShoppingServiceImpl(instance, getShoppingServiceImpl());
    return instance;
  }

  private MyBrowseActivity injectMyBrowseActivity(MyBrowseActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMyBrowserPresenter());
    return instance;
  }

  /**
   * Last consumer of the coupon presenter type; each injection again builds a separate presenter
   * and user service.
   */
  private SendCouponActivity injectSendCouponActivity(SendCouponActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMyCouponPresenter());
    return instance;
  }

  /**
   * Collects the parent component before construction. The builder can be called in any order, but
   * build() fails unless activityComponent(...) has been called with a non-null value.
   */
  public static final class Builder {
    /**
     * Stays null until activityComponent(...) is called; build() checks this field.
     */
    private ActivityComponent activityComponent;

    private Builder() {
    }

    /**
     * Returns the interface type, so callers cannot see this class's private helpers.
     */
    public UserComponent build() {
      // Rejects a builder used without setting the parent. Every presenter helper dereferences the
      // parent, so a missing one would otherwise fail only later, at the first injection.
      if (activityComponent == null) {
        // The message names the missing type by canonical class name, for example the fully
        // qualified ActivityComponent name followed by " must be set".
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder userModule(UserModule userModule) {
      // Still throws a NullPointerException for a null argument, even though the module value is
      // then discarded.
      Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * Stores the parent component; calling it again replaces the earlier value, and the last value
     * before build() wins.
     */
    public Builder activityComponent(ActivityComponent activityComponent) {
      // Preconditions.checkNotNull throws a NullPointerException for null, so a null parent is
      // caught here rather than later in build().
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }
}
