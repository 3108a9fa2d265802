/*
 * Inflates or wraps a screen made of an osmdroid map, a list, a progress bar, a title and an
 * included header, exposing each as a final field. Both inflate overloads end in bind, which looks
 * up the required ids under the root in order. It stops at the first null with a
 * NullPointerException naming that id. The included header view is passed on to
 * ProfileHeaderBinding.bind, which checks its own children the same way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

import org.osmdroid.views.MapView;

/**
 * Holds the views of a map panel: R.layout.activity_huawei_place_picker, the Huawei place picker's
 * screen (the map over the places' list).
 */
public final class MapPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Built from the view with id headerBinding, so its fields reach views inside that included
   * header.
   */
  @NonNull
  public final ProfileHeaderBinding headerBinding;

  public MapPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull LinearLayout bottomLayout,
      @NonNull MapView mapView, @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView itemList, @NonNull AppCompatTextView titleText,
      @NonNull ProfileHeaderBinding headerBinding) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.bottomLayout = bottomLayout;
    this.mapView = mapView;
    this.loadingBar = loadingBar;
    this.itemList = itemList;
    this.titleText = titleText;
    this.headerBinding = headerBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's layout_ attributes get no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapPanelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's LayoutParams match its type. attachToRoot stays
    // false and attaching is done by hand below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_huawei_place_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so if a lookup fails, the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static MapPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backImage;
      // No cast is written here: findChildViewById infers its type from the variable, and the
      // assignment still checks the class at runtime.
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }
      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }
      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The root cast to ConstraintLayout and the header bind both happen after all lookups
      // succeed, so a wrong root class or a missing header child fails only then.
      return new MapPanelBinding((ConstraintLayout) rootView, backImage, bottomLayout, mapView, loadingBar,
          itemList, titleText, ProfileHeaderBinding.bind(headerBinding));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
