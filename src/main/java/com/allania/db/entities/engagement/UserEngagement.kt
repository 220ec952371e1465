/*
 * Holds a user's engagement record, with mutable fields set after construction and two values
 * derived on each read.
 */
package com.allania.db.entities.engagement

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserEngagement {
  lateinit var id: String

  var userId: Long = 0

  /**
   * True once the number of correctly answered trivia ids equals triviaCount, for example 5 ids
   * against a count of 5.
   */
  val noMoreTrivia: Boolean
    get() = correctTrivias.size == triviaCount.toInt()

  lateinit var userName: String

  lateinit var avatarUrl: String

  var triviaCount: Long = 0

  /**
   * Two passed classes and three correct trivias give 2*100 + 3*10 = 230.
   */
  val points: Int
    get() = classesPassed.size*100 + correctTrivias.size*10

  lateinit var classesPassed: List<String>

  lateinit var correctTrivias: List<String>

  lateinit var modulesPassed: List<ModuleData>

  lateinit var attendedEvents: List<String>

  // triviaCount is not part of equality
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires the exact same runtime class, so a subclass instance never equals a UserEngagement.
    if (javaClass != other?.javaClass) return false

    other as UserEngagement

    if (id != other.id) return false
    if (userId != other.userId) return false
    if (userName != other.userName) return false
    if (avatarUrl != other.avatarUrl) return false
    if (classesPassed != other.classesPassed) return false
    if (correctTrivias != other.correctTrivias) return false
    if (modulesPassed != other.modulesPassed) return false
    if (attendedEvents != other.attendedEvents) return false

    return true
  }

  /**
   * Leaves out triviaCount just as equals does, so equal objects get equal hashes; reading any
   * unset lateinit field here or in equals throws.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + userId.hashCode()
    result = 31 * result + userName.hashCode()
    result = 31 * result + avatarUrl.hashCode()
    result = 31 * result + classesPassed.hashCode()
    result = 31 * result + correctTrivias.hashCode()
    result = 31 * result + modulesPassed.hashCode()
    result = 31 * result + attendedEvents.hashCode()
    return result
  }
}
