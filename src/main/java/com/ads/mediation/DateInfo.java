/*
 * Three constants that carry no data; callers tell the reasons apart by identity.
 */
package com.ads.mediation;

/** Why the calendar reports a day: it was first shown, tapped, or jumped to. */
public enum DateInfo {
    INITIALIZE,
    CLICK,
    API
}
