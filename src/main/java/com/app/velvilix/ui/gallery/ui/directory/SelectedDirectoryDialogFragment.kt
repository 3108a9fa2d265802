package com.app.velvilix.ui.gallery.ui.directory

import androidx.fragment.app.DialogFragment

/**
 * Dialog opened by the gallery's "select" menu item.
 */
class SelectedDirectoryDialogFragment : DialogFragment()
