// Stand-in for the exocr bank card recognition engine (exocr, a device engine not rebuilt): starts a
// bank card recognition. The engine and its camera screen are not here, so every recognition ends,
// from the main thread, with DataCallBack.onRecSuccess(RESULT_CAPTURED, info): the captured frame (a
// plain card-sized image) as info.fullImage and nothing recognised (info.strNumbers null), so the user
// types the number.
package exocr.bankcard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BankManager {

    /** Screen orientations the recognition accepts. */
    public enum supportOrientations {
        onlyPortrait
    }

    /** Result code for "a frame was captured". */
    private static final int RESULT_CAPTURED = 0;

    /** Size of the captured frame: a bank card's 85.6 x 54 mm at 10 pixels per mm. */
    private static final int FRAME_WIDTH = 856, FRAME_HEIGHT = 540;

    private static final BankManager INSTANCE = new BankManager();

    private View view;
    private boolean showLogo;
    private boolean showPhoto;
    private boolean autoFlash;
    private boolean photoMode;
    private supportOrientations orientations = supportOrientations.onlyPortrait;

    public static BankManager getInstance() {
        return INSTANCE;
    }

    /** A custom scan screen (null: the default one). */
    public void setView(View view) {
        this.view = view;
    }

    public void showLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    public void setShowPhoto(boolean showPhoto) {
        this.showPhoto = showPhoto;
    }

    public void setAutoFlash(boolean autoFlash) {
        this.autoFlash = autoFlash;
    }

    /** Lets the recognition read a photo as well as the camera. */
    public void openPhoto() {
        photoMode = true;
    }

    public void setRecoSupportOrientation(supportOrientations orientations) {
        this.orientations = orientations;
    }

    public void recognize(final DataCallBack callback, Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EXBankCardInfo info = new EXBankCardInfo();
                info.fullImage = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
                info.fullImage.eraseColor(Color.LTGRAY);
                callback.onRecSuccess(RESULT_CAPTURED, info);
            }
        });
    }
}
