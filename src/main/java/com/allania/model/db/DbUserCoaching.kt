/*
 * Maps one UserCoaching table row to and from Android data types. ORMLite annotations bind the
 * five private fields to columns, fillFromCursor loads them from a Cursor row, and
 * getContentValues writes them back under the same column names for the URI from getContractUri.
 * The lateinit id and coachingId must be set, by ORMLite or fillFromCursor, before
 * getContentValues runs. The row links to a user only through userId, since getEntity returns
 * User.EMPTY.
 */
package com.allania.model.db

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.allania.api.model.User
import com.allania.db_old.AllaniaMetaData
import com.tojc.ormlite.android.annotation.AdditionalAnnotation

@DatabaseTable(tableName = "UserCoaching")
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "com.allania.provider", type = "UserCoaching")
@AdditionalAnnotation.DefaultContentUri(authority = "com.allania", path = "UserCoaching")
class DbUserCoaching : DbModel<User> {

    /**
     * The string primary key is stored as "_id", the column name Android cursor adapters look up.
     */
    @field:DatabaseField(columnName = "_id", dataType = DataType.STRING, id = true)
    private lateinit var id: String
    @field:DatabaseField(columnName = "userId", dataType = DataType.LONG)
    private var userId: Long = 0
    @field:DatabaseField(columnName = "coachingId", dataType = DataType.STRING)
    private lateinit var coachingId: String
    @field:DatabaseField(columnName = "score", dataType = DataType.INTEGER)
    private var score: Int = 0
    @field:DatabaseField(columnName = "performedAt", dataType = DataType.LONG)
    private var performedAt: Long = 0

    override fun getContractUri(): Uri =
        AllaniaMetaData.UserCoachingContract.URI

    override fun getEntity(): User =
        User.EMPTY

    override fun getContentValues(): ContentValues
        {
            // The argument only presizes the map; five keys are put.
            val values = ContentValues(6)
            // These keys must equal the @DatabaseField column names, so that writes land in the
            // columns fillFromCursor reads.
            values.put("_id", id)
            values.put("userId", userId)
            values.put("coachingId", coachingId)
            values.put("score", score)
            values.put("performedAt", performedAt)
            return values
        }

    // Coaching rows keep no reference to the user entity.
    override fun setEntity(entity: User, vararg objects: Any) {

    }

    override fun fillFromCursor(c: Cursor) {
        // This reads whichever row the caller has moved the cursor to, and its projection must
        // include all five columns.
        id = c.getString(c.getColumnIndex("_id"))
        userId = c.getLong(c.getColumnIndex("userId"))
        coachingId = c.getString(c.getColumnIndex("coachingId"))
        score = c.getInt(c.getColumnIndex("score"))
        performedAt = c.getLong(c.getColumnIndex("performedAt"))
    }
}
