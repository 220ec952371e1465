/*
 * Builds a one-hour presigned GET URL for an object at the given key in a fixed bucket, asking the
 * response to carry a content type guessed from the key's file extension by getMimeType.
 */
package com.allania.utility

import android.webkit.MimeTypeMap
import com.amazonaws.HttpMethod
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest
import com.amazonaws.services.s3.model.ResponseHeaderOverrides

object S3Utils {
    @JvmStatic
    fun generates3ShareUrl(s3client: AmazonS3, path: String): String {
        // Set the presigned URL to expire after one hour.
        val expiration = java.util.Date()
        var msec = expiration.time
        // 1000 * 60 * 60 is 3,600,000 ms, so the expiry is one hour from the current clock time.
        msec += 1000 * 60 * 60.toLong() // 1 hour.
        expiration.time = msec
        val overrideHeader = ResponseHeaderOverrides()
        // Null when the extension is missing or unknown to MimeTypeMap.
        overrideHeader.contentType = getMimeType(path)
        // Generate the presigned URL.
        val generatePresignedUrlRequest = GeneratePresignedUrlRequest("example-bucket", path)
        generatePresignedUrlRequest.method = HttpMethod.GET
        generatePresignedUrlRequest.expiration = expiration
        generatePresignedUrlRequest.responseHeaders = overrideHeader
        val url = s3client.generatePresignedUrl(generatePresignedUrlRequest)
        return url.toString()
    }

    private fun getMimeType(url: String): String? {
        // For example, "docs/report.pdf" gives "pdf", which maps to "application/pdf".
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        return if (extension != null) MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) else null
    }
}
