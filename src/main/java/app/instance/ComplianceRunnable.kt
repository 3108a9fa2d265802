package app.instance

import android.content.Context
import app.cards2.LocalRepositoryErrorLambda
import compliance.ComplianceErrorLambda
import compliance.ComplianceStartLambda
import modules.ModuleRegistry
import notification.ComplianceLogLambda
import notification.NotificationHandlerImpl
import repository.LocalRepositoryImpl
import repository.LocalRepositoryLambda
import sdk.internal.model.ComplianceType
import sdk.internal.model.SdkInstance2

public class ComplianceRunnable(private val NetworkHandler: MoEngageNotificationService2, private val trackingId: Context, private val complianceType: ComplianceType) : Runnable {
    override fun run() {
        val service: MoEngageNotificationService2 = this.NetworkHandler
        val sdkInstance: SdkInstance2 = service.sdkInstance
        val context: Context = this.trackingId
        val type: ComplianceType = this.complianceType

        // The outer catch covers repository lookup, notification compliance and module refresh.
        try {
            sdkInstance.logger.log(message = ComplianceStartLambda(service, 1))
            val localRepository: LocalRepositoryImpl = SdkInstanceRegistry.getNetworkHandler(context, sdkInstance).localRepository
            val repositorySdkInstance: SdkInstance2 = localRepository.sdkInstance

            // Repository steps run in this order; a failure in one skips the rest but still lets
            // compliance continue.
            try {
                repositorySdkInstance.logger.log(message = LocalRepositoryLambda(localRepository, 0))
                localRepository.setup()
                localRepository.loadPreferences()
                localRepository.migrate()
                localRepository.sync()
            } catch (error: Throwable) {
                repositorySdkInstance.logger.log(1, error, message = LocalRepositoryErrorLambda(localRepository, 1))
            }

            // For GDPR the notification handler is skipped; every other type applies its
            // compliance.
            if (type != ComplianceType.GDPR) {
                val notificationHandler: NotificationHandlerImpl = SdkInstanceRegistry.getNotificationHandler(context, sdkInstance)
                notificationHandler.sdkInstance.logger.log(message = ComplianceLogLambda(0))
                notificationHandler.applyCompliance()
            }

            // Modules refresh only when a registry instance exists.
            ModuleRegistry.instance?.refresh()
        } catch (error: Throwable) {
            sdkInstance.logger.log(1, error, message = ComplianceErrorLambda(service, 1))
        }
    }
}
