/*
 * Uploads a file to a conversation through EventRepository, calling Utils.shrinkImageFile first
 * when the type is PICTURE. Afterwards it passes the file to Utils.deleteIfInAppDir and returns
 * the repository's Result unchanged.
 */
package com.allania.use_cases.general

import com.allania.api_retrofit.response.NullResult
import com.allania.application.MSettings
import com.allania.enums.ChatMessageType
import com.allania.repository.event.EventRepository
import com.allania.utility.Utils
import com.allania.utility.result.Result

import java.io.File

class UploadFileUseCase(
    private val eventRepository: EventRepository
) {

    suspend operator fun invoke(
        conversationId: String,
        type: ChatMessageType,
        file: File
    ): Result<NullResult> {
        if(type == ChatMessageType.PICTURE){
            Utils.shrinkImageFile(file)
        }
        val result = eventRepository.uploadFile(conversationId, type, file)
        // The cleanup runs after every upload, whatever its outcome. MSettings.instance.appDir
        // must be set here, or the !! throws.
        Utils.deleteIfInAppDir(MSettings.instance.appDir!!, file)
        return result
    }

}
