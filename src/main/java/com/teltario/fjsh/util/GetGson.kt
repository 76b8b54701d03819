package com.teltario.fjsh.util

import com.google.gson.Gson

private val appGson: Gson by lazy { Gson() }

/**
 * The shared Gson that beans are parsed with (callers only read JSON with it).
 */
fun getGson(): Gson = appGson

/**
 * This value as JSON by the shared Gson.
 */
fun <T> T.toJson(): String = getGson().toJson(this)
