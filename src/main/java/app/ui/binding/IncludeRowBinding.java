package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;

/**
 * Binding of the included header row that holds the message body text of a link message.
 */
public final class IncludeRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmojiTextView copyTextViewMsgBody;

  public IncludeRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmojiTextView copyTextViewMsgBody) {
    this.rootView = rootView;
    this.copyTextViewMsgBody = copyTextViewMsgBody;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRowBinding bind(@NonNull View rootView) {
    int id = R.id.copyTextViewMsgBody;
    EmojiTextView copyTextViewMsgBody = ViewBindings.findChildViewById(rootView, id);
    if (copyTextViewMsgBody == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new IncludeRowBinding((ConstraintLayout) rootView, copyTextViewMsgBody);
  }
}
