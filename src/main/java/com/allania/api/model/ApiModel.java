/*
 * Marker type for API models, which get their JSON fill and serialize methods from
 * JsonElementFiller.
 */
package com.allania.api.model;

import com.allania.interfaces.JsonElementFiller;

public interface ApiModel extends JsonElementFiller
{
}
