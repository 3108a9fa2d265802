package app.ui.calllogs

/**
 * Told when deleting the selected call logs has finished (CallLogsRepository): true when the logs
 * were deleted.
 */
typealias ResultHandlerFunction = (Boolean) -> Unit
