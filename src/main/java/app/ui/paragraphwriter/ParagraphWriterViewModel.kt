/*
 * Holds responses in a shared flow that replays the latest one to new collectors, exposed
 * read-only as responseStream.
 */
package app.ui.paragraphwriter

import com.app.velvilix.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ParagraphWriterViewModel : BaseViewModel<Unit>() {
    val responses = MutableSharedFlow<String>(1)
    val responseStream = responses.asSharedFlow()
}
