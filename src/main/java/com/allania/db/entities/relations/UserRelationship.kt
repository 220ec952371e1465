/*
 * Models one relationship of a given type among users, with linked activity ids and a description,
 * read and written as JSON.
 */
package com.allania.db.entities.relations

import com.allania.db.entities.user.User
import com.allania.type.RelationshipType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRelationship(
    @RelationshipType
    val relType: String,
    val activityIds: List<String> = emptyList(),
    val description: String = "",
    val userIds: List<Long> = emptyList()
){
    /**
     * Declared outside the constructor, so the JSON adapter neither reads nor writes it; it always
     * starts empty.
     */
    val users: MutableList<User> = mutableListOf()

}
