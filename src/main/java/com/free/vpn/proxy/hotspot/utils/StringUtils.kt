/*
 * String helpers: Base64 encoding of UTF-8 bytes with DEFAULT line wrapping, and an email-pattern
 * check that rejects empty strings.
 */
package com.free.vpn.proxy.hotspot.utils

import android.util.Base64
import android.util.Patterns

fun String.base64Encode(): String = Base64.encodeToString(this.toByteArray(), Base64.DEFAULT)

fun String.isValidEmail(): Boolean = this.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
