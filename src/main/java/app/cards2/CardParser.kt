/*
 * Turns card JSON into the objects each stage works with: server objects become CardPayload, a
 * payload becomes a stored CardModel, models become CardMeta, and metas become displayable
 * CardData with a parsed Template. Each list converter wraps one element's conversion in its own
 * try, logs the failure through the shared Logger2 and drops that element, so one bad card does
 * not stop the rest. parseShowCount and parseExpiry read the user_activity and display_controls
 * objects that several converters reuse. computeExpiry folds those values into one expiry
 * timestamp, and TemplateParser handles the containers inside template_data.
 */
package app.cards2

import app.inbox.CardData
import app.inbox.CardOptions
import app.inbox.CardStats
import app.inbox.CardStatus
import app.inbox.DisplayControls
import app.inbox.ShowTime
import app.inbox.Template
import app.cards2.payload.CardMeta
import app.cards2.payload.CardModel
import app.cards2.payload.CardPayload
import app.cards2.payload.UserActivity
import app.cards2.types.ContainerType
import app.logging.Logger2
import app.util.DeviceUtils
import app.util.MapUtils
import app.util.TimeUtils
import org.json.JSONArray
import org.json.JSONObject

internal class CardParser(private val logger: Logger2) {

    fun parseCards(array: JSONArray): ArrayList<CardPayload> {
        return ArrayList<CardPayload>().apply {
            for (index in 0 until array.length()) {
                // getJSONObject sits outside the try, so an element that is not a JSON object
                // throws out of the whole call instead of being skipped.
                val json = array.getJSONObject(index)
                val card = try {
                    // id and display_controls are required and throw if missing, which drops the
                    // card; user_activity may be absent because parseShowCount accepts null.
                    CardPayload(
                        id = json.getString("id"),
                        userActivity = parseShowCount(json.optJSONObject("user_activity")),
                        displayControls = parseExpiry(json.getJSONObject("display_controls")),
                        json = json
                    )
                } catch (e: Exception) {
                    logger.log(1, e) { "CardsCore_2.3.2_CardParser cardDataFromJson() : " }
                    null
                }
                card?.let { add(it) }
            }
        }
    }

    fun toCardMetas(list: List<CardModel>): ArrayList<CardMeta> {
        return ArrayList<CardMeta>().apply {
            list.forEach {
                val cardMeta = try {
                    CardMeta(
                        id = it.rowId,
                        cardId = it.id,
                        category = it.category,
                        isPin = it.isPin,
                        stats = it.stats,
                        expiry = it.expiry,
                        displayControls = parseExpiry(it.json.getJSONObject("display_controls")),
                        showCounts = if(it.json.has("meta_data")) { DeviceUtils.jsonToMap(it.json.getJSONObject("meta_data")) } else { emptyMap() },
                        valid = it.valid,
                        updatedAt = it.updatedAt,
                        json = it.json
                    )
                } catch (e: Exception) {
                    logger.log(1, e) { "CardsCore_2.3.2_CardParser cardMetaFromCardModel() : " }
                    null
                }

                cardMeta?.let(this::add)
            }
        }
    }

    /**
     * Returns null instead of throwing when status is missing or is not a CardStatus name after
     * uppercasing, or when updated_at is missing.
     */
    fun toCardModel(payload: CardPayload, uniqueId: String): CardModel? {
        val (_, userActivity, displayControls, json) = payload

        return try {
            val isClicked       = userActivity.isClicked
            val firstDelivered  = userActivity.firstDelivered
            val firstSeen       = userActivity.firstSeen
            // Adds up the show counts stored under every key except uniqueId, e.g. show_count
            // {"a":3,"b":5} with uniqueId "a" gives 5.
            val showCount       = sumOtherShowCounts(0, payload, uniqueId)

            // showCount starts at 0, while showCounts carries the total from the other keys.
            val stats = CardStats(
                showCount       = 0,
                firstDelivered  = firstDelivered,
                firstSeen       = firstSeen,
                showCounts      = showCount,
                isClicked       = isClicked
            )

            // rowId -1, valid true and shouldSync false are fixed here for every parsed card;
            // expiry is derived from the same stats built above.
            CardModel(
                rowId       = -1,
                id          = payload.id,
                status      = CardStatus.valueOf(json.getString("status").uppercase()),
                category    = json.optString("category", ""),
                updatedAt   = json.getLong("updated_at"),
                json        = json,
                isPin       = displayControls.isPin,
                stats       = stats,
                expiry      = computeExpiry(displayControls, userActivity, stats),
                valid       = true,
                shouldSync  = false,
                priority    = json.optInt("priority", 0),
            )

        } catch (e: Exception) {
            logger.log(1, e) { "CardsCore_2.3.2_CardParser cardDataToCardModel() : " }
            null
        }
    }

