/*
 * Wraps one SharedPreferences file: a named private file when spName is given, otherwise the app's
 * default preferences, resolved lazily through MyApplication.app. Put methods commit with apply
 * and return the instance for chaining. Getters fall back to 0, false, null or a caller-given
 * default for missing keys.
 */
package com.velleno.hiai.kotlin.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.velleno.hiai.MyApplication

class SPUtil(spName: String? = null) {
    /**
     * Being lazy, it needs MyApplication.app ready only at the first read or write, not when
     * SPUtil is constructed.
     */
    private val mSharedPreferences: SharedPreferences by lazy {
        spName?.let {
            MyApplication.app.getSharedPreferences(spName, Context.MODE_PRIVATE)
        } ?: kotlin.run {
            PreferenceManager.getDefaultSharedPreferences(MyApplication.app)
        }
    }

    fun putString(key: String, value: String): SPUtil {
        mSharedPreferences.edit().putString(key, value).apply()
        return this
    }

    /**
     * Stores an empty string instead of deleting the key, so getString then returns "" rather than
     * null; remove deletes the key.
     */
    fun removeString(key: String) {
        putString(key, "")
    }

    fun putBoolean(key: String, value: Boolean): SPUtil {
        mSharedPreferences.edit().putBoolean(key, value).apply()
        return this
    }

    fun putInt(key: String, value: Int): SPUtil {
        mSharedPreferences.edit().putInt(key, value).apply()
        return this
    }

    fun putFloat(key: String, value: Float): SPUtil {
        mSharedPreferences.edit().putFloat(key, value).apply()
        return this
    }

    fun getFloat(key: String): Float = mSharedPreferences.getFloat(key, 0f)

    fun getString(key: String): String? = mSharedPreferences.getString(key, null)

    /**
     * A stored value always wins; only a missing key yields default.
     */
    fun getString(key: String, default: String): String = mSharedPreferences.getString(key, null) ?: default

    fun getLong(key: String): Long = mSharedPreferences.getLong(key, 0)

    fun getLong(key: String, l: Long): Long = mSharedPreferences.getLong(key, l)

    fun getBoolean(key: String): Boolean = mSharedPreferences.getBoolean(key, false)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = mSharedPreferences.getBoolean(key, defaultValue)

    fun getInt(key: String): Int = mSharedPreferences.getInt(key, 0)

    fun getInt(key: String, defaultInt: Int): Int = mSharedPreferences.getInt(key, defaultInt)

    fun remove(key: String) {
        mSharedPreferences.edit().remove(key).apply()
    }
}
