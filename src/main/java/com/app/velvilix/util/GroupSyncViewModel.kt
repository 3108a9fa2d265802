/*
 * Holds a hash-deleting use case and a channel detail use case, plus a syncEnabled flag kept in
 * the companion.
 */
package com.app.velvilix.util

import app.call.SecureSettings as PreferenceManager

import com.app.velvilix.base.BaseNavigator
import com.app.velvilix.base.BaseViewModel2

import app.usecase5.ChannelDetailUseCase
import app.usecase2.DeleteAllHashesUseCase

class GroupSyncViewModel(
    private val groupDetailUseCase: DeleteAllHashesUseCase,
    private val channelDetailUseCase: ChannelDetailUseCase,
) : BaseViewModel2<BaseNavigator?>() {
    lateinit var preferenceManager: PreferenceManager

    companion object {
        /**
         * One value shared by every instance; it starts true.
         */
        var syncEnabled = true
    }

    interface ResultCallback<S> {
        fun onResult(result: S)
    }
}
