package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;

/**
 * Binds R.layout.background_item (one page of the promotional pop-up: banner, title, description,
 * terms link), whose top element must be a ConstraintLayout.
 */
public final class BackgroundItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView description;

  public final AppCompatImageView image;

  public final AppCompatTextView terms;

  public final AppCompatTextView title;

  public BackgroundItemBinding(ConstraintLayout rootView, AppCompatTextView description, AppCompatImageView image, AppCompatTextView terms, AppCompatTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.terms = terms;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BackgroundItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.background_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BackgroundItemBinding bind(View root) {
    int id;
    missingId: {
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(root, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.terms;
      AppCompatTextView terms = ViewBindings.findChildViewById(root, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      return new BackgroundItemBinding((ConstraintLayout) root, description, image, terms, title);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
