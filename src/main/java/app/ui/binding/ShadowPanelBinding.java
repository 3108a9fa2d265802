/*
 * Inflates the shadow_panel layout and keeps the root, a FlexTextBinding over the header_layout2
 * section and the ShadowLayout media_player_shadow. inflate checks six ids in order and throws a
 * NullPointerException naming the first absent one; media_player_video is also passed to
 * ItemCardBinding.bind. It differs from ShadowSectionBinding in its header id and in the two title
 * text views it also requires.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.util.shadow.ShadowLayout;

import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class ShadowPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FlexTextBinding section;

  @NonNull
  public final ShadowLayout shadowLayout;

  public ShadowPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexTextBinding section, @NonNull ShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.section = section;
    this.shadowLayout = shadowLayout;
  }

  @NonNull
  public static ShadowPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.shadow_panel, parent, false);
    // id of the view being looked up, reported if it is missing
    int id;
    missingId: {
      id = R.id.contain_text;
      ConstraintLayout actions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.header_layout2;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      // Bound only after the null check, so FlexTextBinding.bind always gets the header_layout2
      // view.
      FlexTextBinding panelBinding = FlexTextBinding.bind(panel);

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

      // sub_text_title and text_title must both exist; if both are absent, the message names
      // sub_text_title because it is checked first.
      id = R.id.sub_text_title;
      AppCompatTextView textView3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textView4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The root is cast last, after every lookup and nested bind above has returned.
      return new ShadowPanelBinding((ConstraintLayout) rootView, panelBinding, shadowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * getRoot gives the inflated ConstraintLayout, not the parent passed to inflate.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
