package app.calllog.details

import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseViewModel

/**
 * ViewModel holding the call-log message list.
 */
class CallLogViewModel : BaseViewModel<AlertPresenter>() {
    /**
     * The holder is created on first access by CallLogMessagesInitializer and is then reused for
     * the ViewModel's lifetime.
     */
    val messages by lazy(CallLogMessagesInitializer())
}
