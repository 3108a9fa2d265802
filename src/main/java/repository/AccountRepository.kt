package repository

/**
 * The account data the cross-platform export service is given (ExportAppTransferCrossPlatformService.accountRepository);
 * the service's use of it is in its native members, so no member is known.
 */
interface AccountRepository
