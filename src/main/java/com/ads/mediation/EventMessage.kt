/*
 * Pairs an event code with an optional payload; @JvmOverloads gives Java callers a constructor
 * that takes only the code.
 */
package com.ads.mediation

/** A message on the app's event bus: a code that says what happened, and what it carries, if anything. */
class EventMessage<T> @JvmOverloads constructor(val code: Int, val data: T? = null) {

    override fun toString(): String = "EventMessage(code=$code, data=$data)"
}
