/*
 * Inflates or binds item_reaction_emoji, whose root is one EmojiTextView. inflate inflates
 * unattached, adds the root to parent on request and calls bind. getRoot returns titleEmoji, which
 * is that same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.emoji2.widget.EmojiTextView;

import androidx.viewbinding.ViewBinding;
import com.app.velvilix.R;

public final class TwoEmojiBinding implements ViewBinding {
    public final EmojiTextView subtitleEmoji;

    public final EmojiTextView titleEmoji;

    public TwoEmojiBinding(final EmojiTextView titleEmoji, final EmojiTextView subtitleEmoji) {
        this.titleEmoji = titleEmoji;
        this.subtitleEmoji = subtitleEmoji;
    }

    @Override
    public View getRoot() {
        return this.titleEmoji;
    }

    public static TwoEmojiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the EmojiTextView itself is returned, so the cast in bind holds.
        View root = inflater.inflate(R.layout.item_reaction_emoji, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The layout is a single emoji text view, which serves as both fields.
     */
    public static TwoEmojiBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        EmojiTextView emojiView = (EmojiTextView) rootView;
        // Because both fields point at one object, text set through subtitleEmoji replaces what
        // titleEmoji shows, and the reverse.
        return new TwoEmojiBinding(emojiView, emojiView);
    }
}
