package com.fendavex.yabai.activity

import com.google.gson.reflect.TypeToken
import com.fendavex.yabai.data.entity.ShowBean

/**
 * [TypeToken] for [ArrayList] [ShowBean]
 */
class ShowListTypeToken : TypeToken<ArrayList<ShowBean>>()
