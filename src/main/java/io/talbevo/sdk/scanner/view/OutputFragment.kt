package io.talbevo.sdk.scanner.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import android.app.Activity
import android.content.Intent
import androidx.navigation.fragment.findNavController
import io.talbevo.sdk.ActionOutputFragmentToCameraFragment
import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.DocumentViewModel
import io.talbevo.sdk.LoadState
import io.talbevo.sdk.OutputFragmentArgs
import io.talbevo.sdk.core.KEY_DOCUMENT
import io.talbevo.sdk.DocumentViewModelFactory
import kotlin.Lazy

internal class OutputFragment : Fragment() {
    /**
     * Sends the scan's images for the server's check: an accepted scan ends the scanner with its document; a scan the
     * server refuses (blurred, unreadable) goes back to the camera with the server's error, for another try.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scan = OutputFragmentArgs.fromBundle(requireArguments()).scan
        val viewModel = ViewModelProvider(this, DefaultViewModelFactory.invoke())[DocumentViewModel::class.java]
        viewModel.nfcState.observe(this) { status ->
            if (status.state == LoadState.DONE) {
                requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra(KEY_DOCUMENT, scan.document as android.os.Parcelable))
                requireActivity().finish()
            } else if (status.state == LoadState.ERROR) {
                findNavController().navigate(ActionOutputFragmentToCameraFragment(scan.document, status.error, scan.allowNonPhysicalDocuments, scan.disableTamperingRejection))
            }
        }
        if (savedInstanceState == null) viewModel.upload((requireActivity() as ScannerActivity).getToken(), scan)
    }

    class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        public override fun invoke(): Bundle {
            // A null arguments Bundle throws IllegalStateException rather than being passed on.
            val args = fragment.arguments

            if (args == null) {
                throw IllegalStateException("Fragment $fragment has null arguments")
            } else {
                return args
            }
        }
    }

    class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
        public override fun invoke(): Fragment {
            return fragment
        }
    }

    /**
     * The owner is the fragment itself, so view models created through it are scoped to this
     * fragment, not to its activity.
     */
    class ViewModelStoreOwnerProvider(private val provider: FragmentProvider) : () -> ViewModelStoreOwner {
        public override fun invoke(): ViewModelStoreOwner {
            return provider.invoke()
        }
    }

    class ViewModelStoreProvider(private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
        public override fun invoke(): ViewModelStore {
            // Reading the lazy value resolves the owner on first use only, and later calls reuse
            // it.
            return lazyOwner.value.viewModelStore
        }
    }

    class CreationExtrasProvider(private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
        public override fun invoke(): CreationExtras {
            var creationExtras: CreationExtras? = null
            val owner = lazyOwner.value
            // Owners without default creation extras get CreationExtras.Empty, so this never
            // returns null.
            if (owner is HasDefaultViewModelProviderFactory) creationExtras = owner.defaultViewModelCreationExtras
            return if (creationExtras != null) creationExtras else CreationExtras.Empty
        }
    }

    class ViewModelFactoryProvider(private val fragment: Fragment, private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
        public override fun invoke(): ViewModelProvider.Factory {
            var delegateFactory: ViewModelProvider.Factory? = null
            val owner = lazyOwner.value
            if (owner is HasDefaultViewModelProviderFactory) delegateFactory = owner.defaultViewModelProviderFactory
            // If the owner has no default factory, the fragment's own default factory is used
            // instead.
            return delegateFactory ?: fragment.defaultViewModelProviderFactory
        }
    }

    object DefaultViewModelFactory : () -> ViewModelProvider.Factory {
        public override fun invoke(): ViewModelProvider.Factory {
            // Each call builds a new factory around the shared network request manager.
            return DocumentViewModelFactory(ContainerAccess.getNetworkRequestManager())
        }
    }
}
