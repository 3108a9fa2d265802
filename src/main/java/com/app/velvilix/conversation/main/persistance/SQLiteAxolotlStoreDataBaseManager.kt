/*
 * Persists the Signal-protocol state used by the axolotl layer in an SQLCipher database obtained
 * from BaseDataBaseManagerImpl, spread over four tables: prekeys, signed_prekeys, sessions and
 * identities. Most rows are scoped by the account's uuid, and every key or record is kept as
 * Base64 text of its serialized bytes. Each store method therefore encodes with Base64.DEFAULT,
 * and each load method decodes the text back into a libsignal object. Identity rows also carry the
 * trust columns read and written through FingerprintStatus, plus an optional X.509 certificate
 * blob. A few methods ignore the account and act on all accounts, as noted on each.
 */
package com.app.velvilix.conversation.main.persistance

import app.log.Logger2

import android.content.ContentValues
import android.database.Cursor
import android.util.Base64

import com.app.velvilix.conversation.main.crypto.axolotl.AxolotlService
import com.app.velvilix.conversation.main.crypto.axolotl.FingerprintStatus
import com.app.velvilix.conversation.main.crypto.axolotl.SQLiteAxolotlStore
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.utils.CryptoHelper

import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.cert.CertificateEncodingException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.HashMap
import java.util.HashSet

import net.zetetic.database.DatabaseUtils
import net.zetetic.database.sqlcipher.SQLiteDatabase

import org.whispersystems.libsignal.IdentityKey
import org.whispersystems.libsignal.IdentityKeyPair
import org.whispersystems.libsignal.InvalidKeyException
import org.whispersystems.libsignal.SignalProtocolAddress
import org.whispersystems.libsignal.state.PreKeyRecord
import org.whispersystems.libsignal.state.SessionRecord
import org.whispersystems.libsignal.state.SignedPreKeyRecord

object SQLiteAxolotlStoreDataBaseManager: BaseDataBaseManagerImpl() {
    private val TAG: String = SQLiteAxolotlStoreDataBaseManager.javaClass.simpleName

    /**
     * Shared existence check for the prekeys and signed_prekeys tables, which both key rows by
     * account and id. The query is capped at one row, so the count is 0 or 1, and a null cursor
     * counts as absent.
     */
    private fun containsKey(account: Account, id: Int, table: String):Boolean{
        val selectionArgs = arrayOf(account.uuid, id.toString())
        val cursor = readableDatabase.query(
            table,
            arrayOf("key"),
            "account=? AND id=?",
            selectionArgs,
            null,
            null,
            null,
            "1"
        )
        return cursor?.use { it.count > 0 } ?: false
    }

    /**
     * Returns the cursor still open, so the caller owns it and closes it with use. Selects at most
     * one session row for the exact account, name and device id triple.
     */
    private  fun getCursorForSession(account: Account, contact: SignalProtocolAddress):Cursor? {
        val selectionArgs = arrayOf(account.uuid, contact.name, contact.deviceId.toString())
        return readableDatabase.query(
            "sessions",
            arrayOf("key"),
            "account = ? AND name = ? AND device_id = ? ",
            selectionArgs,
            null,
            null,
            null,
            "1"
        )
    }

    /**
     * Returns a still-open cursor of at most one key for the given signed prekey id in this
     * account, and the caller must close it.
     */
    private fun getCursorForSignedPreKey(account: Account, id: Int):Cursor? {
        val selectionArgs = arrayOf(account.uuid, id.toString())
        return readableDatabase.query(
            "signed_prekeys",
            arrayOf("key"),
            "account=? AND id=?",
            selectionArgs,
            null,
            null,
            null,
            "1"
        )
    }

