package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;
import com.app.velvilix.ui.main.fragment.contacts.custom.AlphaScrollRecyclerView;

/**
 * Binding of the channel subscribers / administrators screen (fragment_subscribers). The included
 * rows are bound from their own root views.
 */
public final class SubscribersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView menuTitle;

  @NonNull
  public final AlphaScrollRecyclerView contactList;

  @NonNull
  public final ShimmerPairBinding shimmerFrameLayout;

  @NonNull
  public final RootOnlyBinding floatingActionControls;

  @NonNull
  public final RootOnlyBinding menuActionInviteViaQrCode;

  @NonNull
  public final RootOnlyBinding subscribersMenu;

  @NonNull
  public final RootOnlyBinding progressContactViewImage;

  @NonNull
  public final AdministratorsRowBinding includeAdministrators;

  @NonNull
  public final View searchAllActionButton;

  @NonNull
  public final View searchOverlay;

  private SubscribersBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView menuTitle, @NonNull AlphaScrollRecyclerView contactList,
      @NonNull ShimmerPairBinding shimmerFrameLayout,
      @NonNull RootOnlyBinding floatingActionControls,
      @NonNull RootOnlyBinding menuActionInviteViaQrCode, @NonNull RootOnlyBinding subscribersMenu,
      @NonNull RootOnlyBinding progressContactViewImage,
      @NonNull AdministratorsRowBinding includeAdministrators, @NonNull View searchAllActionButton,
      @NonNull View searchOverlay) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.menuTitle = menuTitle;
    this.contactList = contactList;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.floatingActionControls = floatingActionControls;
    this.menuActionInviteViaQrCode = menuActionInviteViaQrCode;
    this.subscribersMenu = subscribersMenu;
    this.progressContactViewImage = progressContactViewImage;
    this.includeAdministrators = includeAdministrators;
    this.searchAllActionButton = searchAllActionButton;
    this.searchOverlay = searchOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribersBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_subscribers, null, false);
    return bind(root);
  }

  @NonNull
  public static SubscribersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.contact_list;
      AlphaScrollRecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.shimmer_frame_layout;
      View shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }
      ShimmerPairBinding bindingShimmerFrameLayout = ShimmerPairBinding.bind(shimmerFrameLayout);

      id = R.id.floating_action_controls;
      View floatingActionControls = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionControls == null) {
        break missingId;
      }
      RootOnlyBinding bindingFloatingActionControls = RootOnlyBinding.bind(floatingActionControls);

      id = R.id.menu_action_invite_via_qr_code;
      View menuActionInviteViaQrCode = ViewBindings.findChildViewById(rootView, id);
      if (menuActionInviteViaQrCode == null) {
        break missingId;
      }
      RootOnlyBinding bindingMenuActionInviteViaQrCode = RootOnlyBinding.bind(menuActionInviteViaQrCode);

      id = R.id.subscribers_menu;
      View subscribersMenu = ViewBindings.findChildViewById(rootView, id);
      if (subscribersMenu == null) {
        break missingId;
      }
      RootOnlyBinding bindingSubscribersMenu = RootOnlyBinding.bind(subscribersMenu);

      id = R.id.progress_contact_view_image;
      View progressContactViewImage = ViewBindings.findChildViewById(rootView, id);
      if (progressContactViewImage == null) {
        break missingId;
      }
      RootOnlyBinding bindingProgressContactViewImage = RootOnlyBinding.bind(progressContactViewImage);

      id = R.id.include_administrators;
      View includeAdministrators = ViewBindings.findChildViewById(rootView, id);
      if (includeAdministrators == null) {
        break missingId;
      }
      AdministratorsRowBinding bindingIncludeAdministrators = AdministratorsRowBinding.bind(includeAdministrators);

      id = R.id.search_all_action_button;
      View searchAllActionButton = ViewBindings.findChildViewById(rootView, id);
      if (searchAllActionButton == null) {
        break missingId;
      }

      id = R.id.search_overlay;
      View searchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (searchOverlay == null) {
        break missingId;
      }

      return new SubscribersBinding((ConstraintLayout) rootView, toolbar, menuTitle, contactList,
          bindingShimmerFrameLayout, bindingFloatingActionControls, bindingMenuActionInviteViaQrCode,
          bindingSubscribersMenu, bindingProgressContactViewImage, bindingIncludeAdministrators,
          searchAllActionButton, searchOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
