/*
 * Holds shared constant values: intent extra keys and result markers, recording and network types,
 * day/night and image modes, time-range selectors, audio clip names, and default audio intervals.
 */
package com.velleno.hiai.kotlin.constants

object CmdConstant {
  const val ARG_RESULT = "result"
  /**
   * RebootController compares against the literal "ok" rather than this constant, so both must
   * change together.
   */
  const val RESULT_OK = "ok"
  const val ARG_DID = "did"
  const val FRAG_CALL_KEY="_call"
  const val TYPE_DISABLE = "Disable"
  const val TYPE_EventRecord = "EventRecord"
  const val TYPE_SequenceRecord = "SequenceRecord" //连续录播
  const val TYPE_WIRELESS = "wireless"
  const val TYPE_WIFI = "wifi"
  const val TYPE_WIRE = "wire"
  const val NORMAL_DAY = "day"
  const val NORMAL_NIGHT = "night"
  const val NORMAL_ACTIVE = "initiative"
  const val REVERSE_OPEN = "reverse"
  //定义图像模式
  const val IMAGE_MODE_FACE = "facenoexposure"
  const val IMAGE_MODE_NORMAL = "normal" //正常模式
  //定义时间选择类型
  const val TYPE_ALL_DAY = 0
  const val TYPE_DAY = 1
  const val TYPE_NIGHT = 2
  const val TYPE_CUSTOM = 3
  const val MODE_DISABLE = "disable"
  const val MODE_INTELLIGENT = "intelligent"
  const val MODE_CENTER = "center"
  const val MODE_COLOR = "color"

  /**
   * The audio names mix case and include spaces. They are kept exactly as written, so any
   * comparison against them must match character for character.
   */
  const val AUDIO_PRIVATE = "Private territory"
  const val AUDIO_CUSTOM = "custom"
  const val AUDIO_MONITOR = "monitoring area"
  const val AUDIO_WARN = "warning area"
  const val AUDIO_DANGER = "danger zone"
  const val AUDIO_PARKING = "Private Parking"
  const val AUDIO_DEEPWater = "Deep Water Warning"
  const val AUDIO_VALUABLE = "Valuable objects"
  const val AUDIO_CatchThief = "CatchThief"
  const val AUDIO_MindPersonalBelongings = "MindPersonalBelongings"
  const val AUDIO_WELCOME = "welcome"
  const val AUDIO_THANKYOU = "ThankYou"
  const val AUDIO_ALARM = "alarm"
  const val AUDIO_HELP = "Help"
  const val AUDIO_HIGH = "High Warning"
  const val AUDIO_DOG = "dog"
  const val AUDIO_ClassificationAll = "ClassificationAll"

  /**
   * Both interval defaults are strings ("90" and "95"), not numbers. Callers must parse them
   * before doing arithmetic.
   */
  const val AUDIO_IN_DEFAULT = "90" //播报间隔默认值
  const val AUDIO_OUT_DEFAULT = "95" //重复间隔默认值

  const val TAG = "CallSettingActivity"
  const val CHANNEL = 1 //通道
  /**
   * This has the same value "DID" as Constant.DID.
   */
  const val RECEIVER_DID = "DID" //收信did
}
