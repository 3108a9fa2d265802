package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Views of the phone_field layout: the country prefix with its flag, the number input and its hint.
 */
public final class PhoneFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clearView;

  @NonNull
  public final AppCompatTextView countryCodeText;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatImageView flagImage;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final LinearLayout prefixLayout;

  private PhoneFieldBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView clearView, @NonNull AppCompatTextView countryCodeText, @NonNull AppCompatEditText editText, @NonNull AppCompatImageView flagImage, @NonNull AppCompatTextView hint, @NonNull LinearLayout prefixLayout) {
    this.rootView = rootView;
    this.clearView = clearView;
    this.countryCodeText = countryCodeText;
    this.editText = editText;
    this.flagImage = flagImage;
    this.hint = hint;
    this.prefixLayout = prefixLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phone_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clear_view;
      AppCompatImageView clearView = ViewBindings.findChildViewById(rootView, id);
      if (clearView == null) {
        break missingId;
      }

      id = R.id.country_code_text;
      AppCompatTextView countryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.flag_image;
      AppCompatImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.hint_text;
      AppCompatTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.prefix_layout;
      LinearLayout prefixLayout = ViewBindings.findChildViewById(rootView, id);
      if (prefixLayout == null) {
        break missingId;
      }

      return new PhoneFieldBinding((ConstraintLayout) rootView, clearView, countryCodeText, editText, flagImage, hint, prefixLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
