/*
 * Subclasses supply onRefresh; group and name are fixed at construction and readable as
 * properties.
 */
package com.shared

/** Told once a wallet refresh is done; [group] and [name] say who asked. */
abstract class RefreshCallback(val group: String, val name: String) {
    abstract fun onRefresh()
}
