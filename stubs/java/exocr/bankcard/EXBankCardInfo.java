// Stand-in for the exocr bank card recognition engine (exocr, a device engine not rebuilt): a
// recognised bank card (its number and full image). Here it only carries the captured frame: the
// stand-in recognises no number.
package exocr.bankcard;

import android.graphics.Bitmap;

public class EXBankCardInfo {
    public String strNumbers;
    public Bitmap fullImage;
}