    /**
     * Builds the identities query from whichever filters are non-null, and a null name,
     * fingerprint or own leaves that column unconstrained. For example, name "x", own false and no
     * fingerprint give "account = ? AND name = ? AND ownkey = ?" with arguments uuid, "x", "0".
     * Arguments are appended in the same order as their clauses, which keeps each ? bound to its
     * own value.
     */
    private fun getIdentityKeyCursor(
        account: Account,
        name: String?,
        own: Boolean?,
        fingerprint: String?,
        limit: String? = null
    ): Cursor? {
        val columns = arrayOf(
            "trust",
            "active",
            "last_activation",
            "key"
        )
        var selection:String
        val argsList = mutableListOf(account.uuid)

        if (name != null) {
            selection = "account = ? AND name = ?"
            argsList.add(name)
        } else {
            selection = "account = ?"
        }

        if (fingerprint != null) {
            selection = selection.plus(" AND fingerprint = ?")
            argsList.add(fingerprint)
        }

        if (own != null) {
            selection = selection.plus(" AND ownkey = ?")
            // storeIdentityKey writes ownkey as 1 or 0, so the flag is bound as that text.
            argsList.add(if (own) "1" else "0")
        }
        return readableDatabase.query(
            "identities",
            columns,
            selection,
            argsList.toTypedArray(),
            null,
            null,
            null,
            limit
        )
    }

    fun containsPreKey(account: Account, preKeyId: Int):Boolean {
        return containsKey(account, preKeyId, "prekeys")
    }

    /**
     * Matches one specific device of the contact, so sessions stored for other device ids under
     * the same name do not count.
     */
    fun containsSession(account: Account, contact: SignalProtocolAddress):Boolean {
        val cursor: Cursor? = getCursorForSession(account, contact)
        // Comparing with true turns a null cursor into false.
        return cursor?.use { it.count != 0 } == true
    }

    fun containsSignedPreKey(account: Account, signedPreKeyId: Int):Boolean {
        return containsKey(account, signedPreKeyId, "signed_prekeys")
    }

    fun deleteAllPreKey(account: Account): Int {
        val selectionArgs = arrayOf(account.uuid)
        return writableDatabase.delete(
            "prekeys",
            "account=? ",
            selectionArgs
        )
    }

    /**
     * Removes the session of every device stored under the contact's name in this account, because
     * the device id is not part of the filter.
     */
    fun deleteAllSessions(account: Account, contact: SignalProtocolAddress) {
        val selectionArgs = arrayOf(account.uuid, contact.name)
        writableDatabase.delete(
            "sessions",
            "account=? AND name = ?",
            selectionArgs
        )
    }

    fun deleteAllSignedPreKeyForAccount(account: Account): Int {
        val selectionArgs = arrayOf(account.uuid)
        return writableDatabase.delete(
            "signed_prekeys",
            "account=?",
            selectionArgs
        )
    }

    /**
     * Deletes by name alone with no account filter, so this jid's sessions and identities are
     * removed in every account held in the database.
     */
    fun deleteFromIdentitiesAndSession(jid: String) {
        val selectionArgs = arrayOf(jid)
        val db = writableDatabase
        db.delete(
            "sessions",
            "name = ?",
            selectionArgs
        )
        db.delete(
            "identities",
            "name = ?",
            selectionArgs
        )
    }

    /**
     * Removes identity rows with this fingerprint across all accounts, and result is the number of
     * rows deleted.
     */
    fun deleteIdentitiesByFingerprint(fingerprint: String) {
        val selectionArgs = arrayOf(fingerprint)
        val result =   writableDatabase.delete(
            "identities",
            "fingerprint = ?",
            selectionArgs
        )
        Logger2.debug(TAG, "receivedMessageFlow:: deleteSession:: buildSessionFlow::  Deleting Identity key status $result")
    }

    fun deletePreKey(account: Account, preKeyId: Int ):Int {
        val selectionArgs = arrayOf(account.uuid, preKeyId.toString())
        return writableDatabase.delete(
            "prekeys",
            "account=? AND id=?",
            selectionArgs
        )
    }

