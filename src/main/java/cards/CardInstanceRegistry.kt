package cards

import android.content.Context
import data.CardRepository
import app.cards2.ChangeSets
import sdk.internal.model.SdkInstance2
import network.NetworkRepository
import remote.CardApiHelper
import app.cards3.LocalCardRepository
import utils.CoreUtils
import app.util.DeviceUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * Lazily creates one controller, change set and repository per app id, and keeps them for the
 * process lifetime.
 */
object CardInstanceRegistry {

    private val controllerByAppId = ConcurrentHashMap<String, CardController>()
    private val storageByAppId = ConcurrentHashMap<String, ChangeSets>()
    private val repositoryByAppId = ConcurrentHashMap<String, CardRepository>()

    internal fun getController(sdkInstance: SdkInstance2): CardController {
        // Double-checked creation. The unlocked read is the fast path, and the locked re-read
        // stops two threads from creating separate instances.
        return controllerByAppId[sdkInstance.instanceInfo.instanceId] ?: synchronized(CardInstanceRegistry::class.java) {
            controllerByAppId[sdkInstance.instanceInfo.instanceId] ?: CardController(sdkInstance)
                .also { controllerByAppId[sdkInstance.instanceInfo.instanceId] = it }
        }
    }

    internal fun getStorage(sdkInstance: SdkInstance2): ChangeSets {
        return storageByAppId[sdkInstance.instanceInfo.instanceId] ?: synchronized(CardInstanceRegistry::class.java) {
            storageByAppId[sdkInstance.instanceInfo.instanceId] ?: ChangeSets()
                .also { storageByAppId[sdkInstance.instanceInfo.instanceId] = it }
        }
    }

    internal fun getRepository(context: Context, sdkInstance: SdkInstance2): CardRepository {
        return repositoryByAppId[sdkInstance.instanceInfo.instanceId] ?: synchronized(CardInstanceRegistry::class.java) {
            // The application context is used, rather than the caller's context, because the
            // repository outlives any one caller.
            repositoryByAppId[sdkInstance.instanceInfo.instanceId] ?: DeviceUtils.getApplicationContext(context).let { applicationContext ->
                CardRepository(
                    NetworkRepository(
                        CardApiHelper(sdkInstance, CoreUtils.getAuthorizationHandler(applicationContext, sdkInstance)),
                        sdkInstance
                    ),
                    LocalCardRepository(applicationContext, sdkInstance),
                    sdkInstance
                )
            }.also { repositoryByAppId[sdkInstance.instanceInfo.instanceId] = it }
        }
    }

}
