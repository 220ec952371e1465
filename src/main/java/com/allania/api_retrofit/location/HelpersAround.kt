/*
 * Response payload with a total helper count and per-skill counts keyed by string.
 */
package com.allania.api_retrofit.location

data class HelpersAround(
    val total: Long,
    val countPerSkill: Map<String, Long>
) {

}
