package com.ads.mediation

/**
 * Marker 接口
 */
interface Marker
