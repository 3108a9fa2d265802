/*
 * Supplies the path string of the Camera folder inside the public DCIM directory.
 */
package app.recorder

import android.os.Environment

internal object DcimCameraDirProvider : () -> String {
    override fun invoke(): String = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}/Camera"
}
