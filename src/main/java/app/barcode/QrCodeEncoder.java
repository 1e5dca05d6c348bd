/*
 * Encodes text as a square QR code bitmap. A character set hint is added only when the text needs
 * one, and ZXing builds the bit matrix. Each module is then mapped to opaque black or white in an
 * ARGB bitmap. Null input or any encoding failure returns null.
 */
package app.barcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class QrCodeEncoder {

    public static final int BLACK = 0xff000000;
    public static final int WHITE = 0xffffffff;


    public static Bitmap encode(String contents, int width) {
        // Uses a margin hint of 4 when none is given.
        return encode(contents, width, 4);
    }

    /**
     * 生成二维码
     */
    public static Bitmap encode(String contents, int width, int margin) {
        if (contents == null) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        String encoding = getCharacterSet(contents);
        if (encoding != null) {
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        hints.put(EncodeHintType.MARGIN, margin);
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;
        try {
            // The same width is passed for both dimensions, so the result is square.
            result = writer.encode(contents, BarcodeFormat.QR_CODE, width, width, hints);
        } catch (IllegalArgumentException iae) {
            return null;
        } catch (WriterException e) {
            return null;
        }

        int width1 = result.getWidth();
        int height1 = result.getHeight();
        int[] pixels = new int[width1 * height1];

        for (int y = 0; y < height1; y++) {
            int offset = y * width1;
            for (int x = 0; x < width1; x++) {
                // Unlike the barcode encoder, unset modules are opaque white, not transparent.
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width1, 0, 0, width1, height1);
        return bitmap;
    }

    /**
     * Returns UTF-8 as soon as any char is above 0xFF, and otherwise null, so no hint is set and
     * the library default applies. For example, "café" has no char above 0xFF and gives null.
     */
    public static String getCharacterSet(CharSequence contents) {
        String encoding = null;
        for (int i = 0; i < contents.length(); ++i) {
            if (contents.charAt(i) > 0xFF) {
                encoding = "UTF-8";
                break;
            }
        }
        return encoding;
    }
}
