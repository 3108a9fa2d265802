/*
 * Continues a Dexter permission request through its token and ignores the list of requested
 * permissions. The extension form takes that list as its receiver.
 */
package com.app.velvilix.base

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest

fun continuePermissionRequest(
    permissions: List<@JvmSuppressWildcards PermissionRequest?>,
    token: PermissionToken
) {
    token.continuePermissionRequest()
}

/** The same, called on the permissions list. */
@JvmName("continuePermissionRequestOn")
fun List<PermissionRequest?>.continuePermissionRequest(token: PermissionToken) {
    // Delegates to the top-level function. The JvmName keeps the two apart on the JVM, where both
    // would otherwise compile to the same (List, PermissionToken) signature.
    continuePermissionRequest(this, token)
}
