/*
 * Shows an explore details screen with two lists: a carousel for carousel and search sections, and
 * a grid for the data of all other sections. Both are filled from results the SouqDetailsPresenter
 * hands back through the SouqDetailsNavigator callbacks. initUserInterface copies the navigation
 * arguments into fields and wires both lists and the click handler. Before any result arrives, it
 * either starts the first request or opens a search field whose text changes start new searches. A
 * scroll listener then uses lastResult, hasNextPage and isAlertShowing to ask for later pages, and
 * fetchMode decides whether a result also refreshes the carousel.
 */
package com.app.velvilix.ui.settings.fragment.explore.details

import app.adapters.ExploreAdapter
import app.adapters.ExploreTileGridAdapter
import app.adapters.RedirectionHandler
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.onSafeClick
import com.app.velvilix.R
import com.app.velvilix.databinding.FragmentSouqDetailsBinding
import app.ui.callbacks.BackupViewCallbacks
import app.conversation.ui.buildExploreRequest
import app.explore.ExploreItemClickListener
import app.explore.ExploreItemNoOpHandler
import app.explore.ExploreRedirectionClickHandler
import com.app.velvilix.ui.settings.fragment.explore.viewHolders.ExploreApiRequestType
import com.facebook.shimmer.ShimmerFrameLayout
import com.newrelic.agent.android.instrumentation.Instrumented
import app.call.bridge.FeatureFlags
import app.explore2.ExplorePaginationModel
import app.explore2.ExploreSectionModel
import explore.services.ExploreRepository
import explore.services.ExploreSearchServiceRequest
import app.explore.ui.ExploreViewType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.call.SecureSettings
import app.chat.tasks.NavigatorViewModel
import app.explore.SouqDetailsFragmentArgs
import app.explore.SouqDetailsNavigator
import app.explore.SouqDetailsPresenter
import app.util4.hideView
import app.util4.showView
import app.lifecycle.WalletController
import javax.inject.Inject

/**
 * Results only reach this fragment after initUserInterface registers it with the presenter through
 * setNavigator.
 */
