/*
 * Origins of an incoming message: alert, generic or admin, as plain constants with no codes.
 */
package com.allania.enums;

public enum IncomingMessageSource {
    ALERT, GENERIC, ADMIN;
}
