package com.app.velvilix.util.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui.search.AutoHideTextWatcher

/**
 * A TextView that is shown only while it has text: it watches its own text and hides itself
 * when the text becomes empty.
 */
class AutoHideTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        addTextChangedListener(AutoHideTextWatcher(this))
    }
}
