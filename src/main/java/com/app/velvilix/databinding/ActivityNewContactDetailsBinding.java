package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.app.velvilix.R;

/**
 * View binding of layout activity_new_contact_details: the toolbar (the contact's name and about), the list of the
 * contact's rows, and the media, documents and links tabs over their pager.
 */
public final class ActivityNewContactDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tabMedia;

  @NonNull
  public final AppCompatTextView tabDocuments;

  @NonNull
  public final AppCompatTextView tabLinks;

  @NonNull
  public final ViewPager pager;

  private ActivityNewContactDetailsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tabMedia,
      @NonNull AppCompatTextView tabDocuments, @NonNull AppCompatTextView tabLinks, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.tabMedia = tabMedia;
    this.tabDocuments = tabDocuments;
    this.tabLinks = tabLinks;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_new_contact_details, null, false));
  }

  @NonNull
  public static ActivityNewContactDetailsBinding bind(@NonNull View rootView) {
    return new ActivityNewContactDetailsBinding((LinearLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.toolbar),
        (RecyclerView) rootView.findViewById(R.id.recycler_view),
        (AppCompatTextView) rootView.findViewById(R.id.tab_media),
        (AppCompatTextView) rootView.findViewById(R.id.tab_documents),
        (AppCompatTextView) rootView.findViewById(R.id.tab_links),
        (ViewPager) rootView.findViewById(R.id.pager));
  }
}
