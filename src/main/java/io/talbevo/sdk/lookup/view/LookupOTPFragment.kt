package io.talbevo.sdk.lookup.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.OtpRepository

import kotlin.jvm.functions.Function0

internal class LookupOTPFragment : Fragment() {

    class FragmentProvider(val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment = fragment
    }

    class StoreOwnerProvider(val fragmentProvider: FragmentProvider) : Function0<ViewModelStoreOwner> {
        /**
         * The fragment is its own store owner, so OTP view models live as long as the fragment.
         */
        override fun invoke(): ViewModelStoreOwner = fragmentProvider.invoke()
    }

    class ViewModelStoreProvider(val storeOwner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = storeOwner.value.viewModelStore
    }

    class CreationExtrasProvider(val storeOwner: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
        /**
         * Falls back to empty extras when the owner offers no defaults.
         */
        override fun invoke(): CreationExtras = (storeOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }

    class ViewModelFactoryProvider(
        val fragment: Fragment,
        val storeOwner: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelProvider.Factory> {
        /**
         * Uses the owner's default factory first, then the fragment's.
         */
        override fun invoke(): ViewModelProvider.Factory =
            (storeOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
    }

    object RepositoryProvider : Function0<OtpRepository> {
        /**
         * Each call builds a new OtpRepository using the request manager ContainerAccess returns
         * at that moment.
         */
        override fun invoke() =
            OtpRepository(networkRequestManager = ContainerAccess.getNetworkRequestManager())
    }

}
