/*
 * Decodes a code from a whole Bitmap with ZXing. The pixels are copied into an RGB luminance
 * source and read first with the hybrid binarizer; if that fails, the global histogram binarizer
 * is tried. The reader is reset after every call so that state kept by decodeWithState does not
 * carry over to the next picture.
 */
package scan.sdk.zxing.support.decoding;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a code from a whole picture (an image picked from the album). Returns null when the picture
 * holds none.
 */
public final class BitmapDecoder {

    public final MultiFormatReader multiFormatReader = new MultiFormatReader();

    public BitmapDecoder(Context context) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER spends more time searching, which suits a single still picture.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        multiFormatReader.setHints(hints);
    }

    public Result decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, so a 1000×1000 picture needs a million entries, about 4 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            return multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // a picture with little contrast is read better by the global histogram
            try {
                return multiFormatReader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (ReaderException e2) {
                // Null means neither binarizer found a code.
                return null;
            }
        } finally {
            multiFormatReader.reset();
        }
    }
}
