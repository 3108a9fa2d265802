package app.mediaeditor;

import com.app.velvilix.ui.mediaview.editor.painter.emoji.MediaEmojiEditorBSFragment;

public interface MediaEmojiEditorBSFragmentComponent {
    void injectMediaEmojiEditorBSFragment(MediaEmojiEditorBSFragment mediaEmojiEditorBSFragment);
}
