/*
 * A startup initializer with no dependencies that constructs the Huawei AGConnect initialize
 * provider and discards it. HuaweiPushProvider lists it as a dependency.
 */
package com.app.velvilix.startup

import com.huawei.agconnect.core.provider.AGConnectInitializeProvider
import androidx.startup.Initializer
import android.content.Context

class HuaweiAGConnectInitializeProvider : Initializer<Unit> {
    override fun create(context: Context) {
        AGConnectInitializeProvider()
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
