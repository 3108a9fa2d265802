package app.inapp.style

import app.inapp.model.Border
import app.inapp.model.Color

/**
 * Represents the style information for a rating view.
 *
 * @param border The border properties of the rating view.
 * @param color The color of the rating view.
 * @param isHalfStepAllowed Whether half-step rating is allowed.
 * @param realHeight The real height of the rating view.
 * @param ratingCount The number of ratings.
 * @param inAppStyle The base in-app style for the rating view.
 */
internal class RatingStyle(
    inAppStyle: InAppStyle,
    border: Border,
    val color: Color,
    ratingCount: Int,
    val isHalfStepAllowed: Boolean,
    realHeight: Double
) : RatingBaseStyle(inAppStyle, border, realHeight, ratingCount) {
    /**
     * RatingBaseStyle defines no toString, so super resolves to InAppStyle's and appends the base
     * sizing fields after the rating-specific ones.
     */
    override fun toString(): String =
        "RatingStyle(border=$border, color=$color, isHalfStepAllowed=$isHalfStepAllowed, realHeight=$realHeight) ${super.toString()}"
}
