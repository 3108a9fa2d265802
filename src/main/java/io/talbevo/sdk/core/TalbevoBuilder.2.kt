package io.talbevo.sdk.core

/**
 * Keys shared by the SDK components; their string values are what gets stored, so renaming a value
 * breaks data written under the old key.
 */
internal const val KEY_TOKEN= "key_token"

internal const val KEY_NONCE = "key_nonce"
internal const val KEY_LOCALE = "key_locale"
internal const val KEY_DOCUMENT = "key_document"
internal const val KEY_ERROR = "key_error"
internal const val KEY_ERROR_MESSAGE = "key_error_message"
internal const val KEY_SESSION_ID = "key_session_id"
internal const val KEY_SESSION_STATUS = "key_session_status"
internal const val KEY_SESSION_STATUS_DATA = "key_session_status_data"
internal const val KEY_DEVICE_NFC_AVAILABLE = "key_device_nfc_available"
/**
 * The stored value differs in casing from the other keys; keep it as is or existing lookups under
 * it stop matching.
 */
internal const val KEY_USER_IDENTIFIER = "KEY_USER_ID"

internal const val KEY_FACIAL_RECOGNITION = "key_facial_recognition"
internal const val KEY_BACKGROUND_CHECK = "key_background_check"

internal const val KEY_SKIP_HELP = "key_skip_help"
internal const val KEY_DISABLE_TAMPERING_REJECTION = "key_disable_tampering_rejection"
internal const val KEY_SECURE_WINDOW_ENABLED = "key_secure_window_enabled"

internal const val KEY_ALLOW_NON_PHYSICAL_DOCUMENTS = "key_allow_non_physical_documents"

/**
 * Kept as an opaque string; do not rewrite it, since anything comparing against it needs this
 * exact value.
 */
internal const val KEY_UQ_ERROR_01 = "IVJFET2SL4YDAMBQGAYDAMI="
