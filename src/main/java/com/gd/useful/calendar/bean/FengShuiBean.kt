package com.gd.useful.calendar.bean

/** One card of a feng-shui article: a heading (may be empty) and its text. */
data class FengShuiBean(var heading: String, var content: String)
