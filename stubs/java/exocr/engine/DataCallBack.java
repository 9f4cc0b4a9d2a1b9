// Stand-in for the exocr card recognition engine (exocr, a device engine not rebuilt): the outcome of
// an ID card recognition started with RecCardManager.recognize.
package exocr.engine;

import android.graphics.Bitmap;
import android.os.Parcelable;

import exocr.cardrec.CardInfo;
import exocr.cardrec.Status;

public interface DataCallBack {
    void onRecSuccess(Status status, CardInfo cardInfo);

    void onRecParticularSuccess(Status status, Parcelable parcelable);

    void onRecFailed(Status status, Bitmap bitmap);

    void onRecCanceled(Status status);

    void onCameraDenied();
}
