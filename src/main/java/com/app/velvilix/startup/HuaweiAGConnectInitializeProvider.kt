package com.app.velvilix.startup

import agconnect.DbBackendInitializer
import initializer.BankSearchAdapter
import android.content.Context

/**
 * Startup component with no dependencies; its only work is constructing DbBackendInitializer.
 */
class HuaweiAGConnectInitializeProvider : BankSearchAdapter<Unit> {
    override fun create(context: Context) {
        DbBackendInitializer()
    }

    override fun dependencies(): MutableList<Class<out BankSearchAdapter<*>>> {
        return mutableListOf()
    }
}
