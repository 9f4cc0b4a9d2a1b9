// Stand-in for the exocr card recognition engine (exocr, a device engine not rebuilt): starts an ID
// card recognition. The engine and its camera screen are not here, so every recognition ends, from
// the main thread, with DataCallBack.onRecFailed(Status.SCAN_FAILED, null): nothing recognised.
package exocr.cardrec;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import exocr.engine.DataCallBack;

public class RecCardManager {

    /** Image quality of the scan. */
    public enum scanMode {
        IMAGEMODE_HIGH
    }

    /** Kind of card to recognise. */
    public enum cardType {
        EXOCRCardTypeIDCARD
    }

    private static final RecCardManager INSTANCE = new RecCardManager();

    private boolean showLogo;
    private boolean showPhoto;
    private scanMode mode = scanMode.IMAGEMODE_HIGH;

    public static RecCardManager getInstance() {
        return INSTANCE;
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    public void setShowPhoto(boolean showPhoto) {
        this.showPhoto = showPhoto;
    }

    public void setScanMode(scanMode mode) {
        this.mode = mode;
    }

    public void recognize(final DataCallBack callback, Activity activity, cardType type) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRecFailed(Status.SCAN_FAILED, null);
            }
        });
    }
}
