package io.talbevo.sdk

import android.app.Activity
import io.talbevo.sdk.core.exceptions.ApiException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApiErrorHandlerTest {

    @Test
    fun thirdServerErrorEndsTheScreenWithInternalErrorForTheCaller() {
        val activity = Robolectric.buildActivity(SdkBaseActivity::class.java).create().get()
        val handler = ApiErrorHandler(activity)
        val serverError = ApiException(500, "", "")

        assertNull(handler.handleError(activity, serverError, true))
        assertNull(handler.handleError(activity, serverError, true))
        assertFalse(activity.isFinishing)

        assertEquals(ErrorStatus.INTERNAL_ERROR, handler.handleError(activity, serverError, true))
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_CANCELED, result.resultCode)
        assertEquals(ErrorStatus.INTERNAL_ERROR, result.resultIntent.getSerializableExtra("key_error"))
        assertEquals(activity.getString(R.string.uq_error_status_internal_error),
            result.resultIntent.getStringExtra("key_error_message"))
    }

    @Test
    fun expiredSessionEndsTheScreenAtOnce() {
        val activity = Robolectric.buildActivity(SdkBaseActivity::class.java).create().get()
        val expired = ApiException(400, "SESSION_EXPIRED_OR_NOT_FOUND", "")

        assertEquals(ErrorStatus.INVALID_SESSION, ApiErrorHandler(activity).handleError(activity, expired, false))
        assertTrue(activity.isFinishing)
    }
}
