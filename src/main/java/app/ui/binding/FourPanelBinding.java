/*
 * Inflates the four_panel layout, a LinearLayoutCompat holding five included sections, and wraps
 * each section's root in its own binding. Each section is found by id and checked for null before
 * it is passed to that binding class's bind, so nested bindings always receive a non-null view.
 * The first absent section id is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class FourPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageOnlyBinding header;

  @NonNull
  public final HeaderBinding body;

  @NonNull
  public final SwitchItemBinding footer;

  @NonNull
  public final IconTextBinding actions;

  @NonNull
  public final RootOnlyBinding includedLayout;

  public FourPanelBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageOnlyBinding header,
      @NonNull HeaderBinding body, @NonNull SwitchItemBinding footer,
      @NonNull IconTextBinding actions, @NonNull RootOnlyBinding includedLayout) {
    this.rootView = rootView;
    this.header = header;
    this.body = body;
    this.footer = footer;
    this.actions = actions;
    this.includedLayout = includedLayout;
  }

  @NonNull
  public static FourPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the caller decides where getRoot() is added.
    View rootView = inflater.inflate(R.layout.four_panel, parent, false);
    // id of the view being looked up, reported if it is missing
    int id;
    missingId: {
      // The section with id _grid_layout becomes the header field and is bound through
      // ImageOnlyBinding.
      id = R.id._grid_layout;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ImageOnlyBinding headerBinding = ImageOnlyBinding.bind(header);

      // This cast comes after the first lookup, so a missing _grid_layout is reported even when
      // the root type is also wrong.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.body;
      View body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }
      // Sections map by id: body to HeaderBinding, footer to SwitchItemBinding, actions to
      // IconTextBinding and included_layout to RootOnlyBinding.
      HeaderBinding bodyBinding = HeaderBinding.bind(body);

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      SwitchItemBinding footerBinding = SwitchItemBinding.bind(footer);

      id = R.id.actions;
      View actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }
      IconTextBinding actionsBinding = IconTextBinding.bind(actions);

      id = R.id.included_layout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      RootOnlyBinding includedLayoutBinding = RootOnlyBinding.bind(includedLayout);

      // The nested bindings are passed in lookup order: header, body, footer, actions, then includedLayout.
      return new FourPanelBinding(root, headerBinding, bodyBinding, footerBinding, actionsBinding,
          includedLayoutBinding);
    }
    // Only ids from this method reach this message; anything thrown inside a nested bind passes
    // out of inflate unchanged, since nothing here catches it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
