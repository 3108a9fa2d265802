package app.groupinfo.model

/**
 * One editable row of the group edit screen: its text, changed as the user types, and its view
 * type (1 marks the description row).
 */
data class EditableTextItem(
    var text: String,
) {
    var viewType: Int = 0
}
