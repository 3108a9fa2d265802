/*
 * Shows one page of the emoji keyboard as an eight-column grid and passes taps to a callback as
 * OnEmojiItemClicked events. newInstance sets the callback field and stores the emojis in the
 * arguments; initUserInterface rebuilds emojiList from those arguments and gives that same list to
 * the adapter, so updateRecentEmojis can refill it in place. An instance not built through
 * newInstance has no callback, so its taps do nothing.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.viewpager

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.app.velvilix.base.NewBaseFragment
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.utils.EmojiKeyboardClickEvent
import com.app.velvilix.databinding.EmojiViewpagerFragmentLayoutBinding

class EmojiViewPagerFragment : NewBaseFragment<EmojiViewpagerFragmentLayoutBinding>(EmojiViewpagerFragmentLayoutBinding::inflate) {
    /**
     * Only newInstance sets this; while it is null, taps are dropped.
     */
    private var event:((EmojiKeyboardClickEvent)->Any)?=null
    val emojiList=ArrayList<String>()
    companion object {
        const val ARGS_EXTRA_STRING = "emojiString"

        fun newInstance(emojis:List<String>,event:((EmojiKeyboardClickEvent)->Any)?): EmojiViewPagerFragment = EmojiViewPagerFragment().apply {
            this.event=event
            arguments=Bundle().apply {
                putStringArrayList("emojiString", ArrayList(emojis))
            }
        }
    }
    private val onItemClickListener=object :OnItemClickListener{
        override fun onItemClick(position: Int, view: View) {
            // The position indexes emojiList, which is the very list the adapter shows, so the
            // tapped cell and the emitted emoji match.
            event?.invoke(EmojiKeyboardClickEvent.OnEmojiItemClicked(emojiList[position]))
        }

        override fun onItemLongClick(position: Int, view: View?) {

        }
    }
    override fun initUserInterface(view: View) {
        // Clearing first keeps a recreated view from adding the argument emojis on top of ones
        // already loaded.
        emojiList.clear()
        arguments?.getStringArrayList("emojiString")?.let { emojiList.addAll(it) }
        viewDataBinding?.recyclerView?.run {
            layoutManager=GridLayoutManager(activity,8)
            adapter=EmojiViewPagerAdapter(onItemClickListener).also {
                it.setItems(emojiList)
            }
            setHasFixedSize(true)
        }

    }
    @SuppressLint("NotifyDataSetChanged")
    fun updateRecentEmojis(recentEmojis: List<String>) {
        // Mutates the same list instance the adapter was given, then redraws everything; the
        // arguments are updated too so a newly created view loads the same contents.
        emojiList.clear()
        emojiList.addAll(recentEmojis)
        arguments?.putStringArrayList("emojiString", ArrayList(recentEmojis))
        viewDataBinding?.recyclerView?.adapter?.notifyDataSetChanged()
    }

}
