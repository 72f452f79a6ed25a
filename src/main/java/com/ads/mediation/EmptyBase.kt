/*
 * An open class with no members, usable only as a base type.
 */
package com.ads.mediation

open class EmptyBase {}
