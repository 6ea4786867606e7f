/*
 * Dagger component for the product, cart, payment, question-and-answer, doctor, case and store
 * screens, supplying bindings from ShoppingModule together with those exported by the
 * ActivityComponent it depends on. Callers build it with both, then call the inject overload for
 * their own class before reading any @Inject field.
 */
package com.fendavex.yabai.injection.component

import com.kotlin.base.injection.PerComponentScope
import com.kotlin.base.injection.component.ActivityComponent
import com.fendavex.yabai.activity.AnswerCommitActivity
import com.fendavex.yabai.activity.CaseCategoryActivity
import com.fendavex.yabai.activity.CaseDetailActivity
import com.fendavex.yabai.activity.DoctorListActivity
import com.fendavex.yabai.activity.DoctorRankActivity
import com.fendavex.yabai.activity.GoodCategoryActivity
import com.fendavex.yabai.activity.GoodRecommendActivity
import com.fendavex.yabai.activity.GoodSkillListActivity
import com.fendavex.yabai.activity.JieyaSelectActivity
import com.fendavex.yabai.activity.PayResultActivity
import com.fendavex.yabai.activity.ProductCommentActivity
import com.fendavex.yabai.activity.ProductDetailActivity
import com.fendavex.yabai.activity.QuestionCommitActivity
import com.fendavex.yabai.activity.QuestionDetailActivity
import com.fendavex.yabai.activity.QuestionHomeListActivity
import com.fendavex.yabai.activity.QuestionListActivity
import com.fendavex.yabai.activity.QuestionMineActivity
import com.fendavex.yabai.activity.SellerSelectActivity
import com.fendavex.yabai.activity.ShoppingCartActivity
import com.fendavex.yabai.activity.StoreHomeActivity
import com.fendavex.yabai.activity.StoreRankActivity
import com.fendavex.yabai.activity.StoreRecommendActivity
import com.fendavex.yabai.fragment.AnswerFragment
import com.fendavex.yabai.fragment.CaseCategoryFragment
import com.fendavex.yabai.fragment.GoodCategoryFragment
import com.fendavex.yabai.fragment.MallFragment
import com.fendavex.yabai.fragment.OrderListFragment
import com.fendavex.yabai.fragment.QuestionFragment
import com.fendavex.yabai.injection.module.ShoppingModule
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class),
        modules = arrayOf(ShoppingModule::class))
interface ShoppingComponent {

    /**
     * These two fragments are also injectable through OrderComponent; whichever component a caller
     * builds decides which module's bindings fill their fields.
     */
    fun inject(fragment: OrderListFragment)

    fun inject(fragment: MallFragment)

    fun inject(activity: ProductDetailActivity)

    fun inject(activity: ShoppingCartActivity)

    fun inject(activity: ProductCommentActivity)

    fun inject(activity: PayResultActivity)

    fun inject(fragment: GoodCategoryFragment)

    fun inject(activity: GoodCategoryActivity)

    fun inject(activity: GoodRecommendActivity)

    fun inject(fragment: QuestionFragment)

    fun inject(activity: QuestionListActivity)

    fun inject(activity: QuestionDetailActivity)

    fun inject(activity: QuestionCommitActivity)

    fun inject(activity: DoctorRankActivity)

    fun inject(fragment: AnswerFragment)

    fun inject(activity: AnswerCommitActivity)

    fun inject(activity: StoreRecommendActivity)

    fun inject(fragment: CaseCategoryFragment)

    fun inject(activity: CaseDetailActivity)

    fun inject(activity: DoctorListActivity)

    fun inject(activity: GoodSkillListActivity)

    fun inject(activity: QuestionHomeListActivity)

    fun inject(activity: QuestionMineActivity)

    fun inject(activity: JieyaSelectActivity)

    fun inject(activity: StoreHomeActivity)

    fun inject(activity: StoreRankActivity)

    fun inject(activity: SellerSelectActivity)

    fun inject(activity: CaseCategoryActivity)
}
