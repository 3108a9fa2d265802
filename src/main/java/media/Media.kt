/*
 * Describes one gallery file by id, name, path, parent folder, modified and taken times, size,
 * type and video duration, all read-only constructor values, plus a mutable selection flag. equals
 * and hashCode cover the nine constructor values in the same order.
 */
package media

import app.gallery.BaseMediaItem

class Media(
    val mediaId: Long?, val name: String, val path: String, val parentPath: String, val modified: Long, val taken: Long, val size: Long, val type: Int, val videoDuration: Int
) : BaseMediaItem() {
    /**
     * selected is left out of equals, hashCode and toString, so toggling it never changes how a
     * Media compares or where it lands in a set or map.
     */
    var selected = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The strict javaClass check means subclasses of Media never compare equal to it.
        if (other == null || this.javaClass != other.javaClass) return false
        val media2 = other as Media
        return if (mediaId != media2.mediaId) false else if (name != media2.name) false else if (path != media2.path) false else if (parentPath != media2.parentPath) false else if (modified != media2.modified) false else if (taken != media2.taken) false else if (size != media2.size) false else if (type != media2.type) false else videoDuration == media2.videoDuration
    }

    override fun hashCode(): Int {
        // A null mediaId contributes 0, so an item without an id hashes from its other fields
        // alone.
        var result: Int = mediaId?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + parentPath.hashCode()
        // Long values are folded to Int by XOR-ing their high and low halves before being mixed
        // in.
        result = 31 * result + (modified xor (modified ushr 32)).toInt()
        result = 31 * result + (taken xor (taken ushr 32)).toInt()
        result = 31 * result + (size xor (size ushr 32)).toInt()
        result = 31 * result + type
        result = 31 * result + videoDuration
        return result
    }

    override fun toString(): String {
        return "Media(" +
                "id=" + mediaId +
                ", name=" + name +
                ", path=" + path +
                ", parentPath=" + parentPath +
                ", modified=" + modified +
                ", taken=" + taken +
                ", size=" + size +
                ", type=" + type +
                ", videoDuration=" + videoDuration +
                ')'
    }

}
