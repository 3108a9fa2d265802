package com.app.velvilix.startup

import initializer.BankSearchAdapter
import android.content.Context

/**
 * Has no dependencies, and create builds a new HuaweiUpdateProvider and discards it.
 */
class HuaweiUpdateProvider: BankSearchAdapter<Unit> {
    override fun create(context: Context) {
        HuaweiUpdateProvider()
    }

    override fun dependencies(): MutableList<Class<out BankSearchAdapter<*>?>> {
        return mutableListOf()
    }
}
