/*
 * Lets the host of CaptureNewFragment receive each scan result through a single method.
 */
package scan.sdk.zxing.support;

/**
 * Result of a scan in CaptureNewFragment: the code's text, its time and its format name
 * (an empty text, 0 and null when a picked image holds no code).
 */
public interface CaptureNewResultListener {

    void getScanCodeResult(String code, long time, String format);
}
