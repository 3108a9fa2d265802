package app.ui3

import app.focus.MoneyFormat

/** An entered amount as the wallet API takes it: [scale] decimals, cut (not rounded), "" as 0. */
fun formatScaledString(scale: Int = 2, amountString: String): String =
    MoneyFormat.formatScaledString(scale, amountString)
