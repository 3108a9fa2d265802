/*
 * Inflates the text item layout without attaching it and requires one child, the text view with ID
 * text_view3. If that view is absent, its resource name goes into a NullPointerException;
 * otherwise the root is cast to LinearLayoutCompat.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.app.velvilix.R;

/**
 * Binding for a LinearLayoutCompat holding a single text view.
 */
public final class TextItemBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  /**
   * The view with ID text_view3.
   */
  public final AppCompatTextView textView;

  public TextItemBinding(LinearLayoutCompat rootView,
      AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TextItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.text_item, parent, false);

    // The labeled block gives a missing view the same exit path used by the multi-view bindings.
    int id;
    missingId: {
      id = R.id.text_view3;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      return new TextItemBinding((LinearLayoutCompat) root, textView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
