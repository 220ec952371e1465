package com.allania.api_retrofit.response

/**
 * 为了接口统一性而出现的无效的实体,表示返回结果中是否包含实体的时候,通过此实体来占位
 */
class NullResult
