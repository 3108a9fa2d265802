/*
 * Draws a title bar titled "Choose card" with an icon action. onClick is wrapped in a remembered
 * ChooseCardClickAction, which is rebuilt only when onClick changes, and is then passed through
 * ClickCallbacks.wrapOnClick.
 */
package app.payment.ui

import androidx.compose.runtime.Composer
import app.avatar.ui2.TitleBar
import components.TitleBarAction
import interaction.ClickCallbacks

class ChooseCardButtonContent(
    private val onClick: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            p1.startReplaceGroup(500199069)
            val onClick = this.onClick
            val invalid = p1.changed(onClick)
            var remembered = p1.rememberedValue()
            if (invalid || remembered == Composer.Empty) {
                remembered = ChooseCardClickAction(onClick)
                p1.updateRememberedValue(remembered)
            }
            p1.endReplaceGroup()
            val onRemembered = ClickCallbacks.wrapOnClick(remembered as () -> Unit, p1)
            // The title here is a fixed string, not a resource lookup as in BackButtonContent.
            val action = TitleBarAction.IconContent(onRemembered, 2131233756)
            TitleBar.TitleBarWithActions(
                null,
                null,
                null,
                action,
                "Choose card",
                p1,
                24576,
                7
            )
        }
    }
}
