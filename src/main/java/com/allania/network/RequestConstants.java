/*
 * Path fragments for requests: the image resize segment, plus the Musket logging and
 * incoming-message endpoints.
 */
package com.allania.network;

public final class RequestConstants {

    public static final String RESIZE = "/resize/";

    /**
     * Musket API
     */
    public static final String LOG = "musket_message.api/log";
    public static final String GET_INCOMING_MESSAGE = "musket_incoming_message.api/getMessage";

}
