/*
 * Inflates the shadow_card_2 layout and keeps the root, a pair binding around image_button, the
 * ShadowLayout media_player_shadow, and the view150 view as content. inflate requires sixteen ids
 * in a fixed order and throws a NullPointerException naming the first absent one. Three sections
 * are bound through nested bindings: interaction with FlexTextBinding, media_item with
 * DynamicTextBinding2 and media_player_video with ItemCardBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.util.shadow.ShadowLayout;

import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class ShadowCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButtonPairBinding button;

  @NonNull
  public final ShadowLayout shadowLayout;

  /**
   * content is the view with id view150, held as a plain View so its type is not fixed.
   */
  @NonNull
  public final View content;

  public ShadowCardBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageButtonPairBinding button, @NonNull ShadowLayout shadowLayout,
      @NonNull View content) {
    this.rootView = rootView;
    this.button = button;
    this.shadowLayout = shadowLayout;
    this.content = content;
  }

  @NonNull
  public static ShadowCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.shadow_card_2, parent, false);
    // id of the view being looked up, reported if it is missing
    int id;
    missingId: {
      id = R.id.card_layout;
      // Each view is cast to the type this layout expects, Placeholder here and CardView next. A
      // mismatch throws ClassCastException at that cast instead of producing the missing-id
      // message.
      Placeholder backPlaceHolder = (Placeholder) ViewBindings.findChildViewById(rootView, id);
      if (backPlaceHolder == null) {
        break missingId;
      }

      id = R.id.card_profile;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.contain_text;
      ConstraintLayout label = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.contain_text2;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.image_button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // The found view is cast to ImageButton for this constructor, so image_button must be an
      // ImageButton.
      ImageButtonPairBinding buttonBinding = new ImageButtonPairBinding((ImageButton) button, (ImageButton) button);

      id = R.id.image_profile2;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.interaction;
      View flexText = ViewBindings.findChildViewById(rootView, id);
      if (flexText == null) {
        break missingId;
      }
      FlexTextBinding.bind(flexText);

      id = R.id.media_item;
      View sizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (sizeTextView == null) {
        break missingId;
      }
      // DynamicTextBinding2.bind needs size_text_view and content inside media_item. If either is
      // absent it throws its own NullPointerException naming the inner id, and the throw at the
      // end of this method is skipped.
      DynamicTextBinding2.bind(sizeTextView);

      // This id must resolve to a ShadowLayout; its view fills the shadowLayout field.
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

      // The five text ids from here on are checked in the order sub_text_size, text_total_size,
      // title_text_size, sub_text_title, text_title.
      id = R.id.sub_text_size;
      AppCompatTextView textView8 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.text_total_size;
      AppCompatTextView textView9 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.title_text_size;
      AppCompatTextView textView10 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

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

      id = R.id.view150;
      View textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // Arguments are the root, the button pair and the shadow layout, followed by view150 as
      // content.
      return new ShadowCardBinding2((ConstraintLayout) rootView, buttonBinding, shadowLayout, textLayout);
    }
    // Example: if every id exists except text_total_size, the earlier lookups and nested binds
    // succeed and then the message names text_total_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
