package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Root and content are the same FrameLayout; the text view is checked but not kept.
 */
public final class FrameTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTextBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    missingId: {
      id = R.id.text_view7;
      // If this view is missing, binding fails with its resource name in the message.
      AppCompatTextView textView7 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      FrameLayout content = (FrameLayout) rootView;
      return new FrameTextBinding((FrameLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
