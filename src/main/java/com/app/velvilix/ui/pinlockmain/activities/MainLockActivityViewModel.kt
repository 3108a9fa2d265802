/*
 * Declares a view model that uses the app lock listener as its navigator.
 */
package com.app.velvilix.ui.pinlockmain.activities

import com.app.velvilix.base.BaseViewModel2
import app.applock.lock.AppLockListener as MainLockNavigator

class MainLockActivityViewModel :
    BaseViewModel2<MainLockNavigator>()
