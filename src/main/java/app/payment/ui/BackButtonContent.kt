/*
 * Composable body that draws a title bar with a resource string as its title and an icon action
 * wired to onClick. It skips when the changed flags show no new input and the composer allows
 * skipping.
 */
package app.payment.ui

import androidx.compose.runtime.Composer
import app.avatar.ui2.TitleBar
import components.TitleBarAction
import resources.StringResources

class BackButtonContent(
    private val onClick: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val str = StringResources.getString(p1, 2132083795)
            val onClickAction = this.onClick
            val action = TitleBarAction.IconContent(onClickAction, 2131232331)
            // The icon action goes in the third argument position. ChooseCardButtonContent passes
            // its action in the fourth.
            TitleBar.TitleBarWithActions(
                null,
                null,
                action,
                null,
                str,
                p1,
                0,
                11
            )
        }
    }
}
