/*
 * Holds an upload's status flag, header number and message, which default to false, zero and
 * String.empty().
 */
package upload

import app.util4.empty

data class UploadStatusModel(
    val status: Boolean = false,
    val statusMsgHeader: Int = 0,
    val statusMsg: String = String.empty()
)
