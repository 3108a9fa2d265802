/*
 * One rating option, holding its value, its description, and its selected and unselected states.
 */
package rating

data class RatingIcon(val value: Int, val description : String, val selectedState : RatingIconState, val unselectedState : RatingIconState)
