package app.contacts2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import report.ContactModel

object ContactComposables {
    /**
     * One contact: name above number, the first match of the search query shown in bold. A tap
     * hands the contact's number to onContactSelected.
     */
    @Composable
    fun ContactRow(
        contact: ContactModel,
        searchQuery: String,
        onContactSelected: (String) -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onContactSelected(contact.phoneNumber.orEmpty()) }
                .padding(vertical = 4.dp)
        ) {
            Text(text = highlight(contact.name.orEmpty(), searchQuery), color = ColorPalette.textColor)
            Text(text = highlight(contact.phoneNumber.orEmpty(), searchQuery), color = ColorPalette.pending)
        }
    }

    private fun highlight(text: String, query: String): AnnotatedString = buildAnnotatedString {
        append(text)
        val start = if (query.isBlank()) -1 else text.indexOf(query, ignoreCase = true)
        if (start >= 0) addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + query.length)
    }
}
