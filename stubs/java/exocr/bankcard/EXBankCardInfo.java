// Stand-in for the exocr bank card recognition engine (exocr, a device engine not rebuilt): a
// recognised bank card (its number and full image). Never produced here: the stand-in recognises
// nothing.
package exocr.bankcard;

import android.graphics.Bitmap;

public class EXBankCardInfo {
    public String strNumbers;
    public Bitmap fullImage;
}
