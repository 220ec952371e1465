/*
 * Room row linking uid to eid; the composite key forbids duplicate pairs.
 */
package com.allania.db.entities.user

import androidx.room.Entity

@Entity(primaryKeys = ["uid","eid"])
data class UserEvent(val uid: String, val eid: String)
