/*
 * Inflates the shadow_button layout and keeps three things: the root, a pair binding around the
 * image_button view, and the ShadowLayout found by media_player_shadow. inflate checks
 * contain_text, image_button, indicator, media_player_shadow and media_player_video in that order
 * and throws a NullPointerException naming the first absent one. The indicator and
 * media_player_video sections are also passed to ProfileBinding.bind and ItemCardBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.util.shadow.ShadowLayout;

import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class ShadowButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButtonPairBinding button;

  @NonNull
  public final ShadowLayout shadowLayout;

  public ShadowButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButtonPairBinding button,
      @NonNull ShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.button = button;
    this.shadowLayout = shadowLayout;
  }

  @NonNull
  public static ShadowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.shadow_button, parent, false);
    // id of the view being looked up, reported if it is missing
    int id;
    missingId: {
      id = R.id.contain_text;
      ConstraintLayout actions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.image_button;
      // Fetched as a plain View and cast to ImageButton only in the next call, so an image_button
      // of another type throws ClassCastException there.
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      ImageButtonPairBinding buttonBinding = new ImageButtonPairBinding((ImageButton) button, (ImageButton) button);

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      // Called after the null check, so ProfileBinding.bind never receives null.
      ProfileBinding.bind(indicator);

      id = R.id.media_player_shadow;
      ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.media_player_video;
      View shadowSection = ViewBindings.findChildViewById(rootView, id);
      if (shadowSection == null) {
        break missingId;
      }
      ItemCardBinding.bind(shadowSection);

      // Reached only after every lookup above has found its view; the root is cast to
      // ConstraintLayout here.
      return new ShadowButtonBinding((ConstraintLayout) rootView, buttonBinding, shadowLayout);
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
