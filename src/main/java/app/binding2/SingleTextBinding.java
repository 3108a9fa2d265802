/*
 * Binds the single_text layout, a ConstraintLayout with one text view under id text. inflate
 * creates the view, optionally adds it to the parent, then calls bind, which throws a
 * NullPointerException naming the id if the child is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView text;

  public SingleTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps the return value the layout's own root; the inflater's attach
    // flag would return the parent instead, which bind cannot cast to this layout.
    View root = inflater.inflate(R.layout.single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    int id = R.id.text;
    AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new SingleTextBinding((ConstraintLayout) rootView, text);
  }
}
