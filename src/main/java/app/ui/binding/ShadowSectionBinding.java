/*
 * Inflates the shadow_section layout and keeps the root, a FlexTextBinding over header_layout and
 * the ShadowLayout media_player_shadow. inflate checks contain_text, header_layout,
 * media_player_shadow and media_player_video in that order and throws a NullPointerException
 * naming the first absent one. media_player_video is also passed to ItemCardBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.util.shadow.ShadowLayout;

import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class ShadowSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FlexTextBinding section;

  @NonNull
  public final ShadowLayout shadowLayout;

  public ShadowSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexTextBinding section, @NonNull ShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.section = section;
    this.shadowLayout = shadowLayout;
  }

  @NonNull
  public static ShadowSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, the returned root has no parent yet, and the caller adds it.
    View rootView = inflater.inflate(R.layout.shadow_section, parent, false);
    // id of the view being looked up, reported if it is missing
    int id;
    missingId: {
      id = R.id.contain_text;
      ConstraintLayout actions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.header_layout;
      // The header section is fetched as a plain View because its own binding class reads it;
      // FlexTextBinding.bind receives it after the null check.
      View section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }
      FlexTextBinding sectionBinding = FlexTextBinding.bind(section);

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

      // Reached only when all four ids resolve; the root is cast to ConstraintLayout here.
      return new ShadowSectionBinding((ConstraintLayout) rootView, sectionBinding, shadowLayout);
    }
    // Example: without media_player_shadow, header_layout has already been bound, and the message
    // names media_player_shadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
