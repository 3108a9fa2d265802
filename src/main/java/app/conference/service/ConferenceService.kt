package app.conference.service

/**
 * Holds the wallet transactions API that the app.network.usecase classes call (the name is the one
 * those use cases give it).
 */
class ConferenceService(val apiClient: TransactionsApi)
