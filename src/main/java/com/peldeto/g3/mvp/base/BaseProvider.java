package com.peldeto.g3.mvp.base;

/**
 * Marker for the provider interfaces (result, state, message).
 */
public interface BaseProvider {
}
