package storage

/**
 * The SDK's local store. The storage log lambdas only hold it to name where they log from; no member is called.
 */
interface LocalRepository
