/*
 * Adapts ApiCallback for group-details requests. A success passes the GroupDetailsResponse to the
 * onSuccess lambda. An error is only logged under this class's tag with a resolved message, so the
 * lambda is not called on failure.
 */
package app.callbacks

import app.log.Logger2
import app.call.bridge.ErrorMessageResolver
import app.util4.simpleTagName
import app.api.ApiCallback
import app.api.ApiError
import groups.model.GroupDetailsResponse

internal class ApiResultCallback(
    private val onSuccess: (GroupDetailsResponse) -> Unit
) : ApiCallback<GroupDetailsResponse>() {

    override fun onApiSuccess(result: GroupDetailsResponse) {
        onSuccess(result)
    }

    override fun onApiError(error: ApiError) {
        Logger2.error(this.simpleTagName, ErrorMessageResolver.getErrorMessage(error))
    }

}
