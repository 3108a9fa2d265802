/*
 * Callback that reacts to a phone check result for a TransferViewModel. On success it launches
 * onSubmitAfterResolve with the stored message and title in the view model's scope. On error, when
 * forceRefresh is set, it passes the result to showErrorAction. Otherwise it stops loading,
 * empties the contact list and shows the error's string resource as an inline message.
 */
package app.chat.compose

import androidx.lifecycle.viewModelScope
import app.text.UiText
import app.ui2.PhoneCheckResult
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ViewEventHandler(
    private val forceRefresh: Boolean,
    private val viewModel: TransferViewModel,
    private val message: String,
    private val title: String
) : (PhoneCheckResult) -> Unit {

    override fun invoke(p1: PhoneCheckResult) {

        when (p1) {
            is PhoneCheckResult.SuccessResult -> {
                viewModel.viewModelScope.launch {
                    viewModel.onSubmitAfterResolve(
                        message,
                        title
                    )
                }
            }
            is PhoneCheckResult.ErrorResult -> {
                if (forceRefresh) {
                    viewModel.viewModelScope.launch {
                        viewModel.showErrorAction(p1)
                    }
                }else {
                    // Unlike the other branches, this update runs at once on the calling thread,
                    // and appContext turns messageResId into the shown text.
                    viewModel.uiStateFlow.update { current ->
                        current.copy(
                            isLoading = false,
                            contactsModel = emptyList(),
                            inLineErrorMessage = UiText.Raw(
                                viewModel.appContext.getString(
                                    p1.messageResId
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
