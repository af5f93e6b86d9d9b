/*
 * Sorts a scanned QR text into one of seven formats by trying regexes in a fixed order, then hands
 * the extracted fields to the matching OnQrCodeCallback method. It calls onFailed when the input
 * is empty or nothing fits. decode trims the text and matches against a lowercased copy, while
 * each handler parses the trimmed text in its original casing. Callers subclass OnQrCodeCallback
 * and override only the methods they need.
 */
package com.velleno.hiai.kotlin.utils

import android.text.TextUtils
import com.velleno.hiai.utils.RegexUtil
import java.util.Locale

class QrRegexUtil {
    companion object {
        /**
         * Three parts joined by hyphens (word characters, digits, word characters), e.g.
         * "ab-12-cd". REGEX_V1 to REGEX_V3 embed this pattern.
         */
        const val REGEX_DID = "(\\w+)-(\\d+)-(\\w+)"
        const val REGEX_V1 = "$REGEX_DID(,)?(.*)"
        const val REGEX_V2 = "p6scloud:(//)?app/flow/$REGEX_DID/(\\w+)"
        /**
         * The scheme prefix is optional, so "ab-12-cd/IPC/4/x1" matches: after the DID come a free
         * segment, a number and an optional word.
         */
        const val REGEX_V3 = "(p6scloud:(//)?[vV]3/)?$REGEX_DID/(.*)/(\\d+)(/(\\w+))?"
        const val REGEX_V4 = "p6scloud://superpw/.*"
        const val REGEX_V5 = "http(.*)qrcode(.*)"
        const val REGEX_V6 = "p6scloud://easyvms/loginv1/(.*)"
        const val REGEX_V7 = "(.*)action=login(.*)"
    }

    fun decode(code: String, callback: OnQrCodeCallback) {
        if (TextUtils.isEmpty(code)) {
            callback.onFailed(); return
        }
        // Trimming removes every character at or below a space, control characters included, from
        // both ends.
        val qrCode = code.trim { it <= ' ' }
        // Matching uses a lowercased copy, but handlers get the original casing. Order matters: a
        // code starting with a DID, such as an unprefixed V3 code "ab-12-cd/IPC/4", also fits
        // REGEX_V1, so codes that fit REGEX_V3 are passed on from here.
        qrCode.lowercase(Locale.getDefault()).let { text ->
            if (RegexUtil.matches(REGEX_V1, text) && !RegexUtil.matches(REGEX_V3, text)) {
                handleV1(qrCode, callback);return
            }
        }
        qrCode.lowercase(Locale.getDefault()).let { text ->
            if (RegexUtil.matches(REGEX_V2, text)) {
                handleV2(qrCode, callback);return
            }
        }
        qrCode.lowercase(Locale.getDefault()).let { text ->
            if (RegexUtil.matches(REGEX_V3, text)) {
                handleV3(qrCode, callback);return
            }
        }
        qrCode.lowercase(Locale.getDefault()).let { text ->
            if (RegexUtil.matches(REGEX_V4, text)) {
                handleV4(qrCode, callback);return
            }
        }
        qrCode.lowercase(Locale.getDefault()).let { text ->
            if (RegexUtil.matches(REGEX_V5, text)) {
                handleV5(qrCode, callback);return
            }
        }
        qrCode.lowercase(Locale.getDefault()).let { text ->
            if (RegexUtil.matches(REGEX_V6, text)) {
                // V6 codes are passed on whole, with no fields extracted.
                callback.onV6(qrCode);return
            }
        }
        qrCode.lowercase(Locale.getDefault()).let { text ->
            if (RegexUtil.matches(REGEX_V7, text)) {
                handleV7(qrCode, callback);return
            }
        }
        callback.onFailed()
    }

