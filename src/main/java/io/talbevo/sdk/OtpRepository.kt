/*
 * ViewModel factory that returns a PassportViewModel built on the given NetworkRequestManager,
 * whatever model class is requested.
 */
package io.talbevo.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class OtpRepository(private val networkRequestManager: NetworkRequestManager): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PassportViewModel(networkRequestManager) as T
    }
}
