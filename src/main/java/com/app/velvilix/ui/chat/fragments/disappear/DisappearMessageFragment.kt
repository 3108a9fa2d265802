/*
 * Shows a dialog for choosing one of four disappearing-message times (0, 10_000, 60_000 or
 * 3600_000) through four toggles. It reads the starting value from arguments, and tapping a toggle
 * updates currentSelection and the checked state. On dismiss it posts the selection and a
 * hidden-popup event over the default EventBus. Every click schedules dismissal after 100, logged
 * in or not.
 */
package com.app.velvilix.ui.chat.fragments.disappear

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.event.DisappearMessageTimePopupVisibility
import com.app.velvilix.conversation.main.calling.event.DisappearMessageTimeSelected
import com.app.velvilix.databinding.FragmentDisappearMessageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.call.bridge.FeatureFlags
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DisappearMessageFragment : Hilt_DisappearMessageFragment<FragmentDisappearMessageBinding>(
    FragmentDisappearMessageBinding::inflate
), View.OnClickListener {

    /**
     * Kept so onDismiss can tell whether the user actually changed the value.
     */
    internal var initialSelection = 0L
    internal var currentSelection = 0L

    // Set when one of the toggles was tapped, so the selection is posted on dismiss
    // even if it equals the initial one.
    private var selectionChanged = false

    override fun initUserInterface(view: View) {
        viewDataBinding.button.setOnClickListener(this)
        viewDataBinding.button1.setOnClickListener(this)
        viewDataBinding.button2.setOnClickListener(this)
        viewDataBinding.button3.setOnClickListener(this)

        // Falls back to 0 when no arguments or key are present, which checks the first toggle.
        initialSelection = arguments?.getLong("DISAPPEAR_SELECTION", 0) ?: 0L
        currentSelection = initialSelection

        // Posts the starting value and a visible-popup event as soon as the dialog opens, before
        // any tap.
        EventBus.getDefault().post(DisappearMessageTimeSelected(initialSelection))
        EventBus.getDefault().post(DisappearMessageTimePopupVisibility(true))
        showSelection(initialSelection)
    }

    /**
     * Values outside the four known ones match no branch and leave every toggle as it was.
     */
    internal fun showSelection(selection: Long) {
        when (selection) {
            0L -> { viewDataBinding.button.isChecked = true;  viewDataBinding.button1.isChecked = false; viewDataBinding.button2.isChecked = false; viewDataBinding.button3.isChecked = false }
            10_000L -> { viewDataBinding.button.isChecked = false; viewDataBinding.button1.isChecked = true;  viewDataBinding.button2.isChecked = false; viewDataBinding.button3.isChecked = false }
            60_000L -> { viewDataBinding.button.isChecked = false; viewDataBinding.button1.isChecked = false; viewDataBinding.button2.isChecked = true;  viewDataBinding.button3.isChecked = false }
            3600_000L -> { viewDataBinding.button.isChecked = false; viewDataBinding.button1.isChecked = false; viewDataBinding.button2.isChecked = false; viewDataBinding.button3.isChecked = true  }
        }
    }

    override fun onClick(v: View?) {
        if (FeatureFlags.sessionHolder.isLoggedIn()) {
            val selection = when (v?.id) {
                // A tap sets the flag even on the already chosen toggle, e.g. initial 60_000 and
                // tapping button2 still posts 60_000 on dismiss.
                viewDataBinding.button.id  -> { selectionChanged = true;  0L }
                viewDataBinding.button1.id -> { selectionChanged = true;  10_000L }
                viewDataBinding.button2.id -> { selectionChanged = true;  60_000L }
                viewDataBinding.button3.id -> { selectionChanged = true;  3600_000L }
                else -> { selectionChanged = false; initialSelection }
            }
            currentSelection = selection
            showSelection(selection)
        } else {
            // When not logged in, the selection stays unchanged and only the alert is shown.
            displayAlert(
                title = R.string.app_name,
                description = R.string.online_service_activation_error_message_description
            )
        }
        // Dismissal is delayed by 100 so the toggle change can be seen before the dialog closes.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog_Velvilix)
    }

    override fun onDismiss(dialog: DialogInterface) {
        val selection = currentSelection
        // Post the selection only when it differs from the initial one or a toggle was tapped.
        if (selection != initialSelection || selectionChanged) {
            EventBus.getDefault().post(DisappearMessageTimeSelected(selection))
        }
        // The hidden-popup event is always posted, whether or not a selection was sent.
        EventBus.getDefault().post(DisappearMessageTimePopupVisibility(false))
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val dialogMargin = resources.getDimensionPixelSize(R.dimen.medium_spacing)
        // Fits the dialog to the screen width minus a margin on each side, e.g. 1080 px width and
        // a 32 px margin give 1016 px.
        val width = resources.displayMetrics.widthPixels - dialogMargin * 2
        val dialog = dialog
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
