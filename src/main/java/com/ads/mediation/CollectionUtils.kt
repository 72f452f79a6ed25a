/*
 * Adds every element of an iterable to a collection and reports whether the collection changed.
 * When the iterable is a Collection, a single addAll call does the work; otherwise elements are
 * added one at a time.
 */
package com.ads.mediation

open class CollectionUtils : DefaultBase() {
    companion object {
        @JvmStatic
        fun <T> addAll(collection: MutableCollection<in T>, iterable: Iterable<T>): Boolean {
            if (iterable is Collection<*>) {
                return collection.addAll(iterable as Collection<T>)
            }
            var changed = false
            for (next in iterable) {
                if (collection.add(next)) {
                    changed = true
                }
            }
            return changed
        }
    }
}
