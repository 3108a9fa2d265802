package app.di

/**
 * The request header content kept for the signed-in session, one instance in the application
 * component; logout clears it.
 */
class HeaderStore {
    private val headerContent = HashMap<String, String>()

    fun clearHeaderContent() {
        headerContent.clear()
    }
}
