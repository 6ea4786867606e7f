package com.fendavex.yabai.data.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the city list: type 0 is a city (or, in the region grid, a district), 1 a letter
 * heading and 2 the header with the located city and the chosen region.
 */
class CityInfoBean() : MultiItemEntity {
    var name: String = ""
    var sortLetters: String = ""
    var curLoc: String = ""
    var curRegion: String = ""
    var type: Int = 0
    var isSelected: Boolean = false

    /** The header row: curLoc is the located city, city and region the saved choice. */
    constructor(curLoc: String, city: String, region: String) : this() {
        this.curLoc = curLoc
        this.name = city
        this.curRegion = region
        this.type = 2
    }

    /** A letter heading such as "A". */
    constructor(letter: String) : this() {
        this.sortLetters = letter
        this.type = 1
    }

    override fun getItemType(): Int = type
}
