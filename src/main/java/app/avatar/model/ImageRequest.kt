/*
 * Request holder with an optional multipart file, optional params string and group flag.
 */
package app.avatar.model

import okhttp3.MultipartBody

data class ImageRequest(
    val fileBody: MultipartBody.Part?,
    val params: String? = null,
    val isGroup: Boolean = false
)
