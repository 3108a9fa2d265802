/*
 * Builds a DocumentViewModel from the held NetworkRequestManager whatever ViewModel class is asked
 * for, casting it unchecked to T.
 */
package io.talbevo.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class DocumentViewModelFactory(
    private val networkRequestManager: NetworkRequestManager
) :
    ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DocumentViewModel(networkRequestManager) as T
    }
}
