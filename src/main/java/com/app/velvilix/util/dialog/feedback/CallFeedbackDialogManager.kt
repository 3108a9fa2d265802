/*
 * Hilt-injected full-screen dialog that collects feedback after a call. initUserInterface records
 * when it was shown and reads call details from the arguments. It then decodes the cached feedback
 * options from encrypted settings and adds one radio button per audio or video option. Finally it
 * wires the rating bar, "later" and submit listeners, and FeedbackPrompter is notified on every
 * dismissal.
 */
package com.app.velvilix.util.dialog.feedback

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.call.bridge.SubmitClickListener
import com.app.velvilix.R
import com.app.velvilix.base.BaseDialogFragment
import com.app.velvilix.databinding.CallFeedbackLayoutBinding
import com.google.gson.Gson
import app.remote.config.CallFeedbackOptions
import dagger.hilt.android.AndroidEntryPoint
import app.util4.hideView
import app.util4.ignoreStringCompanion
import javax.inject.Inject
import app.keyboard.FeedbackPrompter
import feedback.rating.RatingChangeListener
import app.call.LocaleManager
import app.call.SecureSettings
import app.contactdetails.viewholder.ItemOrDialogClickListener
import app.call.bridge.StringResolver
import kotlinx.coroutines.CoroutineDispatcher

@AndroidEntryPoint
class CallFeedbackDialogManager :
    Hilt_CallFeedbackDialogManager<CallFeedbackLayoutBinding>(CallFeedbackLayoutBinding::inflate) {

  @Inject
  lateinit var resourceHelper: StringResolver

  @Inject
  lateinit var defaultDispatcher: CoroutineDispatcher

  @Inject
  lateinit var mainDispatcher: CoroutineDispatcher

  @Inject
  lateinit var appPreferenceManager: SecureSettings
  /**
   * 1 selects the audio options below; any other value, including this default, selects the video
   * options.
   */
  var callType = 0
  var sessionId: String = String.ignoreStringCompanion()
  var callStartTime = 0L
  var callEndTime = 0L
  var selectedIndex = -1

  override fun initUserInterface(view: View) {
    // Stored before any check, so the time is recorded even when the dialog dismisses itself
    // straight away.
    appPreferenceManager.putLong(System.currentTimeMillis(), "last_call_feedback_time");
    // If arguments are missing, dismiss() is called, but this method keeps running with the
    // defaults above.
    arguments?.run {
      callType = getInt("CALL_TYPE", 0)
      // The elvis keeps sessionId non-null, since getString's result is typed nullable.
      sessionId = getString("SESSION_ID", String.ignoreStringCompanion()) ?: ""
      callStartTime = getLong("CALL_START_TIME", 0L)
      callEndTime = getLong("CALL_END_TIME", 0L)
    } ?: run {
      dismiss()
    }
    // Gson returns null for null input, so a missing cached response reaches the dismiss branch
    // further down.
    val callFeedback =
        Gson().fromJson(appPreferenceManager.readEncrypted("call_feedback_response", true),
            CallFeedbackOptions::class.java)

    // A null language code becomes an empty string, which never equals the Arabic code, so the
    // labels fall back to English.
    val preferredLang =
        appPreferenceManager.getLanguage2().code ?: ""
    callFeedback?.let {
      val options = if (callType == 1) {
        it.audioCallOptions()
      } else {
        it.videoCallOptions()
      }
      // A null list hides the heading and adds no buttons. An empty list adds nothing but keeps
      // the heading visible.
      options?.run {
        forEach { item ->
          viewDataBinding.ratingGroup.addView(RadioButton(requireContext()).apply {
            // The tag stores the option id, so a checked button identifies its option independent
            // of its position in the group.
            tag = item.id()
            text =
                if (preferredLang == LocaleManager.LocaleLanguage.ARABIC.code) {
                  item.arabicText()
                } else {
                  item.englishText()
                }
            typeface = ResourcesCompat.getFont(requireContext(), R.font.source_serif_4_semibold)
            buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black))
          })
        }
      } ?: viewDataBinding.txtHeading.hideView()
    } ?: run {
      dismiss()
    }
    val binding = viewDataBinding
    // Each listener receives the binding and this fragment rather than holding its own copy of the
    // state.
    binding.ratingBar.onRatingBarChangeListener =
        RatingChangeListener(binding, this)
    binding.btnFeedbackLater.setOnClickListener(ItemOrDialogClickListener(this, 1))
    binding.btnFeedbackSubmit.setOnClickListener(SubmitClickListener(binding, this))
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    FeedbackPrompter.onFeedbackDismissed(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The style has to be set in onCreate, before the dialog is created, for the full-screen theme
    // to apply.
    setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)
  }
}
