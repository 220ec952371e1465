/*
 * Stores HelpContact lists through ListConverter, so a null column reads back as an empty list.
 */
package com.allania.db.converters

import com.allania.db.entities.user.HelpContact
import com.squareup.moshi.JsonAdapter

class HelpContactConverter constructor(
    adapter: JsonAdapter<List<HelpContact>>
) : ListConverter<HelpContact>(adapter)
