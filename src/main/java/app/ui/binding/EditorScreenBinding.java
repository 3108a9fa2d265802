/*
 * Inflates the editor screen without a parent and checks its required views, including two views
 * inside the included toolbar, before building the binding. IDs are checked in a fixed order
 * inside a labeled block, and each ID is recorded before its lookup so the first absent view can
 * be named. Toolbar children are searched under the toolbar view, and a failure there is reported
 * through a separate ID variable and exception. The card view is required but not kept. The
 * screen's root is stored twice, as root and as rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class EditorScreenBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * Always the same ConstraintLayout object as root, because inflate passes the inflated root
     * for both constructor arguments.
     */
    public final ConstraintLayout rootView;

    public final AppCompatImageButton actionButton;

    public final ImageFilterView imageFilter;

    public final AppCompatEditText firstTextInput;

    public final AppCompatEditText secondTextInput;

    public final FloatingActionButton fab;

    public final ConstraintLayout footerLayout;

    public final View footerView;

    public final AppCompatTextView labelOne;

    public final AppCompatTextView labelTwo;

    public final AppCompatTextView labelThree;

    public final AppCompatTextView labelFour;

    public final AppCompatTextView labelFive;

    public final RecyclerView recyclerView;

    public final ToolbarBinding toolbarBinding;

    public EditorScreenBinding(ConstraintLayout rootView,
            AppCompatEditText firstTextInput, AppCompatEditText secondTextInput,
            FloatingActionButton fab, AppCompatImageButton actionButton,
            ImageFilterView imageFilter, ConstraintLayout rootView2,
            RecyclerView recyclerView, AppCompatTextView labelOne,
            AppCompatTextView labelTwo, AppCompatTextView labelThree,
            AppCompatTextView labelFour, AppCompatTextView labelFive,
            ToolbarBinding toolbarBinding, ConstraintLayout footerLayout,
            View footerView) {
        this.root = rootView;
        this.rootView = rootView2;
        this.actionButton = actionButton;
        this.imageFilter = imageFilter;
        this.firstTextInput = firstTextInput;
        this.secondTextInput = secondTextInput;
        this.fab = fab;
        this.footerLayout = footerLayout;
        this.footerView = footerView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent, so the root gets no layout parameters from a container, and the
     * caller adds or sets the view itself. The lookup order decides which view is named when
     * several are missing: if edt_two and fab are both absent, only edt_two is reported.
     */
    public static EditorScreenBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.editor_screen, null, false);
        int id;
        missingId: {
            // The card view must exist for inflate to succeed, but it is not passed to the
            // constructor.
            id = R.id.card_view;
            CardView cardView = (CardView) ViewBindings.findChildViewById(root, R.id.card_view);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.edt_one;
            AppCompatEditText edtOne = (AppCompatEditText) ViewBindings.findChildViewById(root, R.id.edt_one);
            if (edtOne == null) {
                break missingId;
            }
            id = R.id.edt_two;
            AppCompatEditText edtTwo = (AppCompatEditText) ViewBindings.findChildViewById(root, R.id.edt_two);
            if (edtTwo == null) {
                break missingId;
            }
            id = R.id.fab;
            FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.fab);
            if (fab == null) {
                break missingId;
            }
            id = R.id.image_button2;
            AppCompatImageButton imageButton = (AppCompatImageButton) ViewBindings.findChildViewById(root, R.id.image_button2);
            if (imageButton == null) {
                break missingId;
            }
            id = R.id.image_filter;
            ImageFilterView imageFilter = (ImageFilterView) ViewBindings.findChildViewById(root, R.id.image_filter);
            if (imageFilter == null) {
                break missingId;
            }
            // The cast needs no lookup and cannot break out. It only requires the layout's top
            // element to be a ConstraintLayout.
            ConstraintLayout rootView = (ConstraintLayout) root;
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.text_view_one;
            AppCompatTextView textViewOne = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.text_view_one);
            if (textViewOne == null) {
                break missingId;
            }
            id = R.id.text_view_two;
            AppCompatTextView textViewTwo = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.text_view_two);
            if (textViewTwo == null) {
                break missingId;
            }
            id = R.id.text_view_three;
            AppCompatTextView textViewThree = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.text_view_three);
            if (textViewThree == null) {
                break missingId;
            }
            id = R.id.text_view_four;
            AppCompatTextView textViewFour = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.text_view_four);
            if (textViewFour == null) {
                break missingId;
            }
            id = R.id.text_view_five;
            AppCompatTextView textViewFive = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.text_view_five);
            if (textViewFive == null) {
                break missingId;
            }
            id = R.id.toolbar;
            // The toolbar is fetched as a plain View because its children are bound into a
            // ToolbarBinding below rather than being used directly.
            View toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            // Views inside the included toolbar are looked up in, and reported against, the toolbar view
            int toolbarId = R.id.top_toolbar;
            // A null here skips straight to the toolbar exception, with toolbarId still naming
            // top_toolbar.
            Toolbar customAppbarContainer = (Toolbar) ViewBindings.findChildViewById(toolbar, R.id.top_toolbar);
            if (customAppbarContainer != null) {
                // toolbarId is updated before the title lookup, so a missing title_text2 is the ID
                // reported if that lookup fails.
                toolbarId = R.id.title_text2;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(toolbar, R.id.title_text2);
                if (titleText != null) {
                    // The cast requires the included toolbar's root to be a ConstraintLayout. The
                    // binding is built only after both of its children have been found.
                    ToolbarBinding binding_toolbar = new ToolbarBinding((ConstraintLayout) toolbar,
                            customAppbarContainer, titleText);
                    // Lookups resume on the screen root and switch back to the outer id, so
                    // failures from here on leave through the outer labeled block.
                    id = R.id.footer_layout2;
                    ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.footer_layout2);
                    if (footerLayout == null) {
                        break missingId;
                    }
                    id = R.id.view2;
                    View view = ViewBindings.findChildViewById(root, R.id.view2);
                    if (view == null) {
                        break missingId;
                    }
                    // rootView appears twice: first as the binding's root, and later as the
                    // rootView field.
                    return new EditorScreenBinding(rootView, edtOne, edtTwo, fab, imageButton,
                            imageFilter, rootView, recyclerView, textViewOne, textViewTwo,
                            textViewThree, textViewFour, textViewFive, binding_toolbar,
                            footerLayout, view);
                }
            }
            // Reached only when a toolbar child is missing. The name is resolved through the
            // toolbar's resources, and this path never reaches the outer handler.
            String missingToolbarId = toolbar.getResources().getResourceName(toolbarId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingToolbarId));
        }
        // Handles failures outside the toolbar, reporting the id stored just before the failed
        // lookup.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
