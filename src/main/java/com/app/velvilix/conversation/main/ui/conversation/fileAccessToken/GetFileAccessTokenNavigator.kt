/*
 * Callback pair for the token request: an error message, or the parsed response.
 */
package com.app.velvilix.conversation.main.ui.conversation.fileAccessToken

interface GetFileAccessTokenNavigator {
    fun onError(error: String)
    fun onGetFileAccessTokenResult(fileAccessTokenResponse: FileAccessTokenResponse)
}
