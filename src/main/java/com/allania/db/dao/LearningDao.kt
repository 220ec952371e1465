/*
 * Room access to stored learning modules.
 */
package com.allania.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.allania.db.entities.learning.LModule
import kotlinx.coroutines.flow.Flow

@Dao
interface LearningDao {

    /**
     * Each module replaces any stored module with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg module: LModule)

    /**
     * Single-module form of insertAll with the same REPLACE rule.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(module: LModule)

    /**
     * Emits the full list again after every write to the table, including an empty list after
     * deleteAll.
     */
    @Query("Select * From ${DbConsts.LEARNING_TABLE}")
    fun observeAll(): Flow<List<LModule>>

    /**
     * One-shot read that returns an empty list when no modules are stored.
     */
    @Query("Select * From ${DbConsts.LEARNING_TABLE}")
    suspend fun getAll(): List<LModule>

    /**
     * Returns null when the id is absent.
     */
    @Query("SELECT * FROM ${DbConsts.LEARNING_TABLE} WHERE id = :id LIMIT 1")
    suspend fun findById(id: String): LModule?

    @Query("Delete From ${DbConsts.LEARNING_TABLE}")
    suspend fun deleteAll()
}
