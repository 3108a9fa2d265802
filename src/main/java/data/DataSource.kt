package data

/**
 * The remote source behind DeleteAllHashesUseCase (the service's group list request).
 */
interface DataSource {
    suspend fun request(value: Boolean): Boolean
}
