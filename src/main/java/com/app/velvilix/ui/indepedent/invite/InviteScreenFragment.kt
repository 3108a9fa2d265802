/*
 * Shows an invite screen whose title, body, button label and optional image are read from the
 * hosting activity's intent extras. The image is loaded with Glide at once when
 * FeatureFlags.isLoggedIn() returns true. Otherwise an alert is shown and the fragment registers
 * as a FeatureFlags listener, so onNetworkAvailable can unregister it and load the stored imageUrl
 * later. Click handling for the button and close icon is handed to InviteActionClickListener and
 * InviteCloseClickListener, and a back press opens MainActivity. The listener is also unregistered
 * in onDestroyView.
 */
package com.app.velvilix.ui.indepedent.invite

import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.app.velvilix.R
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.databinding.FragmentInviteScreenBinding
import com.app.velvilix.ui.main.activity.MainActivity
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.invite.InviteActionClickListener
import app.invite.InviteCloseClickListener
import app.invite.InviteImageLoadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.call.bridge.FeatureFlags
import app.util4.ignoreStringCompanion

@AndroidEntryPoint
class InviteScreenFragment : Hilt_InviteScreenFragment<FragmentInviteScreenBinding>(InviteViewInflater), AlertPresenter, FeatureFlags.ConferenceAuthListener {

    /**
     * Keeps the URL read in initUserInterface so onNetworkAvailable can load it later; it is only
     * replaced when the "imageUrl" extra is present and non-empty.
     */
    private var imageUrl: String = String.ignoreStringCompanion()

    override fun initUserInterface(view: View) {
        activity?.run {
            intent?.apply {
                viewDataBinding.tvTitle.text = extras?.getString("title")
                viewDataBinding.tvBody.text = extras?.getString("body")
                // The R.string.done fallback applies only when the "actionText" key is absent; a
                // present key always supplies its own value.
                viewDataBinding.btnClose.text = if(hasExtra("actionText")) extras?.getString("actionText") else getString(R.string.done)
                // Both checks must pass, so an empty URL leaves imageUrl unchanged and neither the
                // alert nor a load happens.
                if(hasExtra("imageUrl") && extras?.getString("imageUrl")?.isNotEmpty() == true) {
                    imageUrl = extras?.getString("imageUrl")!!

                    val isNetworkAvailable = FeatureFlags.isLoggedIn()
                    // The two checks are opposites, so exactly one branch runs: either alert and
                    // wait for a callback, or load now.
                    if (!isNetworkAvailable){
                        displayAlert(R.string.connection_issue, R.string.networkConnectionInfo)
                        FeatureFlags.registerListener(this@InviteScreenFragment)
                    }
                    if (isNetworkAvailable){
                        loadInviteImage(imageUrl)
                    }
                }
            }
        }
        viewDataBinding.btnClose.setOnClickListener(InviteActionClickListener(this))
        viewDataBinding.ivClose.setOnClickListener(InviteCloseClickListener(this))

        // Passing the fragment as owner ties the callback to its lifecycle, so it is removed when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    /**
                     * Handle Back Button Press, open MainActivity
                     */
                    openMainActivity()
                }
            })
    }

    private fun loadInviteImage(imageUrl: String) {
        // The 0.1f thumbnail shows a tenth-size load first; on failure the default user image is
        // shown, and InviteImageLoadListener gets the load result.
        Glide.with(requireContext()).load(imageUrl).thumbnail(0.1f).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .listener(InviteImageLoadListener(this))
            .error(R.drawable.user_default_image)
            .into(viewDataBinding.ivImage)
    }

    fun openMainActivity() {
        // Without this guard, requireActivity would throw once the fragment is detached, for
        // example after a late click.
        if (isAdded) {
            val activityIntent = MainActivity.IntentBuilder.buildIntent(requireActivity(), false)
            startActivity(activityIntent)
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        // Unregistering before the view goes away stops a later network callback from loading into
        // a destroyed binding.
        FeatureFlags.unregisterListener(this@InviteScreenFragment)
        super.onDestroyView()
    }

    override fun onNetworkAvailable() {
        FeatureFlags.unregisterListener(this@InviteScreenFragment)
        // Unregistering first stops repeated callbacks from starting repeated loads; Glide's
        // into() needs the main thread, hence Dispatchers.Main.
        CoroutineScope(Dispatchers.Main).launch {
            loadInviteImage(imageUrl)
        }
    }

    override fun onNetworkUnAvailable() {

    }

    override fun prepareAlert(title: Int, message: Int, positiveButton: String) {
        super<AlertPresenter>.prepareAlert(title, message, positiveButton)
    }

    override fun setProgressVisibility(progressVisibility: Int) {
        throw NullPointerException();
    }

    enum class BroadcastType(val broadcastType: String) {
        CLOSE("0"),
        INVITE("1")
    }

    /**
     * Inflate binding
     */
    private object InviteViewInflater : (LayoutInflater) -> FragmentInviteScreenBinding {
        override fun invoke(inflater: LayoutInflater): FragmentInviteScreenBinding {
            // Inflated with no parent and without attaching, so no container layout params are
            // applied here.
            return FragmentInviteScreenBinding.inflate(inflater, null, false)
        }
    }
}
