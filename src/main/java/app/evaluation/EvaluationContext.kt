package app.evaluation

import app.device.ActivityManagerHolder
import app.device.DeviceConstants

/**
 * The sources the evaluation tasks read, and the values they hand out lazily. [networkSnapshot]
 * and [event] are made by the tasks of this package on first read.
 */
class EvaluationContext(
    val deviceConstants: DeviceConstants,
    val activityManagerHolder: ActivityManagerHolder,
    val appInfo: AppInfoSource,
    val deviceProfile: DeviceProfile,
    val supportStatusInput: SupportStatusInput,
    val settings: SettingsSource,
    val campaignRepository: PackageRepository,
    val dataStore: Lazy<DataStore>,
    val log: Lazy<Log2>,
    val paymentResult: Lazy<PaymentResult>,
    val preferences: Lazy<PreferenceStore>,
    val store: Lazy<StoreCache>,
    val header: Lazy<HeaderContent>,
    val state: Lazy<StateHolder>,
) {
    val networkSnapshot: Lazy<NetworkSnapshot> = lazy { CampaignLogTask<NetworkSnapshot>(this).invoke() }

    val event: Lazy<EventRecord> = lazy { SecondaryEvaluationTask(this, 0).invoke() as EventRecord }
}
