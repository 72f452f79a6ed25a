/*
 * Declares a string tag annotation kept at runtime, so reflection can read it from the annotated
 * code.
 */
package com.taldera.earn.common.log

/*
 * Annotation to tag classes/properties/functions
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.TYPE
)
annotation class LocalLogAnnoTag(
    val value: String,
)
