/*
 * RecyclerView that sizes itself to the full height of its content, so an outer scrolling
 * container does the scrolling. onMeasure ignores the incoming height spec, measures with a large
 * AT_MOST limit, and writes the measured height into its layout params.
 */
package com.app.velvilix.conversation.main.ui.contactdetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NonScrollRecyclerView extends RecyclerView {
    public NonScrollRecyclerView(Context context) {
        super(context);
    }

    public NonScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int newWidthSpec = widthSpec;
        // Measure with the largest possible height so every item is laid out
        int newHeightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

        super.onMeasure(newWidthSpec, newHeightSpec);
        // Requires layout params, which a view gets when it is added to a parent; later layout
        // passes see the content height stored here.
        getLayoutParams().height = getMeasuredHeight();
    }
}
