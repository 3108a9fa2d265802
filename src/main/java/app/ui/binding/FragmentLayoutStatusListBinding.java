package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/** View binding of layout fragment_layout_status_list: the root and the views the code uses. */
public final class FragmentLayoutStatusListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCurrentStatus;

  @NonNull
  public final AppCompatTextView addStatus;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentLayoutStatusListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvCurrentStatus, @NonNull AppCompatTextView addStatus, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.tvCurrentStatus = tvCurrentStatus;
    this.addStatus = addStatus;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutStatusListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutStatusListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layout_status_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutStatusListBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.tvCurrentStatus;
    AppCompatTextView tvCurrentStatus = ViewBindings.findChildViewById(rootView, id);
    if (tvCurrentStatus == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.addStatus;
    AppCompatTextView addStatus = ViewBindings.findChildViewById(rootView, id);
    if (addStatus == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new FragmentLayoutStatusListBinding((ConstraintLayout) rootView, tvCurrentStatus, addStatus, recyclerView);
  }
}
