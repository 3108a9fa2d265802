package com.app.velvilix.ui.search.frag.searchall

import android.text.TextUtils
import com.app.velvilix.conversation.main.entities.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import java.util.Collections

class FilterMessagesCoroutine(
    @JvmField val fragment: SearchAllFragment,
    @JvmField val messages: List<Message>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The list is cast and reversed in place, so the caller's list changes order too; a null
        // or non-ArrayList input throws here.
        val list = messages as ArrayList<Message>
        Collections.reverse(list)
        val filtered = ArrayList<Any>()
        for (message in list) {
            val type = message.type
            if (type != 50 && type != 51) {
                if (type == 54) {
                    // The body holds "@@@"-separated fields; entries with too few fields,
                    // a blank second field or "true" as third field are skipped.
                    val parts = Regex("@@@").split(message.body).toTypedArray()
                    if (parts.size <= 3 || TextUtils.isEmpty(parts[1].trim()) || parts[2].equals("true", ignoreCase = true)) {
                        continue
                    }
                    // Example: body "a@@@Bob@@@false@@@hi" becomes "hi Bob".
                    message.body = parts[3] + " " + parts[1]
                }
            } else {
                // Types 50 and 51 are kept only with a caption, which becomes the body.
                val mediaCaption = message.mediaCaption ?: continue
                message.body = mediaCaption
            }
            filtered.add(message)
        }
        val mainDispatcher = fragment.mainDispatcher
        // Filtering runs on the caller's dispatcher; only publishing the result switches to the
        // fragment's main dispatcher.
        withContext(mainDispatcher, MergeResultsAndShow(fragment, filtered))
    }
}