    fun deleteSession(account: Account, contact: SignalProtocolAddress) {
        val selectionArgs = arrayOf(account.uuid, contact.name, contact.deviceId.toString())
        writableDatabase.delete(
            "sessions",
            "account = ? AND name = ? AND device_id = ? ",
            selectionArgs
        )
    }

    fun deleteSignedPreKey(account: Account, signedPreKeyId: Int) {
        val selectionArgs = arrayOf(account.uuid, signedPreKeyId.toString())
        writableDatabase.delete(
            "signed_prekeys",
            "account=? AND id=?",
            selectionArgs
        )
    }

    /**
     * Reads prekey ids and Base64 keys for all accounts. When two accounts hold the same id, the
     * row read later overwrites the earlier map entry.
     */
    fun getAllPreKeyMap(): Map<Int, String> {
        val prekeyMap = HashMap<Int, String>()
        val columns = arrayOf("key", "id")
        val cursor = readableDatabase.query(
            "prekeys",
            columns,
            null,
            null,
            null,
            null,
            null
        )
        cursor?.use {
            while (it.moveToNext()) {
                prekeyMap[it.getInt(it.getColumnIndexOrThrow("id"))] =
                    it.getString(it.getColumnIndexOrThrow("key"))
            }
        }
        return prekeyMap
    }

    /**
     * Produces one entry per session row across all accounts, built from the row's name and device
     * id only. The serialized session itself is not read.
     */
    fun getAllStoredSessions(): List<SQLiteAxolotlStore> {
        val sessionList = mutableListOf<SQLiteAxolotlStore>()
        val columns = arrayOf("name", "device_id")
        val cursor = readableDatabase.query(
            "sessions",
            columns,
            null,
            null,
            null,
            null,
            null
        )
        cursor?.use {
            while (it.moveToNext()) {
                sessionList.add(
                    SQLiteAxolotlStore(
                        it.getString(
                            it.getColumnIndexOrThrow(
                                "name"
                            )
                        ),
                        it.getInt(
                            it.getColumnIndexOrThrow(
                                "device_id"
                            )
                        )
                    )
                )
            }
        }
        return sessionList
    }

    /**
     * Returns the first identity row matching the fingerprint, with name and ownkey unconstrained.
     * A null fingerprint drops that filter too, so the account's first identity row is used.
     */
    fun getFingerprintStatus(account: Account, fingerprint: String?): FingerprintStatus? {
          getIdentityKeyCursor(
            account,
            null,
            null,
            fingerprint,
            "1"
        )?.use { cursor ->
              if (cursor.count > 0)
              {
                  // A fresh cursor sits before the first row, and fromCursor reads the current
                  // row, so the cursor is moved first.
                  cursor.moveToFirst()
                  return FingerprintStatus.fromCursor(cursor)
              }
            return null
        }
        return null
    }

    /**
     * Returns null when no row matches, when the certificate blob is null or empty, or when X.509
     * parsing fails, in which case the failure is only logged.
     */
    fun getIdentityKeyCertificate(
        account: Account,
        fingerprint: String
    ): X509Certificate? {
        val columns = arrayOf(
            "certificate"
        )
        val selection =
            "account = ? AND fingerprint = ? "
        val selectionArgs = arrayOf(account.uuid, fingerprint)

        val cursor = readableDatabase.query(
            "identities",
            columns,
            selection,
            selectionArgs,
            null,
            null,
            null,
            "1"
        )
        cursor?.use {
            if (it.count < 1) return null
            it.moveToFirst()
            val cert = it.getBlob(it.getColumnIndexOrThrow("certificate"))
            if (cert == null || cert.isEmpty()) return null
            try {
                val cf = CertificateFactory.getInstance("X.509")
                return cf.generateCertificate(ByteArrayInputStream(cert)) as X509Certificate
            } catch (e: CertificateException) {
                Logger2.debug(TAG, "certificate exception " + e.message)
            }
        }
        return null
    }

