/*
 * Contract for rows that wrap an API model: fill from an entity, return it, and name its content
 * URI.
 */
package com.allania.model.db;

import android.net.Uri;

import com.allania.api.model.ApiModel;
import com.allania.interfaces.CursorFiller;

public interface DbModel<MODEL extends ApiModel> extends CursorFiller {
	void setEntity(MODEL entity, Object... args);

	MODEL getEntity();

	Uri getContractUri();

}
