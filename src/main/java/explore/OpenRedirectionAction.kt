/*
 * Opens the web page that an explore item points to. It passes the item's auth and in-app flags on
 * to openWebPage, and switches the URL to its dark version when night mode is on and the page
 * opens inside the app.
 */
package explore

import app.call.bridge.ThemeUtils
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.call.bridge.ChatUtils2.openWebPage
import app.call.bridge.ChatUtils2.toDarkHtmlUrl
import app.explore2.ExploreSectionDataRedirectionModel
import com.app.velvilix.ui.settings.fragment.explore.ExploreSettingsFragment

/**
 * The redirection action for Explore as Function Based Implementation.
 */
class OpenRedirectionAction(private val fragment: ExploreSettingsFragment) :
    Function1<ExploreSectionDataRedirectionModel, Unit> {
    override fun invoke(redirectionModel: ExploreSectionDataRedirectionModel) {
        var url = redirectionModel.url
        // Pages opened outside the app keep their URL unchanged even in night mode. The cast
        // throws if the context is not that wrapper.
        url =
            if (ThemeUtils.isNightModeEnabled(fragment.context) && redirectionModel.inApp) {
                // The fragment's context is Hilt's fragment context wrapper.
                toDarkHtmlUrl(fragment.context as ViewComponentManager.FragmentContextWrapper, url)
            } else {
                url
            }
        // requireContext throws if the fragment is detached. The token argument gets the item
        // title only for in-app pages and is an empty string otherwise.
        openWebPage(
            fragment.requireContext(),
            url = url,
            isAddAuthToken = redirectionModel.authRequired,
            openIntrnally = redirectionModel.inApp,
            token = if (redirectionModel.inApp) redirectionModel.title.orEmpty() else "",

            )

    }
}
