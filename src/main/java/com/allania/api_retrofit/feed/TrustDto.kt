/*
 * Request body listing the numeric ids of users to trust or untrust.
 */
package com.allania.api_retrofit.feed

data class TrustDto(
    val userIds: List<Long>
) {

}
