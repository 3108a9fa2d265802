package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import app.binding2.ToolbarLayoutBinding;
import app.ui.binding.SearchBarBinding;
import com.app.velvilix.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds R.layout.call_logs: a LinearLayout root and its views toolbar, deleteToolbarLayout, selectedCount, clearLogs, callLogButton, searchBar, tabs, viewPager.
 */
public final class CallLogsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final ConstraintLayout deleteToolbarLayout;

  @NonNull
  public final AppCompatTextView selectedCount;

  @NonNull
  public final AppCompatImageView clearLogs;

  @NonNull
  public final AppCompatImageView callLogButton;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  private CallLogsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarLayoutBinding toolbar, @NonNull ConstraintLayout deleteToolbarLayout, @NonNull AppCompatTextView selectedCount, @NonNull AppCompatImageView clearLogs, @NonNull AppCompatImageView callLogButton, @NonNull SearchBarBinding searchBar, @NonNull TabLayout tabs, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.deleteToolbarLayout = deleteToolbarLayout;
    this.selectedCount = selectedCount;
    this.clearLogs = clearLogs;
    this.callLogButton = callLogButton;
    this.searchBar = searchBar;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallLogsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallLogsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.deleteToolbarLayout;
      ConstraintLayout deleteToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteToolbarLayout == null) {
        break missingId;
      }

      id = R.id.selectedCount;
      AppCompatTextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      id = R.id.clearLogs;
      AppCompatImageView clearLogs = ViewBindings.findChildViewById(rootView, id);
      if (clearLogs == null) {
        break missingId;
      }

      id = R.id.callLogButton;
      AppCompatImageView callLogButton = ViewBindings.findChildViewById(rootView, id);
      if (callLogButton == null) {
        break missingId;
      }

      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new CallLogsBinding((LinearLayout) rootView, binding_toolbar, deleteToolbarLayout, selectedCount, clearLogs, callLogButton, binding_searchBar, tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
