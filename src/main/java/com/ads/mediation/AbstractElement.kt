/*
 * Declares an abstract ScopedDispatcher subtype that adds no members of its own.
 */
package com.ads.mediation

abstract class AbstractElement : ScopedDispatcher()
