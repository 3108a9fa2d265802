package com.app.velvilix.util.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView

/**
 * The search field of the explore screen.
 */
class SearchViewExplore @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SearchView(context, attrs) {

    /** The whole bar is one button that opens the search screen. */
    fun setOnViewClickListener(listener: View.OnClickListener) {
        setOnClickListener(listener)
    }

    /** The text field of the search view. */
    val editText: EditText
        get() = findViewById(androidx.appcompat.R.id.search_src_text)

    /** Shows or hides the submit button. */
    fun isSubmitButtonEnabled(enabled: Boolean) {
        isSubmitButtonEnabled = enabled
    }

    /** Reports every change of the query text to [listener]. */
    fun setOnQueryTextChangedListener(listener: (CharSequence?) -> Unit) {
        setOnQueryTextListener(object : OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                listener(newText)
                return true
            }
        })
    }

    /** Runs [listener] when the close (cancel) button of the field is tapped. */
    fun setOnCancelClickListener(listener: () -> Unit) {
        findViewById<View>(androidx.appcompat.R.id.search_close_btn).setOnClickListener { listener() }
    }

    /** Whether the field may take focus; without it the bar opens no keyboard. */
    fun setSearchRequestFocus(requestFocus: Boolean) {
        isFocusable = requestFocus
        editText.isFocusable = requestFocus
        editText.isFocusableInTouchMode = requestFocus
        if (!requestFocus) clearFocus()
    }
}
