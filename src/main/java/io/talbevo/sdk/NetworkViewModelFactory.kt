/*
 * Supplies ViewModels to a ViewModelProvider, always building a NetworkViewModel around the given
 * NetworkRequestManager, whatever class was requested.
 */
package io.talbevo.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class NetworkViewModelFactory(private val networkRequestManager: NetworkRequestManager) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return NetworkViewModel(networkRequestManager) as T
    }
}
