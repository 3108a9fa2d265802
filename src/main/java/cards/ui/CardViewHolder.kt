/*
 * Base view holder type that the card adapter casts bound holders to.
 */
package cards.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class CardViewHolder(view: View) : RecyclerView.ViewHolder(view)
