/*
 * Pairs a device id with its firmware version string from a search.
 */
package com.velleno.hiai.kotlin.manager.bean

data class SearchBean(val did: String, val firmVersion: String)
