/*
 * Shows the user's QR code beside their nickname and avatar, and raises screen brightness while
 * the fragment exists. When the view is set up, it first tries a cached image file named by the
 * user id, and asks the presenter for the code only when no bitmap decodes from that file. The
 * presenter reports back through the navigator callbacks, such as showQrCode, which decodes the
 * base64 image off the main thread, then caches and displays it. The navigator is registered in
 * onViewCreated and cleared in onDestroyView, and the saved brightness is restored in onDestroy.
 */
package com.app.velvilix.ui.qrcode.qrcodemain

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.avatar.ui.AvatarBinder
import com.app.velvilix.base.BaseActivity
import clicks.ActionClickListener
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.util.ShareUtil
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.databinding.FragmentQrCodeBinding
import com.app.velvilix.util.dialog.BottomDialogManager
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.call.bridge.DialogManager
import app.qrcode2.BackClickListener
import app.qrcode2.ToolbarMenuListener
import qrcode.NavigationClickListener
import qrcode.QrCodeNavigator
import qrcode.ValueHandler
import app.call.SecureSettings
import ui.setSafeOnClickListener
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Instrumented
class QRCodeFragment :
    Hilt_QRCodeFragment<FragmentQrCodeBinding>(BindingInflater),
    QrCodeNavigator {


    lateinit var shareUtil: ShareUtil

    lateinit var preferenceManager: SecureSettings

    val viewModel: QrCodePresenter by viewModels()

    /**
     * Holds the brightness to restore in onDestroy; it stays at full (1.0) unless
     * onActivityCreated reads a value from a BaseActivity window.
     */
    private var originalBrightness: Float = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;

    override fun showResetConfirmDialog() {
        val dialog = BottomDialogManager(
            getString(R.string.qr_code_reset_modal_title),
            getString(R.string.qr_code_reset_modal_description),
        )
        dialog.show(childFragmentManager, "")
    }

    override fun showQrCode(qrCodeBase64Image: String) {

        // Written inside the first withContext block and read in the second, which runs only after
        // the first completes.
        var qrCodeBitmap: Bitmap? = null

        viewLifecycleOwner.lifecycleScope.launch {
            withContext(unconfinedDispatcher) {
                // Keeps the text from the first comma onward, so a header in front of the base64
                // data, such as a data-URI prefix, is dropped.
                val base64String = qrCodeBase64Image.substring(qrCodeBase64Image.indexOf(","))
                val data = Base64.decode(base64String, Base64.DEFAULT)
                qrCodeBitmap =  BitmapFactoryInstrumentation.decodeByteArray(
                    
                    data,
                    0,
                    data.size

                )
            }

            withContext(Dispatchers.Main) {
                // decodeByteArray returns null for bytes that are not an image; in that case
                // nothing is cached and the view is left unchanged.
                if(qrCodeBitmap != null) {
                    // Uses the user id as the key, the same name initUserInterface looks up in the
                    // activity's cache directory on the next load.
                    viewModel.saveBitmapToCache(preferenceManager.getUserId(), qrCodeBitmap!!)

                    viewDataBinding.avatarProfile.icon.setImageBitmap(
                        qrCodeBitmap
                    )
                }
            }
        }
    }

    override fun initUserInterface(view: View) {

        viewDataBinding.header.apply {
            avatarImage.setSafeOnClickListener(BackClickListener(this@QRCodeFragment))
            toolbar.apply {
                inflateMenu(R.menu.activity_conversation_view)
                setOnMenuItemClickListener(ToolbarMenuListener(this@QRCodeFragment))
                setNavigationOnClickListener(NavigationClickListener(this@QRCodeFragment))
            }
            nameText.text = getString(R.string.qr_code_header_title)
        }
        viewDataBinding.avatarProfile.subtitle.text = preferenceManager.getNickName()

        viewDataBinding.avatarProfile.title.text = getString(R.string.qr_code_title)
        AvatarBinder.bindAvatar(viewDataBinding.avatarProfile.avatar, AccountUtils.getAccountOrNull(), true)

        // Show the cached QR code image if there is one; otherwise request it.
        run loadQrCode@{
            try {
                if (activity != null) {
                    val filePath = File(activity!!.cacheDir, preferenceManager.getUserId()).path
                    // Returns null when the file is missing or cannot be decoded, so control falls
                    // through to the request below.
                    val bitmap: Bitmap? = BitmapFactoryInstrumentation.decodeFile(filePath)
                    if(bitmap != null) {
                        viewDataBinding.avatarProfile.icon.setImageBitmap(bitmap)
                        return@loadQrCode
                    }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // Also reached when there is no activity or an IO exception was caught.
            viewModel.executeQrCodeAction(QrCodeAction.GET_QR_CODE)
        }

        viewDataBinding.actionButton.setOnClickListener(ActionClickListener(this, 1))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = activity as? BaseActivity<*>

        // Turn the screen to full brightness while the QR code is shown.
        var layoutParams: WindowManager.LayoutParams? = activity?.window?.attributes
        if (activity != null) {
            // Falls back to full brightness if the window attributes are null, so onDestroy then
            // leaves the screen at full.
            originalBrightness = layoutParams?.screenBrightness ?: WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        }

        layoutParams?.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL

        // The window applies the changed brightness only when the attributes are assigned back.
        activity?.window?.attributes = layoutParams
    }

    override fun onDestroy() {

        val activity = activity as? BaseActivity<*>

        var layoutParams: WindowManager.LayoutParams? = activity?.window?.attributes

        // Restores the value saved in onActivityCreated before the fragment is torn down.
        layoutParams?.screenBrightness = originalBrightness

        activity?.window?.attributes = layoutParams

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with setNavigator(this) in onViewCreated, so the presenter cannot call back into a
        // view that no longer exists.
        viewModel.setNavigator(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setNavigator(this)

        val resetConfirmKey = getString(R.string.qr_code_result_handle_reset_confirm)
        val previousBackStackEntry = findNavController().previousBackStackEntry
        // Listens on the previous back stack entry for a reset-confirm result under this key; with
        // no previous entry, nothing is observed.
        previousBackStackEntry?.savedStateHandle?.getLiveData<Unit>(resetConfirmKey)?.also { liveData ->
            val valueHandler = ValueHandler(
                this,
                liveData,
            )
            liveData.observe(viewLifecycleOwner) { data ->
                valueHandler(data)
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button; only the positive button
     * acts, and it finishes the host activity.
     */
    override fun prepareAlert(title: Int, alertType: Int, message: String) {
        dialogManager.showDialog(
            requireContext(),
            getString(title),
            message,
            listener = object : DialogManager.DialogButtonListener {
                override fun onDialogDismissed() {}
                override fun onNegativeButtonClicked() {}
                override fun onNeutralButtonClicked() {}
                override fun onPositiveButtonClicked() {
                    activity?.finish()
                }
            },
            cancelable = false,
        )
    }

    override fun setProgressVisibility(visibility: Int) {
        // Defers the change until the fragment is resumed, so updates posted while paused take
        // effect on resume.
        lifecycleScope.launchWhenResumed {
            viewDataBinding.avatarProfile.progress.visibility = visibility
        }
    }

    /**
     * GET_QR_CODE is requested when no cached image loads; RESET_QR_CODE is sent when the user
     * confirms a reset.
     */
    enum class QrCodeAction {
        GET_QR_CODE,
        RESET_QR_CODE
    }
}
