/*
 * Binds the rounded_image layout: a ConstraintLayout root with a rounded image, a shadow layout
 * and three included sub-layouts. inflate checks eleven IDs in order, from block through
 * pace_item, and builds nested bindings as it reaches them. It builds an ImageButtonPairBinding
 * for the header and a FlexTextBinding for included_body, and calls TitleBinding.bind and
 * DividerBinder.bind for the title and divider. Any missing ID, including one missing inside
 * FlexTextBinding.bind, stops inflate with a NullPointerException. Otherwise the header, rounded
 * image, body text binding and shadow layout are stored with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;
import com.app.velvilix.util.shadow.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedImageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageButtonPairBinding includedHeader;

  public final RoundedImageView roundedImage;

  public final FlexTextBinding flexText;

  public final ShadowLayout shadowLayout;

  public RoundedImageBinding(ConstraintLayout rootView,
      ImageButtonPairBinding includedHeader, RoundedImageView roundedImage,
      FlexTextBinding flexText, ShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.includedHeader = includedHeader;
    this.roundedImage = roundedImage;
    this.flexText = flexText;
    this.shadowLayout = shadowLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static RoundedImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Inflated detached from parent, so the caller attaches the returned root.
    View root = inflater.inflate(R.layout.rounded_image, parent, false);
    int id;
    missingId: {
      id = R.id.block;
      ConstraintLayout block = ViewBindings.findChildViewById(root, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.included_header;
      View includedHeader = ViewBindings.findChildViewById(root, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The included header is a bare ImageButton, serving as both root and button.
      ImageButton headerButton = (ImageButton) includedHeader;
      // If included_header's root is not an ImageButton, the cast above throws ClassCastException
      // before this binding is built.
      ImageButtonPairBinding bindingIncludedHeader =
          new ImageButtonPairBinding(headerButton, headerButton);

      id = R.id.rounded_image;
      RoundedImageView roundedImage = ViewBindings.findChildViewById(root, id);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(root, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.included_body;
      View includedText = ViewBindings.findChildViewById(root, id);
      if (includedText == null) {
        break missingId;
      }
      // FlexTextBinding.bind needs the included body's root to be a FlexBoxLayout with
      // dynamic_emoji_text and included_bar below it. A failure there surfaces as an exception
      // from this inflate.
      FlexTextBinding bindingIncludedText = FlexTextBinding.bind(includedText);

      id = R.id.included_title;
      View includedTitle = ViewBindings.findChildViewById(root, id);
      if (includedTitle == null) {
        break missingId;
      }
      // Any exception from TitleBinding.bind propagates out of inflate before layout_shadow is
      // checked.
      TitleBinding.bind(includedTitle);

      id = R.id.layout_shadow;
      ShadowLayout layoutShadow = ViewBindings.findChildViewById(root, id);
      if (layoutShadow == null) {
        break missingId;
      }

      id = R.id.linear_divider;
      View linearDivider = ViewBindings.findChildViewById(root, id);
      if (linearDivider == null) {
        break missingId;
      }
      // Likewise, any exception from DividerBinder.bind ends inflate here.
      DividerBinder.bind(linearDivider);

      id = R.id.nick_name;
      AppCompatTextView nickName = ViewBindings.findChildViewById(root, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.nick_title;
      AppCompatTextView nickTitle = ViewBindings.findChildViewById(root, id);
      if (nickTitle == null) {
        break missingId;
      }

      id = R.id.pace_item;
      AppCompatTextView paceItem = ViewBindings.findChildViewById(root, id);
      if (paceItem == null) {
        break missingId;
      }

      // The root is cast only here, at the end, so a wrong root type shows up only after every
      // lookup has succeeded.
      return new RoundedImageBinding((ConstraintLayout) root, bindingIncludedHeader, roundedImage,
          bindingIncludedText, layoutShadow);
    }
    // id names the check that failed, for example R.id.thumbnail when that image is missing.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
