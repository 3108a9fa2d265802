package app.syrolio

/**
 * Data class representing a model for Cash Pickup App walkthrough.
 *
 * @property id The unique identifier of the item.
 * @property image The resource ID of the image associated with the item.
 * @property title The title or name of the item.
 * @property description A brief description providing additional information about the item.
 * @property animationRes The animation resource of the item, if any.
 */
data class SyroLioWalkthroughResponse(
    val id: Int,
    val image: Int,
    val title: String,
    val description: String,
    val animationRes: Int? = null,
)
