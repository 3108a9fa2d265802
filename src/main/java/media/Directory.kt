/*
 * Mutable holder for a media folder's path, thumbnail, name, item count, timestamps, size,
 * location, types and sort value. equals demands the exact same class and matching values in all
 * ten fields, and hashCode folds the same ten, so equal objects hash alike. Each field is a var
 * that feeds the hash, so a Directory should not be changed while it sits in a hash-based set or
 * map.
 */
package media

class Directory {
    var fileName: String? = null
    var location = 0
    var mediaCount = 0
    var modified: Long = 0
    var path: String? = null
    var sortValue: String? = null
    var size: Long = 0
    var taken: Long = 0
    var thumbnail: String? = null
    var types = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using is keeps subclasses from ever equaling a plain
        // Directory.
        if (other == null || this.javaClass != other.javaClass) return false
        val directory = other as Directory
        return if (path != directory.path) false else if (thumbnail != directory.thumbnail) false else if (fileName != directory.fileName) false else if (mediaCount != directory.mediaCount) false else if (modified != directory.modified) false else if (taken != directory.taken) false else if (size != directory.size) false else if (location != directory.location) false else if (types != directory.types) false else sortValue == directory.sortValue
    }

    /**
     * path, thumbnail, fileName and sortValue may be null, as in a freshly built Directory, where
     * all four default to null. A null one adds 0 to the hash.
     */
    override fun hashCode(): Int {
        // the id is always null and adds nothing
        var result = 0
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (fileName?.hashCode() ?: 0)
        result = 31 * result + mediaCount
        // Folds a Long to an Int by XOR-ing its high and low 32 bits, as Long.hashCode does;
        // modified = 1L shl 32 gives (2^32 xor 1).toInt() = 1.
        result = 31 * result + (modified xor (modified ushr 32)).toInt()
        result = 31 * result + (taken xor (taken ushr 32)).toInt()
        result = 31 * result + (size xor (size ushr 32)).toInt()
        // Int fields are mixed in directly, since an Int's hash is its own value.
        result = 31 * result + location
        result = 31 * result + types
        result = 31 * result + (sortValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Directory(" +
                "id=null" +
                ", path=" + path +
                ", thumbnail=" + thumbnail +
                ", fileName=" + fileName +
                ", mediaCount=" + mediaCount +
                ", modified=" + modified +
                ", taken=" + taken +
                ", size=" + size +
                ", location=" + location +
                ", types=" + types +
                ", sortValue=" + sortValue +
                ')'
    }
}
