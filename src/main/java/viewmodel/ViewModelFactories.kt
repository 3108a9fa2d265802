/*
 * Builds a Hilt view-model factory for a Compose caller. When the owner offers no default factory,
 * it returns null. Otherwise it unwraps LocalContext to its ComponentActivity and wraps the
 * owner's default factory with HiltViewModelFactory.
 */
package viewmodel

import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

@PublishedApi
@Composable
internal fun createHiltViewModel(owner: ViewModelStoreOwner): ViewModelProvider.Factory? {
    return if (owner is HasDefaultViewModelProviderFactory) {
        var context = LocalContext.current
        val delegateFactory = owner.defaultViewModelProviderFactory
        // Walk the context wrappers up to the hosting activity
        while (context !is ComponentActivity) {
            if (context is ContextWrapper) {
                context = context.baseContext
            } else {
                // A context chain that ends without reaching a ComponentActivity throws here
                // instead of looping forever.
                throw IllegalStateException(
                    "Expected an activity context for creating a HiltViewModelFactory but instead found: $context",
                )
            }
        }
        HiltViewModelFactory.createInternal(context, delegateFactory)
    } else {
        null
    }
}
