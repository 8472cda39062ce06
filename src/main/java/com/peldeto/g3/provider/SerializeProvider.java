package com.peldeto.g3.provider;

import java.io.Serializable;

/**
 * Providers that can be passed in a Bundle or Intent as Serializable.
 */
public interface SerializeProvider extends Serializable {
}
