package app.ui.binding;

import android.view.View;

import androidx.emoji2.widget.EmojiTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding with two emoji text views.
 */
public final class TwoEmojiBinding implements ViewBinding {
    public final EmojiTextView subtitleEmoji;

    public final EmojiTextView titleEmoji;

    public TwoEmojiBinding(final EmojiTextView titleEmoji, final EmojiTextView subtitleEmoji) {
        this.titleEmoji = titleEmoji;
        this.subtitleEmoji = subtitleEmoji;
    }

    @Override
    public View getRoot() {
        // The root is titleEmoji, so subtitleEmoji is not reached through getRoot.
        return this.titleEmoji;
    }
}
