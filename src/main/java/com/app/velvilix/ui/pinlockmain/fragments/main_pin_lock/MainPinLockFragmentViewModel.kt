/*
 * Fragment view model with a lateinit settings field that throws if read before it is assigned.
 */
package com.app.velvilix.ui.pinlockmain.fragments.main_pin_lock

import app.call.SecureSettings as PreferenceManager
import com.app.velvilix.base.BaseViewModel2

class MainPinLockFragmentViewModel :
    BaseViewModel2<Unit>() {

    lateinit var pinLockState: PreferenceManager
}
