/*
 * Dagger component that fills the @Inject fields of the user-area activities and fragments. It
 * combines the UserService binding from UserModule with whatever bindings ActivityComponent
 * exposes through its provision methods. A caller builds the component with an ActivityComponent
 * and a UserModule, then calls the inject overload for its own class. Dagger picks the overload by
 * the argument's static type, so a new screen needs its own inject method here before its fields
 * receive values.
 */
package com.fendavex.yabai.injection.component

import com.kotlin.base.injection.PerComponentScope
import com.kotlin.base.injection.component.ActivityComponent
import com.fendavex.yabai.MainActivity
import com.fendavex.yabai.activity.AddAddressActivity
import com.fendavex.yabai.activity.AddBankCardActivity
import com.fendavex.yabai.activity.AdvActivity
import com.fendavex.yabai.activity.ApplyForDistributionActivity
import com.fendavex.yabai.activity.BankCardActivity
import com.fendavex.yabai.activity.BillDetailActivity
import com.fendavex.yabai.activity.BindAliAccountActivity
import com.fendavex.yabai.activity.BindMobileActivity
import com.fendavex.yabai.activity.BusinessApplyStatusActivity
import com.fendavex.yabai.activity.BusinessAptitudeApplyActivity
import com.fendavex.yabai.activity.CertificationActivity
import com.fendavex.yabai.activity.ChangeNickNameActivity
import com.fendavex.yabai.activity.ChargeOffCheckActivity
import com.fendavex.yabai.activity.ChoseAddressActivity
import com.fendavex.yabai.activity.CitySelectActivity
import com.fendavex.yabai.activity.DistributionCentreActivity
import com.fendavex.yabai.activity.FeedBackActivity
import com.fendavex.yabai.activity.FeedBackNewActivity
import com.fendavex.yabai.activity.InputCodeActivity
import com.fendavex.yabai.activity.LoginActivity
import com.fendavex.yabai.activity.LoginConfirmActivity
import com.fendavex.yabai.activity.MainSellerActivity
import com.fendavex.yabai.activity.MyActionActivity
import com.fendavex.yabai.activity.MyBrowseActivity
import com.fendavex.yabai.activity.MyCollectActivity
import com.fendavex.yabai.activity.MyCouponActivity
import com.fendavex.yabai.activity.MyDisableCouponActivity
import com.fendavex.yabai.activity.PayPasswordActivity
import com.fendavex.yabai.activity.QRCodeScanActivity
import com.fendavex.yabai.activity.ReportNoticeActivity
import com.fendavex.yabai.activity.SendCouponActivity
import com.fendavex.yabai.activity.SettingActivity
import com.fendavex.yabai.activity.SplashActivity
import com.fendavex.yabai.activity.SystemNoticeActivity
import com.fendavex.yabai.activity.WalletActivity
import com.fendavex.yabai.activity.WalletBillActivity
import com.fendavex.yabai.activity.WithdrawActivity
import com.fendavex.yabai.activity.WithdrawRecordActivity
import com.fendavex.yabai.activity.WithdrawRecordDetailActivity
import com.fendavex.yabai.activity.XiDeCoinActivity
import com.fendavex.yabai.fragment.InvitationRankFragment
import com.fendavex.yabai.fragment.MineFragment
import com.fendavex.yabai.fragment.MineSellerFragment
import com.fendavex.yabai.fragment.MyInvitationFragment
import com.fendavex.yabai.injection.module.UserModule
import dagger.Component

/**
 * Any binding annotated with PerComponentScope is created once per UserComponent instance and
 * reused for every inject call on that instance; a binding scoped with a different annotation
 * cannot be included in this component.
 */
@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(UserModule::class))
interface UserComponent {
    fun inject(activity: LoginActivity)
    fun inject(activity: SettingActivity)
    fun inject(activity: FeedBackActivity)
    fun inject(activity: BindMobileActivity)
    /**
     * Fragment overloads draw on the same bindings as the activity ones; Dagger generates a
     * separate injector for each parameter type.
     */
    fun inject(fragment: MineFragment)
    fun inject(fragment: MineSellerFragment)
    fun inject(activity: ApplyForDistributionActivity)
    fun inject(activity: DistributionCentreActivity)
    fun inject(activity: CitySelectActivity)
    fun inject(activity: CertificationActivity)
    fun inject(activity: MainSellerActivity)
    fun inject(activity: BindAliAccountActivity)
    /**
     * Dagger keys these methods only by parameter type, so the parameter name has no effect on
     * what gets injected.
     */
    fun inject(activity: MyInvitationFragment)
    fun inject(activity: InvitationRankFragment)
    /**
     * A screen without its own overload here cannot be injected through this component, even if it
     * extends an injected class.
     */
    fun inject(activity: PayPasswordActivity)
    fun inject(activity: ChangeNickNameActivity)
    fun inject(activity: InputCodeActivity)
    fun inject(activity: BankCardActivity)
    fun inject(activity: AddBankCardActivity)
    fun inject(activity: QRCodeScanActivity)
    fun inject(activity: LoginConfirmActivity)
    fun inject(activity: MyCollectActivity)
    fun inject(activity: WalletActivity)
    fun inject(activity: WalletBillActivity)
    fun inject(activity: SplashActivity)
    fun inject(activity: FeedBackNewActivity)
    fun inject(activity: WithdrawRecordActivity)
    fun inject(activity: WithdrawRecordDetailActivity)
    fun inject(activity: WithdrawActivity)
    fun inject(activity: ReportNoticeActivity)
    fun inject(activity: BillDetailActivity)
    fun inject(activity: BusinessApplyStatusActivity)
    fun inject(activity: AddAddressActivity)
    fun inject(activity: ChoseAddressActivity)
    fun inject(activity: MyBrowseActivity)
    fun inject(activity: SystemNoticeActivity)
    fun inject(activity: ChargeOffCheckActivity)
    fun inject(activity: AdvActivity)
    fun inject(activity: MyCouponActivity)
    fun inject(activity: MyActionActivity)

    /**
     * MainActivity lives outside the activity package but is injected the same way. Removing any
     * overload breaks compilation of callers that pass that type.
     */
    fun inject(activity: MainActivity)
    fun inject(activity: SendCouponActivity)
    fun inject(activity: MyDisableCouponActivity)
    fun inject(activity: XiDeCoinActivity)
    /**
     * Every type listed must have its injected dependencies resolvable from UserModule or
     * ActivityComponent, or the component fails to generate.
     */
    fun inject(activity: BusinessAptitudeApplyActivity)

}