    /**
     * DISTINCT is passed inside the column name so that each contact name comes back once, and
     * column 0 is that name. Only sessions rows count, so a contact known only through identities
     * is not listed.
     */
    fun getKnownSignalAddresses(account: Account): List<String> {
        val names: MutableList<String> = java.util.ArrayList<String>()
        val columns: Array<String> =
            arrayOf("DISTINCT name")
        val selection: String = "account = ?"
        val selectionArgs = arrayOf(account.uuid)
        val cursor = readableDatabase.query(
            "sessions",
            columns,
            selection,
            selectionArgs,
            null,
            null,
            null
        )
        cursor?.use {
            while (it.moveToNext()) {
                names.add(it.getString(0))
            }
        }
        return names
    }

    fun getSignedPreKeysCount(account: Account): Int {
        val where = "account=?"
        val whereArgs = arrayOf(account.uuid)
        // queryNumEntries returns a Long, which is narrowed to Int here.
        return DatabaseUtils.queryNumEntries(
            readableDatabase,
            "signed_prekeys",
            where,
            whereArgs
        ).toInt()
    }

    /**
     * Returns the device ids of every session stored for the contact's name in this account, in
     * query order. The address's own device id is not used as a filter.
     */
    fun getSubDeviceSessions(account: Account, contact: SignalProtocolAddress): List<Int> {
        val devices = mutableListOf<Int>()
        val columns = arrayOf("device_id")
        val selection = "account = ? AND name = ?"
        val selectionArgs = arrayOf(account.uuid, contact.name)

        val cursor = readableDatabase.query(
            "sessions",
            columns,
            selection,
            selectionArgs,
            null,
            null,
            null
        )
        cursor?.use {
            while (it.moveToNext()) {
                devices.add(
                    it.getInt(
                        it.getColumnIndexOrThrow(
                            "device_id"
                        )
                    )
                )
            }
        }

        return devices
    }

    /**
     * Collects only other parties' keys, because own is passed as false, and a null name covers
     * every contact in the account. When a status is given, a row is kept only if the
     * FingerprintStatus built from it equals that status. Rows with no key text are logged and
     * skipped, and so are keys that fail to parse, so one bad row does not stop the loop.
     */
    fun loadIdentityKeys(
        account: Account,
        name: String?,
        status: FingerprintStatus?
    ): Set<IdentityKey> {
        val identityKeys = HashSet<IdentityKey>()
        getIdentityKeyCursor(
            account,
            name,
            false,
            null
        )
            ?.use { cursor ->
            while (cursor.moveToNext()) {
                if (status == null || FingerprintStatus.fromCursor(cursor) == status) {
                        try {
                            val identityKeyString = cursor.getString(
                                cursor.getColumnIndexOrThrow("key")
                            )
                            if (identityKeyString != null) {
                                val decodedKey = Base64.decode(identityKeyString, Base64.DEFAULT)
                                // Offset 0 means the whole decoded array is the serialized key.
                                val identityKey = IdentityKey(decodedKey, 0)
                                identityKeys.add(identityKey)
                            } else {
                                Logger2.debug(
                                    TAG,
                                    AxolotlService.getLogprefix(account) + "Missing key (Possibly PreVerified) in database for account"
                                            + account.jid.asBareJid() + ", address: " + name
                                )
                            }
                        } catch (e: InvalidKeyException) {
                                Logger2.debug(
                                    TAG,
                                    AxolotlService.getLogprefix(account)
                                            + "Encountered invalid IdentityKey in database for account" + account.jid.asBareJid() + ", address: " + name + ", error " + e.message
                                )
                        }
                    }
                }
            }
        return identityKeys
    }

