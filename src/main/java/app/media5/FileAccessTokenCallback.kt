/*
 * Turns the token request's navigator callbacks into one function that gets the access token, or
 * null.
 */
package app.media5

import com.app.velvilix.conversation.main.ui.conversation.fileAccessToken.FileAccessTokenResponse
import com.app.velvilix.conversation.main.ui.conversation.fileAccessToken.GetFileAccessTokenNavigator

class FileAccessTokenCallback(private val callback: (String?) -> Unit) :
    GetFileAccessTokenNavigator {

    /**
     * The error text is dropped, so callers only see null.
     */
    override fun onError(error: String) {
        callback.invoke(null)
    }

    override fun onGetFileAccessTokenResult(response: FileAccessTokenResponse) {
        callback.invoke(response.result?.accessToken)
    }
}
