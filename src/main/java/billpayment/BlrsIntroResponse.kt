/*
 * One intro item: an id, a drawable resource id checked by @DrawableRes, a title and a
 * description.
 */
package billpayment

import androidx.annotation.DrawableRes

data class BlrsIntroResponse(
    val id: Int,
    @DrawableRes val image: Int,
    val title: String,
    val description: String
)
