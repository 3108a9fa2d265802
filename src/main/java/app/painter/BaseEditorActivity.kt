package app.painter

import storage.MediaPaths
import app.ui.binding.PhotoEditorScreenBinding
import app.util4.ignoreStringCompanion
import androidx.viewbinding.ViewBinding
import com.app.velvilix.R
import com.app.velvilix.base.BaseActivity
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.ui.fragments.common.OverviewLambdaDispatcher
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.ui.mediaview.editor.painter.ImagePainterActivity
import com.arthenica.ffmpegkit.FFmpegKit
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.SaveSettings
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

/**
 * Shared base for the image and video editors: it wires the tool buttons, goes fullscreen and
 * saves the edited picture.
 */
abstract class BaseEditorActivity<V : ViewBinding>(inflate: (LayoutInflater) -> V) :
    BaseActivity<V>(inflate), View.OnClickListener {
    var photoEditor: PhotoEditor? = null
    lateinit var attachment: Attachment
    private val clickListener = OverviewLambdaDispatcher(this, 1)

    abstract fun getBinding(): PhotoEditorScreenBinding

    override fun initUserInterface() {
        val binding = getBinding()
        binding.toolIconOne.setOnClickListener(this)
        binding.toolIconSix.setOnClickListener(this)
        binding.toolIconFour.setOnClickListener(this)
        binding.toolIconFive.setOnClickListener(this)
        binding.toolIconThree.setOnClickListener(this)
        binding.toolIconTwo.setOnClickListener(this)
        binding.fab.setOnClickListener(this)
    }

    /**
     * Only btnFinish is handled here; the tool buttons and fab fall through unless a subclass
     * overrides this.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnFinish -> {
                // Any running FFmpeg job is cancelled before leaving, so an export does not keep
                // running after the editor closes.
                FFmpegKit.cancel()
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // API 30 and later hide the status bar through the insets controller; older releases use
        // the fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.windowInsetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // The fullscreen setup runs before super.onCreate, ahead of the content view being
        // created.
        super.onCreate(savedInstanceState)
    }

    /**
     * Both branches report RESULT_OK; callers must read the RESULT extra to learn whether a file
     * was produced.
     */
    fun finishWithResult(mFilePath: String?) {
        val intent = Intent()
        if (mFilePath != null) {
            intent.putExtra("RESULT", true)
            intent.putExtra("FILE_PATH", mFilePath)
            intent.putExtra("ATTACHMENT", attachment)
            setResult(AppCompatActivity.RESULT_OK, intent)
            finish()
        } else {
            intent.putExtra("RESULT", false)
            String.ignoreStringCompanion()
            // On failure FILE_PATH is an empty string, never absent, and ATTACHMENT is not sent.
            intent.putExtra("FILE_PATH", "")
            setResult(AppCompatActivity.RESULT_OK, intent)
            finish()
        }
    }

    // Holds the attachment and the activity of a save request; a saved file goes to onFileSaved,
    // a failed save ends the editor without a result file.
    class ResultCallback(
        val attachment: Attachment,
        val activity: BaseEditorActivity<*>
    ) : PhotoEditor.OnSaveListener {
        override fun onSuccess(imagePath: String) {
            activity.onFileSaved(imagePath)
        }

        override fun onFailure(exception: Exception) {
            activity.finishWithResult(null)
        }
    }

    abstract fun onFileSaved(path: String)

    abstract fun onEditingFinished()

    /**
     * Saves an attachment image from the specified URI.
     * @param attachment - The attachment object containing the URI of the image.
     */
    fun saveAttachmentImage(attachment: Attachment) {
        /**
         * The output name comes from the attachment URI; it is null when no connection service
         * exists.
         */
        val dir = MediaPaths.outputDirectory
        val fileName =
            XmppActivity.xmppConnectionService?.getNameFromURI(attachment.uri)
        // Generate the output file path
        val outputFileFormat = FileUtils.getOutputFilePath(dir, fileName, "jpg")

        val jpgSaveOptions = SaveSettings.Builder().apply {
            isTransparencyEnabled = false
            // Only the image painter clears the helper views and saves as JPEG; other editors save
            // as PNG, where the 70 quality setting has no effect.
            isClearViewsEnabled = (this@BaseEditorActivity is ImagePainterActivity)
            compressFormat = if (this@BaseEditorActivity is ImagePainterActivity) {
                Bitmap.CompressFormat.JPEG
            } else {
                Bitmap.CompressFormat.PNG
            }
            compressQuality = 70
        }.build()
        /**
         * With no editor attached, nothing is saved and no result is sent.
         */
        photoEditor?.let {
            val callback = ResultCallback(attachment, this)
            LogInstrumentation.d("PhotoEditor", "Image Path: $outputFileFormat")
            // The editor takes the picture from its filter (GL) view when that is shown, else
            // from the plain image view, and writes it to the output path.
            it.saveAsFile(outputFileFormat ?: return, jpgSaveOptions, callback)
        }
    }

    companion object {
        @JvmStatic
        fun createRoundedDrawable(fillColor: Int): GradientDrawable {
            return GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(fillColor)
                setStroke(0, Color.BLACK)
            }
        }
    }
}
