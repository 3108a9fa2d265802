/*
 * Lists the two HTTP upload modes a caller can choose between.
 */
package com.app.velvilix.conversation.main.http

enum class Method {
    HTTP_UPLOAD,
    HTTP_UPLOAD_LEGACY
}
