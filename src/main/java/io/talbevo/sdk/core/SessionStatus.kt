package io.talbevo.sdk.core

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Defines the final outcome of session as [SessionStatusCode]. Provides details about step in which it occurred through [sessionTask] property
 * with additional data in [data] field
 */
@Parcelize
data class SessionStatus(
    var sessionStatusCode: SessionStatusCode,
    var sessionTask: SessionTask,
    var data: String? = null,
) : Parcelable
