/*
 * Declares everything the activity-level component offers, in one abstract type with no body. That
 * covers the inject methods of each screen's injector interface and Hilt's activity entry points
 * for view-model factories and for building fragment and view components. The class is abstract
 * and declares nothing itself, so any concrete subclass must implement every method these
 * interfaces declare. Hilt's injection code reaches a piece by casting the component to the
 * matching interface. If a *_GeneratedInjector interface is left out of this list, the failure is
 * a ClassCastException when that screen is injected, not a compile error.
 */
package app.di;

import com.app.velvilix.conversation.main.ui.ShareWithActivity_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.contactdetails.NewContactDetailsActivity_GeneratedInjector;
import com.app.velvilix.ui.mediaview.activity.MediaViewerActivity_GeneratedInjector;
import com.app.velvilix.ui.indepedent.activity.IndependentActivity_GeneratedInjector;
import com.app.velvilix.ui.indepedent.profilepopup.ProfileDialogActivity_GeneratedInjector;
import com.galtero.sdk.independent.CPIndependentActivity_GeneratedInjector;
import com.galtero.sdk.ui.settings.AboutGalteRoActivity_GeneratedInjector;
import com.galtero.sdk.ui.cytaTra.CytaTraActivity_GeneratedInjector;
import com.galtero.sdk.ui.transfer.activity.TransferActivity_GeneratedInjector;

import ad.ExchangeRateActivityInjector;
import app.notification.sync.NotificationListInjector;
import app.security2.SecuritySettingInjector;
import applock.LockActivityInjector;
import auth.AuthActivityInjector;
import auth.AuthVerifyInjector;
import bankaccount.BankAccountInjector;
import billpayment.BillPaymentInjector;
import app.calling.screen.WebrtcActivityInjector;
import app.calling.screen.JitsiActivityInjector;
import app.camera.listeners.CameraViewInjector;
import app.chat2.ChatInjector;
import app.checkout.CheckoutActivityInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import nornedex.CreateNorneDexActivityInjector;
import deleteaccount.DeleteAccountReasonsInjector;
import deposit.activity.DepositActivityInjector;
import app.home.HomeActivityInjector;
import kyc.KycFlowInjector;
import app.payment.manage.ManagePaymentActivityInjector;
import app.painter.MediaAttachmentInjector;
import app.transfer.MigrationProgressComponent;
import otp.OtpInjector;
import app.painter.ImagePainterInjector;
import app.painter.VideoPainterInjector;
import payment.ActivityInjector;
import app.paypassword.flow.SetupPinInjector;
import places.GooglePlacePickerInjector;
import places.HuaweiPlacePickerInjector;
import profile.ImagePreviewInjection;
import profile.MyProfileInjection;
import app.profile.update.ProfileUpdateInjector;
import search.SearchInjector;
import security.SecurityInjector;
import settings.SettingsInjector;
import splash.SplashInjector;
import support.attachment.SupportActivityInjector;
import app.chat.tasks.MainActivityInjector;
import transactiondetail.TransactionDetailComponent;
import updatephone.UpdatePhoneInjector;
import webclient.WebClientInjector;

/**
 * Two simple names clash in this list. payment.ActivityInjector is imported, while
 * app.muc.ActivityInjector is written out in full. Hilt's ActivityComponent is imported, while
 * transaction.ActivityComponent is written out in full. Keep those qualifications, because an
 * unqualified name resolves to the imported type. ActivityComponent and GeneratedComponent at the
 * end are the Hilt interfaces that mark this type as the activity component.
 */
public abstract class AppEntryPoint implements ShareWithActivity_GeneratedInjector, NewContactDetailsActivity_GeneratedInjector, MediaViewerActivity_GeneratedInjector, ProfileDialogActivity_GeneratedInjector, IndependentActivity_GeneratedInjector, MigrationProgressComponent, WebrtcActivityInjector, JitsiActivityInjector, CreateNorneDexActivityInjector, ChatInjector, GooglePlacePickerInjector, HuaweiPlacePickerInjector, MainActivityInjector, CameraViewInjector, MediaAttachmentInjector, ImagePainterInjector, VideoPainterInjector, LockActivityInjector, app.muc.ActivityInjector, SearchInjector, SettingsInjector, SplashInjector, AuthActivityInjector, AuthVerifyInjector, BillPaymentInjector, CheckoutActivityInjector, DepositActivityInjector, HomeActivityInjector, NotificationListInjector, ActivityInjector, KycFlowInjector, OtpInjector, ProfileUpdateInjector, SupportActivityInjector, ManagePaymentActivityInjector, DeleteAccountReasonsInjector, ImagePreviewInjection, MyProfileInjection, WebClientInjector, SecurityInjector, SecuritySettingInjector, SetupPinInjector, UpdatePhoneInjector, TransactionDetailComponent, transaction.ActivityComponent, BankAccountInjector, ExchangeRateActivityInjector, CPIndependentActivity_GeneratedInjector, AboutGalteRoActivity_GeneratedInjector, CytaTraActivity_GeneratedInjector, TransferActivity_GeneratedInjector, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, ActivityComponent, GeneratedComponent {
}
