/*
 * Adapter for the contact details lists (media, links, documents, group admins, group members with
 * a count row, and headers), which picks a view type from each item's class and the adapter's
 * mediaType, then builds the matching holder. For user lists it keeps a separate unfiltered copy
 * in originalUsersList that the Filter searches by display name; setOriginalUsersList must fill it
 * before filtering, or filtered results are never shown. Item ids come from the user's system name
 * where possible, otherwise from a random value kept per position.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.adapter

import app.contactdetails.viewholder.MemberCountViewHolder
import app.contactdetails.viewholder.MemberViewHolder
import app.ui.binding.AvatarListItemBinding
import app.ui.binding.ContactDetailsDocumentBinding
import app.ui.binding.ImageItemBinding2
import com.app.velvilix.databinding.ContactLinksBinding
import app.ui.binding.TextItemBinding
import app.ui.binding.TextViewBinding
import app.util4.ignoreStringCompanion
import kotlinx.coroutines.flow.StateFlow

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.lifecycle.findViewTreeLifecycleOwner

import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.entities.MucOptions.User
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.DocumentViewHolder
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.HeaderViewHolder
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.LinksViewHolder
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.MediaViewHolder
import com.app.velvilix.conversation.main.ui.contactdetails.commongroup.GroupsInCommonData
import com.app.velvilix.conversation.main.ui.contactdetails.documents.DocumentItemData
import com.app.velvilix.conversation.main.ui.contactdetails.links.LinksItemData
import com.app.velvilix.conversation.main.ui.util.Attachment

import java.util.Locale

import kotlin.random.Random

/**
 * isExpanded decides whether the first row of a group member list is the count row, and
 * participantCount is handed only to the count row's holder.
 */
