/*
 * Single-field value holder for one profileId string, with data-class equality and copy.
 */
package com.allania.api_retrofit.user

data class RemoveProfileDto(val profileId: String)
