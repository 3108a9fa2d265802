package io.talbevo.sdk

/**
 * Body of the scan upload response (api/v3/scan), read with Gson; no caller reads a field of it.
 */
class UploadResult
