package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;
import com.app.velvilix.ui.main.fragment.contacts.custom.AlphaScrollRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of the forward-to screen (fragment_new_forward_list): header, search bar, the row of
 * chosen chats, the contact list with its loading shimmer, and the send button. The header and
 * the search bar are bound from their own root views.
 */
public final class ForwardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProfileHeaderBinding header;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final AlphaScrollRecyclerView contactsList;

  @NonNull
  public final ShimmerPairBinding shimmer;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final FloatingActionButton fab;

  private ForwardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProfileHeaderBinding header, @NonNull SearchBarBinding searchBar,
      @NonNull RecyclerView selectedList, @NonNull AlphaScrollRecyclerView contactsList,
      @NonNull ShimmerPairBinding shimmer, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.header = header;
    this.searchBar = searchBar;
    this.selectedList = selectedList;
    this.contactsList = contactsList;
    this.shimmer = shimmer;
    this.progressBar = progressBar;
    this.fab = fab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardListBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_new_forward_list, null, false);
    return bind(root);
  }

  @NonNull
  public static ForwardListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.forward_header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ProfileHeaderBinding bindingHeader = ProfileHeaderBinding.bind(header);

      id = R.id.forward_search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      SearchBarBinding bindingSearchBar = SearchBarBinding.bind(searchBar);

      id = R.id.selected_list;
      RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
      if (selectedList == null) {
        break missingId;
      }

      id = R.id.contacts_list;
      AlphaScrollRecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.forward_shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      ShimmerPairBinding bindingShimmer = ShimmerPairBinding.bind(shimmer);

      id = R.id.forward_progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      return new ForwardListBinding((ConstraintLayout) rootView, bindingHeader, bindingSearchBar,
          selectedList, contactsList, bindingShimmer, progressBar, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
