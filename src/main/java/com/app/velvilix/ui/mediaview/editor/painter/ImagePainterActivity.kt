package com.app.velvilix.ui.mediaview.editor.painter

import android.view.View
import com.app.velvilix.conversation.main.utils.XmppUri
import velvilix.Loader
import app.ui.binding.PhotoEditorScreenBinding
import app.painter.ImagePainterBaseActivity

// The methods of this class are implemented in the native "velvilix" library
class ImagePainterActivity : ImagePainterBaseActivity<PhotoEditorScreenBinding>(PhotoEditorScreenBinding::inflate), View.OnClickListener {
    @JvmField
    var mode = 0

    external override fun initUserInterface()

    external override fun onClick(v: View?)

    external override fun processFingerprintVerification(xmppUri: XmppUri)

    external override fun getBinding(): PhotoEditorScreenBinding

    external override fun onEditingFinished()

    external override fun onFileSaved(path: String)

    external fun z1(enabled: Boolean)

    companion object {
        @JvmField
        var count = 0

        init {
            // Runs once when the class is initialised, before any external method can be reached.
            System.loadLibrary("velvilix")
            Loader.l(-2142756848)
        }
    }
}
