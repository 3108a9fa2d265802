package app.migration.ui

import androidx.lifecycle.i0_2

/**
 * Holds no state of its own.
 */
class MigrationUpdateViewModel : i0_2()
