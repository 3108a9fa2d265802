/*
 * Previews a GIF named by the fragment arguments and lets the user send it back to the calling
 * activity. Glide shows the url argument right away. The same url is also passed to the connection
 * service's getGifMedia together with the AttachmentPresenter view model. The fragment registers
 * itself as that presenter's navigator, and its progress, preview and failure methods update the
 * screen. The send button returns the presenter's selectedUri as the activity result.
 */
package com.app.velvilix.ui.indepedent.gifview

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.app.velvilix.R
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.ConversationClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import dagger.hilt.android.AndroidEntryPoint
import com.app.velvilix.databinding.FragmentGifViewBinding
import app.attachment2.AttachmentNavigator
import app.attachment2.AttachmentPresenter
import app.call.bridge.DialogManager
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GifPreviewFragment : Hilt_GifPreviewFragment<FragmentGifViewBinding>(GifViewBindingInflater),
    AttachmentNavigator, View.OnClickListener {

    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes for as long as
     * the fragment lives.
     */
    val viewModel: AttachmentPresenter by viewModels()

    override fun initUserInterface(view: View) {


        // Both arguments are optional: without name the title stays as the layout sets it, and
        // without url the image load and the fetch below are skipped.
        if (arguments != null && arguments?.containsKey("name") == true) {
            viewDataBinding.titleText
                .setText(arguments?.getString("name"))
        }

        if (arguments != null && arguments?.containsKey("url") == true) {

            // Glide ties this request to the fragment's lifecycle and caches both the source and
            // the decoded data on disk. It first shows a thumbnail at 5% of full size.
            Glide.with(this)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(arguments?.getString("url"))
                .thumbnail(0.05f)
                .into(viewDataBinding.gifImage)
        }
        viewDataBinding.toolbar.setNavigationOnClickListener(ConversationClickListener(this@GifPreviewFragment, 2))
        // Registers this fragment so the presenter can reach the navigator methods below.
        viewModel.setNavigator(this)
        viewDataBinding.sendButton.setOnClickListener(this)

        if (arguments != null && arguments?.containsKey("url") == true) {

            // The fetch runs only when xmppConnectionServiceRef holds a service instance;
            // otherwise nothing is requested.
            XmppConnectionService.xmppConnectionServiceRef?.let {
                val url = arguments?.getString("url")!!
                // Launched in viewModelScope, so the work is cancelled when the view model is
                // cleared, not when the view is destroyed.
                viewModel.viewModelScope.launch {
                    it.getGifMedia(url, viewModel)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        view?.let {
            when (it.id) {
                R.id.send_button -> {
                    // TextUtils.isEmpty treats null and empty alike, so send does nothing until
                    // the presenter holds a uri. Then the uri is returned under the uri extra with
                    // RESULT_OK and the activity closes.
                    if (!TextUtils.isEmpty(viewModel.selectedUri)) {
                        val uri = viewModel.selectedUri
                        val data = Intent()
                        data.putExtra("uri", uri)
                        activity?.setResult(Activity.RESULT_OK, data)
                        activity?.finish()
                    }

                }

                else -> {}
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the only way out is OK, which closes the activity; the
     * other button callbacks do nothing.
     */
    override fun showFailure() {

        dialogManager.showAlertDialog(
            requireContext(),
            title = "",
            message = getString(R.string.common_error_message),
            positiveButtonText = getString(R.string.action_Ok),
            listener = object : DialogManager.DialogButtonListener {
                override fun onDialogDismissed() {}

                override fun onNegativeButtonClicked() {}

                override fun onNeutralButtonClicked() {}

                override fun onPositiveButtonClicked() {
                    activity?.finish()

                }
            },
            cancelable = false
        )
    }

    override fun setProgressVisibility(visibility: Int) {
        viewDataBinding.progressBar.visibility = visibility
    }

    override fun showProgress(progress: Int) {
        viewDataBinding.progressBar.setProgress(progress)
    }

    /**
     * Hides the progress bar and reveals the GIF image in its place.
     */
    override fun showPreview() {
        viewDataBinding.progressBar.visibility = View.GONE
        viewDataBinding.gifImage.visibility = View.VISIBLE
    }



}
