/*
 * Reads a total count and a per-skill count map from server JSON; the model is read-only, because
 * getJsonFromObject throws.
 */
package com.allania.api.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.utility.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AroundCounter implements ApiModel
{
    private int mTotal;
    private HashMap<String, Integer> mCountPerSkill;

    @Override
    public void fillObjectFromJson(JsonElement json)
    {
        JsonObject obj = json.getAsJsonObject();
        mTotal = Utils.getIntFromJson(obj, "total");
        JsonElement countPerSkillElement = obj.get("countPerSkill");
        // A missing or non-object countPerSkill gives an empty map, so getCountPerSkill does not
        // return null once a fill has run.
        if (countPerSkillElement != null && countPerSkillElement.isJsonObject())
        {
            JsonObject countPerSkillObject = countPerSkillElement.getAsJsonObject();
            final Set<Map.Entry<String, JsonElement>> entries = countPerSkillObject.entrySet();
            HashMap<String, Integer> countPerSkillMap = new HashMap<>(entries.size());
            // Each value must be numeric, because getAsInt throws on anything else. For example,
            // {"a": 3, "b": 5} gives a→3 and b→5.
            for (Map.Entry<String, JsonElement> entry : entries)
                countPerSkillMap.put(entry.getKey(), entry.getValue().getAsInt());
            mCountPerSkill = countPerSkillMap;
        }
        else
            mCountPerSkill = new HashMap<>(0);
    }

    @Override
    public JsonElement getJsonFromObject()
    {
        // Serialization is not supported for this model, so calling this throws.
        throw new NoSuchMethodError();
    }

    public int getTotal()
    {
        return mTotal;
    }

    public HashMap<String, Integer> getCountPerSkill()
    {
        return mCountPerSkill;
    }
}
