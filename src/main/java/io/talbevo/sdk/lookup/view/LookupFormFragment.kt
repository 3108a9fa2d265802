/*
 * Shows the current lookup step as a form, checks it on submit and sends it through a
 * fragment-scoped NetworkViewModel. It then either finishes LookupActivity with the server's
 * answer or moves on to the OTP step. All step state lives in the activity's DocumentSteps:
 * currentStep decides which fields are shown, formData carries values between steps (hidden fields
 * included), endpoint is where handleSubmitClick sends, and next() advances. keepAnswer copies
 * server-named values into formData and is also used by LookupOTPFragment. The nested providers
 * feed createViewModelLazy so that the ViewModel's store is this fragment's.
 */
package io.talbevo.sdk.lookup.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser

import io.talbevo.sdk.ApiErrorHandler
import io.talbevo.sdk.ClearableEditText
import io.talbevo.sdk.DocumentSteps
import io.talbevo.sdk.FieldType
import io.talbevo.sdk.FormField
import io.talbevo.sdk.LoadState
import io.talbevo.sdk.NetworkViewModel
import io.talbevo.sdk.ResultStatusLambda
import io.talbevo.sdk.core.KEY_SESSION_ID
import io.talbevo.sdk.core.KEY_SESSION_STATUS_DATA
import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.NetworkViewModelFactory
import io.talbevo.sdk.R
import io.talbevo.sdk.TextFieldWatcher

import kotlinx.coroutines.launch

import ui.listeners2.ClickHandler

internal class LookupFormFragment : Fragment(R.layout.uq_lookup_fragment_form) {

    companion object {
        /**
         * The form's submit button click: a field left empty, or shorter or longer than it may be, shows its
         * feedback and nothing is sent; a filled form goes to the step's endpoint with the session token and id.
         */
        @JvmStatic
        fun handleSubmitClick(fragment: LookupFormFragment, view: View?) {
            val activity = fragment.requireActivity() as LookupActivity
            val steps = activity.viewModel!!
            // A copy, so steps.formData stays unchanged if any field is refused; it keeps the
            // hidden fields' values, which have no input here.
            val sent = HashMap(steps.formData)
            var filled = true
            fragment.fields.forEach { (field, layout) ->
                val text = layout.editText!!.text.toString()
                // A missing minLength counts as 0, and a missing maxLength as the text's own
                // length, so that check never fails. With minLength 11 and maxLength 11,
                // "1234567890" (10 characters) and "   " (blank) are both refused.
                val refused = text.isBlank() || text.length < (field.minLength ?: 0) || text.length > (field.maxLength ?: text.length)
                // Clearing the error on a passing field removes feedback left from an earlier
                // click.
                layout.error = if (refused) fragment.getString(field.feedback) else null
                // The loop does not stop at the first refusal, so every bad field shows its
                // feedback on one click.
                filled = filled && !refused
                sent[field.name] = text
            }
            if (!filled) return
            steps.formData = sent
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // Runs in the view's lifecycle scope, so it is cancelled with the view; a missing
                // session id is sent as an empty string. onViewCreated watches
                // viewModel.resultData for the outcome.
                ResultStatusLambda(fragment.viewModel, activity.getToken(), activity.controller!!.getString(KEY_SESSION_ID) ?: "", steps.endpoint, sent)
            }
        }

