package app.forms

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemBeneficiaryBinding

/**
 * Row holder for one beneficiary of the beneficiaries list.
 */
internal class DateFieldViewHolder(
    val binding: ItemBeneficiaryBinding,
) : RecyclerView.ViewHolder(binding.root)
