/*
 * Runnable that branches on kind. For 0, it passes target, cast to a nullable RtcClient.Peer, to
 * WebrtcCallSession.createAnswerForPeer. For any other kind, it treats target as a
 * SmartGridRecyclerView and calls its d with b_2.f when the checks below all hold.
 */
package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.calling.classes.RtcClient
import com.giphy.sdk.ui.pagination.GPHContent
import com.giphy.sdk.ui.universallist.SmartGridRecyclerView

import el.b_2

class CallDispatchTask(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> WebrtcCallSession.createAnswerForPeer(target as RtcClient.Peer?)
            else -> {
                // This cast is to a non-null type, so a null or differently typed target throws
                // here. The kind 0 branch accepts null.
                val smartGrid = target as SmartGridRecyclerView
                val content: GPHContent? = smartGrid.e
                if (!smartGrid.m && (content == null || content.e) && ((smartGrid.n.d() ==
                            b_2.d) || (smartGrid.n.d() == b_2.e)) &&
                    smartGrid.b.isNotEmpty()
                ) {
                    smartGrid.d(b_2.f)
                }
            }
        }
    }
}
