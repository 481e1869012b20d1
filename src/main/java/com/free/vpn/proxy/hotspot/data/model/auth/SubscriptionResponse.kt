/*
 * Holds a subscription: active defaults to false and endDate to "", and the other fields stay null
 * until they are set.
 */
package com.free.vpn.proxy.hotspot.data.model.auth

class SubscriptionResponse {
    var active = false
    var status: String? = null
    var price: String? = null
    var currency: String? = null
    var name: String? = null
    var endDate: String = ""
}
