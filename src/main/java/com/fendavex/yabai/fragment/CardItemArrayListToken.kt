/*
 * Gson type token that keeps ArrayList<CardItem> as the element type for generic deserialization.
 */
package com.fendavex.yabai.fragment

import com.google.gson.reflect.TypeToken
import com.fendavex.yabai.data.entity.CardItem
import java.util.ArrayList

internal class CardItemArrayListToken : TypeToken<ArrayList<CardItem>>()
