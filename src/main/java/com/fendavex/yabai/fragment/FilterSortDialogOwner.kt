package com.fendavex.yabai.fragment

/**
 * What the home-map sort actions and listeners need from the dialog that hosts them: the fragment
 * whose filter state they change. SortDialogBuilder implements it.
 */
interface FilterSortDialogOwner {
    val fragment: IndexFragment
}