    /**
     * Finds the row written by storeOwnIdentityKeyPair, which uses the bare jid as name and ownkey
     * 1, so both methods must agree on that name. Returns null if there is no such row or if the
     * stored pair fails to parse.
     */
    fun loadOwnIdentityKeyPair(account: Account): IdentityKeyPair? {
        val name = account.jid.asBareJid().toString()
        getIdentityKeyCursor(account, name, true, null, "1")?.use {  cursor ->
            if (cursor.count == 0) {
                return null
            }
            cursor.moveToFirst()
            try {
                return IdentityKeyPair(
                    Base64.decode(
                        cursor.getString(cursor.getColumnIndexOrThrow("key")),
                        Base64.DEFAULT
                    )
                )
            } catch (e: InvalidKeyException) {
                Logger2.debug(
                    TAG,
                    AxolotlService.getLogprefix(account)
                            + "Encountered invalid IdentityKey in database for account" + account.jid.asBareJid() + ", address: " + name + ", error " + e.message
                )
            }
        }
        return null
    }

    /**
     * Returns null when no row exists. Errors from Base64 decoding or from the SessionRecord
     * constructor are not caught here and reach the caller.
     */
    fun loadSession(account: Account, contact: SignalProtocolAddress): SessionRecord? {
        getCursorForSession(account, contact)?.use { cursor ->
            if (cursor.count == 0) return null
                cursor.moveToFirst()
            return SessionRecord(Base64.decode(cursor.getString(cursor.getColumnIndexOrThrow("key")), Base64.DEFAULT))
        }
        return null
    }

    /**
     * Returns null when no row exists. Decoding or parsing errors are not caught here and reach
     * the caller.
     */
    fun loadSignedPreKey(account: Account, signedPreKeyId: Int): SignedPreKeyRecord? {
        getCursorForSignedPreKey(account, signedPreKeyId)?.use { cursor ->
            if (cursor.count == 0) return null
                cursor.moveToFirst()
            return SignedPreKeyRecord(Base64.decode(cursor.getString(cursor.getColumnIndexOrThrow("key")), Base64.DEFAULT))
        }
        return null
    }

    /**
     * Loads all signed prekeys of the account. A row whose record throws IOException is logged and
     * left out, while the remaining rows are still read.
     */
    fun loadSignedPreKeys(account: Account): List<SignedPreKeyRecord> {
        val prekeys = mutableListOf<SignedPreKeyRecord>()
        val columns = arrayOf("key")
        val selection: String = "account=?"
        val selectionArgs = arrayOf(account.uuid)

        val cursor = readableDatabase.query(
            "signed_prekeys",
            columns,
            selection,
            selectionArgs,
            null,
            null,
            null
        )
        cursor?.use {
            while (it.moveToNext()) {
                try {
                    prekeys.add(
                        SignedPreKeyRecord(
                            Base64.decode(
                                it.getString(
                                    it.getColumnIndexOrThrow("key")
                                ), Base64.DEFAULT
                            )
                        )
                    )
                } catch (e: IOException) {
                    Logger2.error(TAG, "Error during load SignedPreKeys ${e.message}")
                }
            }
        }
        return prekeys
    }

    /**
     * Counts the contact's identity rows whose trust column holds one of three trusted states,
     * compared against each enum constant's toString text.
     */
    fun numTrustedKeys(account: Account, name: String): Long {

        val trustValues = listOf(
            FingerprintStatus.Trust.TRUSTED.toString(),
            FingerprintStatus.Trust.VERIFIED.toString(),
            FingerprintStatus.Trust.VERIFIED_X509.toString()
        )

        // one "trust = ?" clause per trust value, bound by the trailing arguments
        val where: String = trustValues
            .joinToString(
                " OR ",
                "account = ? AND name = ? AND (",
                ")",
                transform = { "trust = ?" })

        // Argument order matches clause order. With uuid u and name n, the query binds u and n,
        // then TRUSTED, VERIFIED and VERIFIED_X509 to the three trust placeholders.
        val whereArgs: Array<String?> = arrayOf(account.uuid, name) + trustValues

        return DatabaseUtils.queryNumEntries(
            readableDatabase,
            "identities",
            where,
            whereArgs
        )
    }

