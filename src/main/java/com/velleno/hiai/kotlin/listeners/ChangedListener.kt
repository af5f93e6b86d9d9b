/*
 * Single-method observer that receives a value of type T on each change.
 */
package com.velleno.hiai.kotlin.listeners

interface ChangedListener<T> {

    fun changed(t: T)

}
