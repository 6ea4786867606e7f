package com.fendavex.yabai.activity

import android.text.Editable
import android.text.TextWatcher
import com.fendavex.yabai.data.entity.ShoppingCart

/**
 * Keeps a shop group's contact in step with its contact field on the order confirmation screen,
 * so the order is sent with what the user typed.
 */
class ContactWatcher(private val item: ShoppingCart) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        item.contact = s?.toString() ?: ""
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
