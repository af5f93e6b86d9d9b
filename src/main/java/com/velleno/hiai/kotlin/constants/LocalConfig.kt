/*
 * Persists live and playback preferences in an SPUtil store named by Constant.TAG_LOCAL_CONFIG.
 * Each getter reads its key with a default when the key is absent, and each setter writes straight
 * back. Quality is kept as one of the HD, LD or SD strings.
 */
package com.velleno.hiai.kotlin.constants

import com.velleno.hiai.kotlin.utils.SPUtil

object LocalConfig {
  private const val DEFAULT_SMOOTH_KEY = "default_live_smooth"
  private const val DEFAULT_LIVE_VOICE_KEY = "default_live_voice"
  private const val DEFAULT_BACK_VOICE_KEY = "default_back_voice"
  private const val DEFAULT_4G_NOT_TIP_KEY = "default_4g_not_tip"
  /**
   * The store is created lazily, on the first read or write of any preference.
   */
  private val sp by lazy { SPUtil(Constant.TAG_LOCAL_CONFIG) }

  const val HD = "HD"
  const val LD = "LD"
  const val SD = "SD"


  fun isLDQuality():Boolean{
    // Any stored value other than exactly "LD" returns false, including "SD" and "HD".
    return defaultQuality == LD
  }

  fun isHDQuality():Boolean{
    return defaultQuality == HD
  }

  /**
   * 默认直播显示画质, "HD","LD"
   */
  var defaultQuality: String
    get() = sp.getString(DEFAULT_SMOOTH_KEY, HD)
    set(value) { sp.putString(DEFAULT_SMOOTH_KEY, value) }

  /**
   * 默认直播声音播放
   */
  var defaultLiveVoice: Boolean
    get() = sp.getBoolean(DEFAULT_LIVE_VOICE_KEY, true)
    set(value) { sp.putBoolean(DEFAULT_LIVE_VOICE_KEY, value) }

  /**
   * 回放声音播放
   */
  val defaultBackVoice: Boolean
    get() = sp.getBoolean(DEFAULT_BACK_VOICE_KEY, true)

  /**
   * defaultBackVoice has no setter, so this method is the only way to write that key.
   */
  fun setDefaultBackPlayVoice(defaultBackVoice: Boolean) {
    sp.putBoolean(DEFAULT_BACK_VOICE_KEY, defaultBackVoice)
  }

  /**
   * 下载不提醒
   */
  var default4GNotTip: Boolean
    get() = sp.getBoolean(DEFAULT_4G_NOT_TIP_KEY, false)
    set(value) { sp.putBoolean(DEFAULT_4G_NOT_TIP_KEY, value) }

}
