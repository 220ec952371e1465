/*
 * Holds a named event's communities and its optional coaching and emergency details, with equality
 * and hashing based on the array's contents rather than its identity.
 */
package com.allania.analytics

data class AnalyticsParams
(
    var eventName: String,
    var communities: Array<String>,
    var coaching: Coaching?,
    var emergency: Emergency?

)
{
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AnalyticsParams

        if (eventName != other.eventName) return false
        if (!communities.contentEquals(other.communities)) return false
        if (coaching != other.coaching) return false
        if (emergency != other.emergency) return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = eventName.hashCode()
        // contentHashCode keeps hashCode consistent with equals: two instances holding separate
        // arrayOf("a") arrays, with their other fields equal, compare equal and hash the same.
        result = 31 * result + communities.contentHashCode()
        result = 31 * result + (coaching?.hashCode() ?: 0)
        result = 31 * result + (emergency?.hashCode() ?: 0)
        return result
    }
}
