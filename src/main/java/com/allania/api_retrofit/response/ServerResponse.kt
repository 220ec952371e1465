package com.allania.api_retrofit.response

import com.allania.db.entities.user.User

/**
 * 基础的从网络请求返回的格式, 包括状态码, 实体, 消息等
 **/
data class ServerResponse<T>(
    override val code: Int,
    override val data: T,
    override val messages: String,
    override val version: String,
    // 参与者信息字典,key为用户的ID
    override val profiles: Map<Long, User>?
): BaseResponse<T>
