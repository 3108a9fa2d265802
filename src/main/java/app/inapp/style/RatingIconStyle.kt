/*
 * Background and border for a rating icon. toString replaces the data class's generated text with
 * a brace format.
 */
package app.inapp.style

import app.inapp.model.Background
import app.inapp.model.Border

data class RatingIconStyle(
    val background: Background,
    val border: Border
) {
    override fun toString(): String {
        return "RatingIconStyle{" +
                "background:" + background +
                ",border:" + border +
                '}'
    }
}
