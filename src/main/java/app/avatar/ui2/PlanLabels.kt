/*
 * Holds three stored composable lambdas: a title text, a phone icon and a country-code prefix.
 * Callers can pass them as slot content. Both texts use the primary font at 14 sp with colors from
 * resources.
 */
package app.avatar.ui2

import com.app.velvilix.R
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.theme.TextStyles

object PlanLabels {
    val titleText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.title), color = colorResource(R.color.color_title), fontFamily = TextStyles.primaryStyles, fontSize = 14.sp)
    }

    val phoneIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_phone_call),
            contentDescription = "Phone Icon"
        )
    }

    /**
     * The trailing space in "+971 " separates the code from text placed right after it.
     */
    val countryCode: @Composable () -> Unit = {
        Text(
            text = "+971 ",
            color = colorResource(R.color.color_gray_50),
            fontFamily = TextStyles.primaryStyles,
            fontSize = 14.sp
        )
    }
}
