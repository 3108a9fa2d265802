/*
 * Shows a screen that lists a message's reactions in tabs, one tab per reaction group.
 * initUserInterface first reads and cleans the reaction list from the arguments, then builds the
 * tabs from it, so the order of those two calls matters. Each tab is a ReactionTabFragment that
 * gets its group's reactions and a callback that dismisses this screen.
 */
package com.app.velvilix.conversation.main.ui.conversation.reaction.details

import android.os.Bundle
import android.view.View
import app.ui.binding.MessageReactionLayoutBinding
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.MessageReaction
import com.app.velvilix.conversation.main.ui.adapter.ViewPagerAdapter
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.ReactionTabFragment
import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUniqueList
import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReactionDetailsFragment :
    Hilt_ReactionDetailsFragment<MessageReactionLayoutBinding>(MessageReactionLayoutBinding::inflate) {
    /**
     * Starts empty and is filled once by getBundleData; initReactionTab reads only this list.
     */
    private var messageReactions = ReactionUniqueList<MessageReaction>()
    private var viewPagerReactionsAdapter: ViewPagerAdapter? = null // For Tab wise reactions

    override fun initUserInterface(view: View) {
        getBundleData()
        initReactionTab()
    }

    private fun getBundleData() {
        // The reactions are sorted by ReactionUtils and entries with an empty uniCode are removed,
        // so no tab is built for a blank reaction. If the argument is missing, nothing is added.
        val messageReaction =
            arguments?.getSerializable("message_reaction")?.let { reaction ->
                val rawReactionList = ReactionUtils.getSortedReaction(reaction as ReactionUniqueList<MessageReaction>?)
                rawReactionList.filter { messageReaction ->
                    messageReaction.uniCode.isNotEmpty()
                }
            } ?: ReactionUniqueList()
        messageReactions.addAll(messageReaction)
    }

    private fun initReactionTab() {

        viewPagerReactionsAdapter = ViewPagerAdapter(childFragmentManager)

        // Group list by reaction name into map
        val groupedReactionsMap: Map<String, ReactionUniqueList<MessageReaction>> =
            ReactionUtils.getGroupedReactions(messageReactions)

        // adding fragment in tab with reactions
        for ((key, value) in groupedReactionsMap) {
            // The group key is used as the tab title.
            viewPagerReactionsAdapter?.addFragment(
                ReactionTabFragment.newInstance({ dismiss() }, value), key
            )
        }
        viewDataBinding.viewPager.adapter = viewPagerReactionsAdapter
        // Links the tabs to the pages only after the adapter holds all fragments, so the tab count
        // matches the groups.
        viewDataBinding.tabLayout.setupWithViewPager(viewDataBinding.viewPager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called here in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.TranslucentStatusIconsTheme)
    }
}
