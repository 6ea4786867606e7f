/*
 * Gson type token that captures List<CardItem>, so the element type survives erasure when parsing.
 */
package com.fendavex.yabai.fragment

import com.google.gson.reflect.TypeToken
import com.fendavex.yabai.data.entity.CardItem

internal class CardItemListToken : TypeToken<List<CardItem>>()
