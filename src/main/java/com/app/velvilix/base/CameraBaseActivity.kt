package com.app.velvilix.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.app.velvilix.conversation.main.utils.XmppUri

/**
 * The base the camera screen and the place pickers are built on (their Hilt bases extend it): a
 * binding screen that opens no fingerprint verification links.
 */
abstract class CameraBaseActivity<VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB
) : BaseActivity<VB>(inflate) {

    override fun processFingerprintVerification(uri: XmppUri) {
    }
}
