/*
 * Holds the account reply from the server: token, success flag, devices and subscription.
 */
package com.free.vpn.proxy.hotspot.data.model.auth

import java.util.ArrayList

class AccountResponse {
    var token: String? = null
    var success = false
    var devices: ArrayList<DeviceResponse>? = null
    var subscription: SubscriptionResponse? = null
}
