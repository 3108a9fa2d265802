package com.app.velvilix.startup

import initializer.BankSearchAdapter
import android.content.Context
import com.huawei.updatesdk.fileprovider.UpdateSdkFileProvider

/**
 * Constructs UpdateSdkFileProvider and discards it; no dependencies are declared.
 */
class HuaweiUpdateSdkFileProvider : BankSearchAdapter<Unit> {
    override fun create(context: Context) {
        UpdateSdkFileProvider()
    }

    override fun dependencies(): MutableList<Class<out BankSearchAdapter<*>?>> {
        return mutableListOf()
    }
}
