/*
 * Holds a display name, peer id and call type, which start as null, null and 0.
 */
package com.app.velvilix.ui.calling.callback

import com.app.velvilix.base.BaseNavigator
import com.app.velvilix.base.BaseViewModel2

class CallBackFragmentViewModel : BaseViewModel2<BaseNavigator>() {
    var displayName: String? = null
    var peerId: String? = null
    var callType = 0

}
