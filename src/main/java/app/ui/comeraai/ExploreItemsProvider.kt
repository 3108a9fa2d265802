/*
 * For kind 0, builds a new list of ExploreItem entries in a fixed order. Each entry pairs a
 * VelvilixAiEvent with two strings from getString and three resource ids. The DismissEvent entry
 * is added only when Google Play services report SUCCESS, so the list holds six or seven items.
 * Any other kind instead returns a new CoroutineScope on the fragment's ioDispatcher.
 */
package app.ui.comeraai

import androidx.fragment.app.Fragment
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationOverviewBaseFragment
import com.app.velvilix.ui.settings.fragment.explore.comeraai.VelvilixAiEvent
import com.app.velvilix.ui.settings.fragment.explore.comeraai.ExploreVelvilixAiFragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * fragment must be an ExploreVelvilixAiFragment for kind 0 and a ConversationOverviewBaseFragment
 * otherwise, or the cast throws.
 */
class ExploreItemsProvider(
    private val fragment: Fragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // A new list is built on each call. getString and requireContext need the fragment
                // attached to a context, or they throw IllegalStateException.
                val items = arrayListOf<ExploreItem>()
                val exploreFragment = fragment as ExploreVelvilixAiFragment
                // BackEvent is always the first entry.
                items.add(
                    ExploreItem(
                        VelvilixAiEvent.BackEvent,
                        exploreFragment.getString(2132083082),
                        exploreFragment.getString(2132083083),
                        2131232429,
                        2131101005,
                        2131100259,
                    )
                )
                // Any result other than SUCCESS, such as missing or out-of-date Play services,
                // leaves out the DismissEvent entry.
                val isPlayServiceAvailable =
                    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(exploreFragment.requireContext(), GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == ConnectionResult.SUCCESS
                if (isPlayServiceAvailable) {
                    // When present, DismissEvent is second, and every later entry moves one place
                    // down; for example, ShareEvent is then third instead of second.
                    items.add(
                        ExploreItem(
                            VelvilixAiEvent.DismissEvent,
                            exploreFragment.getString(2132085678),
                            exploreFragment.getString(2132085679),
                            2131233077,
                            2131101011,
                            2131100279,
                        )
                    )
                }

                items.add(
                    ExploreItem(
                        VelvilixAiEvent.ShareEvent,
                        exploreFragment.getString(2132084106),
                        exploreFragment.getString(2132084333),
                        2131232523,
                        2131101007,
                        2131100266,
                    )
                )

                items.add(
                    ExploreItem(
                        VelvilixAiEvent.RefreshEvent,
                        exploreFragment.getString(2132084484),
                        exploreFragment.getString(2132083968),
                        2131232646,
                        2131101008,
                        2131100268,
                    )
                )

                items.add(
                    ExploreItem(
                        VelvilixAiEvent.OpenEvent,
                        exploreFragment.getString(2132084486),
                        exploreFragment.getString(2132084786),
                        2131232649,
                        2131101009,
                        2131100269,
                    )
                )

                items.add(
                    ExploreItem(
                        VelvilixAiEvent.RetryEvent,
                        exploreFragment.getString(2132082850),
                        exploreFragment.getString(2132082849),
                        2131232327,
                        2131101003,
                        2131100256
                    )
                )

                items.add(
                    ExploreItem(
                        VelvilixAiEvent.CloseEvent,
                        exploreFragment.getString(2132085056),
                        exploreFragment.getString(2132084334),
                        2131232884,
                        2131101010,
                        2131100271,
                    )
                )

                // The ArrayList is returned through the declared type Any?, so callers must cast
                // it back.
                items
            }

            else -> {
                // Each call makes a separate scope with its own SupervisorJob, so one failing
                // child does not cancel its siblings. Nothing here keeps or cancels the scope, so
                // the caller owns its lifetime.
                CoroutineScope(SupervisorJob() + (fragment as ConversationOverviewBaseFragment).ioDispatcher)
            }
        }
    }
}
