/*
 * Single-method contract that maps one string to another string.
 */
package com.ads.mediation;

public interface StringTransform {
    String transform(String data);
}
