// Stand-in for the exocr card recognition engine (exocr, a device engine not rebuilt): how a
// recognition ended.
package exocr.cardrec;

public enum Status {
    SCAN_SUCCESS,
    /** Nothing was recognised (the stand-in has no engine, so every recognition ends this way). */
    SCAN_FAILED
}
