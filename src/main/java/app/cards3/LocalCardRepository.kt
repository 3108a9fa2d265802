/*
 * Reads card data from local storage. Card rows come from the CARDS table through storage.database
 * and become models or id lists through dao or CardCursorParser.parseCardIds. The sync time, the
 * sync interval and the shown and deleted id sets come from storage.preferences. Each cursor
 * reader follows one pattern: query, parse, close the cursor in finally, and on any exception log
 * it and return an empty collection. The visible-card readers share the SHOW and not-deleted
 * filter and sort newest last_updated_time first.
 */
package app.cards3

import android.content.Context
import android.database.Cursor
import app.cards2.SyncIntervalParser
import app.instance.SdkInstanceRegistry
import app.logging.Logger2
import sdk.internal.model.SdkInstance2
import network.model.CampaignContext
import com.moengage.core.exceptions.InvalidEncryptionKeyException
import model.CardModel
import model.SyncInterval
import org.json.JSONException
import org.json.JSONObject
import provider.StorageProviderFactory
import data.query.QueryParams
import data.query.StorageProvider
import data.query.WhereClause
import utils.UrlBuilderUtils

class LocalCardRepository(
    @JvmField val context: Context,
    @JvmField val sdkInstance: SdkInstance2,
) {
    /**
     * Serves both the database queried by the card readers and the preferences that hold the sync
     * time, the interval and the shown and deleted id sets.
     */
    @JvmField
    val storage: StorageProvider = StorageProviderFactory.getStorage(context, sdkInstance)

    /**
     * Turns query cursors into CardModel lists or maps. The id-only readers use the static
     * CardCursorParser.parseCardIds instead.
     */
    @JvmField
    val dao: CardCursorParser = CardCursorParser(context, sdkInstance)

    /**
     * Reads every row, deleted and hidden cards included, newest first. The finally block closes
     * the cursor even after the successful return, and a failure yields an empty map.
     */
    fun getAllCards(): Map<String, CardModel> {
        var cursor: Cursor? = null
        try {
            cursor = storage.database.query(
                "CARDS",
                QueryParams(CardQueryContracts.CARD_PROJECTION, null, "last_updated_time DESC", 0, 44)
            )
            return dao.parseCardMap(cursor)
        } catch (e: Exception) {
            Logger2.log(sdkInstance.logger, 1, e, null, { "CardsCore_2.3.2_LocalRepositoryImpl getAllCards() : " }, 4)
        } finally {
            cursor?.close()
        }
        return emptyMap()
    }

    /**
     * Delegates to UrlBuilderUtils. InvalidEncryptionKeyException and JSONException are declared
     * so Java callers see them.
     */
    @Throws(InvalidEncryptionKeyException::class, JSONException::class)
    fun getCampaignContext(): CampaignContext {
        return UrlBuilderUtils.getCampaignContext(context, sdkInstance)
    }

    /**
     * Example: time 1000 is bound as the string "1000" and selects undeleted rows whose
     * deletion_time is above 0 and below 1000. A row with deletion_time 0 never matches. Repeated
     * ids collapse in the returned set.
     */
    fun getCampaignsEligibleForDeletion(time: Long): Set<String> {
        var cursor: Cursor? = null
        try {
            cursor = storage.database.query(
                "CARDS",
                QueryParams(
                    arrayOf("card_id"),
                    WhereClause(
                        "is_deleted = 0  AND deletion_time < ? AND deletion_time > 0",
                        arrayOf(time.toString())
                    ),
                    null, 0, 60
                )
            )
            return CardCursorParser.parseCardIds(cursor).toSet()
        } catch (e: Exception) {
            Logger2.log(
                sdkInstance.logger, 1, e, null,
                { "CardsCore_2.3.2_LocalRepositoryImpl getCampaignsEligibleForDeletion() : " }, 4
            )
        } finally {
            cursor?.close()
        }
        return emptySet()
    }

    /**
     * Returns the ids of every undeleted card whatever its visibility, with no sort order
     * requested; the result is empty on failure.
     */
    fun getCardIds(): List<String> {
        var cursor: Cursor? = null
        try {
            cursor = storage.database.query(
                "CARDS",
                QueryParams(arrayOf("card_id"), WhereClause("is_deleted = 0 ", null), null, 0, 60)
            )
            return CardCursorParser.parseCardIds(cursor)
        } catch (e: Exception) {
            Logger2.log(sdkInstance.logger, 1, e, null, { "CardsCore_2.3.2_LocalRepositoryImpl getCardIds() : " }, 4)
        } finally {
            cursor?.close()
        }
        return emptyList()
    }

    /**
     * Returns only cards with visibility_status SHOW and is_deleted 0, newest first.
     */
    fun getCards(): List<CardModel> {
        var cursor: Cursor? = null
        try {
            cursor = storage.database.query(
                "CARDS",
                QueryParams(
                    CardQueryContracts.CARD_PROJECTION,
                    WhereClause("visibility_status = \"SHOW\"  AND is_deleted = 0 ", null),
                    "last_updated_time DESC", 0, 44
                )
            )
            return dao.parseCards(cursor)
        } catch (e: Exception) {
            Logger2.log(sdkInstance.logger, 1, e, null, { "CardsCore_2.3.2_LocalRepositoryImpl getCards() : " }, 4)
        } finally {
            cursor?.close()
        }
        return emptyList()
    }

    /**
     * Uses the same filter as getCards, narrowed to one category. The category is passed as a
     * bound argument, so its text is never placed in the SQL string.
     */
    fun getCardsForCategory(category: String): List<CardModel> {
        var cursor: Cursor? = null
        try {
            cursor = storage.database.query(
                "CARDS",
                QueryParams(
                    CardQueryContracts.CARD_PROJECTION,
                    WhereClause(
                        "category = ? AND visibility_status = \"SHOW\"  AND is_deleted = 0 ",
                        arrayOf(category)
                    ),
                    "last_updated_time DESC", 0, 44
                )
            )
            return dao.parseCards(cursor)
        } catch (e: Exception) {
            Logger2.log(
                sdkInstance.logger, 1, e, null,
                { "CardsCore_2.3.2_LocalRepositoryImpl getCardsForCategory() : " }, 4
            )
        } finally {
            cursor?.close()
        }
        return emptyList()
    }

    /**
     * Returns the stored set, or an empty set when none has been saved.
     */
    fun getDeletedCardIds(): Set<String> {
        return storage.preferences.getStringSet("card_deleted_ids", emptySet())
    }

    /**
     * Returns 0 until a sync time has been stored.
     */
    fun getLastSyncTime(): Long {
        return storage.preferences.getLong("card_last_sync_time", 0L)
    }

    /**
     * is_pinned is compared with the bound string "1". Pinned cards must also be visible and not
     * deleted.
     */
    fun getPinnedCards(): List<CardModel> {
        var cursor: Cursor? = null
        try {
            cursor = storage.database.query(
                "CARDS",
                QueryParams(
                    CardQueryContracts.CARD_PROJECTION,
                    WhereClause(
                        "is_pinned = ?  AND visibility_status = \"SHOW\"  AND is_deleted = 0 ",
                        arrayOf("1")
                    ),
                    "last_updated_time DESC", 0, 44
                )
            )
            return dao.parseCards(cursor)
        } catch (e: Exception) {
            Logger2.log(sdkInstance.logger, 1, e, null, { "CardsCore_2.3.2_LocalRepositoryImpl getPinnedCards() : " }, 4)
        } finally {
            cursor?.close()
        }
        return emptyList()
    }

    /**
     * The bind arguments follow the placeholders in order: "1" for is_pinned, then category.
     */
    fun getPinnedCardsForCategory(category: String): List<CardModel> {
        var cursor: Cursor? = null
        try {
            cursor = storage.database.query(
                "CARDS",
                QueryParams(
                    CardQueryContracts.CARD_PROJECTION,
                    WhereClause(
                        "is_pinned = ?  AND category = ?  AND visibility_status = \"SHOW\"  AND is_deleted = 0 ",
                        arrayOf("1", category)
                    ),
                    "last_updated_time DESC", 0, 44
                )
            )
            return dao.parseCards(cursor)
        } catch (e: Exception) {
            Logger2.log(
                sdkInstance.logger, 1, e, null,
                { "CardsCore_2.3.2_LocalRepositoryImpl getPinnedCardsForCategory() : " }, 4
            )
        } finally {
            cursor?.close()
        }
        return emptyList()
    }

    /**
     * Returns a new empty HashSet when nothing is stored.
     */
    fun getShownCardIds(): Set<String> {
        return storage.preferences.getStringSet("card_shown_ids", HashSet<String>())
    }

    /**
     * Returns SyncInterval(2700, 300, 5, 0, 0) in three cases: nothing or only whitespace is
     * stored, JSON parsing or the parser throws (this is logged), or the parser returns null.
     */
    fun getSyncInterval(): SyncInterval {
        val syncInterval = storage.preferences.getString("card_sync_interval", "")
        if (syncInterval != null && !syncInterval.isBlank()) {
            try {
                val parsed = SyncIntervalParser.fromJson(JSONObject(syncInterval))
                return parsed ?: SyncInterval(2700L, 300L, 5L, 0L, 0L)
            } catch (e: Exception) {
                Logger2.log(
                    sdkInstance.logger, 1, e, null,
                    { "CardsCore_2.3.2_LocalRepositoryImpl getSyncInterval() : " }, 4
                )
                return SyncInterval(2700L, 300L, 5L, 0L, 0L)
            }
        }
        return SyncInterval(2700L, 300L, 5L, 0L, 0L)
    }

    /**
     * Reads the SDK status from the network handler's local repository for this context and
     * instance. A JSONException can reach the caller.
     */
    @Throws(JSONException::class)
    fun isEnabled(): Boolean {
        return SdkInstanceRegistry.getNetworkHandler(context, sdkInstance).localRepository.getSdkStatus().isEnabled
    }
}
