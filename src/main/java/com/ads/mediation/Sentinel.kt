/*
 * Declares an interface with no members, so implementing it adds a type and no behaviour.
 */
package com.ads.mediation

interface Sentinel
