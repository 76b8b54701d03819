package com.teltario.fjsh.util

import com.google.gson.Gson

/** The shared Gson instance ([gson] in KotlinExtend), in the call form the callers use. */
fun getGson(): Gson = gson
