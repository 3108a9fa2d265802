package com.app.velvilix.ui.mediaview.editor.painter

import android.view.View
import com.app.velvilix.conversation.main.utils.XmppUri
import velvilix.Loader
import app.ui.binding.PhotoEditorScreenBinding
import app.painter.ImagePainterBaseActivity
import app.painter.ImagePainterTarget
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import ja.burhanrashid52.photoeditor.PhotoEditor

// The methods of this class are implemented in the native "velvilix" library
class ImagePainterActivity : ImagePainterBaseActivity<PhotoEditorScreenBinding>(PhotoEditorScreenBinding::inflate), View.OnClickListener {
    @JvmField
    var mode = 0

    /**
     * The base wires the tool buttons; the editor draws over the attachment's picture, which
     * Glide hands to ImagePainterTarget.
     */
    override fun initUserInterface() {
        super.initUserInterface()
        attachment = intent.getParcelableExtra("ATTACHMENT")!!
        photoEditor = PhotoEditor.Builder(this, getBinding().photoEditorView).setPinchTextScalable(true).build()
        getBinding().colorPicker.onColorChangeListener = { color -> photoEditor?.brushColor = color }
        @Suppress("UNCHECKED_CAST")
        Glide.with(this).load(attachment.uri).into(ImagePainterTarget(this) as CustomTarget<Drawable>)
    }

    /** The first tool draws, the done button saves the picture; the rest are the base's. */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            getBinding().toolIconOne -> z1(mode != 1)
            getBinding().fab -> onEditingFinished()
        }
    }

    override fun processFingerprintVerification(xmppUri: XmppUri) {
    }

    override fun getBinding(): PhotoEditorScreenBinding = viewDataBinding

    override fun onEditingFinished() {
        saveAttachmentImage(attachment)
    }

    /** The drawn picture is saved at [path]: it goes back to the media editor. */
    override fun onFileSaved(path: String) {
        finishWithResult(path)
    }

    /** Turns the brush on or off; mode 1 is drawing. */
    fun z1(enabled: Boolean) {
        mode = if (enabled) 1 else 0
        photoEditor?.setBrushDrawingMode(enabled)
    }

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
