/*
 * Holds only a city's name, fixed at construction.
 */
package com.common;

/** A city known to the app. */
public class CityEntity {

    public final String name;

    public CityEntity(String name) {
        this.name = name;
    }
}
