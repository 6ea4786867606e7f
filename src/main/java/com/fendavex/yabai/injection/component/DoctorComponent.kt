/*
 * Dagger component that injects MainActivity and DoctorDetailActivity with DoctorModule bindings
 * plus those exported by the ActivityComponent it depends on.
 */
package com.fendavex.yabai.injection.component

import com.kotlin.base.injection.PerComponentScope
import com.kotlin.base.injection.component.ActivityComponent
import com.fendavex.yabai.MainActivity
import com.fendavex.yabai.activity.DoctorDetailActivity
import com.fendavex.yabai.injection.module.DoctorModule
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class),
        modules = arrayOf(DoctorModule::class))
interface DoctorComponent {

    fun inject(activity: MainActivity)

    fun inject(activity: DoctorDetailActivity)

}
