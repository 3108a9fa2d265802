package backupdrive

import com.google.api.services.drive.Drive

/**
 * The Google Drive client of the backup services, built for the saved Google account.
 */
class DriveStorage(val drive: Drive)
