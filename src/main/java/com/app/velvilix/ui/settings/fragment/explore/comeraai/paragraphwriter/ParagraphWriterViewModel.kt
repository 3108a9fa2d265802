/*
 * Exposes one shared flow with a replay of one read-only, so a late collector still receives the
 * last emitted value.
 */
package com.app.velvilix.ui.settings.fragment.explore.comeraai.paragraphwriter

import com.app.velvilix.base.BaseViewModel2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ParagraphWriterViewModel : BaseViewModel2<Unit>() {
    val inputChannel = MutableSharedFlow<Any>(1)
    val inputFlow = inputChannel.asSharedFlow()

}
