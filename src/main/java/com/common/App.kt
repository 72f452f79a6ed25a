/*
 * Reading context before it is set throws UninitializedPropertyAccessException.
 */
package com.common

import android.content.Context

/** The Application's context for the phone-care screens; MyApp fills it when the process starts. */
object App {
    lateinit var context: Context
}
