package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Views of the bottom_sheet_profile_photo layout (the photo source sheet).
 */
public final class BottomSheetProfilePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView galleryRow;

  @NonNull
  public final TextView cameraRow;

  @NonNull
  public final TextView avatarRow;

  @NonNull
  public final TextView deleteRow;

  private BottomSheetProfilePhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView galleryRow, @NonNull TextView cameraRow, @NonNull TextView avatarRow,
      @NonNull TextView deleteRow) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.galleryRow = galleryRow;
    this.cameraRow = cameraRow;
    this.avatarRow = avatarRow;
    this.deleteRow = deleteRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_profile_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProfilePhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photo_sheet_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.photo_sheet_gallery;
      TextView galleryRow = ViewBindings.findChildViewById(rootView, id);
      if (galleryRow == null) {
        break missingId;
      }

      id = R.id.photo_sheet_camera;
      TextView cameraRow = ViewBindings.findChildViewById(rootView, id);
      if (cameraRow == null) {
        break missingId;
      }

      id = R.id.photo_sheet_avatar;
      TextView avatarRow = ViewBindings.findChildViewById(rootView, id);
      if (avatarRow == null) {
        break missingId;
      }

      id = R.id.photo_sheet_delete;
      TextView deleteRow = ViewBindings.findChildViewById(rootView, id);
      if (deleteRow == null) {
        break missingId;
      }

      return new BottomSheetProfilePhotoBinding((LinearLayout) rootView, titleText, galleryRow,
          cameraRow, avatarRow, deleteRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