    fun toCardDataList(list: List<CardMeta>): ArrayList<CardData> {
        return ArrayList<CardData>().apply {
            list.forEach {
                val card = try {
                    // A template that fails to parse comes back as null, so the card is left out
                    // of the result without an exception.
                    parseTemplate(it.json.getJSONObject("template_data"))?.let { template ->
                        CardData(
                            rowId       = it.id,
                            id          = it.cardId,
                            category    = it.category,
                            template    = template,
                            options     = CardOptions(
                                isPin           = it.isPin,
                                stats           = it.stats,
                                expiry          = it.expiry,
                                displayControls = it.displayControls,
                                showCounts      = it.showCounts,
                                valid           = it.valid,
                                updatedAt       = it.updatedAt,
                                json            = it.json
                            )
                        )
                    }

                } catch (e: Exception) {
                    logger.log(1, e) { "CardsCore_2.3.2_CardParser cardTemplateFromMeta() : " }
                    null
                }
                card?.let(this::add)
            }
        }
    }

    fun parseShowCount(json: JSONObject?): UserActivity {
        // Without user_activity the card gets empty show counts, not clicked, and -1 for both
        // timestamps.
        if(null == json) return UserActivity(emptyMap(), false, -1L, -1L)

        val showCount = json
            .optJSONObject("show_count")
            ?.let {
                // An empty show_count object ends in the same empty HashMap as a missing one.
                if(it.length() == 0) return@let null

                HashMap<String, Long>(it.length()).apply {
                    val iterator = it.keys()

                    // Entries read before a failure are kept
                    try {
                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            // getLong throws on a value that is not a number, which ends the loop
                            // but keeps earlier entries.
                            this@apply[key] = it.getLong(key)
                        }
                    } catch (e: Exception) {
                        logger.log(1, e) { "CardsCore_2.3.2_CardParser jsonToShowCount() : " }
                    }
                }
            } ?: HashMap()

        return UserActivity(
            showCounts      = showCount,
            isClicked       = json.optBoolean("is_clicked", false),
            firstSeen       = json.optLong("first_seen", -1),
            firstDelivered  = json.optLong("first_delivered", TimeUtils.currentMillis())
        )
    }

    /**
     * Each missing limit becomes -1, which computeExpiry treats as unset; a show_time object must
     * hold both start_time and end_time or the JSONException reaches the caller's catch, and no
     * show_time gives empty start and end strings.
     */
    fun parseExpiry(json: JSONObject): DisplayControls {
        return DisplayControls(
            expireAt            = json.optLong("expire_at", -1),
            expireAfterSeen     = json.optLong("expire_after_seen", -1),
            expireAfterDelivered= json.optLong("expire_after_delivered", -1),
            maxTimesToShow      = json.optLong("max_times_to_show", -1),
            isPin               = json.optBoolean("is_pin"),
            showTime            = json.optJSONObject("show_time")?.let {
                ShowTime(
                    startTime = it.getString("start_time"),
                    endTime   = it.getString("end_time")
                )
            } ?: ShowTime("", "")
        )
    }

    /**
     * Any exception from the type, containers or kvPairs yields null, and the caller then skips
     * the card.
     */
    fun parseTemplate(json: JSONObject): Template? =  TemplateParser(json, logger).let { parser ->
        try {
            Template(
                type        = ContainerType.valueOf(json.getString("type").uppercase()),
                containers  = json.getJSONArray("containers").let {
                    parser.parseContainers(it)
                },
                dimensions  = MapUtils.toMap(DeviceUtils.jsonToMap(json.optJSONObject("kvPairs")))
            )
        } catch (e: Exception) {
            logger.log(1, e) { "CardsCore_2.3.2_TemplateParser parse() : " }
            null
        }
    }

    companion object {
        // Returns -1 when no expiry applies
        fun computeExpiry(
            displayControl: DisplayControls,
            userActivity: UserActivity,
            cardStats: CardStats
        ): Long {
            // Destructuring is positional, so these three names only match while DisplayControls
            // keeps this component order.
            val (
                expireAt,
                expireAfterSeen,
                expireAfterDelivered
            ) = displayControl

            if(expireAt == -1L && expireAfterDelivered == -1L && expireAfterSeen == -1L) { return -1L }

            // An absolute expire_at wins over both relative rules, even when they are set too.
            if(expireAt != -1L) { return expireAt }

            return when {
                // Checked before expireAfterSeen, e.g. firstDelivered 1000 and
                // expireAfterDelivered 500 give 1500; when firstDelivered is -1 the start falls
                // back to cardStats.firstSeen.
                expireAfterDelivered != -1L -> {
                    val start = userActivity.firstDelivered.let { firstDelivered ->
                        if(firstDelivered != -1L) { firstDelivered } else { cardStats.firstSeen }
                    }
                    start + expireAfterDelivered
                }

                // Starts from userActivity.firstSeen, else cardStats.showCounts; if that is still
                // -1 the card has no expiry, otherwise e.g. 2000 plus 300 gives 2300.
                expireAfterSeen != -1L ->
                    (userActivity.firstSeen.let { if(it != -1L) { it } else { cardStats.showCounts } }.takeUnless {
                        it == -1L
                    } ?: return -1L) + expireAfterSeen

                else -> -1L

            }
        }

        /**
         * Begins at sum and adds each show count whose key differs from key, so a map holding only
         * key returns sum unchanged.
         */
        private fun sumOtherShowCounts(
            sum: Long, payload: CardPayload, key: String
        ): Long {
            var total = sum

            payload.userActivity.showCounts.entries.forEach {
                if(it.key != key) { total += it.value }
            }

            return total
        }

    }
}
