/*
 * Shows a shareable conference link above a list of options (share, copy, call type) and reacts to
 * a CreateLinkViewModel that calls back through the navigator registered in onCreate. When no
 * non-empty link text was saved, the fragment shows a progress indicator and asks the view model
 * to generate an "Audio" link. A restored link is shown underlined instead. Option taps are
 * ignored while isLinkLoading is true. The visible link text is saved under "conf_call_link" when
 * the fragment is recreated and read back in onCreate.
 */
package com.app.velvilix.ui.calling.conference.create_link

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiErrorType
import app.call.bridge.ChatUtils2
import app.call.bridge.DialogManager
import app.callbacks2.ConsentListener
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.base.StringResources
import com.app.velvilix.databinding.FragmentCreateLinkLayoutBinding
import nornedex.BackClickListener
import nornedex.CallTypeClickListener
import nornedex.CopyLinkClickListener
import nornedex.CreateLinkNavigator
import nornedex.CreateLinkViewModel
import nornedex.initLinkCoroutine
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.call.SecureSettings
import app.settings4.SettingsAdapter
import app.settings.item.SettingsItem
import app.settings.model.SettingsKey
import app.util4.EMPTY
import app.util4.hideView
import app.util4.showStringResToast
import app.util4.showView
import app.ui3.shareText

