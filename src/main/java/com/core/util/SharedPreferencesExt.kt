package com.core.util

import android.content.SharedPreferences

/** Reads of the SDK's store with the defaults its callers expect: "", false and 0. */
fun SharedPreferences.string(key: String, defValue: String = ""): String = getString(key, defValue) ?: defValue

fun SharedPreferences.boolean(key: String, defValue: Boolean = false): Boolean = getBoolean(key, defValue)

fun SharedPreferences.int(key: String, defValue: Int = 0): Int = getInt(key, defValue)
