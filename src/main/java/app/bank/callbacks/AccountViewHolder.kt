/*
 * Holds one inflated bank-row binding so the adapter can bind it.
 */
package app.bank.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemBankAccountBinding

class AccountViewHolder(val binding: ItemBankAccountBinding) : RecyclerView.ViewHolder(binding.root)
