package app.di;

import com.app.velvilix.conversation.main.ui.ShareWithActivity_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.contactdetails.NewContactDetailsActivity_GeneratedInjector;

import address.AddressInjector;
import applock.LockActivityInjector;
import auth.AuthActivityInjector;
import auth.AuthVerifyInjector;
import bankaccount.BankAccountInjector;
import billpayment.BillPaymentInjector;
import bottomsheet.BottomSheetInjector;
import calling.CallingScreenInjector;
import app.calling.screen.WebrtcActivityInjector;
import app.calling.screen.JitsiActivityInjector;
import app.camera.listeners.CameraViewInjector;
import changepin.ChangePinInjector;
import app.chat2.ChatInjector;
import app.checkout.CheckoutActivityInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;
import nornedex.CreateNorneDexActivityInjector;
import connection.ConnectionInjector;
import deleteaccount.DeleteAccountReasonsInjector;
import deposit.activity.DepositActivityInjector;
import history.HistoryInjector;
import app.home.HomeActivityInjector;
import kyc.KycFlowInjector;
import lock.LockInjector;
import app.payment.manage.ManagePaymentActivityInjector;
import app.painter.MediaAttachmentInjector;
import app.transfer.MigrationProgressComponent;
import muc.MucInjector;
import notificationsync.NotificationSyncInjector;
import otp.OtpInjector;
import app.painter.ImagePainterInjector;
import app.painter.VideoPainterInjector;
import payment.PaymentInjector;
import payment.ActivityInjector;
import paymentmethod.PaymentMethodInjector;
import app.paypassword.flow.SetupPinInjector;
import places.GooglePlacePickerInjector;
import places.HuaweiPlacePickerInjector;
import profile.ImagePreviewInjection;
import profile.MyProfileInjection;
import profileupdate.ProfileUpdateInjector;
import search.SearchInjector;
import security.SecurityInjector;
import settings.SettingsInjector;
import splash.SplashInjector;
import support.SupportInjector;
import supportattachment.AttachmentInjector;
import app.chat.tasks.MainActivityInjector;
import transaction.TransactionInjector;
import transactiondetail.TransactionDetailComponent;
import updatephone.UpdatePhoneInjector;
import webclient.WebClientInjector;

/**
 * Gathers every activity, fragment and view injector interface so one component type can serve all
 * of them; adding a screen means adding its injector interface here.
 */
public abstract class AppEntryPoint implements ShareWithActivity_GeneratedInjector, NewContactDetailsActivity_GeneratedInjector, MigrationProgressComponent, CallingScreenInjector, WebrtcActivityInjector, JitsiActivityInjector, CreateNorneDexActivityInjector, ChatInjector, GooglePlacePickerInjector, HuaweiPlacePickerInjector, PaymentInjector, LockInjector, MainActivityInjector, CameraViewInjector, BottomSheetInjector, MediaAttachmentInjector, ImagePainterInjector, VideoPainterInjector, LockActivityInjector, MucInjector, SearchInjector, SettingsInjector, SplashInjector, HistoryInjector, AuthActivityInjector, AuthVerifyInjector, BillPaymentInjector, CheckoutActivityInjector, DepositActivityInjector, AddressInjector, HomeActivityInjector, NotificationSyncInjector, ActivityInjector, KycFlowInjector, OtpInjector, ProfileUpdateInjector, SupportInjector, ManagePaymentActivityInjector, DeleteAccountReasonsInjector, ImagePreviewInjection, MyProfileInjection, WebClientInjector, SecurityInjector, ChangePinInjector, SetupPinInjector, AttachmentInjector, UpdatePhoneInjector, TransactionDetailComponent, TransactionInjector, PaymentMethodInjector, ConnectionInjector, BankAccountInjector, Iu.a_2.a_3, Iu.d_2, Ju.f_2.a_2, Ju.i_2.b_2, ActivityComponent, GeneratedComponent {
}
