package app.recipient

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Who receives the transfer, at the top of its confirm screen: the receiver's name, then the number. */
@Composable
fun RecipientHeader(imageUrl: String?, phoneNumber: String?, name: String?) {
    Column {
        Text(name.orEmpty(), style = MaterialTheme.typography.titleMedium)
        Text(phoneNumber.orEmpty(), style = MaterialTheme.typography.bodyMedium)
    }
}
