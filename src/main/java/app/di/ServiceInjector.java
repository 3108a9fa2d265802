/*
 * Declares one abstract service-level type that brings together the injector interfaces for the
 * call, image download, messaging connection, AI socket, transfer, backup, migration, contact
 * sync, upload, API call, conference auth, content clearing and group member fetch services, and
 * for the push-message receivers. It also implements the Hilt ServiceComponent and
 * GeneratedComponent interfaces.
 */
package app.di;

import app.backup2.ImportBackupInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import com.app.velvilix.conversation.main.calling.CallForeGroundService_GeneratedInjector;
import com.app.velvilix.conversation.main.calling.CallMessageDBService_GeneratedInjector;
import com.app.velvilix.conversation.main.services.ImageDownloadService_GeneratedInjector;
import com.app.velvilix.conversation.main.services.XmppConnectionService_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.conversation.chatbot.service.VelvilixAISocketService_GeneratedInjector;
import com.app.velvilix.conversation.playstore.FCMPushMessageReceiver_GeneratedInjector;
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushMessageReceiver_GeneratedInjector;

import app.contactsync.ContactSyncServiceInjector;

/**
 * The class body is empty, so each method these interfaces declare stays abstract for a concrete
 * subclass to implement. A service whose injector interface is not listed here cannot be injected
 * through this type. Two listed interfaces may not declare the same signature with different
 * return types.
 */
public abstract class ServiceInjector
    implements CallForeGroundService_GeneratedInjector,
    CallMessageDBService_GeneratedInjector, ImageDownloadService_GeneratedInjector,
    XmppConnectionService_GeneratedInjector,
    com.app.velvilix.conversation.main.ui.conversation.chatbot.service.VelvilixAISocketService_GeneratedInjector,
    FCMPushMessageReceiver_GeneratedInjector,
    HuaweiPushMessageReceiver_GeneratedInjector, app.transfer2.ExportCrossPlatformInjector,
    app.transfer2.ExportTransferInjector, app.transfer2.ImportCrossPlatformServiceInjector, app.transfer2.ImportTransferServiceInjector,
    app.backup2.ExportBackupInjector, ImportBackupInjector, app.migration.MigrationInjector,
    app.contactsync.ContactReSyncServiceInjector, ContactSyncServiceInjector, app.upload.UploadServiceInjector, app.injection.services.ApiCallServiceInjector,
    com.app.velvilix.util.services.conference.ConferenceAuthService_GeneratedInjector,
    com.app.velvilix.ui.settings.fragment.privacy.cyrovo.service.CyroVoContentClearingService_GeneratedInjector,
    com.app.velvilix.util.GroupMemberFetchService_GeneratedInjector, ServiceComponent, GeneratedComponent {
}
