package com.teltario.fjsh.util

import com.google.gson.Gson

/**
 * The shared Gson that beans are parsed with: KotlinExtend's [gson] (json.GsonUtils' instance).
 */
fun getGson(): Gson = gson

/**
 * This value as JSON by the shared Gson.
 */
fun <T> T.toJson(): String = getGson().toJson(this)
