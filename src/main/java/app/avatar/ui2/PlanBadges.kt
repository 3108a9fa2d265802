/*
 * Draws a small rounded plan badge: a white icon and a white label on a two-color gradient pill,
 * each chosen from the given PlanType. Three separate exhaustive when expressions map the plan to
 * a gradient, a drawable and a string. Adding a PlanType value therefore means updating all three,
 * or the file no longer compiles.
 */
package app.avatar.ui2

import com.app.velvilix.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.plan.PlanType
import app.theme.TextStyles

object PlanBadges {

    @Composable
    fun planBadge(plan: PlanType) {
        // Each plan gets a linear gradient running from the first color to the second. VIP and
        // VVIP use the same pair, so those two badges share one look.
        val color = when (plan) {
            PlanType.STANDARD ->
                Brush.linearGradient(listOf(Color(4283198326), Color(4279970382)))
            PlanType.PREMIUM ->
                Brush.linearGradient(listOf(Color(4294961741), Color(4292377633)))
            PlanType.INFINITE ->
                Brush.linearGradient(listOf(Color(4282401791), Color(4294196663)))
            PlanType.VIP ->
                Brush.linearGradient(listOf(Color(4294962202), Color(4292369185)))
            PlanType.VVIP ->
                Brush.linearGradient(listOf(Color(4294962202), Color(4292369185)))
        }

        // The background is applied before the padding, so the gradient also fills the padded area
        // and the 12 dp corners round the whole pill.
        val modifier = Modifier
            .background(color, RoundedCornerShape(12.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp)

        // As with the gradient, VIP and VVIP share one drawable.
        val icon = when (plan) {
            PlanType.STANDARD -> R.drawable.ic_smart_lvl1
            PlanType.PREMIUM -> R.drawable.ic_smart_lvl2
            PlanType.INFINITE -> R.drawable.ic_smart_lvl3
            PlanType.VIP -> R.drawable.ic_smart_vip
            PlanType.VVIP -> R.drawable.ic_smart_vip
        }

        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The icon carries no content description and is tinted white, which overrides the
            // drawable's own colors.
            Icon(painterResource(icon), contentDescription = null, tint = Color.White)

            // VIP and VVIP both show the vip_plan string, so with the shared gradient and icon the
            // two plans render the same badge.
            val planName = when (plan) {
                PlanType.STANDARD -> stringResource(R.string.standard)
                PlanType.PREMIUM -> stringResource(R.string.premium)
                PlanType.INFINITE -> stringResource(R.string.infinite)
                PlanType.VIP -> stringResource(R.string.vip_plan)
                PlanType.VVIP -> stringResource(R.string.vip_plan)
            }

            Text(
                text = planName,
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Black,
                fontFamily = TextStyles.primaryStyles
            )
        }
    }
}