@AndroidEntryPoint
class CreateNorneDexFragment :
    Hilt_CreateNorneDexFragment<FragmentCreateLinkLayoutBinding>(
        FragmentCreateLinkLayoutBinding::inflate,
    ),
    CreateLinkNavigator,
    OnItemClickListener,
    ConsentListener {
    lateinit var preferenceManager: SecureSettings

    /**
     * Scoped to this fragment (ownerProducer returns this), so the view model and its navigator
     * reference live as long as this fragment, not the activity.
     */
    val viewModel: CreateLinkViewModel by viewModels(ownerProducer = { this })

    /**
     * Restored from saved state in onCreate; the share and copy actions send this value.
     */
    var conferenceLink: String = String.EMPTY

    var pendingLink: String? = null

    lateinit var settingsItemAdapter: SettingsAdapter

    var isLinkLoading: Boolean = false

    /** The id of the last generated link, which the copy action opens; null until a link arrives. */
    var norneDexCopy: String? = null

    override fun initUserInterface(view: View) {
        // Runs in the view lifecycle's scope, so the coroutine started by initLinkCoroutine is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            initLinkCoroutine(this@CreateNorneDexFragment)
        }
        // A non-empty restored link is underlined over its whole length; otherwise the loading
        // state is shown and a new link is requested for the "Audio" type.
        conferenceLink.takeIf { it.isNotEmpty() }?.let { link ->
            val spanString = SpannableString(link)
            spanString.setSpan(UnderlineSpan(), 0, spanString.length, 0)
            viewDataBinding.tvLinkText.text = spanString
        } ?: run {
            showLinkLoading()
            viewModel.generateLink("Audio")
        }

        // Created before loadLinkOptions so that showOptions, which fills this lateinit adapter,
        // does not run against an uninitialized property.
        settingsItemAdapter =
            SettingsAdapter(
                this,
                this,
            )
        viewModel.loadLinkOptions("Audio")
        viewDataBinding.tvTitle.text = getString(R.string.share_the_link_title)
        viewDataBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = settingsItemAdapter
        }
        viewDataBinding.toolbar.setNavigationOnClickListener(
            BackClickListener(
                this,
            ),
        )
        viewDataBinding.tvLinkText.setOnClickListener(
            CopyLinkClickListener(
                this,
            ),
        )
    }

    fun showLinkLoading() {
        // The flag is set before the views swap, so taps are blocked from the moment the spinner
        // replaces the link text.
        isLinkLoading = true
        viewDataBinding.linkProgress.showView()
        viewDataBinding.tvLinkText.hideView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment as the navigator before initUserInterface calls generateLink and
        // loadLinkOptions, so the view model's callbacks reach this fragment.
        viewModel.setNavigator(this)
        savedInstanceState?.let {
            // A missing key falls back to "", which initUserInterface treats as no link and
            // generates a new one.
            conferenceLink = it.getString("conf_call_link") ?: ""
        }
    }

    override fun showOptions(items: ArrayList<SettingsItem>) {
        // Replaces the option rows; onItemClick later reads this same list by position.
        settingsItemAdapter.setItems(items)
    }

    override fun setProgressVisibility(show: Int) = Unit

    override fun onItemClick(
        position: Int,
        view: View,
    ) {
        // Ignored while loading, so share and copy do not act on a link that is still being
        // generated.
        if (isLinkLoading) return
        // Rows are matched by their nestedSettings key, not by position, and the cast requires
        // every item to be a SettingsItem.
        when ((settingsItemAdapter.getItems()[position] as SettingsItem).nestedSettings) {
            SettingsKey.SHARE_LINK -> {
                context?.let {
                    // Shares the share_conference_label text with the link on a new line; nothing
                    // happens when the fragment has no context.
                    shareText(
                        requireActivity(),
                        "${getString(R.string.share_conference_label)}\n$conferenceLink",
                    )
                }
            }

            SettingsKey.COPY_LINK -> {
                // Copies conferenceLink, then shows the toast only if the fragment still has a
                // context.
                ChatUtils2.copyTextAndNotify(requireContext(), conferenceLink)
                context?.showStringResToast(R.string.link_copied_to_clipboard)
            }

            SettingsKey.CALL_TYPE -> {
                // Preselects the current type: a summary equal to the audio_only text gives 0, and
                // any other summary, such as the video text, gives 1. This matches the order of
                // callTypes below.
                val selectionIndex = if ((settingsItemAdapter.getItems()[position] as SettingsItem).summary != getString(R.string.audio_only)) 1 else 0
                val callTypes =
                    arrayOf(
                        StringResources.getResourceString(R.string.audio_only),
                        StringResources.getResourceString(R.string.video),
                    )
                val title = StringResources.getResourceString(R.string.call_type_label)
                val callTypeSelectionListener =
                    CallTypeClickListener(this, selectionIndex)
                DialogManager().createDialog(
                    requireContext(),
                    callTypes,
                    callTypeSelectionListener,
                    selectionIndex,
                ).apply {
                    setTitle(title)
                    show()
                }
            }

            else -> Unit
        }
    }

    override fun onItemLongClick(
        position: Int,
        view: View?,
    ) = Unit

    override fun onSaveInstanceState(outState: Bundle) {
        with(viewDataBinding) {
            // Saves the text currently shown rather than conferenceLink, so a restore brings back
            // whatever tvLinkText displayed at that moment.
            outState.putString("conf_call_link", tvLinkText.text.toString())
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Shows the generic api_error_text with String.EMPTY as the title and an OK button. Of the
     * four button callbacks, only the positive one acts, passing a back press to the activity.
     */
    override fun showLink(errorCode: ApiErrorType?) {
        dialogManager.showDialog(
            requireContext(),
            String.EMPTY,
            getString(R.string.api_error_text),
            getString(R.string.ok),
            object : DialogManager.DialogButtonListener {
                override fun onDialogDismissed() {
                    // do nothing
                }

                override fun onPositiveButtonClicked() {
                    requireActivity().onBackPressed()
                }

                override fun onNegativeButtonClicked() {
                    // do nothing
                }

                override fun onNeutralButtonClicked() {
                    // do nothing
                }
            },
            false,
        )
    }

    override fun prepareAlert(
        alertId: Int,
        resId: Int,
        message: String,
    ) = Unit

    /**
     * Consent changes have no effect on this screen.
     */
    override fun onConsentChanged(
        hasConsent: Boolean,
        settingsType: SettingsKey,
    ) = Unit
}
