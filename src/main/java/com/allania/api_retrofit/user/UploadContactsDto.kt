/*
 * Request body for uploadContacts holding the hashMobiles set, which drops duplicates.
 */
package com.allania.api_retrofit.user

data class UploadContactsDto(
    val hashMobiles: Set<String>,
)
