/*
 * Holds intent keys, log tags and a compile-time test-server flag.
 */
package com.velleno.hiai.kotlin.constants

object Constant {
  const val DID = "DID"
  const val CHUM = "chum"
  const val IP = "ip"
  const val QR_KEY = "qrKey"
  const val FIRM_VERSION = "firmVersion"

  /**
   * Because this is const false, branches on it are fixed when the code is compiled.
   */
  const val IS_TEST_SERVER = false

  const val TAG_LOG = "hi_ai"
  const val TAG_LOCAL_CONFIG = "local_config"
}
