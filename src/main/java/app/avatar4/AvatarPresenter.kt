/*
 * Holds an avatar picker's selection state and turns avatar-image API replies into navigator
 * calls. A reply with a true status is cached through the use case and mapped to image items. A
 * false status, or an API error, reaches the navigator as a text message.
 */
package app.avatar4

import app.avatar.model.AvatarImageResponse
import app.avatar2.AvatarImageItem
import app.call.bridge.ErrorMessageResolver
import app.upload.CachedDataUseCase
import com.app.velvilix.base.BaseViewModel
import app.api.ApiError
import app.api.ApiCallback
import ui.search.callback.SearchCallback

class AvatarPresenter(private val avatarImageUseCase: CachedDataUseCase) :
    BaseViewModel<SearchCallback>() {
    var selectedIndex: Int = -1
    var avatarUrl: String? = null


    inner class AvatarUsersObserver : ApiCallback<AvatarImageResponse>() {
        override fun onApiSuccess(value: AvatarImageResponse?) {
            // A null reply throws here instead of reaching either branch.
            val result = value!!

            if (result.getStatus()) {
                val items = result.getResults().map { AvatarImageItem(it.getImageUrl()) }.toList()

                // Caches the whole response, not the mapped items, before the navigator gets the
                // results.
                avatarImageUseCase.addData(result)
                getNavigator()?.onResults(items)
            } else {
                val errorMsg = result.getMessage()
                getNavigator()?.onSearchText(errorMsg)
            }
        }

        override fun onApiError(error: ApiError) {
            val errMsg = ErrorMessageResolver.getErrorMessage(error)
            getNavigator()?.onSearchText(errMsg)
        }
    }



}
