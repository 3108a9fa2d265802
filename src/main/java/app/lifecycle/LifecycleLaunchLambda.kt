package app.lifecycle

import androidx.lifecycle.withStarted
import com.app.velvilix.base.BaseActivity

// Shows the message once the screen has reached at least the STARTED state
suspend fun BaseActivity<*>.lifecycleLaunchLambda(listener:WalletManager,index:Int,message:String)
{
    // Arguments are copied to locals so the block passed to withStarted captures only these
    // values; it runs at most once, after STARTED.
    val lister = listener
    val ids = index
    val msg = message
    withStarted {
        lister.showMessage(ids,msg)
    }
}
