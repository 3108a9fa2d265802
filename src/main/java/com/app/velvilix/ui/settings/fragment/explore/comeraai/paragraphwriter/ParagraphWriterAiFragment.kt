/*
 * Runs an AI writing screen that takes length-limited user text and shows the generated paragraph
 * or essay. initUserInterface registers the fragment with EventBus, picks paragraph or essay
 * labels from the arguments, and wires the listeners. It also binds the view model's
 * responseStream to tvResult. Chatbot events arrive on the main thread: onChatBotUpdateResponse
 * pushes each body text into the view model's responses, and onChatBotEvent reveals rewrite and
 * share once the stream ends. The requestActive flag is cleared on end, on error 24, and by
 * clearRequestFlag.
 */
package com.app.velvilix.ui.settings.fragment.explore.comeraai.paragraphwriter

import android.text.InputFilter
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.chatbot.utils.VelvilixChatBotState
import com.app.velvilix.conversation.main.ui.util.ShareUtil
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ParagraphWriterAiBinding
import app.util4.hideView
import app.util4.showToast
import app.util4.showView
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.paragraphwriter.CopyTextLongClickListener
import app.ui.paragraphwriter.DispatchingClickListener
import app.ui.paragraphwriter.GenerateParagraphClickListener
import app.ui.paragraphwriter.NavigateUpClickListener
import app.ui.paragraphwriter.ParagraphWriterViewModel
import app.ui.paragraphwriter.ShareTextClickListener

@AndroidEntryPoint
class ParagraphWriterAiFragment : Hilt_ParagraphWriterAiFragment<ParagraphWriterAiBinding>(ParagraphWriterAiBinding::inflate) {
    @Inject
    internal lateinit var shareUtil: ShareUtil
    var isParagraphAction = false
    val viewModel: ParagraphWriterViewModel by viewModels()

    override fun initUserInterface(view: View) {
        // EventBus throws if the same subscriber registers twice, so this check lets
        // initUserInterface run again, as on view recreation, without failing.
        if (!EventBus.getDefault().isRegistered(this@ParagraphWriterAiFragment)) {
            EventBus.getDefault().register(this@ParagraphWriterAiFragment)
        }
        viewDataBinding.apply {
            toolbar.setNavigationOnClickListener(NavigateUpClickListener(this@ParagraphWriterAiFragment))
            // Missing arguments or a missing key both give false, which selects the essay labels.
            isParagraphAction = arguments?.getBoolean("action_paragraph_writer", false) ?: false
            val btnLabel = getString(
                if (isParagraphAction)
                    R.string.generate_paragraph
                else
                    R.string.generate_essay
            )
            tvTitle.text = btnLabel
            tvGenerate.text = btnLabel

            // LengthFilter counts characters, so this resource caps the character count of the
            // input rather than its words.
            val maxWords = resources.getInteger(R.integer.max_word_limit_paragraph_writer)
            etInput.filters = arrayOf(InputFilter.LengthFilter(maxWords))

            // The collection is tied to the view lifecycle, so it stops when the view is destroyed
            // and restarts with the next one.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.responseStream.collect { response ->
                    viewDataBinding.tvResult.text = response
                }
            }

            tvReWrite.setOnClickListener(DispatchingClickListener(this, 0))
            tvGenerate.setOnClickListener(GenerateParagraphClickListener(this, this@ParagraphWriterAiFragment))
            tvResult.setOnLongClickListener(CopyTextLongClickListener(this, this@ParagraphWriterAiFragment))
            tvShare.setOnClickListener(ShareTextClickListener(this, this@ParagraphWriterAiFragment))
        }
    }

    override fun clearRequestFlag() {
        requestActive = false
        viewDataBinding.progressBar.hideView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatBotEvent(event: Events.ChatBotStatusUpdate) {
        // Other states are ignored, so rewrite and share stay hidden until the stream ends.
        if(event.state == VelvilixChatBotState.ENDED) {
            requestActive = false
            viewDataBinding.apply {
                // If any process response received, needs to make them visible
                if (tvResult.text.isNotEmpty()) {
                    tvReWrite.showView()
                    tvShare.showView()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatBotUpdateResponse(event: Events.ChatBotUpdateResponse) {
        // Events of any other stream type are ignored entirely, including their errors.
        if(event.streamEventType == "contextChat") {
            // Error 24: show the returned message and stop loading
            if(event.error == 24) {
                requestActive = false
                // Here the body carries the error message rather than generated text.
                context?.showToast(event.state.body)
                viewDataBinding.progressBar.hideView()
                return
            }
            // Status 0: updated response text arrived
            if (event.state.status == 0) {
                viewDataBinding.apply {
                    // Only the first update finds the group visible, so later updates skip hiding
                    // the input group and progress bar.
                    if(group.visibility == View.VISIBLE) {
                        group.hideView()
                        progressBar.hideView()
                    }
                    viewModel.apply {
                        val text = event.state.body
                        // emit suspends, so each update launches its own coroutine in the view
                        // model's scope, which outlives this view.
                        viewModelScope.launch {
                            responses.emit(text)
                        }
                    }
                    scrollView.showView()
                    tvResult.showView()
                }
            }
        }
    }
}
