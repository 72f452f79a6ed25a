/*
 * Declares no members of its own beyond those inherited from BaseCallback.
 */
package com.ads.mediation

interface ExtendedCallback : BaseCallback {
}
