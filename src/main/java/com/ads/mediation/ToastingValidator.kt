/*
 * Returns true, meaning handled, when no value is set or when it is disabled. In both cases it
 * toasts the message only if the request asks for a toast. It returns false only when a value is
 * set and it is enabled.
 */
package com.ads.mediation

import android.content.Context

class ToastingValidator : Validator {

  companion object

  var value: Any? = null
  var enabled = false

  override fun handle(context: Context, request: ToastRequest): Boolean {
    if (value == null) {
      if (request.showToast)
          EventTracker.toaster.show(request.message, ConfigDecryptor.decode(StringDecoder.decode("")))
      return true
    }
    if (!enabled) {
      if (request.showToast) {
          EventTracker.toaster.show(request.message, ConfigDecryptor.decode(StringDecoder.decode("")))
      }
      return true
    }
    return false
  }

}
