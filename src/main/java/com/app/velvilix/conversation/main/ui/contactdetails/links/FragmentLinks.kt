/*
 * Shows the links shared in a contact's chat as a dated list and decides what a tapped link opens.
 * initUserInterface sets up the RecyclerView and adapter, then fetches link messages on the IO
 * dispatcher from the activity-scoped ContactDetailsViewModel. An empty result shows a "no links"
 * message; otherwise the messages go to LinksViewModel.addDateInList. The fragment is registered
 * as that view model's navigator and receives finished lists through getListWithDate. A tap opens
 * a join-call sheet, a group lookup or an external link, depending on the URL.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.links

import app.velvilix.voicenote.GroupInfoFetcher
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.ui.contactdetails.ContactDetailsViewModel
import com.app.velvilix.conversation.main.ui.contactdetails.ListNavigator
import com.app.velvilix.conversation.main.ui.contactdetails.NewContactDetailsActivity
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.MediaType
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.SharedFileAdapter
import com.app.velvilix.conversation.main.utils.LinksUtils
import com.app.velvilix.databinding.ContactDetailsCommonFragmentBinding
import com.app.velvilix.ui.calling.conference.join_link.JoinNorneDexBottomSheetFragment
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.util.views.CustomLayoutManager
import app.call.bridge.ChatUtils2
import app.call.bridge.FeatureFlags
import dagger.hilt.android.AndroidEntryPoint
import app.util4.showView
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.call.SecureSettings

@AndroidEntryPoint
class FragmentLinks : Hilt_FragmentLinks<ContactDetailsCommonFragmentBinding>(
    ContactDetailsCommonFragmentBinding::inflate
),
    OnItemClickListener, ListNavigator {
    /**
     * Scoped to the host activity, so this instance is the activity's own, not one private to this
     * fragment.
     */
    private val contactDetailsViewModel by activityViewModels<ContactDetailsViewModel>()

    private val linksViewModel by viewModels<LinksViewModel>()

    /**
     * Assigned only in initUserInterface; setEmptyList, getListWithDate and onItemClick throw if
     * they run before that.
     */
    private lateinit var sharedAdapter: SharedFileAdapter<LinksItemData>

    @Inject
    lateinit var preferenceManager: SecureSettings

    private suspend fun fetchAndManipulateLinksData() {
        // A null result returns early without touching the views, so the progress bar stays
        // visible.
        val chatMessages = contactDetailsViewModel.fetchLinkMessage() ?: return
        // Views are updated from the lifecycle scope, not from the IO dispatcher
        lifecycleScope.launchWhenCreated {
            viewDataBinding.progressBar.visibility = View.GONE
            if (chatMessages.isEmpty()) {
                viewDataBinding.titleText.visibility = View.VISIBLE
                viewDataBinding.titleText.text = resourceHelper.getString(R.string.noLinksAvailable)
            } else {
                linksViewModel.addDateInList(chatMessages)
            }
        }
    }

    override fun initUserInterface(view: View) {
        sharedAdapter = SharedFileAdapter(this@FragmentLinks, MediaType.LINKS)
        val layoutParams = viewDataBinding.recyclerView.layoutParams as ConstraintLayout.LayoutParams
        // The shared layout's top margin is cleared for this list.
        layoutParams.topMargin = 0

        viewDataBinding.recyclerView.let {
            it.layoutManager = CustomLayoutManager(requireContext(), RecyclerView.VERTICAL)
            it.addItemDecoration(DividerItemDecoration(it.context, DividerItemDecoration.VERTICAL))
            it.adapter = sharedAdapter
            it.showView()
        }
        // Fetching runs off the main thread; the view updates inside are re-posted to the
        // lifecycle scope.
        lifecycleScope.launch(ioDispatcher){
            fetchAndManipulateLinksData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment as the ListNavigator whose getListWithDate receives the dated
        // lists.
        linksViewModel.setNavigator(this)
    }

    fun setEmptyList() {
        sharedAdapter.setItems(ArrayList())
        viewDataBinding.titleText.visibility = View.VISIBLE
        viewDataBinding.titleText.text = resourceHelper.getString(R.string.noLinksAvailable)
    }

    override fun getListWithDate(list: List<Any>) {
        // If the activity reports that chat history was cleared, the empty state replaces whatever
        // list arrived.
        if (activity is NewContactDetailsActivity && (activity as NewContactDetailsActivity).checkClearChatHistory()) {
            this.setEmptyList()
        } else {
            // The recycled view pool is cleared and scrolling stopped before replacing items. The
            // unchecked cast requires the list to really be an ArrayList of LinksItemData.
            viewDataBinding.recyclerView.recycledViewPool.clear()
            viewDataBinding.recyclerView.stopScroll()
            sharedAdapter.setItems(list as ArrayList<LinksItemData>)
        }
    }

    override fun onItemClick(position: Int, view: View) {
        // A null link becomes an empty string, so the checks below run on an empty URL.
        val chatURL = sharedAdapter.getItems()[position].link ?: ""
        // For bridge URLs, the join sheet opens only when a linkId exists and
        // "enable_call_via_link" is true. For example, "...?linkId=abc" with the flag on passes
        // "abc" as conf_call_link_id. Otherwise it falls through to the external open below.
        if (chatURL.contains(requireContext().getString(R.string.bridge_url))) {
            val linkId = Uri.parse(chatURL).getQueryParameter("linkId") ?: ""
            if (linkId.isNotEmpty() && preferenceManager.getBooleanOr(
                    "enable_call_via_link",
                    false
                )
            ) {
                JoinNorneDexBottomSheetFragment().apply {
                    arguments = bundleOf(Pair("conf_call_link_id", linkId))
                }.let { it.show(childFragmentManager, it.tag) }
                return
            }
        }
        else {
            // Any other URL with a resourceId parameter is treated as a group reference and never
            // reaches the external open. Only ChatActivity and IndependentActivity act on it;
            // other hosts do nothing.
            val bridgeGroupId = Uri.parse(chatURL).getQueryParameter("resourceId")
            if (bridgeGroupId != null) {
                if (FeatureFlags.SessionHolder.isAvailable()) {
                    when (val activity = requireActivity()) {
                        is ChatActivity -> {
                            (activity as GroupInfoFetcher).fetchGroupInfo(bridgeGroupId, isRef = chatURL.contains(ChatUtils2.getFallbackLabel(activity)), listener = null)
                        }

                        is IndependentActivity -> {
                            (activity as GroupInfoFetcher).fetchGroupInfo(bridgeGroupId, isRef = chatURL.contains(ChatUtils2.getFallbackLabel(activity)), listener = null)
                        }
                    }
                } else {
                    ChatUtils2.showNotAvailableDialog(requireContext())
                }
                return
            }
        }
        // Skipped when the fragment has no context.
        context?.let { LinksUtils().openExternalLink(it, chatURL, dialogManager) }
    }

    /**
     * Long clicks are ignored.
     */
    override fun onItemLongClick(position: Int, view: View?) {

    }
}
