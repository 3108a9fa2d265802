/*
 * Declares an Android ViewModel with no state or behaviour of its own.
 */
package com.app.velvilix.ui.apptransfer.migrationUpdate

import androidx.lifecycle.ViewModel

class MigrationUpdateViewModel : ViewModel(){


}
