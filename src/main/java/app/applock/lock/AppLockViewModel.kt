/*
 * Lock-screen view model bound to AppLockListener, adding no behaviour of its own.
 */
package app.applock.lock

import com.app.velvilix.base.BaseViewModel

class AppLockViewModel : BaseViewModel<AppLockListener>() {
}
