package com.fendavex.yabai.activity

/**
 * What the seller-list sort actions need from the dialog that hosts them: the screen whose filter
 * state they change. SellerFilterSortDialog implements it.
 */
interface FilterSortDialogCallback {
    val activity: SellerSelectActivity
}
