/*
 * Stores Image lists as JSON through ListConverter, so a null column reads back as an empty list.
 */
package com.allania.db.converters

import com.allania.db.entities.Image
import com.squareup.moshi.JsonAdapter
import javax.inject.Inject

class ImageListConverter @Inject constructor(
    adapter: JsonAdapter<List<Image>>
) : ListConverter<Image>(adapter)
