package app.promotion.dao

import androidx.room.EntityInsertAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.promotion.PromotionalCampaignEntity
import com.data.local.VelvilixDatabase_Impl

/**
 * Room implementation of [PromotionalCampaignDao], in the form of the database's other DAOs: reads pass
 * true, false and writes false, true. Entities are written to the `campaigns` table; each query runs the
 * DAO's own SQL.
 */
class PromotionalCampaignDaoImpl(db: VelvilixDatabase_Impl) : PromotionalCampaignDao {
    val __db: VelvilixDatabase_Impl = db

    val __insertAdapterOfPromotionalCampaignEntity: EntityInsertAdapter<PromotionalCampaignEntity> =
        object : EntityInsertAdapter<PromotionalCampaignEntity>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `campaigns` (`campaign_id`,`campaign_name`,`start_time`,`end_time`,`rules`,`templates`,`metrics`,`cta`) VALUES (?,?,?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: PromotionalCampaignEntity) {
                statement.bindText(1, entity.campaignId)
                statement.bindText(2, entity.campaignName)
                statement.bindText(3, entity.startTime)
                statement.bindText(4, entity.endTime)
                statement.bindText(5, entity.rules)
                statement.bindText(6, entity.templates)
                statement.bindText(7, entity.metrics)
                statement.bindText(8, entity.cta)
            }
        }

    override suspend fun insertCards(cardsList: PromotionalCampaignEntity) {
        performSuspending(__db, false, true) { connection ->
            __insertAdapterOfPromotionalCampaignEntity.insert(connection, cardsList)
        }
    }

    override suspend fun getAllCards(): List<PromotionalCampaignEntity> =
        performSuspending(__db, true, false) { connection ->
            readCampaigns(connection, "SELECT * FROM campaigns", null)
        }

    override suspend fun loadByCategory(location: String): List<PromotionalCampaignEntity> =
        performSuspending(__db, true, false) { connection ->
            readCampaigns(connection, "SELECT * FROM container_table WHERE category = ?", location)
        }

    override suspend fun deleteAll() {
        performSuspending(__db, false, true) { connection ->
            execute(connection, "DELETE FROM campaigns", null)
        }
    }

    override suspend fun getAll(): List<PromotionalCampaignEntity> =
        performSuspending(__db, true, false) { connection ->
            readCampaigns(connection, "SELECT * FROM campaigns", null)
        }

    override suspend fun deleteExpired(currentDate: String) {
        performSuspending(__db, false, true) { connection ->
            execute(connection, "DELETE FROM campaigns WHERE end_time < ?", currentDate)
        }
    }

    private fun execute(connection: SQLiteConnection, sql: String, argument: String?) {
        val statement = connection.prepare(sql)
        try {
            if (argument != null) statement.bindText(1, argument)
            statement.step()
        } finally {
            statement.close()
        }
    }

    private fun readCampaigns(
        connection: SQLiteConnection,
        sql: String,
        argument: String?,
    ): List<PromotionalCampaignEntity> {
        val statement = connection.prepare(sql)
        try {
            if (argument != null) statement.bindText(1, argument)
            val campaignIdIdx = getColumnIndexOrThrow(statement, "campaign_id")
            val campaignNameIdx = getColumnIndexOrThrow(statement, "campaign_name")
            val startTimeIdx = getColumnIndexOrThrow(statement, "start_time")
            val endTimeIdx = getColumnIndexOrThrow(statement, "end_time")
            val rulesIdx = getColumnIndexOrThrow(statement, "rules")
            val templatesIdx = getColumnIndexOrThrow(statement, "templates")
            val metricsIdx = getColumnIndexOrThrow(statement, "metrics")
            val ctaIdx = getColumnIndexOrThrow(statement, "cta")
            val result = ArrayList<PromotionalCampaignEntity>()
            while (statement.step()) {
                result.add(
                    PromotionalCampaignEntity(
                        statement.getText(campaignIdIdx),
                        statement.getText(campaignNameIdx),
                        statement.getText(startTimeIdx),
                        statement.getText(endTimeIdx),
                        statement.getText(rulesIdx),
                        statement.getText(templatesIdx),
                        statement.getText(metricsIdx),
                        statement.getText(ctaIdx),
                    )
                )
            }
            return result
        } finally {
            statement.close()
        }
    }
}
