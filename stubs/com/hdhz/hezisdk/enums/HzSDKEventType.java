// Stand-in for the hdhz "Hezi" activity SDK (not served): its event types.
package com.hdhz.hezisdk.enums;

public enum HzSDKEventType {
    LOGIN("login");

    private final String type;

    HzSDKEventType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
