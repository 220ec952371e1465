/*
 * Declares three Retrofit suspend calls that join an account by join key, leave one by id and
 * fetch the list. All three return the same nullable page of Account arrays.
 */
package com.allania.api_retrofit.accounts

import com.allania.api_retrofit.response.ServerPageResponse
import com.allania.db.entities.account.Account
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AccountsApi {

    /**
     * Wrapping in Response means non-2xx replies come back as values, not as thrown exceptions.
     */
    @POST("v2/profile/addservice")
    suspend fun addUserToAccount(@Body body: AddUserToAccountDto): Response<ServerPageResponse<Array<Account>?>?>

    @POST("v2/profile/removeservice")
    suspend fun removeUserFromAccount(@Body body: RemoveUserFromAccountDto): Response<ServerPageResponse<Array<Account>?>?>

    @GET("v2/profile/getservices")
    suspend fun getAccounts(): Response<ServerPageResponse<Array<Account>?>?>
}
