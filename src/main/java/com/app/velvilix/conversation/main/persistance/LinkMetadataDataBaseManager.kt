/*
 * Keeps link metadata from the links_metadata table in an in-memory map keyed by link, so repeated
 * lookups can skip the database. createLinksMetaData writes a record to both the map and the
 * table, but only when neither already holds it. findLinksMetadataByLink reads the map first, then
 * runs a prefix query, and stores whatever it finds in the map, including null for a miss.
 * getLinkMetaData pulls a link out of message text before that lookup, and initLinkMetaDataMap
 * later retries every null entry in one batched query.
 */
package com.app.velvilix.conversation.main.persistance

import android.database.Cursor
import android.text.TextUtils

import com.app.velvilix.conversation.main.entities.LinksMetadata
import com.app.velvilix.conversation.main.utils.CursorUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.newrelic.agent.android.instrumentation.Instrumented
import app.util4.classTag as tag
import app.log.Logger2

@Instrumented
object LinkMetadataDataBaseManager : BaseDataBaseManagerImpl() {
    /**
     * A key mapped to null means the link was looked up and not found, which containsKey tells
     * apart from a link never looked up.
     */
    var linkMap = hashMapOf<String, LinksMetadata?>()

    private fun isLinkMessageAlreadyExits(linksMetadata: LinksMetadata): Boolean {
        var cursor: Cursor? = null
        try {
            // Without a trailing % the pattern matches the whole link, so "a.com" does not match a
            // stored "a.com/page".
            val selectionArgs = arrayOf(linksMetadata.link)
            cursor = readableDatabase.query(
                "links_metadata",
                null,
                "link LIKE ?",
                selectionArgs,
                null,
                null,
                null)
            CursorUtils.upgradeCursorWindowSize(cursor)
            // True as soon as one row matches; a query failure is logged and falls through to
            // return false.
            return cursor.moveToNext()
        } catch (e: Exception) {
            Logger2.error(tag, "Exception: $e")
        } finally {
            cursor?.close()
        }
        return false
    }

    fun createLinksMetaData(linksMetadata: LinksMetadata?) {
        // The map is checked before the database query, and a null entry passes, so a link cached
        // as a miss can still be inserted.
        if (linksMetadata != null &&
            linkMap[linksMetadata.link] == null &&
            isLinkMessageAlreadyExits(linksMetadata).not() &&
            StringUtils.isValidUrl(linksMetadata.link)) {
            linkMap[linksMetadata.link] = linksMetadata
            writableDatabase.insert("links_metadata", null, linksMetadata.contentValues)
        }
    }

    fun findLinksMetadataByLink(link: String): LinksMetadata? {
        val cursor: Cursor
        var linksMetadata: LinksMetadata? = null
        if (linkMap.containsKey(link)) {
            // A cached null does not return here, so a previous miss is queried again.
            linkMap[link]?.let { return it }
        }
        try {
            // The trailing % makes this a prefix match, so "a.com" also finds a stored
            // "a.com/page".
            val selectionArgs = arrayOf("$link%")
            cursor = readableDatabase.query(
                "links_metadata",
                null,
                "link LIKE ?",
                selectionArgs,
                null,
                null,
                null)
        } catch (e: Exception) {
            Logger2.error(tag, "Exception: $e")
            // A failed query is cached as a miss.
            linkMap[link] = null
            return null
        }
        try {
            CursorUtils.upgradeCursorWindowSize(cursor)
            // If several rows match the prefix, the last one read is kept.
            while (cursor.moveToNext()) {
                linksMetadata = LinksMetadata.fromCursor(cursor)
            }
        } catch (e: Exception) {
            Logger2.error(tag, "Exception: $e")
        } finally {
            cursor.close()
        }
        // Misses are cached as null and looked up again by initLinkMetaDataMap.
        linkMap[link] = linksMetadata
        return linksMetadata
    }

    fun getLinkMetaData(messageBody: String): LinksMetadata? {
        if (!TextUtils.isEmpty(messageBody)) {
            val checkEmailAvailability = StringUtils.checkEmailAvailability(messageBody)
            // A trailing slash is dropped before lookup, so "x.com/" is searched as "x.com".
            return if (!TextUtils.isEmpty(checkEmailAvailability)) findLinksMetadataByLink(checkEmailAvailability.removeSuffix("/")) else null
        }
        return null
    }

    fun initLinkMetaDataMap() {
        synchronized(linkMap) {
            val linkInDb = linkMap.entries.filter { it.value == null }.map { it.key }
            if (linkInDb.isNotEmpty()) {
                // One "link LIKE ?" per missed key, joined by OR; two keys give "link LIKE ? OR
                // link LIKE ?".
                val linkQuery = linkInDb.joinToString(separator = " OR ") { link ->
                    "link LIKE ?"
                }
                // A leading and trailing % match the key anywhere inside a stored link.
                val selectionArgs = linkInDb.map { "%$it%" }.toTypedArray()
                val cursor: Cursor? =
                    readableDatabase.query("links_metadata", null, linkQuery, selectionArgs, null, null, null)
                cursor?.use { curs ->
                    if (curs.moveToFirst()) {
                        do {
                            val linksMetadata = LinksMetadata.fromCursor(curs)
                            // Rows are stored under their own link, so a missed key that differs
                            // from the stored link keeps its null value.
                            linkMap[linksMetadata.link] = linksMetadata
                        } while (curs.moveToNext())
                    }
                }
            }
        }
    }
}
