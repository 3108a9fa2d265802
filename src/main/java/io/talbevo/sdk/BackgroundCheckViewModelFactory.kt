/*
 * Supplies a ViewModelProvider factory that builds a ReaderViewModel around the given
 * BackgroundCheckUseCase.
 */
package io.talbevo.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class BackgroundCheckViewModelFactory(private val putBackgroundCheckStatus: BackgroundCheckUseCase) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            // Every requested modelClass gets a ReaderViewModel, and the cast to T is unchecked.
            return ReaderViewModel(putBackgroundCheckStatus) as T
        }

}
