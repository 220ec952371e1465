/*
 * Wraps a file URL read from server JSON; the model can be read but not serialized, because
 * getJsonFromObject throws.
 */
package com.allania.api.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.utility.Utils;

public class File implements ApiModel
{
    private String mUrl;

    @Override
    public void fillObjectFromJson(JsonElement json)
    {
        JsonObject obj = json.getAsJsonObject();
        mUrl = Utils.toString(obj, "url");
    }

    @Override
    public JsonElement getJsonFromObject()
    {
        throw new NoSuchMethodError();
    }

    public String getUrl()
    {
        return mUrl;
    }
}
