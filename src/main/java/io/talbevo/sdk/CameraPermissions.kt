/*
 * Holds the one Android runtime permission, camera access, as an array.
 */
package io.talbevo.sdk

import android.Manifest

object CameraPermissions {
    val permissions: Array<String> = arrayOf(
        Manifest.permission.CAMERA
    )
}
