/*
 * Binds an inflated search bar, finding its edit field, clear and voice buttons and label text
 * under a ConstraintLayout root. bind runs the lookups inside a labeled block. A null result
 * breaks out with id still set to that lookup's id, and the code after the block turns it into a
 * NullPointerException naming the resource. A complete set returns from inside the block, so the
 * tail runs only on failure.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.velvilix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText searchField;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final AppCompatImageView voiceButton;

  @NonNull
  public final AppCompatTextView label;

  public SearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText searchField, @NonNull AppCompatImageView clearButton,
      @NonNull AppCompatImageView voiceButton, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.searchField = searchField;
    this.clearButton = clearButton;
    this.voiceButton = voiceButton;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Declared outside the block so the failure tail can read which id was being looked up.
    int id;
    missingId: {
      id = R.id.searchField;
      AppCompatEditText searchField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.clearButton;
      AppCompatImageView clearButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.voiceButton;
      AppCompatImageView voiceButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      // The root is cast after three lookups, so a wrong root type shows up only once those
      // children exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.label;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new SearchBarBinding(root, searchField, clearButton,
          voiceButton, label);
    }
    // e.g. a view with searchField and clearButton but no voiceButton leaves id at
    // R.id.voiceButton, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
