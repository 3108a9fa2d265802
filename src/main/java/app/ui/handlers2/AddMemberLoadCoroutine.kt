package app.ui.handlers2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import com.app.velvilix.ui.addmember.AddMemberToGroupFragment

class AddMemberLoadCoroutine(val fragment: AddMemberToGroupFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs the admin status refresh on the IO dispatcher and waits for it
        val deferredResult = scope.async(fragment.ioDispatcher, block = SetBareJidCoroutine(fragment))
        // Suspends until the admin check finishes, so this coroutine completes only after it.
        deferredResult.await()
    }
}
