/*
 * Renders a one-dimensional barcode as an Android bitmap. A writer is picked by format, and ZXing
 * encodes the content into a bit matrix with a margin hint of 10. The matrix is then copied pixel
 * by pixel into an ARGB bitmap. Encoding failures yield null rather than an exception.
 */
package app.barcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.UPCAWriter;

import java.util.Hashtable;

/**
 * Title: 条形码
 */

public class BarcodeEncoder {


    public static Bitmap encode(BarcodeFormat format, String content, int width, int height) {
        //生成条形码的图片
        Writer writer;
        // Only these six formats are accepted. Any other format, QR included, throws
        // IllegalArgumentException before anything is encoded.
        if (BarcodeFormat.CODABAR == format) {
            writer = new CodaBarWriter();
        } else if (BarcodeFormat.CODE_39 == format) {
            writer = new Code39Writer();
        } else if (BarcodeFormat.CODE_128 == format) {
            writer = new Code128Writer();
        } else if (BarcodeFormat.EAN_13 == format) {
            writer = new EAN13Writer();
        } else if (BarcodeFormat.EAN_8 == format) {
            writer = new EAN8Writer();
        } else if (BarcodeFormat.UPC_A == format) {
            writer = new UPCAWriter();
        } else {
            throw new IllegalArgumentException();
        }

        try {
            Hashtable hints = new Hashtable();
            hints.put(EncodeHintType.MARGIN, 10);//设置边距
            BitMatrix matrix = writer.encode(content, format, width, height,
                    hints);

            // The bitmap is sized from the matrix, not from the width and height arguments.
            int width1 = matrix.getWidth();
            int height1 = matrix.getHeight();
            int[] pixels = new int[width1 * height1];

            for (int y = 0; y < height1; y++) {
                int offset = y * width1;
                for (int x = 0; x < width1; x++) {
                    // The array is filled row by row: with width1 of 200, module (5, 2) lands at
                    // index 2*200+5 = 405. Set modules become opaque black, and unset ones become
                    // 0, which is fully transparent, so the background shows through.
                    pixels[offset + x] = matrix.get(x, y) ? 0xff000000 : 0;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width1, 0, 0, width1, height1);

            return bitmap;
        } catch (WriterException e) {

        }
        return null;
    }


}
