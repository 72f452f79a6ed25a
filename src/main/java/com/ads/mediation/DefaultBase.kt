/*
 * An open PlatformBase subclass with no members of its own, left open for extension.
 */
package com.ads.mediation

open class DefaultBase : PlatformBase()
