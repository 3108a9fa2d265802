/*
 * Shows a full-screen contact sheet that the user cannot dismiss by tapping outside or by
 * cancelling. It has two HTML-formatted texts with tappable links, two copy buttons that put each
 * text's visible content on the clipboard, and two close controls.
 */
package com.galtero.sdk.ui.settings.support

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.galtero.sdk.R
import com.galtero.sdk.base.BaseBottomSheetDialogFragment as BaseBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.SheetContactUsBinding
import app.focus.setClickFunction
import app.call.bridge.ChatUtils2.copyToClipboard

@AndroidEntryPoint
class ContactUsBottomSheet : Hilt_ContactUsBottomSheet<SheetContactUsBinding>(SheetContactUsBinding::inflate) {

    override fun initUserInterface(view: View) {

        // dialog is non-null only when the fragment is shown as a dialog. Both outside-touch and
        // cancel are turned off here, so the sheet closes only through ivClose or btnClose.
        dialog?.apply {
            window?.let { window ->
                window.setBackgroundDrawableResource(R.color.eppOverlay95)
                // MATCH_PARENT in both directions makes the window fill the screen, with the
                // overlay colour as the window background behind the sheet content.
                window.attributes?.apply {
                    windowAnimations =
                        R.style.CustomBottomSheetAnimation
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                setCanceledOnTouchOutside(false)
            }
            setCancelable(false)
        }

        viewDataBinding.apply {
            tvTitle.text = getString(R.string.contact_us_support_tittle)
            // The string resource's markup is parsed into styled text. The LinkMovementMethod set
            // on the next line is what makes the parsed links respond to taps.
            tvSupportBody.text = Html.fromHtml(
                getString(R.string.contact_us_support_body),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            tvSupportBody.movementMethod = LinkMovementMethod.getInstance()

            tvTrackInfo.text = Html.fromHtml(
                getString(R.string.contact_us_track_tittle),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            tvTrackInfo.movementMethod = LinkMovementMethod.getInstance()

            // Copies the rendered text, so markup tags are dropped and only visible characters
            // reach the clipboard. The lazy value is created and read within the same click.
            ivEmailCopy.setClickFunction {
                val content by lazy(LazyThreadSafetyMode.NONE) {
                    tvSupportBody.text.toString()
                }
                copyToClipboard(requireContext(), textToCopy = content)
            }


            ivCustomerCareCopy.setClickFunction {
                copyToClipboard(requireContext(), textToCopy = tvTrackInfo.text.toString())
            }
            // Back is sent to the hosting activity's dispatcher before the sheet is dismissed.
            // btnClose below does the same.
            ivClose.setClickFunction {
                requireActivity().onBackPressedDispatcher.onBackPressed()
                dismiss()
            }

            btnClose.setClickFunction {
                requireActivity().onBackPressedDispatcher.onBackPressed()
                dismiss()
            }
        }
    }

}
