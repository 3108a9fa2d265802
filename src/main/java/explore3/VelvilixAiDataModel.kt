package explore3

import com.app.velvilix.ui.settings.fragment.explore.comeraai.VelvilixAiEvent

/**
 * Holds the text, icon and colors shown for one VelvilixAiEvent.
 */
data class VelvilixAiDataModel(
    val eventType: VelvilixAiEvent,
    val title: String,
    val subTitle: String,
    val icon: Int,
    val iconBackgroundColor: Int,
    val backgroundColor: Int
)
