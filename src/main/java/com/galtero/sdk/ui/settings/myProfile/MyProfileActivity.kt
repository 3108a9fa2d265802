@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.galtero.sdk.ui.settings.myProfile

import android.content.Intent
import android.net.Uri
import android.view.View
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

        /**
         * The library must load before Loader.l and before any native member of this class is
         * called, including w1.
         */
        init {
            System.loadLibrary("velvilix")
            Loader.l(1854623579)
        }

        @JvmStatic
        internal external fun w1(activity: MyProfileActivity, uri: Uri, continuation: ContinuationImpl): Any?
    }

    @JvmField
    val viewModel: ViewModelLazy<ProfileViewModel>

    /**
     * ViewModelLazy creates nothing here. The ProfileViewModel is built on the first access to
     * viewModel.value, using these store, factory and extras producers.
     */
    init {
        val factoryProducer = MyProfileFactoryLambda()
        viewModel = ViewModelLazy(
            ProfileViewModel::class,
            MyProfileStoreLambda() as () -> ViewModelStore,
            factoryProducer as () -> ViewModelProvider.Factory,
            MyProfileExtrasLambda() as () -> CreationExtras,
        )
    }

    /**
     * Starts empty, not null.
     */
    @JvmField
    var avatarUrl: String = ""

    /**
     * Registered while the activity is being constructed. AndroidX requires registration before
     * the activity reaches STARTED, so this must stay a field initializer and not move into a
     * click handler.
     */
    @JvmField
    val imagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult(), CallbackAdapter(this, 0))

    override external fun initUserInterface()

    override external fun onClick(v: View)

    external fun x1()

    external fun y1(): ProfileViewModel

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
                // INSTANCE stays null until this native call sets it.
                `$velvilix$COI`()
            }

            @JvmStatic private external fun `$velvilix$COI`()
        }

        external override fun invoke(p0: Any?): Any?
    }

    private class MyProfileStoreLambda : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(1918817557)
            }
        }

        external override fun invoke(): Any?
    }

    private class MyProfileExtrasLambda : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(1189098719)
            }
        }

        external override fun invoke(): Any?
    }

    private class MyProfileFactoryLambda : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(834261738)
            }
        }

        external override fun invoke(): Any?
    }
}
