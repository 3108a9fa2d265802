package header

/**
 * Permission results of the chat screen: keeps the last request code answered and how many of its
 * permissions were granted.
 */
class PermissionResults {
    var requestCode: Int = -1
        private set
    var grantedCount: Int = 0
        private set

    fun onRequestPermissionsResult(requestCode: Int, grantedCount: Int) {
        this.requestCode = requestCode
        this.grantedCount = grantedCount
    }
}