@Instrumented
class SouqDetailsFragment : Hilt_SouqDetailsFragment<FragmentSouqDetailsBinding>(FragmentSouqDetailsBinding::inflate),
    SouqDetailsNavigator {
    private val args by navArgs<SouqDetailsFragmentArgs>()
    /**
     * Built on first use. Its last lambda navigates to a search screen using the field values at
     * click time, so a null categoryId is sent as an empty string.
     */
    private val carouselAdapter by lazy {
        ExploreAdapter(
            ExploreItemNoOpHandler(),
            ExploreItemClickListener(this),
            ExploreRedirectionClickHandler(this),
        ) {
            // The search request carries the current category, the search bar flag and the title.
            findNavController().navigate(
                buildExploreRequest(ExploreApiRequestType.SEARCH_API, categoryId ?: "", showSearchBar, searchQuery, 10)
            )
        }
    }
    /**
     * Results only ever append to the grid adapter; clearItems is the only place that empties it.
     */
    private val itemAdapter by lazy { ExploreTileGridAdapter(ExploreItemClickListener(this)) }
    private val viewModel: SouqDetailsPresenter by viewModels<SouqDetailsPresenter>()
    /**
     * Holds the job launched for the latest search text; each new text cancels the previous job
     * before starting its own.
     */
    private var dispatcherHolder: Job? = null
    var shimmerLayout: ShimmerFrameLayout? = null
    /**
     * Acts as an in-flight flag for next-page fetches, so the scroll listener sends no second
     * request. Each result callback and prepareAlert clear it.
     */
    var isAlertShowing: Boolean = false
    /**
     * Its pageState is sent with the next-page request; while it is null, that request carries no
     * page state.
     */
    var lastResult: ExplorePaginationModel? = null
    @Inject
    lateinit var preferenceManager: SecureSettings
    @Inject
    lateinit var viewModelFactory: WalletController
    /**
     * Assigned in initUserInterface, so it must not be read before that runs.
     */
    lateinit var exploreItemClickHandler: RedirectionHandler
    private val navViewModel: NavigatorViewModel by activityViewModels()
    /**
     * Becomes true once a result has been shown; while true, initUserInterface skips clearing the
     * lists and sending the first request.
     */
    private var hasLoaded = false
    var requestType: ExploreApiRequestType? = null
    var categoryId: String? = null
    var categoryTitle: String? = null
    var showSearchBar: Boolean = false
    private var searchQuery: String = ""
    /**
     * Copied from each paged result's hasMore; while it is false, scrolling asks for nothing.
     */
    var hasNextPage = false
    /**
     * A value of 1 means the next result is a first page that also refreshes the carousel. Each
     * next-page request adds one, and each new search text resets it to 1. Example: after two
     * scroll fetches it is 3, and those results only append to the grid.
     */
    var fetchMode: Int = 1

    /**
     * Replaces the carousel with the carousel-type and search-type sections, keeping their order;
     * if there are none, the carousel becomes empty.
     */
    private fun updateCarouselItems(list: ArrayList<ExploreSectionModel>) {
        val carouselList = list.filter {
            it.type == ExploreViewType.EXPLORE_CAROUSEL_VIEW_TYPE.typeTitle ||
                    it.type == ExploreViewType.EXPLORE_SEARCH_VIEW_TYPE.typeTitle
        }
        carouselAdapter.setItems(carouselList.toCollection(ArrayList()))
    }

    /**
     * Example: sections [carousel A, grid B with 3 items, grid C with null data] append B's 3
     * items. A and C add nothing, because carousel sections are filtered out and null or empty
     * data yields no items.
     */
    private fun appendDataItems(list: ArrayList<ExploreSectionModel>) {
        val dataItems = list
            .filter {
                it.type != ExploreViewType.EXPLORE_CAROUSEL_VIEW_TYPE.typeTitle &&
                        it.type != ExploreViewType.EXPLORE_SEARCH_VIEW_TYPE.typeTitle
            }
            .flatMap { it.data?.takeIf { d -> d.isNotEmpty() } ?: emptyList() }
        itemAdapter.appendItems(dataItems)
    }

    /**
     * A null id is sent as an empty string.
     */
    fun loadCategory(id: String? = null) {
        viewModel.loadCategory(
            ExploreRepository.Params(id.orEmpty())
        )
    }

    /**
     * Builds one search request with no limit; id is the page state to continue from. featured
     * maps to true only when it is true, so false and null both send no featured filter.
     */
    fun submitSearchQuery(
        id: String? = null,
        query: String? = null,
        categoryId: String? = null,
        featured: Boolean? = null,
        clearOld: Boolean = false
    ) {
        viewModel.submitSearch(
            ExploreSearchServiceRequest(
                query = query,
                limit = null,
                categoryId = categoryId,
                isFeatured = if (featured == true) true else null,
                pageState = id
            ),
            clearOld
        )
    }

    /**
     * Stores the page state and hasMore, ends the in-flight fetch and hides the progress bar, then
     * fills the lists according to fetchMode.
     */
    override fun showPagedItems(items: ArrayList<ExploreSectionModel>, lastResult: ExplorePaginationModel) {
        lifecycleScope.launch(mainDispatcher) {
            withStarted {
                viewDataBinding?.apply {
                    this@SouqDetailsFragment.lastResult = lastResult
                    isAlertShowing = false
                    hasNextPage = lastResult.hasMore
                    viewDataBinding?.progressBar?.visibility = View.GONE
                    if (fetchMode == 1) {
                        updateCarouselItems(items)
                        appendDataItems(items)
                    } else {
                        appendDataItems(items)
                    }
                }
            }
            // Runs after the started block, so the shimmer is hidden and hasLoaded is set even
            // when the binding is null.
            hideShimmer()
            hasLoaded = true
        }
    }

    /**
     * Handles an unpaged result: both lists are updated, but lastResult, hasNextPage and
     * isAlertShowing are left unchanged.
     */
    override fun showItems(items: ArrayList<ExploreSectionModel>) {
        lifecycleScope.launch(mainDispatcher) {
            withStarted {
                if (viewDataBinding != null) {
                    updateCarouselItems(items)
                    appendDataItems(items)
                }
                hideShimmer()
                hasLoaded = true
            }
        }
    }

    /**
     * Handled the same way as showPagedItems, except that hiding the shimmer and setting hasLoaded
     * happen inside the started block.
     */
    override fun appendPagedItems(
        items: ArrayList<ExploreSectionModel>,
        lastResult: ExplorePaginationModel
    ) {
        lifecycleScope.launch(mainDispatcher) {
            withStarted {
                if (viewDataBinding != null) {
                    this@SouqDetailsFragment.lastResult = lastResult
                    isAlertShowing = false
                    hasNextPage = lastResult.hasMore
                    viewDataBinding?.progressBar?.visibility = View.GONE
                    if (fetchMode == 1) {
                        updateCarouselItems(items)
                        appendDataItems(items)
                    } else {
                        appendDataItems(items)
                    }
                }
                hideShimmer()
                hasLoaded = true
            }
        }
    }

    override fun initUserInterface(view: View) {
        ExploreViewType.entries.getOrNull(args.detailType)
        requestType = args.apiType
        // Blank arguments become null; for example, " " gives null, so searches send a null
        // category and loadCategory sends an empty id.
        categoryId = if (args.categoryId.isBlank()) null else args.categoryId
        categoryTitle = if (args.query.isBlank()) null else args.query
        showSearchBar = args.isFeatured
        // categoryName is the text shown in the title bar and carried by the carousel's search
        // navigation.
        searchQuery = args.categoryName

        viewDataBinding?.apply {
            backButton.setOnClickListener { findNavController().popBackStack() }
            titleTextView.text = searchQuery
            noDataLayout.firstText.onSafeClick {
                findNavController().popBackStack()
            }
        }

        // This registration comes before any request this method sends.
        viewModel.setNavigator(this)

        viewDataBinding?.carouselRecyclerView?.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            adapter = carouselAdapter
        }

        viewDataBinding?.itemsRecyclerView?.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            adapter = itemAdapter
            // Only these three request types page. For CATEGORY_BY_ID or null, no scroll listener
            // is added, so the grid keeps only what the first results delivered.
            when (requestType) {
                ExploreApiRequestType.LIST_ALL_CATEGORIES,
                ExploreApiRequestType.SEARCH_API,
                ExploreApiRequestType.SEARCH_API_WITH_FEATURED -> {
                    addOnScrollListener(object :
                        RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                            // Returns while a fetch is in flight or the last result reported no
                            // more pages.
                            if (isAlertShowing || !hasNextPage) return
                            // Requests the next page once the last item is visible.
                            if (linearLayoutManager.findLastVisibleItemPosition() == itemAdapter.itemCount - 1) {
                                // Set before the request so that scroll events during the fetch
                                // return early.
                                isAlertShowing = true
                                fetchMode++
                                viewDataBinding?.progressBar?.visibility = View.VISIBLE
                                // Continues from lastResult's page state with the current
                                // categoryTitle, which a typed search may have replaced.
                                submitSearchQuery(
                                    id = lastResult?.pageState,
                                    query = categoryTitle,
                                    categoryId = categoryId,
                                    featured = showSearchBar,
                                    clearOld = true
                                )
                            }
                        }
                    })
                }
                else -> {
                }
            }
        }

        // The callbacks map to show progress, hide progress, load-error handling, back navigation
        // and a no-op, in that order; the activity must implement BackupViewCallbacks or
        // the cast throws.
        exploreItemClickHandler = RedirectionHandler(
            requireContext(),
            getDialogManager(),
            getViewLifecycleOwner().lifecycleScope,
            requireActivity() as BackupViewCallbacks,
            { viewDataBinding?.progressBar?.visibility = View.VISIBLE },
            { viewDataBinding?.progressBar?.visibility = View.GONE },
            { _, _, _ -> showLoadError() },
            { findNavController().popBackStack() },
            { _, _ -> },
        )

        // Runs only before any result has arrived; later calls keep the lists as they were filled.
        if (!hasLoaded) {
            clearItems()
            when (requestType) {
                ExploreApiRequestType.CATEGORY_BY_ID,
                ExploreApiRequestType.LIST_ALL_CATEGORIES,
                ExploreApiRequestType.SEARCH_API_WITH_FEATURED -> {
                    // These types send their first request through showLoadError, which loads only
                    // when the FeatureFlags check passes.
                    showLoadError()
                }
                ExploreApiRequestType.SEARCH_API -> {
                    viewDataBinding?.searchView?.apply {
                        visibility = View.VISIBLE
                        isSubmitButtonEnabled(true)
                        val searchEditText = editText
                        searchEditText.requestFocus()
                        // Opens the keyboard once the focused field is laid out.
                        searchEditText.post {
                            val inputMethodManager = searchEditText.context
                                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputMethodManager.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT)
                        }
                    }
                    // Each text change starts a first-page search without page state, so its
                    // result refreshes the carousel again.
                    viewDataBinding?.searchView?.setOnQueryTextChangedListener { query ->
                        dispatcherHolder?.cancel()
                        dispatcherHolder = lifecycleScope.launch {
                            clearItems()
                            fetchMode = 1
                            // The scroll listener's next pages ask for this query too.
                            categoryTitle = query.toString()
                            submitSearchQuery(
                                query = query.toString(),
                                categoryId = categoryId,
                                featured = showSearchBar
                            )
                        }
                    }
                    viewDataBinding?.searchView?.setOnCancelClickListener {
                        findNavController().popBackStack()
                    }
                }
                null -> {}
            }
        }
    }

    /**
     * type, code and message are not used here; clearing isAlertShowing lets the next scroll to
     * the bottom retry the page.
     */
    override fun prepareAlert(type: Int, code: Int, message: String) {
        lifecycleScope.launch(mainDispatcher) {
            withStarted {
                isAlertShowing = false
                viewDataBinding?.progressBar?.visibility = View.GONE
            }
        }
    }

    override fun setProgressVisibility(flag: Int) {
        throw NullPointerException()
    }

    /**
     * Empties both lists but leaves hasLoaded, fetchMode and the paging fields unchanged.
     */
    fun clearItems() {
        carouselAdapter.setItems(arrayListOf())
        itemAdapter.setItems(arrayListOf())
    }

    /**
     * Stops the shimmer if it is running, hides it and drops the reference, so later calls do
     * nothing until a new layout is assigned.
     */
    private fun hideShimmer() {
        shimmerLayout?.let {
            if (it.isShimmerVisible) {
                it.hideShimmer()
            }
        }
        shimmerLayout?.hideView()
        shimmerLayout = null
    }

    // Loads the content when the check passes; otherwise shows a toast
    // if items are already listed, or the no-data label if not.
    fun showLoadError() {
        if (FeatureFlags.isEnabled()) {
            // CATEGORY_BY_ID loads the category by id; every other type sends a first-page search
            // with the stored title, category and featured flag.
            lifecycleScope.launch {
                if (requestType == ExploreApiRequestType.CATEGORY_BY_ID) {
                    loadCategory(categoryId)
                } else {
                    submitSearchQuery(
                        query = categoryTitle,
                        categoryId = categoryId,
                        featured = showSearchBar
                    )
                }
            }
            // The early return keeps the no-data and toast path from running when a load was
            // started.
            return
        }
        hideShimmer()
        // Example: with no items, the no-data layout shows the connect-error text; with 12 grid
        // items, only a short toast appears and the list stays.
        if (itemAdapter.itemCount == 0) {
            viewDataBinding?.noDataLayout?.root?.let {
                it.showView()
                it.findViewById<AppCompatTextView>(R.id.tvMessage).text = getString(R.string.explore_connect_error)
            }
        } else {
            Toast.makeText(activity, R.string.explore_connect_error, Toast.LENGTH_SHORT).show()
        }
    }
}
