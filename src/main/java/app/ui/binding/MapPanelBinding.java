package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.osmdroid.views.MapView;

/**
 * Holds the views of a map panel. No factory is shown here, so whoever builds it must pass
 * non-null views that all belong to one layout.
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
   * Binding of an included header, so its views are reached through this nested object rather than
   * as direct fields.
   */
  @NonNull
  public final ProfileHeaderBinding headerBinding;

  /**
   * Arguments come in a different order than the fields are declared, so match them by position
   * against this list.
   */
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
}
