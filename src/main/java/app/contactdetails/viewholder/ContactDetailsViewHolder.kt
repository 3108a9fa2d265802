/*
 * Base holder that adds hooks for LiveData observation and click wiring, which subclasses may call
 * from their own bindItem.
 */
package app.contactdetails.viewholder

import android.view.View
import com.app.velvilix.base.BindingViewHolder

abstract class ContactDetailsViewHolder<T>(val rootView: View):BindingViewHolder<T>(rootView)  {
    abstract fun observeLiveData()
    abstract fun bindClickListeners()
}
