/*
 * Renders a string as a square QR code bitmap with ZXing. encode picks UTF-8 only when the text
 * needs it, sets medium error correction and a one-module margin, then copies the bit matrix into
 * ARGB pixels. encodeSafely wraps encode and turns a WriterException into null.
 */
package com.galrilix.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QRCode 編碼用，使用 zxing 產生
 */
public class QRCodeEncoder {
    /**
     * Requested width and height in pixels, 210 by default; it is read on each encode, so a change
     * applies to the next bitmap.
     */
    public int size;
    /**
     * When true, light modules become fully transparent instead of opaque white; dark modules stay
     * opaque black.
     */
    public boolean inverted;

    public QRCodeEncoder() {
        this.size = 210;
    }

    /**
     * Any char above 0xFF lies outside ISO-8859-1 and yields "UTF-8"; otherwise null leaves
     * ZXing's default, e.g. "abc" gives null.
     */
    public static String getCharacterSet(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

    public final Bitmap encode(String contents) throws WriterException {

        if (contents == null) {
            return null;
        }

        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);

        String encoding = getCharacterSet(contents);

        if (encoding != null) {
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }

        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 1);

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result = writer.encode(contents, BarcodeFormat.QR_CODE,
                size, size, hints);

        // The bitmap takes the matrix's own dimensions rather than size.
        int width = result.getWidth();
        int height = result.getHeight();

        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major layout: in a 210-wide matrix, module (3, 2) lands at index 2 * 210 + 3
                // = 423.
                if (result.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = inverted ? 0x00000000 : 0xffffffff;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public Bitmap encodeSafely(String contents) {
        Bitmap bmp = null;
        try {
            bmp = encode(contents);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bmp;
    }
}
