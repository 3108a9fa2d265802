package com.app.velvilix.ui.mediaview.editor.painter.emoji

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Emoji bottom sheet of the media editor. Its injected members live on
 * BaseBottomSheetDialogFragment; the sheet's binding is handed in by its creator.
 */
@AndroidEntryPoint
class MediaEmojiEditorBSFragment(inflate: (LayoutInflater) -> ViewBinding) :
    Hilt_MediaEmojiEditorBSFragment<ViewBinding>(inflate) {

    override fun initUserInterface(view: View) {}
}
