/*
 * Room DAO for PromotionalCampaignEntity rows; every method suspends, so it must be called from a
 * coroutine.
 */
package app.promotion.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.promotion.PromotionalCampaignEntity

/**
 * Data Access Object (DAO) for Room database.
 */
@Dao
interface PromotionalCampaignDao {

    /**
     * On a key conflict REPLACE deletes the existing row, then inserts this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCards(cardsList: PromotionalCampaignEntity)


    /**
     * Returns an empty list when campaigns has no rows.
     */
    @Query("SELECT * FROM campaigns")
    suspend fun getAllCards(): List<PromotionalCampaignEntity>

    /**
     * Reads container_table rows whose category equals location.
     */
    @Query("SELECT * FROM container_table WHERE category = :location")
    suspend fun loadByCategory(location: String) : List<PromotionalCampaignEntity>

    /**
     * Removes every campaigns row.
     */
    @Query("DELETE FROM campaigns")
    suspend fun deleteAll()

    @Query("SELECT * FROM campaigns")
    suspend fun getAll(): List<PromotionalCampaignEntity>

    /**
     * Removes the campaigns whose end time sorts before currentDate (both ISO-8601 text).
     */
    @Query("DELETE FROM campaigns WHERE end_time < :currentDate")
    suspend fun deleteExpired(currentDate: String)

}
