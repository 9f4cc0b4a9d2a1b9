// Stand-in for the exocr bank card recognition engine (exocr, a device engine not rebuilt): the outcome
// of a bank card recognition started with BankManager.recognize.
package exocr.bankcard;

import android.graphics.Bitmap;

public interface DataCallBack {
    void onRecSuccess(int resultCode, EXBankCardInfo info);

    void onRecFailed(int resultCode, Bitmap bitmap);

    void onRecCanceled(int resultCode);

    void onCameraDenied();
}
