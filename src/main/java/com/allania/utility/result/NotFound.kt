/*
 * Exception signalling a missing item, with "Not Found" as its default message.
 */
package com.allania.utility.result

class NotFound(message: String = "Not Found") : Exception(message)
