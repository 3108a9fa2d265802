/*
 * Inflates the linear_text_pair layout, a LinearLayoutCompat with two required text views stored
 * as label1 and label2. The root is cast before any lookup, and then text_view15 and text_view16
 * are checked in turn. The first absent id becomes a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class LinearTextPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView label2;

  public LinearTextPairBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView label1, @NonNull AppCompatTextView label2) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
  }

  @NonNull
  public static LinearTextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null; with attachToRoot false it is used only for layout parameters when
    // present.
    View rootView = inflater.inflate(R.layout.linear_text_pair, parent, false);
    // id of the view being looked up, reported if it is missing
    int id;
    missingId: {
      // A root of another type fails here with ClassCastException, before either id is checked.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.text_view15;
      AppCompatTextView textView15 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.text_view16;
      AppCompatTextView textView16 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // text_view15 becomes label1 and text_view16 becomes label2.
      return new LinearTextPairBinding(root, textView15, textView16);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
