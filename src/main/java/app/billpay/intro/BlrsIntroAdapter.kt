/*
 * Displays a fixed list of intro items in a RecyclerView, inflating one item layout per holder and
 * filling its title, description and image from the item at the bound position.
 */
package app.billpay.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import billpayment.BlrsIntroResponse
import app.binding2.BlrsIntroItemBinding

class BlrsIntroAdapter(private val blrsIntroList: List<BlrsIntroResponse>) :
    RecyclerView.Adapter<BlrsIntroViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlrsIntroViewHolder {
        val binding = BlrsIntroItemBinding.inflate( LayoutInflater.from(parent.context), parent, false)
        return BlrsIntroViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BlrsIntroViewHolder, position: Int) {

        val item = blrsIntroList[position]
        with(holder.binding) {
            title.text = item.title
            description.text = item.description
            // image holds a drawable resource id, as set by BlrsIntroViewModel.
            image.setImageResource(item.image)
        }
    }

    override fun getItemCount(): Int {
        return blrsIntroList.size
    }
}
