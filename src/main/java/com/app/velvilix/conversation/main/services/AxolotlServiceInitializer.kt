package com.app.velvilix.conversation.main.services

import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.log.Logger2 as Logger
import app.util4.simpleTagName

class AxolotlServiceInitializer(

    var receivedMessageManager: ReceivedMessageManager,
    var ioDispatcher: CoroutineDispatcher,
) {
    private val axolotlServiceInitializerScope = CoroutineScope(SupervisorJob() + ioDispatcher)
    /**
     * Returns at once while the work runs on ioDispatcher. Each call runs in its own job, and only
     * that job is cancelled when it ends, so later calls still run their block.
     */
    fun execute(account: Account) {
        axolotlServiceInitializerScope.launch {
            try {
                account.initAxolotlService(this@AxolotlServiceInitializer.receivedMessageManager)
                Logger.info(
                    simpleTagName(this),
                    "restoreDatabaseFlow::  Axolotl Service Initializer Job Completed "
                )
            } catch (e: CancellationException) {
                Logger.error(
                    simpleTagName(this),
                    "restoreDatabaseFlow::  Axolotl Service Initializer Job Cancelled ${e.message}"
                )
            } finally {
                // Runs on success, cancellation or failure, so this job is always torn down after
                // one run.
                Logger.info(
                    simpleTagName(this),
                    "restoreDatabaseFlow::  Axolotl Service Initializer Job Canceling on finally block"
                )
                // The job serves a single run, so it is torn down once it ends
                cancel()
            }
        }
    }

}
