/*
 * Keeps HeapNode elements in an array-backed min-heap, with the smallest by compareTo at slot 0.
 * Each node records its owning heap and its current slot. add appends a node and sifts it up, and
 * removeAt refills the freed slot from the end. poll and peekSynchronized lock on the heap itself,
 * but add, removeAt and peek take no lock of their own.
 */
package com.ads.mediation

import kotlin.PublishedApi
import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
internal open class BinaryHeap<T> where T : HeapNode, T : Comparable<T> {
    @PublishedApi
    internal fun peek(): T? = items?.get(0)
    fun poll() = synchronized(this) { if (size() > 0) removeAt(0) else null }
    fun isEmpty(): Boolean = size() == 0
    fun size(): Int = _size
    /**
     * Allocated on first add. A slot at index i has children at 2i+1 and 2i+2, and slots from
     * _size onward are null.
     */
    private var items: Array<T?>? = null
    @Volatile
    private var _size = 0

    fun peekSynchronized(): T? = synchronized(this) {
        peek()
    }

    /**
     * For example, index 5 is compared with its parent at (5-1)/2 = 2, then 2 with 0, and the loop
     * stops at the first parent that is not greater.
     */
    private fun siftUp(_index: Int) {
        var index = _index
        while (index > 0) {
            val node = items!![(index - 1) / 2]!!
            val child = items!![index]!!
            if (node.compareTo(child) > 0) {
                swap(index, (index - 1) / 2)
                index = (index - 1) / 2
            } else {
                break
            }
        }
    }

    /**
     * Starts with 4 slots and doubles when full, so a fifth add grows the array from 4 to 8. It
     * runs before the size is raised.
     */
    @Suppress("UNCHECKED_CAST")
    private fun ensureCapacity(): Array<T?> {
        var localItems = items
        if (localItems == null) {
            localItems = arrayOfNulls<HeapNode>(4) as Array<T?>
            items = localItems
        } else if (size() >= localItems.size) {
            localItems = localItems.copyOf(size() * 2)
            items = localItems
        }
        return localItems
    }

    private fun siftDown(_index: Int) {
        var index = _index
        while (true) {
            var j = 2 * index + 1
            if (j >= size()) return
            // Picks the smaller of the two children. For index 1, these are slots 3 and 4.
            if (j + 1 < size() && items!![j + 1]!!.compareTo(items!![j]!!) < 0) j++
            if (items!![index]!!.compareTo(items!![j]!!) > 0) {
                swap(index, j)
                index = j
            } else {
                break
            }
        }
    }

    /**
     * Updates both nodes' index fields, which keeps each node's index equal to its slot so
     * removeAt(node.index) finds it.
     */
    private fun swap(child: Int, parent: Int) {
        val parentItem = items!![parent]!!
        val childItem = items!![child]!!
        items!![child] = parentItem
        items!![parent] = childItem
        parentItem.index = child
        childItem.index = parent
    }

    @PublishedApi
    internal fun add(element: T) {
        if (Assertions.isEnabled && element.owner != null) throw AssertionError()
        element.owner = this
        val heap = ensureCapacity()
        setSize(size() + 1)
        heap[size() - 1] = element
        element.index = size() - 1
        siftUp(size() - 1)
    }

    @PublishedApi
    internal fun removeAt(index: Int): T {
        if (Assertions.isEnabled && size() <= 0) throw AssertionError()
        val heap = items!!
        setSize(size() - 1)
        // For example, with size 5, removeAt(1) swaps slots 1 and 4. The moved element may be
        // smaller than its new parent, so it goes up; otherwise it goes down.
        if (index < size()) {
            swap(index, size())
            val parent = (index - 1) / 2
            if (index > 0 && heap[index]!!.compareTo(heap[parent]!!) < 0) {
                swap(index, parent)
                siftUp(parent)
            } else {
                siftDown(index)
            }
        }
        // The removed node now sits in the old last slot, where it is detached and cleared.
        val result = heap[size()]!!
        if (Assertions.isEnabled && result.owner !== this) throw AssertionError()
        result.owner = null
        result.index = -1
        heap[size()] = null
        return result
    }

    fun setSize(value: Int) {
        _size = value
    }

}
