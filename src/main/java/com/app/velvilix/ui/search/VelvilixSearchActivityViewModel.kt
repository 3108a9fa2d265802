/*
 * Holds search-screen state shared across its views: sort choice, visibility, query text and a
 * nullable search state.
 */
package com.app.velvilix.ui.search

import ag.SortOption

import androidx.lifecycle.MutableLiveData

import com.app.velvilix.base.BaseViewModel2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class VelvilixSearchActivityViewModel : BaseViewModel2<Any>() {

    /**
     * Stores an ordinal, so the starting value is NONE's position in SortOption.
     */
    val sortFilter = MutableLiveData(SortOption.NONE.ordinal)
    val visible = MutableLiveData(true)
    val query = MutableLiveData<String?>(null)
    val searchState = MutableStateFlow<VelvilixSearchState?>(null)
    val searchStateFlow: StateFlow<VelvilixSearchState?> = searchState

}
