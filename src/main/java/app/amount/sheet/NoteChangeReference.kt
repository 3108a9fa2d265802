/*
 * Passes each note edit straight to the view model's onNoteChange.
 */
package app.amount.sheet

import app.linking.QrCodeViewModel

internal class NoteChangeReference(
    private val receiver: QrCodeViewModel,
) : (String) -> Unit {
    override fun invoke(p0: String) {
        receiver.onNoteChange(p0)
    }
}
