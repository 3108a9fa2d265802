/*
 * Builds two rows for a plan screen. planItem shows an image, a "total" caption above an amount
 * prefixed with "AED ", and the PlanBadges badge at the right end. actionRow is a clickable
 * gradient banner with an image, two lines of white text and a right arrow. In actionRow, the
 * caller's modifier is inserted between the fixed gradient background and the inner padding.
 */
package app.avatar.ui2

import com.app.velvilix.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.plan.PlanType
import app.theme.TextStyles
import app.theme.ThemeProvider
import app.text.annotatedText
import app.ui.common.customClickable
import app.focus.MoneyFormat.formatMoneyOrSelf as formatAmount

object PlanItems {
    @Composable
    fun planItem(modifier: Modifier,text:String,plan:PlanType,text_color: Color=ThemeProvider.instance.current.text) {
        Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically)
        {
            // The image is looked up by its resource id, which values/public.xml pins to
            // ic_plan_total.
            Image(painter = painterResource(2131233127), contentDescription = null)
            // weight(1f) gives this column all the width left after the image and the badge, which
            // pushes the badge to the end of the row. The 20 dp horizontal padding keeps the text
            // clear of both neighbors.
            Column(
                modifier = Modifier.weight(1f).padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            )
            {
                Text(text = stringResource(R.string.total), style = MaterialTheme.typography.bodySmall)
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // Only the raw text goes through formatAmount; the "AED " prefix is added
                    // afterwards. The combined string is then passed through annotatedText for
                    // display.
                    Text(text = annotatedText("AED " + formatAmount(text)), color = text_color, style = TextStyle(
                        fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = TextStyles.primaryStyles
                    )
                    )
                }
            }
            PlanBadges.planBadge(plan = plan)
        }

    }
    @Composable
    fun actionRow(modifier: Modifier,onClick: () -> Unit) {
        // Modifier order sets the layout. The leading 16 dp top padding lies outside the gradient,
        // leaving a gap above the banner. The caller's modifier follows the background.
        // customClickable comes after the inner 16 dp padding, so it wraps only the padded-in
        // content area.
        Row(
            Modifier.padding(top = 16.dp)
                .background(Brush.linearGradient(listOf(Color(4284162457),
                    MaterialTheme.colorScheme.primary
                )))
                .then(modifier)
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .customClickable(onClick),
            verticalAlignment = Alignment.CenterVertically
        )
        {
            Image(painter = painterResource(R.drawable.ic_ai_pro1), contentDescription = null)
            Spacer(modifier = Modifier.width(28.dp))
            // The weighted column fills the space between the leading image and the arrow, so
            // longer text wraps there instead of pushing the arrow out.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = stringResource(R.string.key_image),color = Color.White, style = MaterialTheme.typography.titleSmall)
                Text(text = stringResource(R.string.create_amazing_image), color = Color.White,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            //Right Arrow Icon
            Icon(painterResource(R.drawable.ic_arrow_right), contentDescription = null, tint = Color.White)
            // This trailing spacer adds to the 16 dp end padding, setting the arrow further in
            // from the right edge.
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}
