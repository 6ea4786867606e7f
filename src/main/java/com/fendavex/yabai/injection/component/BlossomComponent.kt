/*
 * Declares a Dagger component that injects the Blossom screens listed below, combining bindings
 * from BlossomModule with those exported by the ActivityComponent it depends on. Callers build it
 * from an ActivityComponent instance and a BlossomModule, then call the inject overload for their
 * own class before reading any @Inject field. Bindings scoped with @PerComponentScope live as long
 * as the built component, so each screen that builds its own component gets its own copies.
 */
package com.fendavex.yabai.injection.component

import com.kotlin.base.injection.PerComponentScope
import com.kotlin.base.injection.component.ActivityComponent
import com.fendavex.yabai.MainActivity
import com.fendavex.yabai.activity.BindBrushFinalActivity
import com.fendavex.yabai.activity.BlossomBrushActActivity
import com.fendavex.yabai.activity.BlossomBrushActDetailActivity
import com.fendavex.yabai.activity.BlossomFanActivity
import com.fendavex.yabai.activity.BlossomHistoryResultActivity
import com.fendavex.yabai.activity.BlossomMyActListActivity
import com.fendavex.yabai.activity.BlossomMyChangeListActivity
import com.fendavex.yabai.activity.BlossomMyPrizeListActivity
import com.fendavex.yabai.activity.BlossomPersonalInfoActivity
import com.fendavex.yabai.activity.BlossomPrizeDetailActivity
import com.fendavex.yabai.activity.BlossomShowPersonActivity
import com.fendavex.yabai.activity.BlossomShowRcActivity
import com.fendavex.yabai.activity.BrushNowStatusActivity
import com.fendavex.yabai.activity.BrushResultNoticeActivity
import com.fendavex.yabai.activity.BrushScoreActivity
import com.fendavex.yabai.activity.BrushScoreGroupRankActivity
import com.fendavex.yabai.activity.BrushScorePkActivity
import com.fendavex.yabai.activity.BrushScoreRankActivity
import com.fendavex.yabai.activity.ChangeBrushActivity
import com.fendavex.yabai.activity.ClockAddActivity
import com.fendavex.yabai.activity.ClockListActivity
import com.fendavex.yabai.activity.ShowUploadActivity
import com.fendavex.yabai.fragment.BlossomFanFragment
import com.fendavex.yabai.fragment.BlossomFragment
import com.fendavex.yabai.fragment.BlossomGuanzhuFragment
import com.fendavex.yabai.injection.module.BlossomModule
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class),
        modules = arrayOf(BlossomModule::class))
interface BlossomComponent {

    fun inject(fragment: BlossomFragment)

    /**
     * MainActivity is also injectable through DoctorComponent; the component the activity builds
     * decides which module's bindings it receives.
     */
    fun inject(activity: MainActivity)

    fun inject(activity: BlossomBrushActActivity)

    fun inject(activity: BlossomMyActListActivity)

    fun inject(activity: BlossomMyPrizeListActivity)

    fun inject(activity: BlossomBrushActDetailActivity)

    fun inject(activity: BlossomPersonalInfoActivity)

    fun inject(activity: BrushScoreActivity)

    fun inject(activity: BrushScoreRankActivity)

    fun inject(activity: BrushScoreGroupRankActivity)

    fun inject(activity: BrushResultNoticeActivity)

    fun inject(activity: BindBrushFinalActivity)

    fun inject(activity: BrushNowStatusActivity)

    fun inject(activity: BrushScorePkActivity)

    fun inject(activity: ShowUploadActivity)

    fun inject(activity: ClockListActivity)

    fun inject(activity: ClockAddActivity)

    fun inject(activity: BlossomHistoryResultActivity)

    fun inject(activity: ChangeBrushActivity)

    fun inject(activity: BlossomShowRcActivity)

    fun inject(fragment: BlossomGuanzhuFragment)

    fun inject(fragment: BlossomFanFragment)

    fun inject(activity: BlossomFanActivity)

    fun inject(activity: BlossomPrizeDetailActivity)

    fun inject(fragment: BlossomShowPersonActivity)

    fun inject(activity: BlossomMyChangeListActivity)
}
