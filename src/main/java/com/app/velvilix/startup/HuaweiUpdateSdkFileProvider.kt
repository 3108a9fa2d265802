/*
 * A startup initializer with no dependencies that constructs the Huawei update SDK file provider
 * and discards it. HuaweiPushProvider depends on it.
 */
package com.app.velvilix.startup

import androidx.startup.Initializer
import android.content.Context
import com.huawei.updatesdk.fileprovider.UpdateSdkFileProvider

class HuaweiUpdateSdkFileProvider : Initializer<Unit> {
    override fun create(context: Context) {
        UpdateSdkFileProvider()
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>?>> {
        return mutableListOf()
    }
}
