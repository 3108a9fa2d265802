/*
 * A rating component that carries a map from each rating icon to its resource, and passes null as
 * RatingComponent's first argument.
 */
package rating

import app.inapp.style.InAppStyle
import java.util.HashMap
import components.RatingComponent

internal class CustomRatingComponent(style: InAppStyle?, val ratingIcons: HashMap<RatingIcon, RatingResource>) : RatingComponent(null, style) {
    override fun toString(): String {
        return "CustomRatingComponent{style=${super.toString()},ratingIcons=${ratingIcons}}"
    }
}
