/*
 * Marker interfaces without methods; the two sub-interfaces only separate the kinds of listener.
 */
package com.ads.mediation

/** A listener of the earn SDK's tasks, as registered through [ServiceRegistry]. */
interface TaskObserver

interface TaskListener : TaskObserver

interface ProgressListener : TaskObserver
