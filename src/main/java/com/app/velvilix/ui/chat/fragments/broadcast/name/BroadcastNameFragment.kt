/*
 * A bottom sheet for editing a broadcast list's name. On creation the fragment registers itself as
 * the view model's navigator. When the UI is set up, it fills the text field from the
 * `broad_cast_list_name` argument and opens the keyboard. It also connects the emoji popup and the
 * emoji, save and back buttons to handlers that take this fragment. Alert requests pass straight
 * through to `displayAlert`.
 */
package com.app.velvilix.ui.chat.fragments.broadcast.name

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.broadcast.name.BroadcastNameBackClickListener
import app.broadcast.name.BroadcastNameViewModel
import app.broadcast.name.SaveBroadcastNameClickListener
import ui.bindClick
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseBottomSheetDialogFragment
import com.app.velvilix.databinding.FragmentLayoutBroadcastNameBinding
import dagger.hilt.android.AndroidEntryPoint
import app.util4.ignoreStringCompanion
import app.beneficiary2.ViewClickHandler
import app.keyboard.FeedbackPrompter

@AndroidEntryPoint
class BroadcastNameFragment : Hilt_BroadcastNameFragment<FragmentLayoutBroadcastNameBinding>(BindingInflater), AlertPresenter {
    /**
     * Scoped to this fragment with the `viewModels()` delegate.
     */
    private val viewModel: BroadcastNameViewModel by viewModels()

    override fun setProgressVisibility(visibility: Int) {
        throw NullPointerException()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in `onCreate`, so the view model can call back to this fragment before any
        // view exists.
        viewModel.setNavigator(this)
    }

    override fun initUserInterface(view: View) {
        (view.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        viewDataBinding.etBroadcastName.apply {
            // Uses an empty value when the argument is missing or the arguments bundle is null.
            setText(
                arguments?.getString("broad_cast_list_name", String.ignoreStringCompanion())
                    ?: String.ignoreStringCompanion()
            )
            // Puts the cursor after the prefilled text; a null text gives position 0.
            setSelection(text?.length ?: 0)
            requestFocus()
            FeedbackPrompter.showKeyboard(this)
        }.also { editText ->
            setUpEmojiPopup(editText, viewDataBinding.mainContainer, viewDataBinding.btnEmoji)

            // The handler gets the number 1 along with this fragment.
            viewDataBinding.btnEmoji.bindClick(ViewClickHandler(1, this@BroadcastNameFragment))

            viewDataBinding.btnSave.bindClick(SaveBroadcastNameClickListener(this@BroadcastNameFragment))

            viewDataBinding.btnBack.bindClick(
                BroadcastNameBackClickListener(
                    this@BroadcastNameFragment
                )
            )
        }
    }

    /**
     * Forwards to `displayAlert` with the same type, message id and message.
     */
    override fun prepareAlert(type: Int, messageId: Int, message: String) {
        displayAlert(type, messageId, message)
    }
}
