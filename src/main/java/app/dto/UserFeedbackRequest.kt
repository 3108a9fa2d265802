package app.dto

/**
 * Body of a feedback submission (UserFeedbackUseCase); its callers set no fields yet.
 */
class UserFeedbackRequest
