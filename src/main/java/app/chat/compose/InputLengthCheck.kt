package app.chat.compose

import androidx.compose.runtime.MutableState

class InputLengthCheck(
    private val inputText: MutableState<String>,
    private val longEnough: MutableState<Boolean>
) {
    suspend fun check() {
        // Sets the flag to true when at least nine characters have been typed, and back to false
        // when the text is shorter.
        if (inputText.value.length >= 9) {
            longEnough.value = true
        } else {
            longEnough.value = false
        }
    }
}
