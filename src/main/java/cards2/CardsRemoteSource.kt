/*
 * A single class backs unrelated roles, and which methods work depends on the constructor used.
 * Built from a CardsRequest and SdkInstance2, it serves syncCards and deleteCards. Each of these
 * builds a POST request with a JSON body and executes it through HttpResponseProcessor. Each then
 * maps the response to a StateResult. Built from a ViewPager, it serves onApplyWindowInsets, using
 * a private Rect as scratch space. Calling a method under the wrong constructor throws
 * ClassCastException, because both fields are typed Any? and cast at each use.
 */
package cards2

import cardmodel.SyncResponse
import components.ThirdComponent
import insets.InputConnectionHelper
import insets.InsetsCompatListenerApi
import insets.WindowInsetsCompat
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.cards2.CardParser
import app.cards2.SyncIntervalParser
import app.network2.HttpMethod
import app.network2.HttpResponseProcessor
import app.network2.ResponseFailure
import app.network2.ResponseSuccess
import app.sdk2.SdkFlags
import restutil.JsonArrayUtils
import restutil.UrlBuilderUtils
import network.request.BlockedAuthoritiesRequest
import network.request.CardIdsRequest
import sdk.cards.CardsRequest
import sdk.cards.SyncResponseParser
import sdk.internal.model.OptionalState
import sdk.internal.model.SdkInstance2
import sdk.internal.model.StateResult
import sdk.internal.model.ValueState
import org.json.JSONArray
import org.json.JSONObject

/**
 * Depending on the constructor used, either talks to the cards endpoints
 * or applies window insets to a [ViewPager] and its children.
 */
class CardsRemoteSource : InsetsCompatListenerApi {

    /**
     * The first field holds a Paint, a CardsRequest or a Rect, and the second a ThirdComponent, a
     * SyncResponseParser or a ViewPager, depending on the constructor.
     */
    val sdkInstance2: Any?
    val viewPager2: Any?

    constructor(sdkInstance2: Paint?, context: ThirdComponent?) {
        this.sdkInstance2 = sdkInstance2
        this.viewPager2 = context
    }

    /**
     * The request supplies the SDK instance and payload for both network calls. The parser
     * supplies the logger used when parsing a sync response fails.
     */
    constructor(cardsRequest: CardsRequest?, sdkInstance: SdkInstance2) {
        this.sdkInstance2 = cardsRequest
        this.viewPager2 = SyncResponseParser(sdkInstance.logger)
    }

    /**
     * The Rect created here is shared by every onApplyWindowInsets call and overwritten each time.
     */
    constructor(viewPager: ViewPager?) {
        this.viewPager2 = viewPager
        this.sdkInstance2 = Rect()
    }

    fun syncCards(request: CardIdsRequest): StateResult {
        val cardsRequest = this.sdkInstance2 as CardsRequest
        val sdkInstance = cardsRequest.sdkInstance
        val moeDataStore = request.dataStore

        // Any Throwable from building or executing the request becomes ResponseFailure(-100, ""),
        // so the parsing step always receives a response.
        val response = try {
            val urlBuilder = UrlBuilderUtils.baseUrl(sdkInstance)
                .appendEncodedPath("v1/cards/get").build()
            val httpRequest = UrlBuilderUtils.buildRequest(
                urlBuilder,
                HttpMethod.POST,
                sdkInstance,
                request.encryptionKey,
                cardsRequest.payload,
                SdkFlags
            )
            val jobj = JSONObject()
            jobj.put("last_updated_time", request.timestamp)
            jobj.put("prev_sync_card_ids", JSONArray().apply {
                request.cardIdList.forEach { put(it) }
            })
            jobj.put("request_id", request.requestId)
            jobj.put("platforms", JSONArray().put(
                moeDataStore.platform.run {
                    // Every platform except "TV" is lowercased, for example "Android" is sent as
                    // "android" while "TV" stays as is.
                    if (this != "TV") lowercase() else this
                }))
            jobj.put("unique_id", request.uniqueId)
            jobj.put("query_params", request.queryParams.value)
            // moe_os_type and uid are added only when non-null, so the body omits those keys
            // instead of sending JSON nulls.
            moeDataStore.osType?.let { jobj.put("moe_os_type", it) }
            request.tag?.apply {
                jobj.put("uid", this)
            }
            // The body is set on the builder before build() is called, so the executed request
            // carries it.
            httpRequest.apply {
                requestBody = jobj
            }
            HttpResponseProcessor(httpRequest.build(), sdkInstance).execute()
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "syncCards() : "
            }
            ResponseFailure(-100, "")
        }

        val responseParser = viewPager2 as SyncResponseParser

