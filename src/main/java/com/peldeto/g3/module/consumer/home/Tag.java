/*
 * EventBus message for the own-tab red dot; the flag starts as null, which tells the subscriber to
 * leave the dot unchanged.
 */
package com.peldeto.g3.module.consumer.home;

public class Tag {
    private Boolean shouldShowOwnRedPoint = null;

    public Boolean isShouldShowOwnRedPoint() {
        return shouldShowOwnRedPoint;
    }

    public void setShouldShowOwnRedPoint(Boolean shouldShowOwnRedPoint) {
        this.shouldShowOwnRedPoint = shouldShowOwnRedPoint;
    }
}
