package io.talbevo.sdk.lookup.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.google.android.material.textfield.TextInputLayout

import io.talbevo.sdk.ClearableEditText
import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.NetworkViewModelFactory
import io.talbevo.sdk.R
import io.talbevo.sdk.TextFieldWatcher

import kotlin.jvm.functions.Function0

internal class LookupFormFragment {

    companion object {
        /**
         * The form's submit button click; its body is not in the tree (the form fragment itself
         * is missing).
         */
        @JvmStatic
        external fun handleSubmitClick(fragment: LookupFormFragment, view: View?)
    }

    /**
     * Validators and formatters add nothing to TextFieldWatcher; they pass the field, its layout
     * and the name used for it.
     */
    internal class EditTextValidator(editText: EditText, layout: TextInputLayout, fieldName: String) : TextFieldWatcher(
        editText,
        layout,
        fieldName
    )

    internal class ControlValidator(clearableEditText: ClearableEditText, layout: TextInputLayout, fieldName: String) :
        TextFieldWatcher(clearableEditText, layout, fieldName)

    internal class EditTextFormatter(editText: EditText, layout: TextInputLayout, fieldName: String) : TextFieldWatcher(
        editText,
        layout,
        fieldName
    )

    internal class ControlFormatter(clearableEditText: ClearableEditText, layout: TextInputLayout, fieldName: String) :
        TextFieldWatcher(clearableEditText, layout, fieldName)

    internal class DividerArrayAdapter(context: Context, objects: Array<out String>, resource: Int, textViewResourceId: Int) :
        ArrayAdapter<String>(context, resource, textViewResourceId, objects) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The row layout must contain divider_view, otherwise findViewById returns null and
            // the next line throws.
            val row = super.getView(position, convertView, parent)
            // Every row but the last shows its divider, so a list of 3 shows dividers on rows 0
            // and 1 only; a single-item list shows none.
            row.findViewById<View>(R.id.divider_view).visibility =
                if (position < count - 1) View.VISIBLE else View.GONE
            return row
        }
    }

    class FragmentProvider(val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment = fragment
    }

    class StoreOwnerProvider(val fragmentProvider: FragmentProvider) : Function0<ViewModelStoreOwner> {
        /**
         * The fragment itself serves as the store owner, so view models are scoped to the
         * fragment's lifetime.
         */
        override fun invoke(): ViewModelStoreOwner = fragmentProvider.invoke()
    }

    /**
     * Takes a Lazy owner so the fragment is not touched until the store is first needed.
     */
    class ViewModelStoreProvider(val storeOwner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = storeOwner.value.viewModelStore
    }

    class CreationExtrasProvider(val storeOwner: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
        /**
         * Owners without a default factory get empty extras, so view model creation still works
         * with no arguments.
         */
        override fun invoke(): CreationExtras = (storeOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }

    class ViewModelFactoryProvider(
        val fragment: Fragment,
        val storeOwner: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelProvider.Factory> {
        /**
         * Prefers the owner's own factory and falls back to the fragment's, so a non-fragment
         * owner still gets a factory.
         */
        override fun invoke(): ViewModelProvider.Factory =
            (storeOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
    }

    object RepositoryProvider : Function0<NetworkViewModelFactory> {
        /**
         * A new factory is built on each call, each using the request manager that ContainerAccess
         * returns at that moment.
         */
        override fun invoke(): NetworkViewModelFactory =
            NetworkViewModelFactory(networkRequestManager = ContainerAccess.getNetworkRequestManager())
    }

}
