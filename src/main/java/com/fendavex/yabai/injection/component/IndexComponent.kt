/*
 * Dagger component that injects the index, search, scan and point-mall screens with bindings from
 * IndexModule and the ActivityComponent it depends on.
 */
package com.fendavex.yabai.injection.component

import com.kotlin.base.injection.PerComponentScope
import com.kotlin.base.injection.component.ActivityComponent
import com.fendavex.yabai.activity.MallPointActivity
import com.fendavex.yabai.activity.QRCodeScanActivity
import com.fendavex.yabai.activity.SearchActivity
import com.fendavex.yabai.fragment.IndexFragment
import com.fendavex.yabai.fragment.IndexSellerFragment
import com.fendavex.yabai.fragment.MsgSellerFragment
import com.fendavex.yabai.injection.module.IndexModule
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class),
        modules = arrayOf(IndexModule::class))
interface IndexComponent {

    fun inject(fragment: IndexFragment)

    fun inject(activity: QRCodeScanActivity)

    fun inject(activity: SearchActivity)

    /**
     * The seller-side fragments share this component with IndexFragment, so they receive the same
     * IndexModule bindings.
     */
    fun inject(fragment: MsgSellerFragment)

    fun inject(fragment: IndexSellerFragment)

    fun inject(activity: MallPointActivity)

}