    private fun handleV1(qrCode: String, callback: OnQrCodeCallback?) {
        // onV1 receives the extracted DID, not the full code, despite its parameter name.
        var did: String? = RegexUtil.getValue(REGEX_DID, qrCode)
        if (!TextUtils.isEmpty(did)) {
            if (did!!.contains(",")) did = did.substring(0, did.indexOf(","))
        }
        callback?.onV1(did!!)
    }

    private fun handleV2(qrCode: String, callback: OnQrCodeCallback?) {
        val did = RegexUtil.getValue(REGEX_DID, qrCode)
        val flowID = qrCode.substring(qrCode.lastIndexOf("/") + 1)
        callback?.onV2(qrCode, did, flowID)
    }

    private fun handleV3(qrCode: String, callback: OnQrCodeCallback?) {
        val did = RegexUtil.getValue(REGEX_DID, qrCode)
        // For "ab-12-cd/IPC/4/x1", the text after the DID and its slash splits into
        // ["IPC","4","x1"], giving deviceType "IPC", networkType 4 and iccId "x1". With fewer than
        // two segments, the defaults "", -1 and "" stay.
        val str = qrCode.substring(qrCode.indexOf(did) + did.length + 1).split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
        var deviceType = ""
        var iccId = ""
        var networkType = -1
        if (str.size >= 2) {
            deviceType = str[0]
            networkType = str[1].toInt()
            if (str.size >= 3) iccId = str[2]
        }
        callback?.onV3(qrCode, did, deviceType, networkType, iccId)
    }

    private fun handleV4(qrCode: String, callback: OnQrCodeCallback?) {
        // Cuts a fixed prefix length. Matching was done on the lowercased copy, so a prefix in
        // other casing is cut the same way.
        val sec = qrCode.substring("p6scloud://superpw/".length)
        callback?.onV4(qrCode, sec)
    }

    private fun handleV5(qrCode: String, callback: OnQrCodeCallback?) {
        // Each lookbehind/lookahead pair takes the text between "key=" and the next "&". Lookups
        // run case-sensitively on the original text, unlike the lowercase match in decode, and
        // share takes everything after "share=" to the end.
        val account = RegexUtil.getValue("(?<=(account=)).*?(?=&)", qrCode)
        val inviteCode = RegexUtil.getValue("(?<=(InviteCode=)).*?(?=&)", qrCode)
        val did = RegexUtil.getValue("(?<=(did=)).*?(?=&)", qrCode)
        val appName = RegexUtil.getValue("(?<=(appName=)).*?(?=&)", qrCode)
        val appKind = RegexUtil.getValue("(?<=(appKind=)).*?(?=&)", qrCode)
        val share = RegexUtil.getValue("(?<=(share=)).*", qrCode)
        callback?.onV5(qrCode, account, inviteCode, did, appName, appKind, share)
    }

    private fun handleV7(qrCode: String, callback: OnQrCodeCallback?) {
        // action and did stop at the next "&", while time runs to the end of the string.
        val action = RegexUtil.getValue("(?<=(action=)).*?(?=&)", qrCode)
        val did = RegexUtil.getValue("(?<=(did=)).*?(?=&)", qrCode)
        val time = RegexUtil.getValue("(?<=(time=)).*", qrCode)
        callback?.onV7(qrCode, action, did, time)
    }

    /**
     * Every method is a no-op by default, so an unhandled format is silently ignored.
     */
    open class OnQrCodeCallback {
        open fun onV1(qrCode: String) {}
        open fun onV2(qrCode: String, did: String, iccid: String) {}
        open fun onV3(qrCode: String, did: String, deviceType: String, networkType: Int, iccid: String) {}
        open fun onV4(qrCode: String, sec: String) {}
        open fun onV5(qrCode: String, account: String?, inviteCode: String?, did: String?, appName: String?, appKind: String?, share: String?) {}
        open fun onV6(qrCode: String) {}
        open fun onV7(qrCode: String, action: String, did: String, time: String) {}
        open fun onFailed() {}
    }
}