    /**
     * Writes the certificate's encoded bytes into the matching identity row, and a null
     * certificate writes null into the column. Returns true only when exactly one row changed. No
     * match, several matches or a logged encoding failure all give false.
     */
    fun setIdentityKeyCertificate(
        account: Account?,
        fingerprint: String?,
        x509Certificate: X509Certificate?
    ): Boolean {
        val args = arrayOf(account?.uuid, fingerprint)
        try {
            val values = ContentValues()
            values.put("certificate", x509Certificate?.encoded)
            val count = writableDatabase
                .update(
                    "identities",
                    values,
                    "account = ? AND fingerprint = ? ",
                    args
                )
            if (count == 1) {
                return true
            }
        } catch (e: CertificateEncodingException) {
            Logger2.debug(TAG, "could not encode certificate, error ${e.message}")
        }
        return false
    }

    /**
     * Overwrites the columns produced by FingerprintStatus.toContentValues on the row for this
     * account and fingerprint. Returns true only when exactly one row was updated.
     */
    fun setIdentityKeyTrust(
        account: Account?,
        fingerprint: String?,
        status: FingerprintStatus?
    ): Boolean {
        val args = arrayOf(account?.uuid, fingerprint)
        val values: ContentValues? = status?.toContentValues()
        val count = writableDatabase.update(
             "identities",
             values,
             "account = ? AND fingerprint = ? ",
             args
        )
        return count == 1
    }

    /**
     * Stores another party's key with ownkey 0. The fingerprint is the hex of the serialized
     * public key, and the key column holds the Base64 of the whole serialized IdentityKey.
     */
    fun storeIdentityKey(
        account: Account,
        name: String?,
        identityKey: IdentityKey,
        status: FingerprintStatus?
    ) {
        storeIdentityKey(
            account,
            name,
            false,
            CryptoHelper.bytesToHex(identityKey.publicKey.serialize()),
            Base64.encodeToString(identityKey.serialize(), Base64.DEFAULT),
            status
        )
    }

    /**
     * Stores the account's own pair under its bare jid with ownkey 1, where loadOwnIdentityKeyPair
     * looks for it. The key column holds the full serialized pair, private part included.
     */
    fun storeOwnIdentityKeyPair(account: Account, identityKeyPair: IdentityKeyPair) {
        storeIdentityKey(
            account,
            account.jid.asBareJid().toString(),
            true,
            CryptoHelper.bytesToHex(identityKeyPair.publicKey.serialize()),
            Base64.encodeToString(identityKeyPair.serialize(), Base64.DEFAULT),
            FingerprintStatus.createActiveVerified(false)
        )
    }

    /**
     * Plain insert with no prior update. insert returns a row id, or -1 on failure, and that
     * result is discarded here.
     */
    fun storePreKey(account: Account, record: PreKeyRecord) {
        val values = ContentValues()
        values.put("id", record.id)
        values.put(
            "key",
            Base64.encodeToString(record.serialize(), Base64.DEFAULT)
        )
        values.put("account", account.uuid)
        writableDatabase.insert("prekeys", null, values)
    }

    /**
     * Inserts a row keyed by account, name and device id, with the record serialized to Base64.
     * The insert result is not checked.
     */
    fun storeSession(account: Account, contact: SignalProtocolAddress, session: SessionRecord) {
        val values = ContentValues()
        values.put("name", contact.name)
        values.put("device_id", contact.deviceId)
        values.put(
            "key",
            Base64.encodeToString(session.serialize(), Base64.DEFAULT)
        )
        values.put("account", account.uuid)
        writableDatabase.insert("sessions", null, values)
    }

