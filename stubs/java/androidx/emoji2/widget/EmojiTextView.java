/*
 * Stand-in for androidx.emoji2.widget.EmojiTextView (artifact androidx.emoji2:emoji2-views), which
 * the registry does not serve. AppCompatTextView (appcompat 1.6) already runs its text through
 * EmojiCompat, so this view only keeps the class name the layouts and the code use.
 */
package androidx.emoji2.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiTextView extends AppCompatTextView {
    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
