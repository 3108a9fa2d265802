package app.amount.sheet

import androidx.compose.runtime.Composable
import app.avatar.ui2.iconTitleColumn

/**
 * Icon content held as a single stable lambda instance.
 */
object PayDialogComposables {
    /**
     * Built once in an object so each recomposition passes the same lambda instance.
     */
    val payDialogLambda: @Composable () -> Unit = { iconTitleColumn() }
}
