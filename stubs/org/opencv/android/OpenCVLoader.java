// Stand-in for OpenCV's Android loader org.opencv.android.OpenCVLoader (not in the JVM OpenCV jar):
// loads the native library that the org.openpnp:opencv jar carries for this platform.
package org.opencv.android;

public class OpenCVLoader {

    /** Loads the bundled OpenCV natives; true when they are loaded, false when they could not be. */
    public static boolean initDebug() {
        try {
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
