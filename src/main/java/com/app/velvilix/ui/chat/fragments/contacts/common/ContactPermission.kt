package com.app.velvilix.ui.chat.fragments.contacts.common

import android.Manifest
import androidx.fragment.app.Fragment
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.single.PermissionListener

/**
 * Asks for the read-contacts permission and reports the answer to [listener].
 */
fun Fragment.contactPermission(listener: PermissionListener) {
    Dexter.withContext(requireContext())
        .withPermission(Manifest.permission.READ_CONTACTS)
        .withListener(listener)
        .check()
}
