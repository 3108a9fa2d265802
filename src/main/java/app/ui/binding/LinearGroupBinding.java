/*
 * Binds the linear_group layout: a ConstraintLayout root holding a constraint Group, four
 * LinearLayoutCompat rows and two text labels. inflate builds the tree detached from its parent,
 * then checks content_view, group_row, the rows in four, one, three, two order, and finally
 * text_one and text_two. The first ID not found is named in a NullPointerException. When all are
 * found, they go to the constructor in its parameter order, with text_one and text_two becoming
 * labelOne and labelTwo.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;

public final class LinearGroupBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group references other views by ID, so setting its visibility applies to
   * each view it references.
   */
  public final Group groupRow;

  public final LinearLayoutCompat rowFour;

  public final LinearLayoutCompat rowOne;

  public final LinearLayoutCompat rowThree;

  public final LinearLayoutCompat rowTwo;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public LinearGroupBinding(ConstraintLayout rootView, Group groupRow,
      LinearLayoutCompat rowFour, LinearLayoutCompat rowOne,
      LinearLayoutCompat rowThree, LinearLayoutCompat rowTwo,
      AppCompatTextView labelOne, AppCompatTextView labelTwo) {
    this.rootView = rootView;
    this.groupRow = groupRow;
    this.rowFour = rowFour;
    this.rowOne = rowOne;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LinearGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the caller adds the
    // returned root.
    View root = inflater.inflate(R.layout.linear_group, parent, false);
    int id;
    missingId: {
      id = R.id.content_view;
      // content_view is looked up as a LinearLayout and must be present for inflate to succeed.
      LinearLayout contentView = ViewBindings.findChildViewById(root, id);
      if (contentView == null) {
        break missingId;
      }

      // The cast happens only after content_view is found. A root of another type throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) root;

      id = R.id.group_row;
      Group groupRow = ViewBindings.findChildViewById(root, id);
      if (groupRow == null) {
        break missingId;
      }

      id = R.id.row_four;
      LinearLayoutCompat rowFour = ViewBindings.findChildViewById(root, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.row_one;
      LinearLayoutCompat rowOne = ViewBindings.findChildViewById(root, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.row_three;
      LinearLayoutCompat rowThree = ViewBindings.findChildViewById(root, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.row_two;
      LinearLayoutCompat rowTwo = ViewBindings.findChildViewById(root, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.text_one;
      AppCompatTextView textOne = ViewBindings.findChildViewById(root, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      AppCompatTextView textTwo = ViewBindings.findChildViewById(root, id);
      if (textTwo == null) {
        break missingId;
      }

      return new LinearGroupBinding(container, groupRow, rowFour, rowOne, rowThree,
          rowTwo, textOne, textTwo);
    }
    // id still holds the last ID assigned before the break. For example, it is R.id.row_three if
    // that row is missing, and getResourceName turns it into the name used in the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
