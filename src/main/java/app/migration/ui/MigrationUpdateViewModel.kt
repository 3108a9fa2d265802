/*
 * Empty ViewModel with no state or behaviour of its own.
 */
package app.migration.ui

import androidx.lifecycle.ViewModel

class MigrationUpdateViewModel : ViewModel()
