/*
 * Paged server reply with the BaseResponse fields, plus nullable counts of returned items, total
 * items and total pages.
 */
package com.allania.api_retrofit.response

import com.allania.db.entities.user.User

data class ServerPageResponse<T>(
    override val code: Int,
    override val data: T,
    override val messages: String,
    override val version: String,
    // 参与者信息字典,key为用户的ID
    override val profiles: Map<Long, User>?,
    // 返回的项目数量
    val items: Int?,
    // 总共的项目数量
    val totalItems: Int?,
    // 总页数
    val totalPages: Int?
) : BaseResponse<T>
