package storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.encryption.DataEncryptionHelper
import entity.BatchEntity
import entity.EventEntity
import entity.KeyValueEntry
import entity.TrackedAttributeEntity
import sdk.internal.model.AttributeEntity
import sdk.internal.model.SdkInstance2
import org.json.JSONObject

/**
 * Maps database rows to entities and entities to [ContentValues]; stored values are
 * passed to [DataEncryptionHelper] when written and read.
 */
internal class DatabaseMapper(
    private val context: Context,
    private val sdkInstance: SdkInstance2,
) {

    /**
     * Produces attribute_name and attribute_value columns for an attribute row.
     */
    fun attributeToValues(attribute: AttributeEntity): ContentValues {
        return ContentValues().apply {
            put("attribute_name", attribute.name)
            val blob = attribute.value
            // The column receives the helper's encrypted form of attribute.value.
            val encrypted = DataEncryptionHelper.encrypt(context, blob, sdkInstance)
            put("attribute_value", encrypted)
        }
    }

    /**
     * Assumes column order _id, name, value: index 1 is the name and index 2 the value.
     */
    fun readAttribute(cursor: Cursor): AttributeEntity {
        val rawValue = cursor.getString(2)
        // value is the decrypted form of the string read from column 2.
        val decryptedValue = DataEncryptionHelper.decrypt(context, rawValue, sdkInstance)
        return AttributeEntity(
            name = cursor.getString(1),
            value = decryptedValue,
        )
    }

    fun entryToValues(entry: KeyValueEntry): ContentValues {
        return ContentValues().apply {
            // An id of -1 leaves _id out of the values, so the insert does not set it and the
            // database chooses the row id.
            if (entry.id != -1L) put("_id", entry.id)
            put("key", entry.key)
            val blob = entry.value
            val encrypted = DataEncryptionHelper.encrypt(context, blob, sdkInstance)
            put("value", encrypted)
            put("timestamp", entry.timestamp)
        }
    }

    /**
     * Expected column order: 0 _id, 1 key, 2 value, 3 timestamp.
     */
    fun readEntry(cursor: Cursor): KeyValueEntry {
        val rawValue = cursor.getString(2)
        val decryptedValue = DataEncryptionHelper.decrypt(context, rawValue, sdkInstance)
        return KeyValueEntry(
            id = cursor.getLong(0),
            key = cursor.getString(1),
            value = decryptedValue,
            timestamp = cursor.getLong(3),
        )
    }

    fun eventToValues(event: EventEntity): ContentValues {
        return ContentValues().apply {
            // Same -1 convention as entries: no _id is written for an event that has not been
            // stored yet.
            if (event.id != -1L) put("_id", event.id)
            put("gtime", event.gtime)
            val blob = event.details
            val encrypted = DataEncryptionHelper.encrypt(context, blob, sdkInstance)
            put("details", encrypted)
        }
    }

    /**
     * Columns are read as 0 _id, 1 gtime, 2 details; note gtime sits before details.
     */
    fun readEvent(cursor: Cursor): EventEntity {
        val rawDetails = cursor.getString(2)
        val decryptedDetails = DataEncryptionHelper.decrypt(context, rawDetails, sdkInstance)
        return EventEntity(
            id = cursor.getLong(0),
            details = decryptedDetails,
            gtime = cursor.getLong(1),
        )
    }

    fun batchToValues(batch: BatchEntity): ContentValues {
        return ContentValues().apply {
            if (batch.id != -1L) put("_id", batch.id)
            // The JSONObject is stored as its string form and parsed back in readBatch.
            val raw = batch.batchData.toString()
            val encrypted = DataEncryptionHelper.encrypt(context, raw, sdkInstance)
            put("batch_data", encrypted)
            put("retry_count", batch.retryCount)
            put("retry_reason", batch.retryReason)
        }
    }

    /**
     * Expected column order: 0 _id, 1 batch_data, 2 retry_count, 3 retry_reason.
     */
    fun readBatch(cursor: Cursor): BatchEntity {
        val rawBatch = cursor.getString(1)
        val decryptedBatch = DataEncryptionHelper.decrypt(context, rawBatch, sdkInstance)
        // Throws JSONException if the stored text is not a JSON object, so one bad row fails the
        // whole read.
        val batchObject = JSONObject(decryptedBatch)
        val retryCount = cursor.getInt(2)
        val retryReason = cursor.getString(3)
        return BatchEntity(
            id = cursor.getLong(0),
            batchData = batchObject,
            retryCount = retryCount,
            retryReason = if (retryReason == null) "[]" else retryReason,
        )
    }

    /**
     * Writes name, value, last_tracked_time and datatype; no _id is written for tracked
     * attributes.
     */
    fun keyValueToValues(entity: TrackedAttributeEntity): ContentValues {
        return ContentValues().apply {
            put("name", entity.name)
            val blob = entity.value
            val encrypted = DataEncryptionHelper.encrypt(context, blob, sdkInstance)
            put("value", encrypted)
            put("last_tracked_time", entity.lastTrackedTime)
            put("datatype", entity.datatype)
        }
    }

    /**
     * Expected column order: 1 name, 2 value, 3 last_tracked_time, 4 datatype; index 0 is skipped.
     */
    fun readKeyValue(cursor: Cursor): TrackedAttributeEntity {
        val name = cursor.getString(1)
        val rawValue = cursor.getString(2)
        val decryptedValue = DataEncryptionHelper.decrypt(context, rawValue, sdkInstance)
        return TrackedAttributeEntity(
            name = name,
            value = decryptedValue,
            lastTrackedTime = cursor.getLong(3),
            datatype = cursor.getString(4),
        )
    }
}
