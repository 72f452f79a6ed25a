/*
 * Acts as a single shared empty List. Every query gives the answer for no elements, and every
 * indexed access throws IndexOutOfBoundsException. Its iterators are EmptyIterator. readResolve
 * makes deserialization return the same instance.
 */
package com.ads.mediation

import java.io.Serializable
import java.util.RandomAccess

/**
 * An immutable empty [List]. Does not allow for any modifications.
 */
object EmptyList : List<Nothing>, Serializable, RandomAccess {

  /**
   * Equals any empty List, whatever its implementation, as List equality requires.
   */
  override fun equals(other: Any?): Boolean = other is List<*>
      && other.isEmpty()

  /**
   * One is the List hash code of a list with no elements.
   */
  override fun hashCode(): Int = 1

  override val size: Int get() = 0

  override fun isEmpty(): Boolean = true

  override fun contains(element: Nothing): Boolean = false

  /**
   * True only when the argument collection is also empty.
   */
  override fun containsAll(elements: Collection<Nothing>): Boolean = elements.isEmpty()

  override fun toString(): String = StringDecoder.decode("")

  override fun get(index: Int): Nothing =
      throw IndexOutOfBoundsException(StringDecoder.decode("") + index + ".")

  override fun indexOf(element: Nothing): Int = -1

  override fun lastIndexOf(element: Nothing): Int = -1

  override fun iterator(): Iterator<Nothing> = EmptyIterator

  override fun listIterator(): ListIterator<Nothing> = EmptyIterator

  /**
   * Zero is the only valid start index for an empty list.
   */
  override fun listIterator(index: Int): ListIterator<Nothing> {
    if (index != 0) throw IndexOutOfBoundsException(StringDecoder.decode("") + index)
    return EmptyIterator
  }

  override fun subList(fromExclusive: Int, toExclusive: Int): List<Nothing> {
    // Only the range from 0 to 0 is valid.
    if (fromExclusive == 0 && toExclusive == 0)
      return this
    throw IndexOutOfBoundsException(StringDecoder.decode("") + fromExclusive + StringDecoder.decode("") + toExclusive)
  }

  private fun readResolve(): Any = EmptyList

  const val serialVersionUID: Long = -7390468764508069838L
}
