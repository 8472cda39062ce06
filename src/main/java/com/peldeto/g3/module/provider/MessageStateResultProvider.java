/*
 * Merges result, state and message contracts; both parents' identical getState/setState signatures
 * become one pair.
 */
package com.peldeto.g3.module.provider;

public interface MessageStateResultProvider<T> extends StateResultProvider<T>, StateMessageProvider {
}
