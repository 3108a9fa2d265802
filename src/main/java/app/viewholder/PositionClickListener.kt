/*
 * On click, reports the holder's current adapter position to the callback, which may be
 * RecyclerView.NO_POSITION.
 */
package app.viewholder

import android.view.View
import app.dialog.PositionCallback

class PositionClickListener(
    val callback: PositionCallback,
    val holder: WidgetViewHolder
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        callback.invoke(holder.bindingAdapterPosition)
    }
}
