package app.amount.sheet

import androidx.compose.runtime.Composable
import app.avatar.ui2.iconTitleColumn

/**
 * Icon content of the save-image button, held as a single stable lambda instance.
 */
object RequestPayComposables {
    /**
     * Built once in an object so each recomposition passes the same lambda instance.
     */
    val payScreenLambda: @Composable () -> Unit = { iconTitleColumn() }
}
