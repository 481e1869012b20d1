/*
 * Declares the account endpoints as Retrofit GET calls, each taking the whole encoded request in a
 * single data query parameter. Token and user calls return an AccountResponse, password calls
 * return a ChangePassResponse, and logout completes with no body.
 */
package com.free.vpn.proxy.hotspot.data.remote.api

import com.free.vpn.proxy.hotspot.data.model.auth.AccountResponse
import com.free.vpn.proxy.hotspot.data.model.auth.ChangePassResponse

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface AccountApi {

    @GET("getUser")
    fun getUser(@Query("data") request: String): Single<AccountResponse>

    @GET("getToken")
    fun getToken(@Query("data") request: String): Single<AccountResponse>

    @GET("logout")
    fun logout(@Query("data") request: String): Completable

    @GET("changePwd")
    fun changePassword(@Query("data") request: String): Single<ChangePassResponse>

    @GET("recoveryPwd")
    fun recoverPassword(@Query("data") request: String): Single<ChangePassResponse>

}
