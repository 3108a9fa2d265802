package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.app.velvilix.R;

/**
 * Binding of the group media screen (fragment_group_media): the header, three tabs (media,
 * documents, links) and the pager that holds their pages.
 */
public final class FragmentGroupMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GroupMediaHeaderBinding profileHeader;

  @NonNull
  public final AppCompatTextView tabMedia;

  @NonNull
  public final AppCompatTextView tabDocuments;

  @NonNull
  public final AppCompatTextView tabLinks;

  @NonNull
  public final ViewPager pager;

  private FragmentGroupMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull GroupMediaHeaderBinding profileHeader, @NonNull AppCompatTextView tabMedia,
      @NonNull AppCompatTextView tabDocuments, @NonNull AppCompatTextView tabLinks,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.profileHeader = profileHeader;
    this.tabMedia = tabMedia;
    this.tabDocuments = tabDocuments;
    this.tabLinks = tabLinks;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupMediaBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_group_media, null, false);
    return bind(root);
  }

  @NonNull
  public static FragmentGroupMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_media_header;
      View profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }
      GroupMediaHeaderBinding bindingProfileHeader = GroupMediaHeaderBinding.bind(profileHeader);

      id = R.id.tab_media;
      AppCompatTextView tabMedia = ViewBindings.findChildViewById(rootView, id);
      if (tabMedia == null) {
        break missingId;
      }

      id = R.id.tab_documents;
      AppCompatTextView tabDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tabDocuments == null) {
        break missingId;
      }

      id = R.id.tab_links;
      AppCompatTextView tabLinks = ViewBindings.findChildViewById(rootView, id);
      if (tabLinks == null) {
        break missingId;
      }

      id = R.id.group_media_pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new FragmentGroupMediaBinding((ConstraintLayout) rootView, bindingProfileHeader,
          tabMedia, tabDocuments, tabLinks, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
