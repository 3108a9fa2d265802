/*
 * Pairs a form field with the text input layout that shows it.
 */
package io.talbevo.sdk

import com.google.android.material.textfield.TextInputLayout

internal data class FieldEditText(
    val field: FormField,
    val editText: TextInputLayout
) {
}
