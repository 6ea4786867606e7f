/*
 * Dagger component for the order, refund, evaluation and charge-off screens, drawing on
 * OrderModule and the ActivityComponent it depends on. Callers build it with both, then call the
 * inject overload for their own class before reading any @Inject field.
 */
package com.fendavex.yabai.injection.component

import com.kotlin.base.injection.PerComponentScope
import com.kotlin.base.injection.component.ActivityComponent
import com.fendavex.yabai.activity.ApplyOrderRefundActivity
import com.fendavex.yabai.activity.ChargeOffActivity
import com.fendavex.yabai.activity.ChargeOffCheckActivity
import com.fendavex.yabai.activity.ChargeOffOrderActivity
import com.fendavex.yabai.activity.OrderConfirmActivity
import com.fendavex.yabai.activity.OrderDetailActivity
import com.fendavex.yabai.activity.OrderEvaluateActivity
import com.fendavex.yabai.activity.OrderEvaluateListActivity
import com.fendavex.yabai.activity.OrderRefundDetailActivity
import com.fendavex.yabai.activity.OrderRefundListActivity
import com.fendavex.yabai.activity.OrderRefundSecDetailActivity
import com.fendavex.yabai.fragment.ChargeOffMallFragment
import com.fendavex.yabai.fragment.MallFragment
import com.fendavex.yabai.fragment.OrderEvaluateFragment
import com.fendavex.yabai.fragment.OrderListFragment
import com.fendavex.yabai.injection.module.OrderModule
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class),
        modules = arrayOf(OrderModule::class))
interface OrderComponent {

    fun inject(fragment: OrderListFragment)

    fun inject(activity: OrderDetailActivity)

    fun inject(activity: OrderEvaluateActivity)

    fun inject(activity: ChargeOffActivity)

    fun inject(activity: ApplyOrderRefundActivity)

    fun inject(activity: OrderRefundDetailActivity)

    fun inject(activity: OrderRefundSecDetailActivity)

    fun inject(activity: OrderRefundListActivity)

    fun inject(activity: OrderEvaluateListActivity)

    fun inject(fragment: OrderEvaluateFragment)

    fun inject(fragment: MallFragment)

    fun inject(fragment: ChargeOffMallFragment)

    /**
     * The charge-off screens are injected here, separate from the shopping flow, and receive only
     * OrderModule bindings plus those from ActivityComponent.
     */
    fun inject(activity: ChargeOffCheckActivity)

    fun inject(activity: ChargeOffOrderActivity)

    fun inject(activity: OrderConfirmActivity)

}
