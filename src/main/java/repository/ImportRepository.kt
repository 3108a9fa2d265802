package repository

/**
 * The account data the cross-platform import service is given (ImportAppTransferCrossPlatformService.importRepository);
 * the service's use of it is in its native members, so no member is known.
 */
interface ImportRepository
