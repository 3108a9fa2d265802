package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.velvilix.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of R.layout.auto_scroll_view_pager: the pages and the dots under them.
 */
public final class AutoScrollViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout dots;

  @NonNull
  public final ViewPager2 viewPager;

  private AutoScrollViewPagerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout dots,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dots = dots;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoScrollViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    View root = inflater.inflate(R.layout.auto_scroll_view_pager, parent, false);
    parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static AutoScrollViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dots;
      TabLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new AutoScrollViewPagerBinding((LinearLayout) rootView, dots, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
