/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a title and up to two
 * buttons. The constructor values are stored in the fragment arguments. onCreateView inflates
 * dialog_bottom and binds its three required views by hand, and onViewCreated reads the arguments
 * back to fill the title and button texts and attach the click listeners. onStart runs once the
 * dialog window exists and resizes that window, while New Relic tracing brackets onCreate and
 * onCreateView.
 */
package com.app.velvilix.util.dialog

import com.app.velvilix.databinding.DialogBottomBinding
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.app.velvilix.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import listeners.ConfirmDialogListener

@Instrumented
class BottomDialogManager(
    hideSecondary: Boolean,
    dialogText: String,
    message: String?,
    positiveButtonText: String,
    val callback: ConfirmDialogListener?
) : DialogFragment(), TraceFieldInterface {

    /**
     * The texts go in the arguments, which the framework hands back to the instance it re-creates
     * (rotation, process restore) through the no-argument constructor; the callback cannot go
     * there, so a re-created dialog's buttons only close it.
     */
    init {
        arguments = bundleOf("hideSecondary" to hideSecondary, "dialogText" to dialogText,
            "message" to message, "positiveButtonText" to positiveButtonText)
    }

    /**
     * The framework uses this to re-create the dialog, and the restored arguments then replace
     * these defaults.
     */
    constructor() : this(true, "", null, "", null)

    /**
     * Always passes true for hideSecondary, so the positive button is hidden and only the neutral
     * button, labelled with message, is shown.
     */
    constructor(
        dialogText: String,
        message: String
    ) : this(true, dialogText, message, "", null)

    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be touched before the
     * view exists.
     */
    lateinit var viewBinding: DialogBottomBinding

    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("BottomDialogManager")
        try {
            TraceMachine.enterMethod(null, "BottomDialogManager#onCreate", null)
        } catch (NoSuchFieldError: NoSuchFieldError) {
        }
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, for the no-title style and
        // the BottomDialogStyle theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialogStyle)
        TraceMachine.exitMethod()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            TraceMachine.enterMethod(null, "BottomDialogManager#onCreateView", null)
        } catch (NoSuchFieldError: NoSuchFieldError) {
        }
        val root = inflater.inflate(R.layout.dialog_bottom, null, false)
        // i always holds the ID being looked up, so the exception below names the first missing
        // view. For example, if btnPositive is absent, i is R.id.btnPositive when the chain falls
        // through.
        var i = R.id.btnNetural
        val btnPrimary = ViewBindings.findChildViewById<View>(root, i) as Button?
        if (btnPrimary != null) {
            i = R.id.btnPositive
            val btnSecondary = ViewBindings.findChildViewById<View>(root, i) as Button?
            if (btnSecondary != null) {
                i = R.id.tvTitle
                val dialogTitle = ViewBindings.findChildViewById<View>(root, i) as AppCompatTextView?
                if (dialogTitle != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws.
                    val mainLayout = root as ConstraintLayout
                    viewBinding = DialogBottomBinding(
                        mainLayout,
                        btnPrimary,
                        btnSecondary,
                        dialogTitle
                    )
                    TraceMachine.exitMethod()
                    return mainLayout
                }
            }
        }
        // Reached only when a required child is missing, so a broken layout fails here at creation
        // rather than later on a null reference.
        val resourceName = root.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the window exists only once the dialog is created. Assigning the
        // edited attributes back makes the window span the full width, take its content's height
        // and sit at the bottom edge.
        dialog?.window?.let { window ->
            window.attributes = dialog?.window?.attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        viewBinding.apply {
            tvTitle.text = args.getString("dialogText")
            // The message argument labels the neutral button, not the title.
            btnNetural.text = args.getString("message")
            btnPositive.text = args.getString("positiveButtonText")
            // The no-argument and two-argument constructors both pass true here, so only the
            // primary constructor can leave this button visible.
            if (args.getBoolean("hideSecondary")) {
                btnPositive.visibility = View.GONE
            }
            btnNetural.setOnClickListener(BottomDialogClickListener(this@BottomDialogManager, 1))
            btnPositive.setOnClickListener(BottomDialogDismissListener(this@BottomDialogManager))

        }
    }


}
