/*
 * Opens the web page behind an explore redirection item. In night mode, in-app URLs are first
 * converted with ChatUtils2.toDarkHtmlUrl. The item's inApp and authRequired flags go to
 * openWebPage, and the title is passed only for in-app pages.
 */
package app.explore

import app.call.bridge.ChatUtils2
import app.call.bridge.ThemeUtils
import app.explore2.ExploreSectionDataRedirectionModel
import com.app.velvilix.ui.settings.fragment.explore.details.SouqDetailsFragment
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

class ExploreRedirectionHandler(
    val fragment: SouqDetailsFragment
) : (ExploreSectionDataRedirectionModel) -> Unit {
    override fun invoke(model: ExploreSectionDataRedirectionModel) {
        var modifiedUrl = model.url
        if (ThemeUtils.isNightModeEnabled(fragment.context) && model.inApp) {
            // The cast requires the fragment's context to be a Hilt FragmentContextWrapper.
            modifiedUrl = ChatUtils2.toDarkHtmlUrl(fragment.context as FragmentContextWrapper, model.url)
        }
        val context = fragment.requireContext()
        // External pages get an empty title, and so does an in-app item whose title is null.
        val title = if (model.inApp) model.title ?: "" else ""
        ChatUtils2.openWebPage(
            context,
            url = modifiedUrl,
            token = title,
            isAddAuthToken = model.authRequired,
            openIntrnally = model.inApp
        )
    }
}
