/*
 * Draws a 12-unit VerticalSpacer followed by a WithdrawalInfoRow inside an animated-visibility
 * block, ignoring the scope, composer and changed arguments.
 */
package payout

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.avatar.ui2.VerticalSpacer
import components.WithdrawalInfoRow
import kotlin.jvm.functions.Function3

class ContextBackComposable(private val context: Context) :
    Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer?,
        changed: Int
    ) {

        VerticalSpacer(height = 12)
        // The click lambda captures the Context given at construction and passes it to
        // onWithdrawalInfoClicked.
        WithdrawalInfoRow(
            modifier = Modifier
                .padding(),
            onClick = {
                onWithdrawalInfoClicked(context = context)
            }
        )

    }

}
