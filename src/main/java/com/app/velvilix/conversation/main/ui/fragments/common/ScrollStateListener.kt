/*
 * Scroll listener that reports actual movement to the fragment, using shared Int refs to remember
 * the previous delta.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

private class ScrollStateListener(
	private val lastDx: Ref.IntRef,
	private val lastDy: Ref.IntRef,
	private val fragment: ConversationOverviewBaseFragment,
) : RecyclerView.OnScrollListener() {

	override fun onScrolled(
		recyclerView: RecyclerView,
		dx: Int,
		dy: Int,
	) {
		super.onScrolled(recyclerView, dx, dy)

		// A delta equal to the previous one is dropped, so two consecutive (0, 12) callbacks
		// notify at most once; (0, 0) is stored but not forwarded.
		if (lastDx.element == dx && lastDy.element == dy) return

		lastDx.element = dx
		lastDy.element = dy

		if (dx != 0 || dy != 0) {
			fragment.onRecyclerViewScrolled(
				/* recyclerView = */ recyclerView
			)
		}
	}
}
