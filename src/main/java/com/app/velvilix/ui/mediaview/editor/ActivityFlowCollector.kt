/*
 * Collects a flow's values for MediaEditorActivity; emit is native and receives each value as the
 * flow produces it.
 */
package com.app.velvilix.ui.mediaview.editor

import kotlinx.coroutines.flow.FlowCollector
import velvilix.Loader

class ActivityFlowCollector<T>(val activity: MediaEditorActivity) : FlowCollector<T> {

    companion object {
        init {
            Loader.l(-612969221)
        }
    }

    external override suspend fun emit(value: T)
}
