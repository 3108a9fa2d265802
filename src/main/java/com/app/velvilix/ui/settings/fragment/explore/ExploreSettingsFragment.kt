/*
 * Builds the explore screen from a list of sections that the presenter returns after
 * loadExploreData asks for them through exploreApi. initUserInterface styles a two-part subtitle
 * with spans, wires the refresh, footer and empty-state clicks, may show a one-time dialog and
 * builds the RedirectionHandler used for item clicks. Results come back through showCategories or
 * prepareAlert, which both wait for the STARTED state before touching views and stop the refresh
 * spinner. A shimmer placeholder is inflated from a stub only while the adapter is empty, and
 * hideShimmer removes it. Settings are reloaded on every resume.
 */
package com.app.velvilix.ui.settings.fragment.explore

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.velvilix.R
import com.app.velvilix.databinding.FragmentExploreBinding
import com.app.velvilix.ui.main.activity.MainActivity
import app.ui.callbacks.BackupViewCallbacks
import app.ui.handlers2.ExploreSettingsCallbackFactory
import app.ui.handlers2.ExploreSettingsPresenterFactory
import explore.ExploreRedirectionListener
import explore.LogExploreEventAction
import explore.NavigateToCategoryAction
import explore.NavigateToSearchAction
import explore.OpenRedirectionAction
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.bumptech.glide.Glide
import ui.bindClick
import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import app.call.SecureSettings
import app.chat.tasks.NavigatorViewModel
import app.lifecycle.WalletController
import app.adapters.ExploreAdapter
import app.adapters.RedirectionHandler
import app.util4.hideView as gone
import app.util4.showView as visible
import app.explore2.ExploreSectionModel
import explore.ExplorePresenter
import explore.ExploreSettingsView
import explore.GradientTextStyle
import explore.SolidTextStyle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ExploreSettingsFragment :
    Hilt_ExploreSettingsFragment<FragmentExploreBinding>(FragmentExploreBinding::inflate),
    ExploreSettingsView {

    /**
     * Scoped to this fragment by viewModels(); other code reaches it through the viewModel getter
     * declared further down.
     */
    private val settingsViewModel: ExplorePresenter by viewModels()
    /**
     * Assigned only at the end of initUserInterface, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var exploreItemClickHandler: RedirectionHandler
    private val activityViewModel: NavigatorViewModel by activityViewModels()

    /**
     * Non-null only between a load that inflated the stub and the next hideShimmer call, so every
     * use goes through a null-safe call.
     */
    private var shimmerLayout: ShimmerFrameLayout? = null
    var firstLoad = true
    /**
     * Created on first access and kept for the whole fragment, so items loaded earlier survive a
     * rebuilt view; the item count then decides between shimmer, empty-state message or toast.
     */
    private val adapter: ExploreAdapter by lazy {
        ExploreAdapter(
            { ExploreSettingsPresenterFactory(this, 1).invoke(it) },
            { ExploreSettingsCallbackFactory(this, 2).invoke(it) },
            ExploreRedirectionListener(this),
            NavigateToSearchAction(this)
        )
    }

    @Inject
    lateinit var preferenceManager: SecureSettings

    @Inject
    lateinit var walletController: WalletController

    /**
     * setNavigator runs first so the presenter can call back into this view; loadExploreData only
     * launches a coroutine, so its work happens later, after this method returns and the lifecycle
     * is STARTED.
     */
    override fun initUserInterface(view: View) {
        viewModel.setNavigator(this)
        loadExploreData()

        viewDataBinding?.run {
            val gradientText = description
            val gradientPart = getString(R.string.explore_subtitle_line_1)
            val solidPart = getString(R.string.explore_subtitle_line_2)
            val context = requireContext()

            // If either string is blank, no spans are set and the description keeps whatever text
            // the layout gave it.
            if (gradientPart.isNotBlank() && solidPart.isNotBlank()) {
                // With a gradient part of 7 characters and a solid part of 4, fullText has length
                // 12: the gradient span covers 0 until 7, the space at index 7 gets no span, and
                // the solid span covers 8 until 12.
                val fullText = "$gradientPart $solidPart"
                val spannableString = SpannableString(fullText)

                // getFont can return null, so both spans fall back to Typeface.DEFAULT.
                val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.sfpro_semibold)
                val textSize: Float = context.resources.getDimension(R.dimen.dimen_14sp)

                // Define Gradient Span
                val gradientSpan = GradientTextStyle(
                    text = gradientPart,
                    context = context,
                    actualSize = textSize,
                    font = typeface ?: Typeface.DEFAULT
                )

                // Apply Gradient Span
                spannableString.setSpan(
                    gradientSpan,
                    0,
                    gradientPart.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Apply Solid Span
                spannableString.setSpan(
                    SolidTextStyle(
                        context = context,
                        actualSize = textSize,
                        font = typeface ?: Typeface.DEFAULT
                    ),
                    gradientPart.length + 1, // Start after the gradient part and the space
                    fullText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Apply the combined spannable string to the TextView
                gradientText.text = spannableString
            }
        }

        viewDataBinding?.run {
            // Opens the agent catalogue through the activity-scoped view model, passing
            // enable_agent_catalogue as true.
            emptyState.firstText.bindClick {
                activityViewModel.onConversationNavigateAction(
                    NavigatorViewModel.ConversationAction.DiscoverAgent,
                    Bundle().apply { putBoolean("enable_agent_catalogue", true) })
            }
            // A pull-to-refresh reruns the whole load; the spinner is cleared by showCategories,
            // by prepareAlert or by the branch where no session is available.
            swipeRefresh.setOnRefreshListener { loadExploreData() }
            // The footer is only ever made visible here and never hidden, so otherwise its
            // visibility comes from the layout.
            if (preferenceManager.isGalteRoEnabled()){
                footer.visibility = View.VISIBLE
            }
            footer.bindClick { walletController.setDefaultDeepLinkUrl() }
        }
        // Show dialog only for first-time users
        if (!preferenceManager.isFlagSet("is_first_time_explore_opened")) {
            // The flag is saved only on the positive button, so a negative click or a dismissal
            // leaves it unset and the dialog appears again the next time the UI is set up.
            dialogManager.showDialogAction(
                context = requireContext(),
                title = getString(R.string.points_redeem_dialog_title),
                message = getString(R.string.points_redeem_dialog_message),
                messageFaq = getString(R.string.points_redeem_faq_details),
                callback = object : DialogManager.DialogButtonListener {
                    override fun onPositiveButtonClicked() {
                        // Save flag only on positive click
                        preferenceManager.putBoolean2(
                            "is_first_time_explore_opened",
                            true
                        )
                    }


                    // Switches the bottom navigation to the settings tab, but only when the host
                    // is MainActivity.
                    override fun onNegativeButtonClicked() {
                        // Select the settings item of the bottom navigation
                        if (requireActivity() is MainActivity) {
                            val bottomNav = requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)
                            bottomNav.selectedItemId = R.id.menu_settings
                        }

                    }

                    override fun onNeutralButtonClicked() {
                    }

                    override fun onDialogDismissed() {
                    }
                }
            )
        }
        // The host activity is cast to BackupViewCallbacks, so a host that doesn't implement it
        // makes this throw ClassCastException.
        exploreItemClickHandler = RedirectionHandler(
            context = requireContext(),
            dialogManager = dialogManager,
            lifecycleScope = viewLifecycleOwner.lifecycleScope,
            callback = requireActivity() as BackupViewCallbacks,
            onUrlOpen = { walletController.setDeepLinkUrl(it) },
            onBackupFinish = {
                activityViewModel.onConversationNavigateAction(
                    NavigatorViewModel.ConversationAction.VelvilixCustomer,
                    Bundle().apply {
                        // The deep link string from the finished backup is forwarded together with
                        // is_request set to true.
                        putString("deeplink", it)
                        putBoolean("is_request", true)
                    })
            },
            onApiRequest = NavigateToCategoryAction(this),
            onUnknownDeepLink = OpenRedirectionAction(this),
            onMenuItemAction = LogExploreEventAction(this)
        )
    }


    override fun showCategories(categories: ArrayList<ExploreSectionModel>) {
        // Runs on mainDispatcher and is postponed by withStarted, so results that arrive while the
        // fragment is stopped are applied once it starts again.
        lifecycleScope.launch(mainDispatcher) {
            lifecycle.withStarted {
                viewDataBinding?.run {
                    viewDataBinding?.swipeRefresh?.isRefreshing = false
                    emptyState.root.let { view ->
                        if (categories.isNotEmpty()) {
                            // A non-empty list replaces the adapter items, hides the empty state
                            // and warms the image cache; an empty list shows the not-available
                            // message instead.
                            adapter.setItems(categories)
                            view.gone()
                            loadImages(categories)
                        } else {
                            view.visible()
                            view.findViewById<AppCompatTextView>(R.id.tvMessage).text =
                                getString(R.string.explore_entity_not_available)
                        }
                    }
                }
                // Runs in both branches, so the placeholder disappears whether or not sections
                // arrived.
                hideShimmer()
            }
        }
    }

    override fun prepareAlert(
        alertType: Int,
        alertLevel: Int,
        message: String
    ) {
        // alertType, alertLevel and message are not read; a failure only shows the empty-state
        // view and stops the refresh spinner.
        lifecycleScope.launch(mainDispatcher) {
            lifecycle.withStarted {
                viewDataBinding?.emptyState?.root?.visible()
                viewDataBinding?.swipeRefresh?.isRefreshing = false
            }
        }
    }

    private fun loadImages(categories: ArrayList<ExploreSectionModel>) {
        // Only items whose upcomingFeature and imageUrl are both non-null are preloaded into
        // Glide's cache.
        categories.forEach { category ->
            category.data.forEach { item ->
                item.upcomingFeature?.imageUrl?.let {
                    Glide.with(requireContext()).load(it).preload()
                }

            }
        }
    }


    fun loadExploreData() {
        // Without an available session nothing is requested; the else branch below runs at once
        // rather than waiting for STARTED.
        if (FeatureFlags.SessionHolder.isAvailable()) {
            lifecycleScope.launch {
                lifecycle.withStarted {
                    viewDataBinding?.run {
                        // A missing enable_explore key counts as true.
                        val enableExplore =
                            preferenceManager.getBooleanOr("enable_explore", true)
                        if (enableExplore) {
                            // The shimmer is shown only when there are no items yet, so a refresh
                            // over existing content shows just the swipe spinner.
                            if (adapter.getItems().isEmpty()) {
                                // A ViewStub loses its parent once inflated, so the takeIf check
                                // yields null on later loads instead of inflating twice, which
                                // would throw; the shimmer therefore appears at most once per
                                // view.
                                shimmerLayout =
                                    viewDataBinding?.shimmerStub?.takeIf { it.parent != null }?.inflate() as ShimmerFrameLayout?
                                shimmerLayout?.startShimmer()
                            }

                            // The request is sent before the recycler is set up; its result
                            // reaches showCategories, which itself waits for STARTED.
                            viewModel.exploreApi()

                            recycler.setHasFixedSize(true)
                            recycler.isNestedScrollingEnabled = false
                            recycler.layoutManager =
                                LinearLayoutManager(requireContext())
                            recycler.adapter = adapter
                            emptyState.root.gone()
                        } else {
                            emptyState.root.visible()
                            emptyState.root.findViewById<AppCompatTextView>(R.id.tvMessage).text =
                                getString(R.string.explore_entity_not_available)
                        }
                    }
                }
            }
        } else {
            hideShimmer()
            viewDataBinding?.swipeRefresh?.isRefreshing = false
            // With nothing loaded the failure message goes into the empty state; with items
            // already shown the list stays and a toast reports the failure.
            if (adapter.itemCount == 0) {
                viewDataBinding?.emptyState?.root?.let {
                    it.visible()
                    it.findViewById<AppCompatTextView>(R.id.tvMessage).text =
                        getString(R.string.something_went_wrong)
                }

            } else {
                viewDataBinding?.emptyState?.root?.gone()
                Toast.makeText(
                    activity,
                    R.string.something_went_wrong,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    }

    private fun hideShimmer() {
        shimmerLayout?.run {
            // Inside run the ShimmerFrameLayout receiver is innermost, so this calls its own
            // hideShimmer, not this private method, and doesn't recurse.
            if (isShimmerVisible) {
                // Stops the shimmer and hides it
                hideShimmer()
            }

        }
        shimmerLayout?.gone()
        // Cleared so later null-safe calls do nothing until a new shimmer is inflated.
        shimmerLayout = null
    }

    override fun setProgressVisibility(progressVisibility: Int) = throw NullPointerException()
    /**
     * Returns the same instance as settingsViewModel, so setNavigator and exploreApi both act on
     * the fragment-scoped presenter.
     */
    val viewModel: ExplorePresenter get() = settingsViewModel

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume on every resume, before any later load reads values such as
        // enable_explore.
        preferenceManager.reload()
    }
}
