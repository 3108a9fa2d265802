/*
 * Rating base style that adds which RatingType to draw; the other fields pass straight to
 * RatingBaseStyle.
 */
package app.inapp.style

import app.inapp.model.Border
import app.inapp.model.enums.RatingType

internal class RatingTypeStyle(
    inAppStyle: InAppStyle,
    border: Border,
    realHeight: Double,
    ratingCount: Int,
    val ratingType: RatingType
) : RatingBaseStyle(inAppStyle, border, realHeight, ratingCount)
