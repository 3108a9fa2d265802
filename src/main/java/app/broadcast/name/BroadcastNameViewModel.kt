/*
 * View model for the broadcast name screen; it declares no members of its own.
 */
package app.broadcast.name

import com.app.velvilix.base.BaseViewModel

class BroadcastNameViewModel(

) : BaseViewModel<Any>()
