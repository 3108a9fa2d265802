package app.call.bridge

import app.log.Logger2
import com.google.android.gms.tasks.OnCompleteListener as FirebaseCompleteListener
import com.google.android.gms.tasks.Task as FirebaseTask
import com.huawei.hmf.tasks.OnCompleteListener as HmsCompleteListener
import com.huawei.hmf.tasks.Task as HmsTask

/** Logs how subscribing to a push topic through Huawei Mobile Services ended. */
class HmsSubscribeListener : HmsCompleteListener<Void> {
    override fun onComplete(task: HmsTask<Void>) {
        if (task.isSuccessful) {
            Logger2.info(TAG, "subscribed to the topic")
        } else {
            Logger2.error(TAG, "subscribe failed: ${task.exception?.message}")
        }
    }
}

/** Logs how unsubscribing from a push topic through Huawei Mobile Services ended. */
class HmsUnsubscribeListener : HmsCompleteListener<Void> {
    override fun onComplete(task: HmsTask<Void>) {
        if (task.isSuccessful) {
            Logger2.info(TAG, "unsubscribed from the topic")
        } else {
            Logger2.error(TAG, "unsubscribe failed: ${task.exception?.message}")
        }
    }
}

/** Logs how subscribing to a push topic through Firebase ended. */
class FirebaseSubscribeListener : FirebaseCompleteListener<Void> {
    override fun onComplete(task: FirebaseTask<Void>) {
        if (task.isSuccessful) {
            Logger2.info(TAG, "subscribed to the topic")
        } else {
            Logger2.error(TAG, "subscribe failed: ${task.exception?.message}")
        }
    }
}

/** Logs how unsubscribing from a push topic through Firebase ended. */
class UnsubscribeCompleteListener : FirebaseCompleteListener<Void> {
    override fun onComplete(task: FirebaseTask<Void>) {
        if (task.isSuccessful) {
            Logger2.info(TAG, "unsubscribed from the topic")
        } else {
            Logger2.error(TAG, "unsubscribe failed: ${task.exception?.message}")
        }
    }
}

private const val TAG = "TopicSubscription"
