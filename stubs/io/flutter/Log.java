package io.flutter;

/**
 * Stand-in for the Flutter engine's io.flutter.Log: writes to android.util.Log.
 */
public final class Log {
    private Log() {
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }
}
