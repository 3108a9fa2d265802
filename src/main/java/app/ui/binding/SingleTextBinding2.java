/*
 * Inflates single_text_2, a layout whose root is itself an AppCompatTextView, and wraps it without
 * any child lookups; rootView and textView are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.app.velvilix.R;

public final class SingleTextBinding2 implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  public SingleTextBinding2(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public static SingleTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.single_text_2, parent, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException, since no id search happens.
    AppCompatTextView textBinding = (AppCompatTextView) rootView;
    return new SingleTextBinding2((AppCompatTextView) rootView, textBinding);
  }

  /**
   * Returns the text view itself, so attaching the root and updating textView both act on one
   * view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
