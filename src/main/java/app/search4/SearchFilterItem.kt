/*
 * Immutable filter entry with a position number, a title and an optional icon.
 */
package app.search4

import android.graphics.drawable.Drawable

data class SearchFilterItem(
    val ordinal: Int,
    val title: String,
    val drawable: Drawable?,
)