        /** Keeps the current step's fields that the server's [answer] names (an OTP's request id) in the form's data. */
        @JvmStatic
        fun keepAnswer(steps: DocumentSteps, answer: String?) {
            // Gson's asJsonObject throws IllegalStateException when the answer is not a JSON
            // object.
            val fields = JsonParser.parseString(answer).asJsonObject
            // Only names of the current step's fields are kept, and asString throws for a value
            // that is not a primitive. With fields [requestId, otp] and the answer
            // {"requestId":"r1","status":"ok"}, formData gains requestId=r1.
            steps.formData += steps.currentStep.filter { fields.has(it.name) }.associate { it.name to fields[it.name].asString }
        }
    }

    private val owner = lazy(LazyThreadSafetyMode.NONE, StoreOwnerProvider(FragmentProvider(this)))
    /**
     * The store owner is this fragment, so the ViewModel lives as long as the fragment, not the
     * activity. RepositoryProvider is the factory producer and gives it the container's network
     * request manager.
     */
    val viewModel: NetworkViewModel by createViewModelLazy(NetworkViewModel::class, ViewModelStoreProvider(owner), CreationExtrasProvider(owner), RepositoryProvider)

    /** The step's shown fields, each with its input layout. */
    val fields = ArrayList<Pair<FormField, TextInputLayout>>()

    /**
     * Shows the current step's fields (hidden ones are sent from the form's data), and ends the screen with the
     * server's answer once the last step is sent; a failed request goes through the SDK's error handling.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as LookupActivity
        val form = view.findViewById<LinearLayout>(R.id.uq_lookup_fields)
        val themed = ContextThemeWrapper(requireContext(), requireContext().theme)
        // onViewCreated runs again when the view is recreated, such as on returning by navigation,
        // so pairs from the old view are dropped first.
        fields.clear()
        // Hidden fields get no input; handleSubmitClick sends them from the copied formData.
        activity.viewModel!!.currentStep.filter { it.type != FieldType.HIDDEN }.forEach { field ->
            val input = ClearableEditText(themed)
            val layout = TextInputLayout(themed).apply { hint = getString(field.label); addView(input) }
            // Only fields with a format get a ControlFormatter watcher on their input.
            field.format?.let { input.addTextChangedListener(ControlFormatter(input, layout, it)) }
            form.addView(layout)
            fields += field to layout
        }
        view.findViewById<View>(R.id.uq_lookup_submit).setOnClickListener(ClickHandler(this, 0))
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.resultData.observe(viewLifecycleOwner) { status ->
            when (status.state) {
                // A further step (IND_ID's OTP) goes on in LookupOTPFragment with what the server's answer names.
                LoadState.DONE -> if (activity.viewModel!!.next().isEmpty()) {
                    // next() advances the shared step model; an empty result means no step
                    // follows, so tokenData goes back as the activity's result.
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra(KEY_SESSION_STATUS_DATA, viewModel.tokenData.value))
                    activity.finish()
                } else {
                    // Runs after next(), so currentStep is already the next step, and its field
                    // names decide what is kept from the answer.
                    keepAnswer(activity.viewModel!!, viewModel.tokenData.value)
                    activity.content!!.navigate(R.id.uq_lookup_otp)
                }
                // On ERROR the status's error must be non-null for the !!; other states are
                // ignored.
                LoadState.ERROR -> ApiErrorHandler(activity).handleError(activity, status.error!!, true)
                else -> {}
            }
        }
    }

    /**
     * These watchers pass their arguments on to TextFieldWatcher and add no behaviour of their
     * own.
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
            val row = super.getView(position, convertView, parent)
            // Set both ways because a recycled convertView may carry the other state. With count
            // 3, rows 0 and 1 show the divider and row 2 hides it. The row layout must contain
            // divider_view.
            row.findViewById<View>(R.id.divider_view).visibility =
                if (position < count - 1) View.VISIBLE else View.GONE
            return row
        }
    }

    /**
     * These Function0 classes serve as the producer lambdas that createViewModelLazy takes.
     */
    class FragmentProvider(val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment = fragment
    }

    class StoreOwnerProvider(val fragmentProvider: FragmentProvider) : Function0<ViewModelStoreOwner> {
        override fun invoke(): ViewModelStoreOwner = fragmentProvider.invoke()
    }

    class ViewModelStoreProvider(val storeOwner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = storeOwner.value.viewModelStore
    }

    class CreationExtrasProvider(val storeOwner: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
        /**
         * Fragment implements HasDefaultViewModelProviderFactory, so with this fragment as owner
         * its default extras are used; CreationExtras.Empty covers other owners.
         */
        override fun invoke(): CreationExtras = (storeOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }

    class ViewModelFactoryProvider(
        val fragment: Fragment,
        val storeOwner: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory =
            (storeOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
    }

    object RepositoryProvider : Function0<NetworkViewModelFactory> {
        /**
         * Each call builds a new factory with the container's network request manager.
         */
        override fun invoke(): NetworkViewModelFactory =
            NetworkViewModelFactory(networkRequestManager = ContainerAccess.getNetworkRequestManager())
    }

}
