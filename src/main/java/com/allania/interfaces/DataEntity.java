/*
 * Contract for entities filled from an ApiModel, an int id and optional extra arguments.
 */
package com.allania.interfaces;

import com.allania.api.model.ApiModel;

public interface DataEntity<DATA extends ApiModel> {
    void setData(DATA data, int id, Object... ext);
}