        // A missing "data", "card_categories", "sync_intervals", "deleted_card_ids" or "cards" key
        // throws JSONException. That exception is caught below and returned as
        // OptionalState(null). Only show_all_tab may be absent, in which case it defaults to
        // false.
        return try {
            when (response) {
                is ResponseSuccess -> {
                    val data = JSONObject(response.data)
                        .getJSONObject("data")
                    val cardParser = CardParser(responseParser.logger)
                    ValueState(
                        SyncResponse(
                            data.getJSONArray("card_categories"),
                            SyncIntervalParser.parse(
                                data.getJSONObject("sync_intervals")
                            ),
                            JsonArrayUtils.toStringSet(
                                data.getJSONArray("deleted_card_ids"), false
                            ),
                            cardParser.parseCards(
                                data.getJSONArray("cards")
                            ),
                            data.optBoolean("show_all_tab", false)
                        )
                    )
                }
                is ResponseFailure -> OptionalState(null)
            }
        } catch (e: Exception) {
            responseParser.logger.log(1, e) {
                "parseSyncResponse() : "
            }
            OptionalState(null)
        }
    }

    fun deleteCards(request: BlockedAuthoritiesRequest): StateResult {
        val cardsRequest = this.sdkInstance2 as CardsRequest
        val sdkInstance = cardsRequest.sdkInstance

        val response = try {
            val urlBuilder = UrlBuilderUtils.baseUrl(sdkInstance)
                .appendEncodedPath("v1/cards/user/delete").build()
            val httpRequest = UrlBuilderUtils.buildRequest(
                urlBuilder,
                HttpMethod.POST,
                sdkInstance,
                request.encryptionKey,
                cardsRequest.payload,
                true
            )
            val jobj = JSONObject()
            jobj.put("request_id", request.requestId)
            // "data" is a one-element array. Its single object pairs this request's one unique id
            // with all blocked authority ids listed as card_ids.
            jobj.put("data", JSONArray().put(
                JSONObject().apply {
                    put("unique_ids", JSONArray().also {
                        it.put(request.uniqueId)
                    })
                    put("card_ids", JSONArray().also {
                        for (card in request.blockedAuthorities) it.put(card)
                    })
                }
            ))
            jobj.put("query_params", request.queryParams.value)
            httpRequest.apply {
                requestBody = jobj
            }
            HttpResponseProcessor(httpRequest.build(), sdkInstance).execute()
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "deleteCards() : "
            }
            ResponseFailure(-100, "")
        }

        val responseParser = viewPager2 as SyncResponseParser

        // The response body is not read. Any success yields ValueState(true) and any failure
        // yields an empty OptionalState.
        return when (response) {
            is ResponseSuccess -> ValueState(true)
            is ResponseFailure -> OptionalState(null)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val state = InputConnectionHelper.applyInsets(view, insets)
        // Once the insets are consumed, they are returned unchanged and the children are never
        // visited.
        if (state.mImpl.isConsumed()) {
            return state
        }

        val viewPagerHelper = sdkInstance2 as Rect

        // First apply the insets locally...
        viewPagerHelper.left = state.getSystemWindowInsetLeft()
        viewPagerHelper.top = state.getSystemWindowInsetTop()
        viewPagerHelper.right = state.getSystemWindowInsetRight()
        viewPagerHelper.bottom = state.getSystemWindowInsetBottom()

        // Now pass the result on to any ViewPager children
        val viewPager = viewPager2 as ViewPager
        val cnt = viewPager.childCount
        var i = 0
        // Each child receives the full parent insets. Each side of the Rect keeps the smallest
        // value any child left unconsumed. For example, a parent top of 50 with children returning
        // 50 and 0 ends with top 0. With no children, the parent's values pass through unchanged.
        while (i < cnt) {
            val child: View = viewPager.getChildAt(i)
            // Each child is given the insets computed above
            val res: WindowInsetsCompat = InputConnectionHelper.applyInsetsToChild(child, state)

            viewPagerHelper.left = Math.min(res.getSystemWindowInsetLeft(), viewPagerHelper.left)
            viewPagerHelper.top = Math.min(res.getSystemWindowInsetTop(), viewPagerHelper.top)
            viewPagerHelper.right = Math.min(res.getSystemWindowInsetRight(), viewPagerHelper.right)
            viewPagerHelper.bottom = Math.min(res.getSystemWindowInsetBottom(), viewPagerHelper.bottom)
            i++
        }
        // The result is a copy of the parent insets with its system window insets replaced by the
        // per-side minima.
        return state.replaceSystemWindowInsets(
            viewPagerHelper.left, viewPagerHelper.top,
            viewPagerHelper.right, viewPagerHelper.bottom
        )
    }

}
