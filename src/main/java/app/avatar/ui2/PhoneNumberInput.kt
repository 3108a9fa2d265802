package app.avatar.ui2

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/**
 * Single-line phone number field; every edit is reported through onChange.
 */
object PhoneNumberInput {
    @Composable
    fun showPhoneField(
        onChange: (String) -> Unit,
        modifier: Modifier = Modifier
    ) {
        val text = remember { mutableStateOf("") }
        OutlinedTextField(
            value = text.value,
            onValueChange = { input ->
                text.value = input
                onChange(input)
            },
            modifier = modifier,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
        )
    }
}
