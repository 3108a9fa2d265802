/*
 * Base row holder for a generic item: when a click callback is given, bindItem makes the root view
 * invoke it with the bound item.
 */
package app.contactlist.holders

import android.view.View
import app.media5.ClickBinder
import com.app.velvilix.base.BindingViewHolder

abstract class BaseItemHolder<T>(
    private val onItemClickListener: Function1<T, Unit>?,
    val rootView: View,
) : BindingViewHolder<T>(rootView) {

    override fun bindItem(item: T) {
        if (onItemClickListener != null) {
            ClickBinder.setClickAction(rootView) {
                onItemClickListener.invoke(item)
            }
        }
    }
}
