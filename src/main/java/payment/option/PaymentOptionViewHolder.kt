/*
 * Keeps a row's inflated binding together with the currency shown before its balance.
 */
package payment.option

import androidx.recyclerview.widget.RecyclerView

import app.binding2.PaymentOptionBinding

class PaymentOptionViewHolder(
    val binding: PaymentOptionBinding,
    val defaultCurrency: String
) : RecyclerView.ViewHolder(binding.root) {


}
