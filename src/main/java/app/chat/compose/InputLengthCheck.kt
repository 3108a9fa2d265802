package app.chat.compose

import androidx.compose.runtime.MutableState

class InputLengthCheck(
    private val inputText: MutableState<String>,
    private val longEnough: MutableState<Boolean>
) {
    suspend fun check() {
        // Only ever sets the flag to true, never back to false, so the button stays enabled once
        // nine characters have been typed even if text is later deleted.
        if (inputText.value.length >= 9) {
            longEnough.value = true
        }
    }
}
