/*
 * Subtype of Tracker that adds no members of its own.
 */
package com.ads.mediation;

public interface Tracker2 extends Tracker {
}
