/*
 * Builds the view binding for the finder screen. It inflates the layout, finds each required child
 * view by ID and passes them in a fixed order to the binding's constructor. The class is itself a
 * function from LayoutInflater to binding, so one shared instance can be handed to the finder
 * fragment as its binding factory. A missing child view stops construction with an exception that
 * names the absent resource.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.finder

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.galtero.sdk.R
import app.binding2.FragmentFinderBinding
import com.galtero.sdk.utils.customUtil.ButtonFilled

/**
 * Implementing the function type lets callers invoke it directly, as inflater(layoutInflater).
 */
class FinderBindingInflater : (LayoutInflater) -> FragmentFinderBinding {
    override fun invoke(layoutInflater: LayoutInflater): FragmentFinderBinding {
        // A null parent with attachToRoot false returns the layout's own root, unattached, so the
        // caller decides where the view is placed.
        val viewRoot = layoutInflater.inflate(R.layout.fragment_finder, null, false)
        val id = R.id.btn_find;
        val id2 = R.id.layout_finder;
        val id3 = R.id.layout_selectors;
        val id4 = R.id.tv_bank_label;
        val id5 = R.id.tv_bank;
        val id6 = R.id.tv_branch;
        val id7 = R.id.tv_district_label;
        val id8 = R.id.tv_district;
        val id9 = R.id.tv_state_label;
        val id10 = R.id.tv_state;
        val id11 = R.id.tv_branch_label;
        val id12 = R.id.tv_note;
        val id13 = R.id.tv_city_label;
        val id14 = R.id.tv_city;
        // Each lookup searches only under viewRoot. A null result goes to missingView, whose
        // Nothing return type lets the elvis expression yield a non-null view.
        val button = ViewBindings.findChildViewById<ButtonFilled>(viewRoot, id)
            ?: missingView(viewRoot, id)
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(viewRoot, id2) ?: missingView(
            viewRoot,
            id2
        )
        val linearLayout2 = ViewBindings.findChildViewById<LinearLayout>(viewRoot, id3) ?: missingView(
            viewRoot,
            id3
        )
        val appCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(viewRoot, id4)
            ?: missingView(viewRoot, id4)
        val appCompatTextView2 = ViewBindings.findChildViewById<AppCompatTextView>(viewRoot, id5)
            ?: missingView(viewRoot, id5)
        val appCompatTextView3 = ViewBindings.findChildViewById<AppCompatTextView>(viewRoot, id6)
            ?: missingView(viewRoot, id6)
        val appCompatTextView4 = ViewBindings.findChildViewById<AppCompatTextView>(viewRoot, id7)
            ?: missingView(viewRoot, id7)
        val appCompatTextView5 = ViewBindings.findChildViewById<AppCompatTextView>(viewRoot, id8)
            ?: missingView(viewRoot, id8)
        val appCompatTextView6 = ViewBindings.findChildViewById<AppCompatTextView>(viewRoot, id9)
            ?: missingView(viewRoot, id9)
        val appCompatTextView7 = ViewBindings.findChildViewById<AppCompatTextView>(viewRoot, id10)
            ?: missingView(viewRoot, id10)
        val appCompatTextView8 = ViewBindings.findChildViewById<AppCompatTextView>(viewRoot, id11)
            ?: missingView(viewRoot, id11)
        val appCompatTextView9 = ViewBindings.findChildViewById<AppCompatTextView>(viewRoot, id12)
            ?: missingView(viewRoot, id12)
        val appCompatTextView10 = ViewBindings.findChildViewById<AppCompatTextView>(viewRoot, id13)
            ?: missingView(viewRoot, id13)
        val appCompatTextView11 = ViewBindings.findChildViewById<AppCompatTextView>(viewRoot, id14)
            ?: missingView(viewRoot, id14)
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        // Arguments are positional, so this order is what ties each view to its binding property.
        return FragmentFinderBinding(
            viewRoot as ConstraintLayout,
            button,
            linearLayout,
            linearLayout2,
            appCompatTextView,
            appCompatTextView2,
            appCompatTextView3,
            appCompatTextView4,
            appCompatTextView5,
            appCompatTextView6,
            appCompatTextView7,
            appCompatTextView8,
            appCompatTextView9,
            appCompatTextView10,
            appCompatTextView11
        )
    }

    companion object {
        /**
         * One shared instance is enough because invoke keeps no state between calls.
         */
        val instance = FinderBindingInflater()
    }

    /**
     * Always throws. getResourceName turns the integer ID into its package:type/name form for the
     * message.
     */
    private fun missingView(view: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}
