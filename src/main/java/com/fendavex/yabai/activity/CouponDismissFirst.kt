/*
 * Adapts a dialog layer into a no-argument callback that dismisses it.
 */
package com.fendavex.yabai.activity

import per.goweii.anylayer.DialogLayer

class CouponDismissFirst(private val anyLayer: DialogLayer) : () -> Unit {
    override fun invoke() {
        anyLayer.dismiss();
    }
}
