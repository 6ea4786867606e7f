package com.prinoza.baselibrary.utils

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

/**
 * Gson conversions between beans and JSON text.
 */
object JsonTools {
    private val gson = Gson()

    @JvmStatic
    fun bean2Json(obj: Any?): String = gson.toJson(obj)

    /** The bean, or null for blank or malformed JSON. */
    @JvmStatic
    fun <T> json2BeanObject(json: String?, clazz: Class<T>): T? =
        if (json.isNullOrBlank()) null else try { gson.fromJson(json, clazz) } catch (e: JsonParseException) { null }

    @JvmStatic
    fun <T> jsonToList(json: String?, clazz: Class<T>): MutableList<T> {
        val list = mutableListOf<T>()
        if (!json.isNullOrBlank()) {
            JsonParser().parse(json).asJsonArray.forEach { list.add(gson.fromJson(it, clazz)) }
        }
        return list
    }
}
