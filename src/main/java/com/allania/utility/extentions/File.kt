/*
 * Wraps a file as a multipart form part named by paramName, using the file's own name as the
 * upload filename.
 */
package com.allania.utility.extentions

import androidx.annotation.NonNull
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

@NonNull
fun File.toFilePart(@NonNull paramName: String): MultipartBody.Part {
    val requestFile: RequestBody = this.asRequestBody()
    return MultipartBody.Part.createFormData(paramName, name, requestFile)
}
