/*
 * Declares an empty interface with no members for types to implement.
 */
package com.ads.mediation

interface Callback2
