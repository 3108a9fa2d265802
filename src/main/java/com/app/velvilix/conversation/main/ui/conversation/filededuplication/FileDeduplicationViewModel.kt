/*
 * Runs the file deduplication check for a screen. Each call builds a request from the given URLs,
 * passes its navigator to setNavigator and to a new subscriber, then hands the request and
 * subscriber to the use case. The subscriber passes the outcome on to that navigator.
 */
package com.app.velvilix.conversation.main.ui.conversation.filededuplication

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.api.ApiError
import app.api.ApiCallback

class FileDeduplicationViewModel constructor(
    private val fileDeDuplicationUseCase: FileDeDuplicationUseCase
) : BaseViewModel<DeduplicationNavigator>() {

  public var contact: Contact?=null
    /**
     * MARK: File deduplication check
     */
    fun verifyFileDeduplicationApi(
        s3FileUrl:String,
        s3ThumbnailUrl:String,
        isThumbnailRequired:Boolean,
        deduplicationNavigator: DeduplicationNavigator
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            setNavigator(deduplicationNavigator)
            val subscriber = FileDeduplicationSubscriber(deduplicationNavigator)
            // isThumbnailRequired is sent as true only when the caller asks for it and the
            // thumbnail URL is not the text "null" in any letter case, is not blank, and matches
            // Patterns.WEB_URL. For example, "NULL" or " " sends false even when requested.
            val param = FileDeDuplicationUseCase.Params.create(
                FileDeduplicationRequest(
                    s3FileUrl,
                    s3ThumbnailUrl,
                    isThumbnailRequired
                            && !s3ThumbnailUrl.equals(
                        "null",
                        true
                    )
                            && !s3ThumbnailUrl.isBlank()
                            && Patterns.WEB_URL.matcher(s3ThumbnailUrl).matches()
                )
            )
            fileDeDuplicationUseCase.execute(
                subscriber,
                param,
                viewModelScope,
                Dispatchers.IO
            )
        }
    }

    inner class FileDeduplicationSubscriber(val deduplicationNavigator: DeduplicationNavigator) :
      ApiCallback<FileDeduplicationResponse>() {
        /**
         * Every API error is reported as the fixed revoke-error string with isFileOnServerExist
         * set to false, so the ApiError's details are not passed on.
         */
        override fun onApiError(error: ApiError) {
            viewModelScope.launch {
                deduplicationNavigator.deduplicationError(
                    R.string.revoke_server_side_file_error,
                    false
                )
            }
        }

        override fun onApiSuccess(response: FileDeduplicationResponse) {
            val result = response.result
            // viewModelScope launches on the main dispatcher, so the navigator receives the links
            // there and not on the thread that delivered the response.
            viewModelScope.launch {
                deduplicationNavigator.deduplicationResult(result.link, result.thumbnailLink)
            }
        }
    }
}
