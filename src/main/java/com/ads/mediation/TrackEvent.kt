package com.ads.mediation

/** An event of the earn SDK for [EventTracker]; [tag] names it. */
class TrackEvent(var tag: String)
