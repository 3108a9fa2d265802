/*
 * A one-argument callback whose branch is fixed by kind at construction. Kind 0 passes the stored
 * completer and the Boolean argument to SpamMessageKeywordsFetchWorker.setWorkResult and returns
 * what that call returns. Any other kind acts only on false: it reads the app's current
 * conversation and navigates the ElreZaFragment's controller up when that conversation's
 * admin_only attribute is "1".
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.worker

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.navigation.fragment.findNavController
import androidx.work.ListenableWorker
import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

/**
 * Kind 0 completes a spam keywords fetch with the given result;
 * any other kind leaves the contact list when the current conversation is admin only.
 */
class AdminOnlyNavigationHandler(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The argument must be a non-null Boolean; anything else makes this cast throw before
        // either branch runs.
        val result = p1 as Boolean
        when (kind) {
            0 -> return SpamMessageKeywordsFetchWorker.setWorkResult(
                target as CallbackToFutureAdapter.Completer<ListenableWorker.Result>,
                result
            )
            else -> {
                if (!result) {
                    val fragment = target as ElreZaFragment
                    // A null current conversation makes the comparison below false, so nothing
                    // navigates.
                    val conversation = VelvilixApp.getInstance().currentConversation
                    if (conversation?.getAttribute("admin_only") == "1" && !result) {
                        NavigationController.navigateUp(fragment.findNavController())
                    }
                }
                return Unit
            }
        }
    }
}
