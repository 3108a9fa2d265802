/*
 * Binds the image_item layout, whose root is a FrameLayout, and exposes it alongside a content
 * ConstraintLayout, two image views and a title text. inflate creates the tree detached from its
 * parent, then checks lay_content, iv_one, iv_two and text_title in that order. The first missing
 * ID is named in a NullPointerException; otherwise all the views go to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;

public final class ImageItemBinding2 implements ViewBinding {
  public final FrameLayout rootView;

  public final ConstraintLayout contentLayout;

  /**
   * When built by inflate, this holds the same FrameLayout as rootView.
   */
  public final FrameLayout frameRoot;

  public final AppCompatImageView imageOne;

  public final AppCompatImageView imageTwo;

  public final AppCompatTextView titleText;

  public ImageItemBinding2(FrameLayout rootView,
      ConstraintLayout contentLayout, FrameLayout frameRoot,
      AppCompatImageView imageOne, AppCompatImageView imageTwo,
      AppCompatTextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.frameRoot = frameRoot;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ImageItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // attachToRoot is false, so the caller must add the returned root to a parent.
    View root = inflater.inflate(R.layout.image_item, parent, false);
    int id;
    missingId: {
      id = R.id.lay_content;
      ConstraintLayout layContent = ViewBindings.findChildViewById(root, id);
      if (layContent == null) {
        break missingId;
      }

      // The cast runs only after lay_content is found. A root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout layRoot = (FrameLayout) root;

      id = R.id.iv_one;
      AppCompatImageView imgOne = ViewBindings.findChildViewById(root, id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.iv_two;
      AppCompatImageView imgTwo = ViewBindings.findChildViewById(root, id);
      if (imgTwo == null) {
        break missingId;
      }

      id = R.id.text_title;
      // The view with ID text_title becomes titleText.
      AppCompatTextView textName = ViewBindings.findChildViewById(root, id);
      if (textName == null) {
        break missingId;
      }

      return new ImageItemBinding2(layRoot, layContent, layRoot, imgOne, imgTwo, textName);
    }
    // id still holds the ID of the failed lookup, for example R.id.iv_two, when execution breaks
    // out to here.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
