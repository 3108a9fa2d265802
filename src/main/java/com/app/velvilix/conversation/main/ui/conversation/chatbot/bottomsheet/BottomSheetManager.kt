/*
 * Shows a modal bottom sheet listing the strings last handed to setListItems and reports the
 * outcome through a BottomSheetListener. setListItems must run before show or
 * showBusyCallBottomSheet, since both read the stored list when they build their adapter. Tapping
 * a row reports its position and closes the sheet. Closing the sheet any other way reports a
 * cancellation: show routes it through BottomSheetDialogCallbackAdapter and the static
 * notifyCancelled, while the busy-call variant reports it directly from a lambda.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.bottomsheet

import app.ui.text.TextItemAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.ui.conversation.chatbot.utils.CustomBottomSheetDialog
import app.ui.binding.DualListBinding
import app.ui.search.RecyclerDividerDecoration
import app.call.bridge.DialogManager

class BottomSheetManager {
    private lateinit var binding: DualListBinding
    /**
     * Holds a copy of the elements because setListItems clears and refills it, so later changes to
     * the caller's list are not seen; an empty list yields an empty sheet.
     */
    private var itemsList: ArrayList<String> = ArrayList()

    lateinit var dialogManager: DialogManager

    companion object {
        @JvmStatic
        fun notifyCancelled(bottomSheetListener: BottomSheetListener) {
            bottomSheetListener.onCancelled()
        }
    }

    fun setListItems(list: ArrayList<String>) {
        this.itemsList.clear()
        this.itemsList.addAll(list)
    }

    fun show(
        context: Context,
        bottomSheetListener: BottomSheetListener
    ) {
        // Stored in the field here, whereas showBusyCallBottomSheet keeps its binding in a local.
        binding = DualListBinding.inflate(LayoutInflater.from(context))
        val customBottomSheetDialog: CustomBottomSheetDialog = CustomBottomSheetDialog(
            context, R.style.ChatBotBottomSheetDialog,
            bottomSheetDialogListener = BottomSheetDialogCallbackAdapter(bottomSheetListener)
        )
        val bottomSheetAdapter: BottomSheetAdapter =
            BottomSheetAdapter(object : OnItemClickListener {
                public override fun onItemClick(position: Int, view: View) {
                    // The listener hears the pick first; the dialog's listener is then detached
                    // before dismiss, so the cancel callback set at construction is no longer
                    // attached when the sheet closes.
                    bottomSheetListener.onListItemClicked(position)
                    customBottomSheetDialog.setListener(null)
                    customBottomSheetDialog.dismiss()
                }

                public override fun onItemLongClick(position: Int, view: View?) {}
            })
        bottomSheetAdapter.setItems(itemsList)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = bottomSheetAdapter
        customBottomSheetDialog.setContentView(binding.root)
        customBottomSheetDialog.show()
    }

    fun showBusyCallBottomSheet(
        context: Context,
        bottomSheetListener: BottomSheetListener,
        dimBackground: Int = 2
    ) {
        val binding: DualListBinding =
            DualListBinding.inflate(LayoutInflater.from(context))
        val customBottomSheetDialog: CustomBottomSheetDialog = CustomBottomSheetDialog(
            context, R.style.ChatBotBottomSheetDialog, dimBackground,
        ) { bottomSheetListener.onCancelled() }
        val textItemAdapter: TextItemAdapter =
            TextItemAdapter(object : OnItemClickListener {
                public override fun onItemClick(position: Int, view: View) {
                    bottomSheetListener.onListItemClicked(position)
                    customBottomSheetDialog.setListener(null)
                    customBottomSheetDialog.dismiss()
                }

                public override fun onItemLongClick(position: Int, view: View?) {}
            })
        textItemAdapter.setItems(itemsList)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = textItemAdapter
        // Only this variant draws dividers between rows, sized by the divider_height dimension.
        binding.recyclerView.addItemDecoration(RecyclerDividerDecoration(context, context.getResources().getDimensionPixelSize(R.dimen.divider_height), 0,0, R.color.background_divider))
        customBottomSheetDialog.setContentView(binding.root)
        customBottomSheetDialog.show()
    }

    interface BottomSheetListener {
        fun onListItemClicked(position: Int)

        fun onCancelled()
    }

    /**
     * A listener that acts only on a picked item; cancelling the sheet does nothing.
     */
    interface ItemClickListener : BottomSheetListener {
        fun onItemClicked(position: Int)

        override fun onListItemClicked(position: Int) = onItemClicked(position)

        override fun onCancelled() {}
    }
}
