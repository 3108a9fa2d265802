/*
 * Routes a click by kind: kind 0 forwards the view to the header holder's click handler, and any
 * other kind runs the action held by the target.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders

import actions.ActionHolder
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TaggedClickListener(
    val target: RecyclerView.ViewHolder,
    val kind: Int,
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (kind) {
      // Each cast throws ClassCastException if target is not the type that its kind expects.
      0 -> ProfileInfoHeaderItemViewHolder.onBindClickRoot(target as ProfileInfoHeaderItemViewHolder, view)
      else -> (target as ActionHolder).action.invoke()
    }
  }
}