    /**
     * Plain insert of the signed prekey under its own id for this account, and the insert result
     * is discarded.
     */
    fun storeSignedPreKey(account: Account, record: SignedPreKeyRecord) {
        val values = ContentValues()
        values.put("id", record.id)
        values.put(
            "key",
            Base64.encodeToString(record.serialize(), Base64.DEFAULT)
        )
        values.put("account", account.uuid)
        writableDatabase.insert("signed_prekeys", null, values)
    }

    /**
     * The flag decides whether sessions and identities are removed, the account's own key pair
     * included. Prekeys and signed prekeys of the account are deleted in every case. Each delete
     * runs as its own statement.
     */
    fun wipeAxolotlDb(account: Account, isDeleteSessionTableRequired: Boolean) {
        val uuid = account.uuid
        val deleteArgs: Array<String?> = arrayOf(uuid)
        Logger2.debug(
            TAG, "${AxolotlService.getLogprefix(account)}>>> WIPING AXOLOTL DATABASE FOR ACCOUNT $uuid <<<"
        )
        val db = writableDatabase
        if (isDeleteSessionTableRequired) {
            db.delete(
                "sessions",
                "account = ?",
                deleteArgs
            )
            db.delete(
                "identities",
                "account = ?",
                deleteArgs
            )
        }
        db.delete(
            "prekeys",
            "account = ?",
            deleteArgs
        )
        db.delete(
            "signed_prekeys",
            "account = ?",
            deleteArgs
        )
    }

    /**
     * Deletes the account's sessions, signed prekeys and prekeys but leaves its identities, so the
     * own key pair and trust decisions remain.
     */
    fun wipeCorruptedSignedPreKeyDb(account: Account) {
        val uuid = account.uuid
        val deleteArgs: Array<String?> = arrayOf(uuid)
        Logger2.debug(
            TAG, "${AxolotlService.getLogprefix(account)}>>> WIPING AXOLOTL DATABASE FOR ACCOUNT $uuid <<<"
        )
        val db = writableDatabase
        db.delete("sessions", "account = ?", deleteArgs)
        db.delete("signed_prekeys", "account = ?", deleteArgs)
        db.delete("prekeys", "account = ?", deleteArgs)
    }

    /**
     * Upsert keyed by account, name and fingerprint: the update runs first, and the insert happens
     * only when no row matched. For example, storing the same fingerprint for the same name twice
     * updates the first row instead of adding a second one.
     */
    private fun storeIdentityKey(
        account: Account,
        name: String?,
        own: Boolean,
        fingerprint: String?,
        base64Serialized: String?,
        fingerprintStatus: FingerprintStatus?
    ) {
        val value = ContentValues()
        value.put("account", account.uuid)
        value.put("name", name)
        value.put("ownkey", if (own) 1 else 0)
        value.put("fingerprint", fingerprint)
        value.put("key", base64Serialized)
        // Adds the trust columns from the status, so each stored row records key and trust
        // together.
        value.putAll(fingerprintStatus?.toContentValues())
        val selectionArgs = arrayOf(account.uuid, name, fingerprint)
        val db = writableDatabase
        // update the existing row, insert when none matched
        if (db.update(
                "identities",
                value,
                "account=? AND name=? AND fingerprint =?",
                selectionArgs
            ) == 0
        ) {
            writableDatabase.insert("identities", null, value)
        }
    }

    /**
     * Deletes sessions by device id alone and identities by fingerprint alone, across every
     * account and contact name. A device id shared by two contacts therefore removes both of their
     * sessions.
     */
    fun deleteFromIdentitiesAndSession(deviceId: String, fingerprint: String) {
        val db: SQLiteDatabase = writableDatabase
        val sessionArgs = arrayOf(deviceId)
        val identityArgs = arrayOf(fingerprint)
        db.delete("sessions", "device_id = ?", sessionArgs)
        db.delete("identities", "fingerprint = ?", identityArgs)
    }
}
