/*
 * Reads promotional campaigns from local storage: each call first removes campaigns whose end time
 * has passed, then loads the rest. Templates, rules, CTA and metrics are stored as JSON text and
 * parsed with the injected Gson; the other fields are copied as they are.
 */
package promotions.campaigns

import app.promotion.model.CTA
import app.promotion.model.Campaign
import app.promotion.model.Metrics
import app.promotion.model.Rules
import app.promotion.model.Template
import app.promotion.dao.PromotionalCampaignDao
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CampaignRepository(private val promotionalCampaignDao: PromotionalCampaignDao, private val gson: Gson) {

    suspend fun fetchCampaigns(): List<Campaign> {
        // The timestamp is formatted in UTC with a literal 'Z', so it compares as
        // text against stored end times.
        val currentDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            // Without the UTC zone the formatter would use the device zone, and the literal 'Z'
            // would mislabel local time.
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date())
        // Deleting before reading keeps expired campaigns out of the returned list.
        promotionalCampaignDao.deleteExpired(currentDate)

        return promotionalCampaignDao.getAll().map { campaignEntity ->
            val templates = gson.fromJson(campaignEntity.templates, Array<Template>::class.java).toList()
            val rules = gson.fromJson(campaignEntity.rules, Rules::class.java)
            val cta = gson.fromJson(campaignEntity.cta, CTA::class.java)
            val metrics = gson.fromJson(campaignEntity.metrics, Metrics::class.java)

            Campaign(
                    campaignId = campaignEntity.campaignId,
                    campaignName = campaignEntity.campaignName,
                    rules = rules,
                    startTime = campaignEntity.startTime,
                    endTime = campaignEntity.endTime,
                    cta = cta,
                    templates = templates,
                    metrics = metrics
            )
        }
    }

    /** Removes every stored campaign (logout). */
    suspend fun deleteAllPromotionalCampaignsData() {
        promotionalCampaignDao.deleteAll()
    }
}
