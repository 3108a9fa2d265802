/*
 * Keeps the inflated item binding so the adapter can fill its views.
 */
package app.billpay.intro

import androidx.recyclerview.widget.RecyclerView
import app.binding2.BlrsIntroItemBinding

class BlrsIntroViewHolder(val binding: BlrsIntroItemBinding)
    : RecyclerView.ViewHolder(binding.root)
