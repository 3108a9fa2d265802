/*
 * Shows the sticker market as a full-screen dialog whose pages live in a nested navigation host in
 * stickers_market_container. It shares StickerFragmentViewModel with its activity. The toolbar's
 * navigation icon and the system back press both go through handleBackPress, which takes the
 * details page back to the market list and closes the dialog from any other page. Child pages call
 * setToolbarTitle and deleteStickers. After confirmation, deleteStickers resets the pack's
 * download state, runs the caller's callback and asks the view model to delete the pack.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.StickerFragmentViewModel
import com.app.velvilix.databinding.StickersMarketBaseBinding
import com.velvilix.data.local.entity.stickers.StickersPack
import dagger.hilt.android.AndroidEntryPoint
import app.call.bridge.DialogManager
import com.app.velvilix.base.BaseDialogFragment

@AndroidEntryPoint
class StickerMarketDialogFragment :
    Hilt_StickerMarketDialogFragment(StickersMarketBaseBinding::inflate){
    /**
     * activityViewModels returns the instance scoped to the host activity, not one tied to the
     * life of this dialog.
     */
    private val stickerViewModel by activityViewModels<StickerFragmentViewModel>()
    override fun getTheme(): Int = R.style.AppThemeFullScreenDialog
    override fun initUserInterface(view: View) {
        (viewDataBinding as StickersMarketBaseBinding).toolbar.setNavigationOnClickListener {
            handleBackPress()
        }
    }

    // From the details page go back to the market list, otherwise close the dialog
    private fun handleBackPress() {
        // The cast needs a NavHostFragment in the container; if the container is empty or holds
        // another fragment type, this line throws.
        val navController =
            (childFragmentManager.findFragmentById(R.id.stickers_market_container) as NavHostFragment).navController

    val currentDestinationId = navController.currentBackStackEntry?.destination?.id
            // Any destination other than details dismisses the dialog, and so does a null back
            // stack entry.
            if(currentDestinationId!=R.id.stickerMarketDetails){
                dismiss()
            }
            else{
                // Reaches the market list by firing the action, not by popping the back stack.
                navController.navigate(R.id.action_to_stickersMarket)
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the no-title full-screen
        // theme is in place when onCreateDialog reads theme.
        setStyle(STYLE_NO_TITLE, R.style.AppThemeFullScreenDialog)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This anonymous Dialog overrides onBackPressed, so the hardware back key follows the same
        // rule as the toolbar instead of closing the dialog outright.
        return object : Dialog(requireContext(), theme) {
         override fun onBackPressed() {
             handleBackPress()
         }
     }
   }
    fun setToolbarTitle(title:Int){
      (viewDataBinding as StickersMarketBaseBinding).toolbarTitle.text=getString(title)
   }
    fun deleteStickers(stickerPack: StickersPack,callBack:()->Unit){
        dialogManager.showDialog(
            requireContext(),
            getString(R.string.dialog_title_delete_stickers),
            getString(R.string.dialog_message_delete_pack),
            getString(R.string.dialog_button_delete_stickers),
            getString(R.string.cancel),
            object : DialogManager.DialogButtonListener {
                override fun onPositiveButtonClicked() {
                    // Handle positive button click
                    stickerPack.isDownloaded = false
                    // Copies each sticker's URL into previewUrls; when stickers is null,
                    // previewUrls keeps its old value.
                    stickerPack.stickers?.let { stickers -> stickerPack.previewUrls = stickers.map { it.stickerUrl } as ArrayList<String> }
                    // The callback runs after the pack is marked as not downloaded but before the
                    // view model is asked to delete it.
                    callBack()
                    stickerViewModel.deleteStickersFromMemoryAndDB(stickerPack)
                }
                override fun onNegativeButtonClicked() {
                }
                override fun onNeutralButtonClicked() {
                }
                override fun onDialogDismissed() {
                }
            }
        )

    }

}
