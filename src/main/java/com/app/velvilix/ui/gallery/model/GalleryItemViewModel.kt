/*
 * Keeps one gallery item's state: a flow starting at Idle, an event channel whose unlimited
 * capacity means sends never suspend, and lists of paths and selections. GalleryItemLoader is
 * built with this view model on the IO dispatcher as soon as it is constructed.
 */
package com.app.velvilix.ui.gallery.model

import androidx.lifecycle.viewModelScope

import com.app.velvilix.base.BaseNavigator
import com.app.velvilix.base.BaseViewModel2

import fc.GalleryItemLoader

import gc.GalleryItem

import hc.GalleryState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class GalleryItemViewModel(val item: GalleryItem) : BaseViewModel2<BaseNavigator>() {
    val stateFlow = MutableStateFlow(GalleryState.Idle)
    val eventChannel = Channel<GalleryEvent>(capacity = Channel.UNLIMITED)
    val selectedPaths = arrayListOf<String>()
    val items = arrayListOf<GalleryPath>()
    private var isLoaded = false

    init {
        viewModelScope.launch(Dispatchers.IO) {
            GalleryItemLoader(this@GalleryItemViewModel)
        }
    }
}
