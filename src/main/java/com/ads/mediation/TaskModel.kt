/*
 * An open subclass of BaseEntity that adds no members of its own.
 */
package com.ads.mediation

open class TaskModel: BaseEntity()
