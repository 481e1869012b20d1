package com.free.vpn.proxy.hotspot.data.remote.api

import com.free.vpn.proxy.hotspot.data.model.auth.AccountResponse
import com.free.vpn.proxy.hotspot.data.model.auth.ChangePassResponse

import e.b.b_2
import e.b.f_2

import j.b.e_2
import j.b.q

interface AccountApi {

    @e_2("getUser")
    fun getUser(@q("data") request: String): f_2<AccountResponse>

    @e_2("getToken")
    fun getToken(@q("data") request: String): f_2<AccountResponse>

    @e_2("logout")
    fun logout(@q("data") request: String): b_2

    @e_2("changePwd")
    fun changePassword(@q("data") request: String): f_2<ChangePassResponse>

    @e_2("recoveryPwd")
    fun recoverPassword(@q("data") request: String): f_2<ChangePassResponse>

}
