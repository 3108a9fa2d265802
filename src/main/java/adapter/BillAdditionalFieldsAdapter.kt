package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemBillAdditionalFieldBinding
import billpayment.FieldsData

/**
 * One input row per biller field. Typing stores the text in the field's value and calls
 * [onValueChanged] so the screen can re-check its submit button; in edit mode the fields are shown
 * but not editable (the edit request carries no field values).
 */
class BillAdditionalFieldsAdapter(
    val fields: ArrayList<FieldsData>,
    val isEditMode: Boolean,
    val onValueChanged: () -> Unit
) : RecyclerView.Adapter<BillAdditionalFieldsAdapter.FieldViewHolder>() {

    class FieldViewHolder(val binding: ItemBillAdditionalFieldBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = fields.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldViewHolder {
        val binding =
            ItemBillAdditionalFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = FieldViewHolder(binding)
        binding.etInput.doAfterTextChanged { text ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                fields[position].fieldValue = text?.toString().orEmpty()
                onValueChanged()
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: FieldViewHolder, position: Int) {
        val item = fields[position]
        with(holder.binding) {
            tvTitle.text = item.name
            etInput.hint = item.description
            etInput.setText(item.fieldValue)
            etInput.isEnabled = !isEditMode
        }
    }
}
