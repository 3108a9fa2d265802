/*
 * Collects link responses from the fragment's view model. For each response it clears the loading
 * flag, swaps the progress view for the link text, shows the link underlined and stores the
 * response id in norneDexCopy. The link is the stored joinConfCallBaseUrl plus "?linkId=" and the
 * id when that preference is non-empty; otherwise it is the response's conferenceUrl, or an empty
 * string. collectLatest cancels unfinished handling when a newer response arrives, and the
 * function stays suspended for as long as collection continues.
 */
package nornedex

import android.text.SpannableString
import android.text.style.UnderlineSpan
import com.app.velvilix.databinding.FragmentCreateLinkLayoutBinding
import com.app.velvilix.ui.calling.conference.create_link.CreateNorneDexFragment
import kotlinx.coroutines.flow.collectLatest
import app.util4.hideView
import app.util4.showView

suspend fun initLinkCoroutine(fragment: CreateNorneDexFragment) {
    fragment.viewModel.updates.collectLatest {
        fragment.isLinkLoading = false
        val binder = fragment.viewDataBinding as FragmentCreateLinkLayoutBinding

        hideView(binder.linkProgress)
        showView(binder.tvLinkText)

        val confCallBaseUrl =
            fragment.preferenceManager.readEncrypted("joinConfCallBaseUrl", true)

        fragment.conferenceLink = if ((confCallBaseUrl ?: "").isNotEmpty()) {

            val url =
                fragment.preferenceManager.readEncrypted("joinConfCallBaseUrl", true) +
                    "?linkId=" + it.id

            url
        } else {
            it.conferenceUrl ?: ""
        }
        val conferenceLinkimmutable = fragment.conferenceLink

        // display the new link
        val ss = SpannableString(conferenceLinkimmutable)
        ss.setSpan(UnderlineSpan(), 0, ss.length, 0)

        (fragment.viewDataBinding as FragmentCreateLinkLayoutBinding).tvLinkText.text = ss
        // remember the link id
        val localConferenceLinkImmutable = it.id
        fragment.norneDexCopy = localConferenceLinkImmutable
    }
}
