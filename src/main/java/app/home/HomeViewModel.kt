/*
 * Holds the home screen's state: user profile, wallet balance, transactions and a service menu,
 * each published on its own shared flow as loading, success or error Resource values. Requests go
 * through UseCase.execute, paired with one of the inner listener classes. The profile, balance and
 * transactions listeners decrypt the string response with aesGcmEncryption, parse it with Gson
 * into a typed response, and emit success or error depending on its status flag. The profile
 * listener also copies profile fields into preferenceManager. The menu list is filled by
 * BuildMenuItemsCoroutine and re-emitted here, either capped or in full.
 */
package app.home

import androidx.lifecycle.viewModelScope
import androidx.work.WalletApiCallback
import app.network.ApiException
import api.ApiResponse
import app.account.model.UserProfileResponse
import app.log.Logger2 as Logger3
import app.fcm.FcmTokenSender
import app.lean.bank.BaseViewModel
import app.moengage.AnalyticsTracker
import app.network.usecase.RequestUseCase
import app.service.model.ServiceItem
import app.ui2.Resource
import app.util4.simpleTagName as getShortClassName
import app.wallet.model.WalletBalanceResponse
import wallet.shortcuts.ShortcutsModel
import kotlin.collections.take as takeFirst
import com.core.util.SdkPreferenceManager
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.crypto2.AesGcmEncryption
import kotlinx.coroutines.flow.MutableSharedFlow as createSharedFlow
import app.holder.ValueHolder
import app.network.format
import payment.usecase.StringVoidUseCaseB
import app.network.helper.UseCase
import transactions.GetTransactionsResponse
import datasource.RefreshSource

