package com.fendavex.yabai.adapter

import android.content.Context

/**
 * The mode cards of the brushing-status screen: the same cards as [CardPagerAdapter], plus a
 * "使用说明" link on each that calls startAction.
 */
open class CardPagerStatusAdapter(context: Context) : CardPagerAdapter(context) {

    override val showGuide = true

    interface SwitchListener : CardPagerAdapter.SwitchListener
}
