package app.inapp.style

import app.inapp.model.Border

/**
 * This class encapsulates all the basic styling information of the
 * rating view.
 * @param inAppStyle The basic style of the in-app
 */
open class RatingBaseStyle constructor(
    inAppStyle: InAppStyle,
    val border: Border,
    val realHeight: Double,
     val ratingCount: Int
) : InAppStyle(inAppStyle)
