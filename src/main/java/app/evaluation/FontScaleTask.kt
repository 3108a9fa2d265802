/*
 * Kind 0 reads the font_scale setting from the context and wraps it in FontScaleValue; any other
 * kind ignores the payload and returns a fixed log message.
 */
package app.evaluation

class FontScaleTask(
    private val payload: Any,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when(kind) {
            0 -> {
                val preferred_language = (payload as EvaluationContext).settings.getSetting("font_scale")
                return FontScaleValue(preferred_language)
            }
            else -> {
                "AlteDor_1.3.2_CampaignHandler processEventForSecondaryCondition() : secondary nodes marked"

            }
        }
    }
}
