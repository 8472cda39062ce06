/*
 * Adds a boolean state flag with a getter and a setter to the typed result provider contract.
 */
package com.peldeto.g3.module.provider;

public interface StateResultProvider<T> extends ResultProvider<T> {

    boolean getState();

    void setState(boolean state);

}
