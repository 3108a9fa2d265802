package app.ui.comeraai

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.app.velvilix.ui.settings.fragment.explore.comeraai.VelvilixAiEvent

/**
 * One card of the AI explore grid: the event a tap sends, its two texts, its icon, the colour
 * behind the icon and the card's background colour.
 */
data class ExploreItem(
    val event: VelvilixAiEvent,
    val title: String,
    val description: String,
    @DrawableRes val icon: Int,
    @ColorRes val iconBackground: Int,
    @ColorRes val background: Int,
)
