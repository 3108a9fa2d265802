/*
 * A startup initializer with no dependencies whose create builds a new HuaweiUpdateProvider and
 * discards it.
 */
package com.app.velvilix.startup

import androidx.startup.Initializer
import android.content.Context

class HuaweiUpdateProvider: Initializer<Unit> {
    override fun create(context: Context) {
        HuaweiUpdateProvider()
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>?>> {
        return mutableListOf()
    }
}
