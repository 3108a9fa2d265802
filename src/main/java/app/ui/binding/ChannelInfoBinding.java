package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binds R.layout.channel_info: a ScrollView root (its rows in a LinearLayout) and its views toolbarLayout, ivChannelAvatar, tvChannelSubject, muteLayout, descriptionLayout, openActivityLayout, muteOptionLayout, reportLayout, subscriberRequestsLayout, pendingRequestsLayout, channelOptionLayout, administratorsLayout, groupLinkLayout, roleSection, roleHeader, memberCountText, membersHeader, adminsHeader, pager.
 */
public final class ChannelInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LayoutChannelToolbarBinding toolbarLayout;

  @NonNull
  public final ImageView ivChannelAvatar;

  @NonNull
  public final TextView tvChannelSubject;

  @NonNull
  public final LayoutChannelMuteBinding muteLayout;

  @NonNull
  public final LayoutChannelDescriptionBinding descriptionLayout;

  @NonNull
  public final LayoutChannelOpenActivityBinding openActivityLayout;

  @NonNull
  public final LinearLayout muteOptionLayout;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final LinearLayout subscriberRequestsLayout;

  @NonNull
  public final LinearLayout pendingRequestsLayout;

  @NonNull
  public final LinearLayout channelOptionLayout;

  @NonNull
  public final LayoutChannelAdministratorsBinding administratorsLayout;

  @NonNull
  public final LayoutChannelGroupLinkBinding groupLinkLayout;

  @NonNull
  public final LayoutRoleContainerBinding roleSection;

  @NonNull
  public final LayoutRoleContainerBinding roleHeader;

  @NonNull
  public final TextView memberCountText;

  @NonNull
  public final LayoutChannelCountHeaderBinding membersHeader;

  @NonNull
  public final LayoutChannelCountHeaderBinding adminsHeader;

  @NonNull
  public final ViewPager pager;

  private ChannelInfoBinding(@NonNull ScrollView rootView, @NonNull LayoutChannelToolbarBinding toolbarLayout, @NonNull ImageView ivChannelAvatar, @NonNull TextView tvChannelSubject, @NonNull LayoutChannelMuteBinding muteLayout, @NonNull LayoutChannelDescriptionBinding descriptionLayout, @NonNull LayoutChannelOpenActivityBinding openActivityLayout, @NonNull LinearLayout muteOptionLayout, @NonNull LinearLayout reportLayout, @NonNull LinearLayout subscriberRequestsLayout, @NonNull LinearLayout pendingRequestsLayout, @NonNull LinearLayout channelOptionLayout, @NonNull LayoutChannelAdministratorsBinding administratorsLayout, @NonNull LayoutChannelGroupLinkBinding groupLinkLayout, @NonNull LayoutRoleContainerBinding roleSection, @NonNull LayoutRoleContainerBinding roleHeader, @NonNull TextView memberCountText, @NonNull LayoutChannelCountHeaderBinding membersHeader, @NonNull LayoutChannelCountHeaderBinding adminsHeader, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.ivChannelAvatar = ivChannelAvatar;
    this.tvChannelSubject = tvChannelSubject;
    this.muteLayout = muteLayout;
    this.descriptionLayout = descriptionLayout;
    this.openActivityLayout = openActivityLayout;
    this.muteOptionLayout = muteOptionLayout;
    this.reportLayout = reportLayout;
    this.subscriberRequestsLayout = subscriberRequestsLayout;
    this.pendingRequestsLayout = pendingRequestsLayout;
    this.channelOptionLayout = channelOptionLayout;
    this.administratorsLayout = administratorsLayout;
    this.groupLinkLayout = groupLinkLayout;
    this.roleSection = roleSection;
    this.roleHeader = roleHeader;
    this.memberCountText = memberCountText;
    this.membersHeader = membersHeader;
    this.adminsHeader = adminsHeader;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.channel_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelInfoBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      LayoutChannelToolbarBinding toolbarLayout = LayoutChannelToolbarBinding.bind(toolbarLayoutView);

      id = R.id.ivChannelAvatar;
      ImageView ivChannelAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelAvatar == null) {
        break missingId;
      }

      id = R.id.tvChannelSubject;
      TextView tvChannelSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelSubject == null) {
        break missingId;
      }

      id = R.id.muteLayout;
      View muteLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (muteLayoutView == null) {
        break missingId;
      }
      LayoutChannelMuteBinding muteLayout = LayoutChannelMuteBinding.bind(muteLayoutView);

      id = R.id.descriptionLayout;
      View descriptionLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayoutView == null) {
        break missingId;
      }
      LayoutChannelDescriptionBinding descriptionLayout = LayoutChannelDescriptionBinding.bind(descriptionLayoutView);

      id = R.id.openActivityLayout;
      View openActivityLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (openActivityLayoutView == null) {
        break missingId;
      }
      LayoutChannelOpenActivityBinding openActivityLayout = LayoutChannelOpenActivityBinding.bind(openActivityLayoutView);

      id = R.id.muteOptionLayout;
      LinearLayout muteOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (muteOptionLayout == null) {
        break missingId;
      }

      id = R.id.reportLayout;
      LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.subscriberRequestsLayout;
      LinearLayout subscriberRequestsLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriberRequestsLayout == null) {
        break missingId;
      }

      id = R.id.pendingRequestsLayout;
      LinearLayout pendingRequestsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingRequestsLayout == null) {
        break missingId;
      }

      id = R.id.channelOptionLayout;
      LinearLayout channelOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelOptionLayout == null) {
        break missingId;
      }

      id = R.id.administratorsLayout;
      View administratorsLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (administratorsLayoutView == null) {
        break missingId;
      }
      LayoutChannelAdministratorsBinding administratorsLayout = LayoutChannelAdministratorsBinding.bind(administratorsLayoutView);

      id = R.id.groupLinkLayout;
      View groupLinkLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (groupLinkLayoutView == null) {
        break missingId;
      }
      LayoutChannelGroupLinkBinding groupLinkLayout = LayoutChannelGroupLinkBinding.bind(groupLinkLayoutView);

      id = R.id.roleSection;
      View roleSectionView = ViewBindings.findChildViewById(rootView, id);
      if (roleSectionView == null) {
        break missingId;
      }
      LayoutRoleContainerBinding roleSection = LayoutRoleContainerBinding.bind(roleSectionView);

      id = R.id.roleHeader;
      View roleHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (roleHeaderView == null) {
        break missingId;
      }
      LayoutRoleContainerBinding roleHeader = LayoutRoleContainerBinding.bind(roleHeaderView);

      id = R.id.memberCountText;
      TextView memberCountText = ViewBindings.findChildViewById(rootView, id);
      if (memberCountText == null) {
        break missingId;
      }

      id = R.id.membersHeader;
      View membersHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (membersHeaderView == null) {
        break missingId;
      }
      LayoutChannelCountHeaderBinding membersHeader = LayoutChannelCountHeaderBinding.bind(membersHeaderView);

      id = R.id.adminsHeader;
      View adminsHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (adminsHeaderView == null) {
        break missingId;
      }
      LayoutChannelCountHeaderBinding adminsHeader = LayoutChannelCountHeaderBinding.bind(adminsHeaderView);

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ChannelInfoBinding((ScrollView) rootView, toolbarLayout, ivChannelAvatar, tvChannelSubject, muteLayout, descriptionLayout, openActivityLayout, muteOptionLayout, reportLayout, subscriberRequestsLayout, pendingRequestsLayout, channelOptionLayout, administratorsLayout, groupLinkLayout, roleSection, roleHeader, memberCountText, membersHeader, adminsHeader, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
