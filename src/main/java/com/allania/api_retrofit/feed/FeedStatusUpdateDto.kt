/*
 * Request body listing the string ids of feed items to update.
 */
package com.allania.api_retrofit.feed

data class FeedStatusUpdateDto(
    val itemIds: List<String>
) {

}
