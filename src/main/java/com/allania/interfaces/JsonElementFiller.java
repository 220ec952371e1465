/*
 * Serializable contract for objects that fill themselves from a Gson JsonElement and can turn
 * themselves back into one.
 */
package com.allania.interfaces;

import com.google.gson.JsonElement;

import java.io.Serializable;

public interface JsonElementFiller extends Serializable {

    void fillObjectFromJson(JsonElement j);

    JsonElement getJsonFromObject();
}
