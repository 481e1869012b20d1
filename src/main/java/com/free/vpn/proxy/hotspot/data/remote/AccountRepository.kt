package com.free.vpn.proxy.hotspot.data.remote

import android.content.Context

import com.free.vpn.proxy.hotspot.data.model.auth.AccountResponse
import com.free.vpn.proxy.hotspot.data.model.auth.ChangePassResponse
import com.free.vpn.proxy.hotspot.data.remote.api.AccountApi
import com.free.vpn.proxy.hotspot.data.storage.AppData
import com.free.vpn.proxy.hotspot.domain.storage.IAppData
import com.free.vpn.proxy.hotspot.utils.base64Encode

import e.b.b_2
import e.b.f_2

object AccountRepository {

    private lateinit var api: AccountApi
    private lateinit var appData: IAppData

    fun init(context: Context) {
        appData = AppData.getInstance(context)
        api = ApiProvider(appData).account
    }

    fun logout(deviceId: String): b_2 {
        val request = "token=${appData.userId}&aToken=$deviceId"
        return api.logout(base64Encode(request))
    }

    fun login(email: String, pass: String, deviceName: String, deviceId: String): f_2<AccountResponse> {
        val request = "email=" + email +
                "&pwd=" + pass +
                "&aToken=" + deviceId +
                "&deviceType=Android" +
                "&deviceName=" + deviceName
        return api.getToken(base64Encode(request))
    }

    fun fetchUser(deviceId: String): f_2<AccountResponse> {
        val request = "token=${appData.userId}&aToken=$deviceId"
        return api.getUser(base64Encode(request))
    }

    fun changePassword(pass: String, newPass: String, deviceId: String): f_2<ChangePassResponse> {
        val request = "token=${appData.userId}&aToken=$deviceId&pwd=$pass&newPwd=$newPass"
        return api.changePassword(base64Encode(request));
    }

    fun recoverPassword(email: String, deviceId: String): f_2<ChangePassResponse> {
        val request = "email=$email&aToken=$deviceId"
        return api.recoverPassword(base64Encode(request));
    }
}
