/*
 * Holds two AutoScrollViewPager references passed in by the caller. getRoot returns the one in
 * root, and no view is looked up here.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import com.app.velvilix.util.views.AutoScrollViewPager;

public final class PagerBinding implements ViewBinding {
  public final AutoScrollViewPager root;

  public final AutoScrollViewPager primaryPager;

  public PagerBinding(AutoScrollViewPager rootView,
      AutoScrollViewPager primaryPager) {
    this.root = rootView;
    this.primaryPager = primaryPager;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