class SharedFileAdapter<ITEM : Any>(
    var itemClickListener: OnItemClickListener?,
    var mediaType: MediaType,
    var participantCount: StateFlow<Int>? = null,
    var onItemClick: ((ITEM) -> Unit)? = null,
    var isExpanded: Boolean = false
) : BaseRecyclerAdapter<ITEM>(itemClickListener), Filterable {

    /**
     * Unfiltered user source for the filter; performFiltering reads it off the main thread, so
     * reads and bulk replacement lock on this list.
     */
    val originalUsersList: ArrayList<User> by lazy { ArrayList() }

    /**
     * Replaced by the last constraint each time filter results are published.
     */
    var searchText: String = String.ignoreStringCompanion()

    /**
     * Random ids per position, kept so a position gets the same id on every getItemId call for
     * this adapter instance.
     */
    private val stableIds = mutableMapOf<Int, Long>()

    /**
     * Substring match on the lowercased display name, so the query must already be lowercase; an
     * empty query matches every user. Example: "ann" matches "Joanne".
     */
    private fun getFilteredResults(query: String): List<User> {
        val results: MutableList<User> = ArrayList()
        synchronized(originalUsersList) {
            for (item in originalUsersList) {
                if (item.contact.displayName.lowercase(Locale.ROOT).contains(query))
                    results.add(item)
            }
        }
        return results
    }

    /**
     * Maps the ordinals produced by getItemViewType to holders; any ordinal not listed here, such
     * as the one returned for other user modes, gets a HeaderViewHolder.
     */
    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ITEM> {
        return when (viewType) {
            MediaType.MEDIA.ordinal -> {
                val imagesItemBinding =
                    ImageItemBinding2.inflate(LayoutInflater.from(parent.context), parent)
                MediaViewHolder(
                    imagesItemBinding,
                    onItemClick                )
            }

            MediaType.LINKS.ordinal -> {
                val linksItemBinding = ContactLinksBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LinksViewHolder(linksItemBinding)
            }

            MediaType.DOCUMENTS.ordinal -> {
                val documentItemBinding =
                    ContactDetailsDocumentBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                DocumentViewHolder(
                    documentItemBinding
                )
            }

            MediaType.GROUP_ADMIN.ordinal -> {
                val binding =
                    AvatarListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                MemberViewHolder<ITEM>(binding, MediaType.GROUP_ADMIN)
            }

            MediaType.GROUP_MEMBERS_COUNT.ordinal -> {
                val binding =
                    TextItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                // The count holder gets the participant count flow and the lifecycle owner found
                // on the parent's view tree, which can be null if the tree has none.
                MemberCountViewHolder<ITEM>(
                    binding,
                    participantCount,
                    parent.findViewTreeLifecycleOwner()
                )
            }

            MediaType.GROUP_MEMBERS_PARTICIPANTS.ordinal -> {
                val binding =
                    AvatarListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                MemberViewHolder<ITEM>(binding, MediaType.GROUP_MEMBERS)
            }

            else -> {
                val binding =
                    TextViewBinding.inflate(LayoutInflater.from(parent.context), parent)
                HeaderViewHolder(binding)
            }
        }
    }


    override fun getItemViewType(position: Int): Int {
        return when (getItems()[position]) {
            is LinksItemData -> MediaType.LINKS.ordinal
            is Attachment -> MediaType.MEDIA.ordinal
            is User -> {
                when (mediaType) {
                    MediaType.GROUP_ADMIN -> {
                        MediaType.GROUP_ADMIN.ordinal
                    }

                    MediaType.GROUP_MEMBERS -> {
                        // A collapsed member list shows its first User item as the count row.
                        // Example: collapsed, position 0 is the count and position 1 a
                        // participant; expanded, position 0 is a participant.
                        if (position == 0 && !isExpanded) {
                            MediaType.GROUP_MEMBERS_COUNT.ordinal
                        } else {
                            MediaType.GROUP_MEMBERS_PARTICIPANTS.ordinal
                        }
                    }

                    else -> {
                        MediaType.GROUP_MEMBERS_FOR_CALL.ordinal
                    }
                }
            }

            is GroupsInCommonData -> MediaType.COMMON_GROUP.ordinal
            is DocumentItemData -> MediaType.DOCUMENTS.ordinal

            else -> {
                MediaType.HEADER.ordinal
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filteredResults = FilterResults()
                // Lowercasing here is what makes the search case-insensitive, since
                // getFilteredResults lowercases only the names.
                filteredResults.values =
                    getFilteredResults(constraint.toString().lowercase(Locale.ROOT))
                return filteredResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                searchText = constraint.toString()
                // With no source users loaded, filtering leaves the current items untouched.
                if (originalUsersList.isNotEmpty()) {
                    // The values are the ArrayList built in getFilteredResults, so this cast
                    // assumes ITEM is User.
                    @Suppress("UNCHECKED_CAST") setItems(
                        results?.values as ArrayList<ITEM>
                    )
                }
            }
        }
    }

    // Users get the number before "+" in their system name as id; everything else a random id kept per position.
    override fun getItemId(position: Int): Long {
        // The collapsed first row is the count row, so it never takes a user's id. Example: a
        // system name "12345+x" gives id 12345, while "x" gives null and falls through to a random
        // id.
        if (position != 0 || isExpanded) {
            val user = dataItems[position] as? User
            val userID = user?.contact?.systemName?.substringBefore("+")?.toLongOrNull()
            if (userID != null) {
                return userID
            }
        }
        return stableIds.getOrPut(position) { Random.nextLong() }
    }

    /**
     * Copies the given users into the source list under its lock, so later changes to the passed
     * list do not reach the filter.
     */
    fun setOriginalUsersList(usersList: java.util.ArrayList<User>) {
        synchronized(originalUsersList) {
            originalUsersList.clear()
            originalUsersList.addAll(usersList)
        }
    }

    /**
     * Matches by realJid and ignores unknown users; only the source list changes, and shown rows
     * pick up the change at the next filter.
     */
    fun updateOriginalListItem(updatedUser: User) {
        val index = originalUsersList.indexOfFirst { it.realJid == updatedUser.realJid }
        if (index != -1) {
            originalUsersList[index] = updatedUser
        }
    }

}
