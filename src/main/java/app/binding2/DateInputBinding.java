package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Views of the date_input layout: the transaction list's filter sheet (DateInputFragment) with its type list,
 * its start and end date fields, and its reset, apply and close buttons.
 */
public final class DateInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView typeLabel;

  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final LinearLayout startDateLayout;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final ImageView startClearIcon;

  @NonNull
  public final LinearLayout endDateLayout;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final ImageView endClearIcon;

  @NonNull
  public final TextView resetButton;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ImageView closeButton;

  private DateInputBinding(@NonNull LinearLayout rootView, @NonNull TextView typeLabel, @NonNull RecyclerView typeList, @NonNull LinearLayout startDateLayout, @NonNull TextView startDateText, @NonNull ImageView startClearIcon, @NonNull LinearLayout endDateLayout, @NonNull TextView endDateText, @NonNull ImageView endClearIcon, @NonNull TextView resetButton, @NonNull Button applyButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.typeLabel = typeLabel;
    this.typeList = typeList;
    this.startDateLayout = startDateLayout;
    this.startDateText = startDateText;
    this.startClearIcon = startClearIcon;
    this.endDateLayout = endDateLayout;
    this.endDateText = endDateText;
    this.endClearIcon = endClearIcon;
    this.resetButton = resetButton;
    this.applyButton = applyButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateInputBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.typeLabel;
      TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      id = R.id.typeList;
      RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      id = R.id.startDateLayout;
      LinearLayout startDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = R.id.startDateText;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.startClearIcon;
      ImageView startClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (startClearIcon == null) {
        break missingId;
      }

      id = R.id.endDateLayout;
      LinearLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = R.id.endDateText;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.endClearIcon;
      ImageView endClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (endClearIcon == null) {
        break missingId;
      }

      id = R.id.resetButton;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new DateInputBinding((LinearLayout) rootView, typeLabel, typeList, startDateLayout, startDateText, startClearIcon, endDateLayout, endDateText, endClearIcon, resetButton, applyButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
