/*
 * Holds one id fixed at construction; the field is final and has no setter.
 */
package com.mediation;

/** A module's account in the earn SDK, as {@code ServiceRegistry.get(String)} hands it out. */
public class AccountInfo {

    private final String id;

    public AccountInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
