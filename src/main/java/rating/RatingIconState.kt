/*
 * Pairs an icon string with the RatingIconStyle used for one icon state.
 */
package rating

import app.inapp.style.RatingIconStyle

data class RatingIconState(val style: RatingIconStyle, val icon: String)
