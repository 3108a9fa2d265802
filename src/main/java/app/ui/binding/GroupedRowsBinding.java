/*
 * Inflates the grouped_rows layout and exposes a Group, four row containers and two labels.
 * inflate searches the inflated ConstraintLayout for nine required ids in a fixed order. It
 * returns the binding once all exist and otherwise throws a NullPointerException naming the first
 * missing id. Attaching getRoot() to a parent is left to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class GroupedRowsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to every view it references,
   * so changing this one view affects all of them.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final LinearLayoutCompat row1;

  @NonNull
  public final LinearLayoutCompat row2;

  @NonNull
  public final LinearLayoutCompat row3;

  @NonNull
  public final LinearLayoutCompat row4;

  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView label2;

  public GroupedRowsBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull LinearLayoutCompat row1, @NonNull LinearLayoutCompat row2,
      @NonNull LinearLayoutCompat row3, @NonNull LinearLayoutCompat row4,
      @NonNull AppCompatTextView label1, @NonNull AppCompatTextView label2) {
    this.rootView = rootView;
    this.group = group;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.label1 = label1;
    this.label2 = label2;
  }

  @NonNull
  public static GroupedRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, parent only provides layout parameters and the new root stays
    // detached.
    View rootView = inflater.inflate(R.layout.grouped_rows, parent, false);
    // id of the view being looked up, reported if it is missing
    int id;
    // Order matters for the error: when several ids are absent, the one reached first here is
    // named.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.full;
      // The view with id full is the one stored in the group field.
      Group full = (Group) ViewBindings.findChildViewById(rootView, id);
      if (full == null) {
        break missingId;
      }

      id = R.id.icon2;
      Group icon = (Group) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // row1 to row4 keep their own ids, so the fields match the layout one to one.
      id = R.id.row1;
      LinearLayoutCompat row1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayoutCompat row2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayoutCompat row3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row4;
      LinearLayoutCompat row4 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      // text_view becomes label1 and text_view22 becomes label2.
      id = R.id.text_view;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_view22;
      AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root cast is the last step, after all nine lookups have succeeded.
      return new GroupedRowsBinding((ConstraintLayout) rootView, full, row1, row2, row3, row4, textView, textView2);
    }
    // getResourceName runs only on this failing path, so the name lookup costs nothing when
    // inflation succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
