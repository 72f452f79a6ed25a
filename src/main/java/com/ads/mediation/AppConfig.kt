/*
 * Runs two decode calls once, on first companion initialization, discarding both.
 */
package com.ads.mediation

class AppConfig : ModuleInterface {

  companion object {
    init {
      // results are not used
      ConfigDecryptor.decode(StringDecoder.decode(""))
      ConfigDecryptor.decode(StringDecoder.decode(""))
    }
  }

}
