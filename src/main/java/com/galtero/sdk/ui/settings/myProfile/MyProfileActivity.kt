/*
 * Shows the user's profile screen. The base activity receives MyProfileInvokeRef.INSTANCE and
 * calls it with a LayoutInflater to get the ActivityMyProfileBinding. initUserInterface then wires
 * the avatar tap and starts two coroutines in lifecycleScope, the collector before the request.
 * ProfileViewModel is created lazily through ViewModelLazy, whose three producer lambdas read this
 * activity's store, default factory and default creation extras. avatarUrl is the state the avatar
 * tap hands on to the preview.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.galtero.sdk.ui.settings.myProfile

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.galtero.sdk.databinding.ActivityMyProfileBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import profile.ProfileActivityCoroutine
import profile.ProfileCollectCoroutine
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import velvilix.Loader
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Lambda
import profile.CallbackAdapter
import profile.MyProfileBaseActivity
import profile.ProfileViewModel

/**
 * My profile screen.
 */
class MyProfileActivity :
    MyProfileBaseActivity(MyProfileInvokeRef.INSTANCE),
    View.OnClickListener {

    companion object {
        @JvmField
        var requestCode: Int = 0

        init {
            System.loadLibrary("velvilix")
            // System.loadLibrary on the line above must run before this call and before any
            // external method here (w1, x1, z1), or that call fails with UnsatisfiedLinkError.
            Loader.l(1854623579)
        }

        /**
         * Shaped like a compiled suspend function's body: the caller's ContinuationImpl comes last
         * and the result is returned as Any?.
         */
        @JvmStatic
        internal external fun w1(activity: MyProfileActivity, uri: Uri, continuation: ContinuationImpl): Any?
    }

    /**
     * The ProfileViewModel is built only when value is first read, as y1 does.
     */
    @JvmField
    val viewModel: ViewModelLazy<ProfileViewModel>

    init {
        // The producers are only stored here. ViewModelLazy invokes them on the first value read,
        // so the activity need not be attached to its application while it is being constructed.
        val factoryProducer = MyProfileFactoryLambda(this)
        viewModel = ViewModelLazy(
            ProfileViewModel::class,
            MyProfileStoreLambda(this) as () -> ViewModelStore,
            factoryProducer as () -> ViewModelProvider.Factory,
            MyProfileExtrasLambda(this) as () -> CreationExtras,
        )
    }

    @JvmField
    var avatarUrl: String = ""

    /**
     * registerForActivityResult must be called before the activity is started, or it throws
     * IllegalStateException; a field initialiser meets that rule. Results go to
     * CallbackAdapter(this, 0).
     */
    @JvmField
    val imagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult(), CallbackAdapter(this, 0))

    /**
     * The photo opens its preview; the profile's results are followed (ProfileCollectCoroutine) before the
     * server is asked for the profile (ProfileActivityCoroutine).
     */
    override fun initUserInterface() {
        (binding as ActivityMyProfileBinding).avatarImage.setOnClickListener(this)
        // lifecycleScope dispatches on Main.immediate, so from the main thread this block runs up
        // to its first suspension before the next launch starts; both blocks are cancelled when
        // the activity is destroyed.
        lifecycleScope.launch(block = ProfileCollectCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        lifecycleScope.launch(block = ProfileActivityCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The profile photo opens full size in ImagePreviewActivity. */
    override fun onClick(v: View) {
        // Any other view routed to this listener is ignored.
        if (v.id == (binding as ActivityMyProfileBinding).avatarImage.id) {
            // The extra key must match the "image_url" key that ImagePreviewActivity reads.
            startActivity(Intent(this, ImagePreviewActivity::class.java).putExtra("image_url", avatarUrl))
        }
    }

    external fun x1()

    /** The screen's view model, built on first use. */
    fun y1(): ProfileViewModel = viewModel.value

    external fun z1()

    // Inflater reference for the base activity; the instance is set by native code.
    private class MyProfileInvokeRef protected constructor() :
        FunctionReferenceImpl(0, null, null, null, 0),
        Function1<Any?, Any?> {
        companion object {
            @JvmField
            var INSTANCE: MyProfileInvokeRef? = null

            init {
                Loader.l(8187832)
                // INSTANCE stays null until this call sets it.
                `$velvilix$COI`()
            }

            /** The one instance the base constructor reads. */
            @JvmStatic private fun `$velvilix$COI`() {
                // Runs once from the initialiser, so every MyProfileActivity passes this same
                // instance to its base class.
                INSTANCE = MyProfileInvokeRef()
            }
        }

        /** The profile's binding inflated with the activity's inflater. */
        override fun invoke(p0: Any?): Any? = ActivityMyProfileBinding.inflate(p0 as LayoutInflater)
    }

    /**
     * Each producer lambda keeps the activity and reads the matching property only when invoked,
     * which ViewModelLazy does once, when the view model is first built.
     */
    private class MyProfileStoreLambda(private val activity: ComponentActivity) : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(1918817557)
            }
        }

        override fun invoke(): Any? = activity.viewModelStore
    }

    private class MyProfileExtrasLambda(private val activity: ComponentActivity) : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(1189098719)
            }
        }

        override fun invoke(): Any? = activity.defaultViewModelCreationExtras
    }

    private class MyProfileFactoryLambda(private val activity: ComponentActivity) : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(834261738)
            }
        }

        override fun invoke(): Any? = activity.defaultViewModelProviderFactory
    }
}
