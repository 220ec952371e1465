/*
 * A cursor-fillable model that also names the content URI it lives under.
 */
package com.allania.model.relation;

import android.net.Uri;

import com.allania.interfaces.CursorFiller;

public interface DbRelationModel extends CursorFiller {
    Uri getContractUri();
}
