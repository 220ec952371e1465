/*
 * Mutable holder of two optional string lists; not a data class, so equality is by reference.
 */
package com.allania.api_retrofit.user

class UpdateHelpContactsDto {
    var profileIds: List<String>? = null
    var mobiles: List<String>? = null
}
