// Stand-in for the exocr card recognition engine (exocr, a device engine not rebuilt): a recognised
// ID card page (pageType 1 front, 2 back), its image and its recognised items. Never produced here:
// the stand-in engine recognises nothing.
package exocr.cardrec;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class CardInfo {

    /** One recognised field: its label on the card and the text read for it. */
    public static class Item {
        public String KeyWord;
        public String OCRText;
    }

    public int pageType;
    public Bitmap cardImg;
    public ArrayList<Item> itemArray = new ArrayList<>();
}