class HomeViewModel(
    val userInfoUseCase: RefreshSource,
    val walletBalanceUseCase: StringVoidUseCaseB,
    val userTransactionsUseCase: RequestUseCase,
    val configProvider: FcmTokenSender?,
    val homeServicesDataFactory: ShortcutsModel,
    val aesGcmEncryption: AesGcmEncryption,
    val analyticsTracker: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Lateinit, so it must be assigned before a profile or FCM token response is handled; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var preferenceManager: SdkPreferenceManager
    lateinit var ioDispatcher: CoroutineDispatcher
    lateinit var mainDispatcher: CoroutineDispatcher

    /**
     * Each flow is created with default settings, which means no replay and no buffer. A value
     * emitted while nothing collects is dropped, and emit suspends until the active collectors
     * take it. Each public flow below is the same instance as its mutable flow.
     */
    val userInfoMutableFlow = createSharedFlow<Resource<Any?>>()
    val userInfoFlow = userInfoMutableFlow

    val walletBalanceMutableFlow = createSharedFlow<Resource<Any?>>()
    val walletBalanceFlow = walletBalanceMutableFlow

    val transactionsMutableFlow = createSharedFlow<Resource<Any?>>()
    val transactionsFlow = transactionsMutableFlow

    val menuItemsMutableFlow = createSharedFlow<Resource<Any?>>()
    val menuItemsFlow = menuItemsMutableFlow

    init {
        // The created instance is not kept
        ValueHolder()
    }

    /**
     * Full, uncapped menu list, replaced in place by BuildMenuItemsCoroutine. When it holds eight
     * or fewer items, emitMenuItems emits this very list, so collectors see any later change to
     * it.
     */
    val menuItems: ArrayList<ServiceItem> = ArrayList()

    /**
     * Caps the menu at eight entries. With more than eight items, it emits the first seven plus
     * viewMoreItem; for example, 12 items give 7 + 1 = 8 entries. With eight or fewer, it emits
     * menuItems unchanged.
     */
    suspend fun emitMenuItems() {
        if (menuItems.size > 8) {
            // take returns a read-only list; the ArrayList copy allows the view-more entry to be
            // added without touching menuItems.
            val limitedMenuItems = ArrayList(menuItems.takeFirst(7))
            limitedMenuItems.add(homeServicesDataFactory.viewMoreItem)
            menuItemsMutableFlow.emit(Resource.SuccessResource(limitedMenuItems))
        } else {
            menuItemsMutableFlow.emit(Resource.SuccessResource(menuItems))
        }
    }

    /** Shows every menu item, followed by the view-less item. */
    fun showMoreServiceItems() {
        viewModelScope.launch {
            // Copy, so that viewLessItem is not appended to menuItems itself; for example, 12
            // items emit 13 entries.
            val allMenuItems = ArrayList(menuItems)
            allMenuItems.add(homeServicesDataFactory.viewLessItem)
            menuItemsMutableFlow.emit(Resource.SuccessResource(allMenuItems))
        }
    }

    /** Goes back to the capped menu that emitMenuItems shows. */
    fun showLessServiceItems() {
        viewModelScope.launch { emitMenuItems() }
    }

    /**
     * Emits the home menu again (RefreshMenuCoroutine) once it is built; the user info, balance and
     * transactions are loaded by fetchUserInfo and the collectors it chains, and the balance's
     * currency builds the menu (BuildMenuItemsCoroutine). Before that there is no menu to show, and
     * a service the home was opened for (HomeFragment.serviceType) waits for it. The title is not used.
     */
    fun loadHomeData(title: String) {
        if (menuItems.isEmpty()) return
        viewModelScope.launch { RefreshMenuCoroutine(this@HomeViewModel).invoke() }
    }

    fun fetchUserInfo() {
        viewModelScope.launch {
            // Loading is emitted before the call, so collectors can show progress until
            // UserInfoListener emits the result.
            userInfoMutableFlow.emit(Resource.LoadingResource())
            UseCase.execute<Any?>(
                userInfoUseCase,
                UserInfoListener(), null, aesGcmEncryption, false
            )
        }
    }

    /**
     * Handles the profile request: b receives the encrypted response on success, and a receives an
     * ApiException on failure.
     */
    inner class UserInfoListener : WalletApiCallback() {
        
        override suspend fun b(response: Any?) {
            // The response is cast to String, so a response of any other type throws
            // ClassCastException before anything is emitted.
            val decryptedResponse = aesGcmEncryption.decrypt(response as String)
            // The decrypted JSON is parsed into UserProfileResponse through UserInfoTypeToken's
            // type; the first argument is built by format from the response's short class name and
            // the decrypted text.
            val userProfileResponse = GsonInstrumentation.fromJson(
                format(response.getShortClassName(), decryptedResponse), decryptedResponse, UserInfoTypeToken().getType()
            ) as UserProfileResponse
            // When the status is false, only the message is emitted as an error, and no preference
            // is written.
            if (userProfileResponse.status) {
                
                val userData = userProfileResponse.result
                
                // A null nickname, name, nationality, QR link, wallet type, KYC status or KYC
                // message is stored as an empty string; the remaining values are passed as they
                // come.
                preferenceManager.setUserNickName(userData.nickname ?: "")
                preferenceManager.setSecureString("user_name", userData.name.orEmpty())
                preferenceManager.setSecureString("logged_in_user_id", userData.id)
                preferenceManager.setSecureString("user_image_url", userData.profileImage)
                preferenceManager.setSecureString("locale_nationality", userData.nationality ?: "")
                preferenceManager.setSecureString("user_phone_number", userData.phoneNumber)
                // The user id is stored under two keys, here and under logged_in_user_id above.
                preferenceManager.setSecureString("velvilix_pay_id", userData.id)
                preferenceManager.setBooleanPref("notification_enabled", userData.notificationEnabled)
                preferenceManager.setSecureString("qr_code_string", userData.qrCode)
                preferenceManager.setSecureString("qr_code_link", userData.qrCodeLink ?: "")
                preferenceManager.setPinVerified(userData.isPinConfigured)
                preferenceManager.setBooleanPref("is_kyc_required", userData.isKycRequired)
                preferenceManager.setSecureString("user_wallet_type", userData.wallet?.type ?: "")
                preferenceManager.setSecureString("is_kyc_expired", userData.kycStatus ?: "")
                preferenceManager.setSecureString("cp_kyc_message", userData.kycMessage ?: "")
                // A missing deletion request is stored as not in progress.
                preferenceManager.setBooleanPref(
                    "deletion_in_progress",
                    userData.userDeleteRequest?.inProgress ?: false
                )
                preferenceManager.setSecureString(
                    "deletion_in_progress_message",
                    userData.userDeleteRequest?.message.toString()
                )
                
                // Analytics gets the same id that was stored in preferences.
                analyticsTracker.setUserId(userData.id)
                
                // KYC details are serialized back to JSON with a new Gson instance and stored as a
                // single string.
                val kycDetailsJson = GsonInstrumentation.toJson(
                    Gson(),
                    userData.kycDetails
                )
                preferenceManager.setSecureString("user_kyc_info", kycDetailsJson)
                
                // Success is emitted only after every preference call above has returned, so
                // collectors reacting to it can read the stored values.
                userInfoMutableFlow.emit(Resource.SuccessResource(userProfileResponse))
            } else {
                userInfoMutableFlow.emit(Resource.createError(userProfileResponse.message))
            }
        }

        /**
         * Failures emit an error that carries the exception's message.
         */
        override suspend fun a(apiException: ApiException) {
            userInfoMutableFlow.emit(Resource.createError(apiException.message))
        }
    }

    /**
     * Follows the same decrypt, parse and emit path as UserInfoListener, parsing into
     * WalletBalanceResponse and storing nothing.
     */
    inner class WalletBalanceListener : WalletApiCallback() {
        override suspend fun b(response: Any?) {
            val decryptedResponse = aesGcmEncryption.decrypt(response as String)
            val walletBalanceResponse = GsonInstrumentation.fromJson(
                format(response.getShortClassName(), decryptedResponse), decryptedResponse, WalletBalanceResponseTypeToken().getType()
            ) as WalletBalanceResponse
            if (walletBalanceResponse.status) {
                walletBalanceMutableFlow.emit(Resource.SuccessResource(walletBalanceResponse))
            } else {
                walletBalanceMutableFlow.emit(Resource.createError(walletBalanceResponse.message))
            }
        }

        override suspend fun a(apiException: ApiException) {
            walletBalanceMutableFlow.emit(Resource.createError(apiException.message))
        }
    }

    /**
     * Follows the same decrypt, parse and emit path, parsing into GetTransactionsResponse and
     * emitting on the transactions flow.
     */
    inner class TransactionsListener : WalletApiCallback() {
        override suspend fun b(response: Any?) {
            val decryptedResponse = aesGcmEncryption.decrypt(response as String)
            val transactionsResponse = GsonInstrumentation.fromJson(
                format(response.getShortClassName(), decryptedResponse), decryptedResponse, TransactionsResponseTypeToken().getType()
            ) as GetTransactionsResponse
            if (transactionsResponse.status) {
                transactionsMutableFlow.emit(Resource.SuccessResource(transactionsResponse))
            } else {
                transactionsMutableFlow.emit(Resource.createError(transactionsResponse.message))
            }
        }

        override suspend fun a(apiException: ApiException) {
            transactionsMutableFlow.emit(Resource.createError(apiException.message))
        }
    }

    /**
     * On a true status, it records new_fcm_token_sync_status as true. A false status or an error
     * leaves that flag as it was, and no flow is emitted.
     */
    inner class FcmTokenListener(
        token: String?,
        extra: String?
    ) : WalletApiCallback() {
        override suspend fun b(response: Any?) {
            val decryptedResponse = aesGcmEncryption.decrypt(response as String)
            val apiResponse = GsonInstrumentation.fromJson(
                format(response.getShortClassName(), decryptedResponse), decryptedResponse, StatusResponseTypeToken().getType()
            ) as ApiResponse
            if (apiResponse.status) {
                preferenceManager.setBooleanPref("new_fcm_token_sync_status", true)
            }
        }

        override suspend fun a(apiException: ApiException) {
            // The log tag is this listener's short class name.
            Logger3.log(this.getShortClassName(), "onError , ${apiException.message}")
        }
    }
}
