/*
 * Shows the shared media, documents and links of the conversation the app currently has open, as
 * three ViewPager pages with three text tabs. initUserInterface fills the header and passes that
 * conversation to the activity-scoped ContactDetailsViewModel. When storage permission is granted,
 * it asks the connection service for the conversation's attachments and registers this fragment as
 * the callback. The results reach onMediaLoaded and are stored in the view model. A tab click
 * moves the pager, and each page change re-colours the tabs through highlightTab. Page indexes 0,
 * 1 and 2 must match the order in which inistTabs adds the pages.
 */
package com.app.velvilix.ui.chat.fragments.groupinfo.groupmedia

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.ui.contactdetails.ContactDetailsViewModel
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.ContactMediaViewPagerAdapter
import com.app.velvilix.conversation.main.ui.contactdetails.documents.FragmentDocuments
import com.app.velvilix.conversation.main.ui.contactdetails.links.FragmentLinks
import com.app.velvilix.conversation.main.ui.contactdetails.media.FragmentMedia
import com.app.velvilix.conversation.main.ui.interfaces.OnMediaLoaded
import com.app.velvilix.conversation.main.ui.util.Attachment
import app.ui.binding.FragmentGroupMediaBinding
import com.app.velvilix.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import ui.bindClick as onClick
import app.call.bridge.PermissionSettings

@AndroidEntryPoint
class GroupMediaFragment : Hilt_GroupMediaFragment<FragmentGroupMediaBinding>(BindingInflater), OnMediaLoaded {

    /**
     * Scoped to the host activity, so this instance is shared with other fragments of that
     * activity and outlives this fragment's view.
     */
    val viewModel by activityViewModels<ContactDetailsViewModel>()

    companion object {
        // Zero is both the media page's pager index and the start index passed to getAttachments.
        const val PAGE_INDEX_START = 0
    }

    override fun initUserInterface(view: View) {

        // Throws if the app instance has not been set.
        val app = VelvilixApp.instance!!
        val activity = app.currentConversation
        // Null when no conversation is open or it has no mucOptions, in which case the header name
        // is set to null.
        val conversation = activity?.mucOptions?.conversation

        viewDataBinding.profileHeader.avatarText.onClick { }
        viewDataBinding.profileHeader.nameText.text = conversation?.conversationName
        // Back navigation pops the activity's back stack rather than this fragment's child stack.
        viewDataBinding.profileHeader.toolbar.setNavigationOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        // The conversation is the one the app currently has open; when
        // there is none, nothing is loaded and the pages stay empty.
        val mainActivity = VelvilixApp.instance!!.currentConversation
        if (mainActivity != null) {
            viewModel.setConversation(mainActivity)
            // Without storage permission the view model still receives the conversation, but no
            // attachment request is made.
            if (PermissionSettings.isStorageGranted()) {
                val xmpp = XmppActivity.xmppConnectionService
                // If the service is null the request is silently skipped; when it is made, this
                // fragment receives the results through onMediaLoaded.
                xmpp?.getAttachments(mainActivity.getUuid(), PAGE_INDEX_START, true, false, this)
            }
        }

        inistTabs()

        // The initial page does not pass through onPageSelected, so the media tab is highlighted
        // here to match page 0.
        highlightTab(viewDataBinding.tabMedia)
    }

    /**
     * Created on first use in inistTabs and then reused, so the pager holds a single listener
     * instance.
     */
    private val pageChangeListener by lazy {
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            /**
             * Any index other than 0, 1 or 2 leaves the current highlight unchanged.
             */
            override fun onPageSelected(index: Int) {
                when (index) {
                    PAGE_INDEX_START -> {
                        highlightTab(viewDataBinding.tabMedia)
                    }

                    1 -> {
                        highlightTab(viewDataBinding.tabDocuments)
                    }

                    2 -> {
                        highlightTab(viewDataBinding.tabLinks)
                    }
                }
            }

            override fun onPageScrollStateChanged(p0: Int) {
            }
        }
    }

    private fun inistTabs() {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        val pagerAdapter = ContactMediaViewPagerAdapter(childFragmentManager)
        pagerAdapter.addFragment(FragmentMedia(), getString(R.string.chat_shared_medias))
        pagerAdapter.addFragment(FragmentDocuments(), getString(R.string.chat_documents))
        pagerAdapter.addFragment(FragmentLinks(), getString(R.string.chat_links))
        viewDataBinding.pager.adapter = pagerAdapter
        viewDataBinding.pager.addOnPageChangeListener(pageChangeListener)
        val binding = viewDataBinding
        // Tab clicks only move the pager; the highlight follows through onPageSelected.
        binding.tabMedia.setOnClickListener { binding.pager.currentItem = PAGE_INDEX_START }
        binding.tabDocuments.setOnClickListener { binding.pager.currentItem = 1 }
        binding.tabLinks.setOnClickListener { binding.pager.currentItem = 2 }
    }

    /**
     * Sets the background and text colour together, so a tab's two styles never mix.
     */
    private fun AppCompatTextView.highlightTextColors(bgColor: Drawable?, colors: Int) {
        this.background = bgColor
        this.setTextColor(colors)
    }

    /**
     * Forwards the loaded list unchanged to the shared view model.
     */
    override suspend fun onMediaLoaded(attachments: List<Attachment>) {
        viewModel.setAttachments(attachments)
    }

    /**
     * The matching tab gets the blue circle with white text and the other two get gray; a view
     * that is none of the three leaves all three gray.
     */
    private fun highlightTab(view: AppCompatTextView) {
        val tabViews = arrayOf(viewDataBinding.tabMedia, viewDataBinding.tabDocuments, viewDataBinding.tabLinks)
        tabViews.asList().forEach { tab ->
            if (tab == view) {
                tab.highlightTextColors(
                    ContextCompat.getDrawable(requireContext(), R.drawable.circle_blue),
                    ContextCompat.getColor(requireContext(), R.color.white)
                )
            } else {
                tab.highlightTextColors(
                    ContextCompat.getDrawable(requireContext(), R.drawable.circle_xly_gray),
                    ContextCompat.getColor(requireContext(), R.color.grey_txt)
                )
            }
        }
    }

}
