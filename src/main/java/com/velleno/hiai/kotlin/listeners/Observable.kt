/*
 * Keeps a list of listeners, and onChanged pushes the subclass's getData value to each of them in
 * the order they were added.
 */
package com.velleno.hiai.kotlin.listeners

abstract class Observable<T> {

    val list = ArrayList<ChangedListener<T>>()

    abstract fun getData(): T

    fun addObserver(changedListener: ChangedListener<T>) {
        // Duplicates are not filtered, so a listener added twice is notified twice.
        list.add(changedListener)
    }

    fun removeObserver(changedListener: ChangedListener<T>) {
        list.remove(changedListener)
    }

    fun onChanged() {
        list.forEach {
            // getData is called again for every listener rather than once per onChanged call.
            it.changed(getData())
        }
    }
}
