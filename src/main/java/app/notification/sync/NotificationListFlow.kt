@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.notification.sync

import com.galtero.sdk.ui.notification.NotificationListActivity
import velvilix.Loader
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.FlowCollector
import androidx.core.view.isVisible
import app.binding2.ActivityNotificationListBinding
import app.notification2.NotificationResponse
import app.ui2.Resource
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Callback flow for the NotificationList data.
internal class NotificationListFlow(private val activity: NotificationListActivity, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds the coroutine's resume point; it stays 0 until the native body advances it.
     */
    private var label = 0 // Coroutine state label.

    // The method bodies are bound natively by Loader when the class loads.
    companion object {
        init {
            // Must run before any external member below is called, or the call fails with
            // UnsatisfiedLinkError.
            Loader.l(-17520874)
        }
    }

    /**
     * Arity 2 in the constructor matches invoke's two parameters: the receiver value and the
     * continuation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        NotificationListFlow(activity, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as NotificationListFlow).invokeSuspend(Result.success(Unit))

    /** Label 0 starts following the view model's results with Collector (while the screen lives); label 1 is its end. */
    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (label == 0) {
            label = 1
            val outcome = suspend { activity.viewModel.flow.collect(Collector(activity)) }
                .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }

    class Collector<T>(val activity: NotificationListActivity) : FlowCollector<T> {

        // The emit body is bound natively by Loader when the class loads.
        companion object {
            init {
                Loader.l(1012321373)
            }
        }

        // Binding happens in the nested companion, so loading NotificationListFlow alone does not
        // bind emit.
        /**
         * The progress shows while a page loads; a page that comes is added to the list shown, and whether the
         * server has more is its count of pages; a failure is shown in the SDK's dialog.
         */
        override suspend fun emit(value: T) {
            val views = activity.binding as ActivityNotificationListBinding? ?: return
            views.progressBar.isVisible = value is Resource.LoadingResource<*>
            when (value) {
                is Resource.SuccessResource<*> -> {
                    val page = (value.data as NotificationResponse).result
                    if (page != null) {
                        activity.notifications.addAll(page.notifications)
                        activity.hasMore = activity.currentPage < page.totalPage
                    }
                    activity.adapter.updateList(ArrayList(activity.notifications))
                }
                is Resource.ErrorResource<*> -> activity.dialogManager.showSimpleDialog(activity, description = value.message)
            }
        }
    }
}
