package app.ui.binding;

import android.view.View;
import com.app.velvilix.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * The promotional pop-up: template pager with its tab dots, close icon and call-to-action button.
 */
public final class FragmentPromotionalPopupBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatButton actionButton;

  public final LinearLayout carouselContainer;

  public final AppCompatImageView closeIcon;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public FragmentPromotionalPopupBinding(ConstraintLayout rootView, AppCompatButton actionButton,
      LinearLayout carouselContainer, AppCompatImageView closeIcon, TabLayout tabLayout,
      ViewPager2 viewPager) {
    this.root = rootView;
    this.actionButton = actionButton;
    this.carouselContainer = carouselContainer;
    this.closeIcon = closeIcon;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static FragmentPromotionalPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPromotionalPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_promotional_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPromotionalPopupBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.carouselContainer;
      LinearLayout carouselContainer = ViewBindings.findChildViewById(rootView, id);
      if (carouselContainer == null) {
        break missingId;
      }
      id = R.id.closeIcon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      return new FragmentPromotionalPopupBinding((ConstraintLayout) rootView, actionButton,
          carouselContainer, closeIcon, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
