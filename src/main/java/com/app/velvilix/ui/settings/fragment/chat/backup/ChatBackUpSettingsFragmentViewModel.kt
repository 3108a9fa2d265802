/*
 * Loads the last backup details and the linked Google account from a backup repository and exposes
 * them as LiveData. The launch-based loaders write their results on viewModelScope, while the
 * suspend getters run in that scope's context and return the value to the caller. Account details
 * are kept as a JSON string, which getSavedGoogleAccounts parses as an Android Account.
 */
package com.app.velvilix.ui.settings.fragment.chat.backup

import android.accounts.Account
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.call.bridge.StringResolver as ResourceHelper
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.conversation.main.utils.FileUtils
import com.google.gson.Gson
import com.app.velvilix.R
import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rg.BackupRepository
import rg.BackupRepositoryImpl
import rg.ChatBackUpSettingsNavigator
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class ChatBackUpSettingsFragmentViewModel @Inject constructor(
	backupRepository: BackupRepositoryImpl
): BaseViewModel2<ChatBackUpSettingsNavigator>() {

	/**
	 * The implementation is injected but kept under its interface type, so only BackupRepository
	 * members are used.
	 */
	private val backupRepository: BackupRepository = backupRepository

	@Inject
	lateinit var settingsRepository: SettingsDataFactory

	@Inject
	lateinit var resourceHelper: ResourceHelper

	private val mutableGoogleAccount = MutableLiveData<String?>()
	val googleAccount: LiveData<String?> = mutableGoogleAccount

	fun loadBackupTimeDetails() {
		viewModelScope.launch {
			val lastBackupTime = backupRepository.getLastBackUpTime()
			val lastBackupType = backupRepository.getLastBackUpType()
			val lastBackupSize = backupRepository.getLastBackUpSize()
			var backupDetails: String? = ""
			// With no backup type the details stay the empty string, and observers still get that
			// value.
			if (lastBackupType.isNotEmpty()){
				backupDetails = SimpleDateFormat("MMM dd, hh:mm a",
					Locale.getDefault()).format(lastBackupTime)
				val backupSize = FileUtils.readableFileSize(lastBackupSize)
				// Every type other than "GOOGLE" is labelled as local. For "GOOGLE" the text reads
				// as the Drive label, then a date such as "Mar 05, 02:30 PM", then " | ", the size
				// label and the readable size.
				val fromWhere = if (lastBackupType == "GOOGLE") R.string.back_up_GDrive else R.string.back_up_local
				backupDetails = "${resourceHelper.getString(fromWhere)} $backupDetails | ${resourceHelper.getString(R.string.size)}: $backupSize"
			}

			// mutableBackupDetails is declared lower down, but property initializers run at
			// construction, before any method can be called.
			mutableBackupDetails.value = backupDetails
		}
	}

	suspend fun getChatBackupInterval(): Long {

		// Running in viewModelScope's context ties the call to that scope's Job, so it is
		// cancelled when the view model is cleared.
		return withContext(viewModelScope.coroutineContext) {
			return@withContext backupRepository.getChatBackupInterval()
		}
	}

	fun loadGoogleAccountDetails() {
		viewModelScope.launch {
			mutableGoogleAccount.value = backupRepository.getGoogleAccountDetails()
		}
	}

	suspend fun getSavedGoogleAccounts(): ArrayList<String> {

		return withContext(viewModelScope.coroutineContext) {
			val accountDetailsJson = backupRepository.getGoogleAccountDetails()

			var googleAccounts: ArrayList<String>

			if (accountDetailsJson.isNotEmpty()){

				val account = Gson().fromJson(backupRepository.getGoogleAccountDetails(), Account::class.java)

				// Only the account name is kept, so the list has at most one entry.
				googleAccounts = arrayListOf(account.name)
			} else {
				googleAccounts = arrayListOf()
			}


			return@withContext googleAccounts
		}
	}

	fun setGoogleAccountDetails(accountDetails: String, updateLiveData: Boolean) {
		viewModelScope.launch {
			backupRepository.setGoogleAccount(accountDetails)

			// When updateLiveData is false, only the repository changes; googleAccount observers
			// keep the old value until loadGoogleAccountDetails runs.
			if (updateLiveData) mutableGoogleAccount.value = accountDetails
		}
	}

	private val mutableBackupDetails = MutableLiveData<String?>()
	val backupDetails: LiveData<String?> = mutableBackupDetails

}
