/*
 * Cache metadata that carries only a size, stored as an Int.
 */
package app.graphics

internal class FileMetadata(val size: Int) : CacheSource.Metadata()
