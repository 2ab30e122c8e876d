/*
 * Builds the text and bitmaps for a payment code: a square QR image of "prefix|ticket|scrambling"
 * and, only when the second ticket id is set, a Code 128 barcode one third as tall. Callers set
 * the size and ticket ids first, then read the payload, the grouped display text or a bitmap.
 * Every getter recomputes from the current fields. Encoding failures return null instead of
 * throwing.
 */
package com.galrilix.card.payment;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.oned.Code128Writer;

/**
 * Builds the payment code shown at the till: a QR code carrying the card prefix, the one-time
 * ticket and its scrambling value, plus (when set) a Code 128 barcode of the FamilyMart ticket.
 */
final class QrCodeGenerator {
    private final String cardPrefix;
    private final String scrambling;
    /**
     * Edge length requested from the writers; with the default of 400 the barcode is requested at
     * 400 by 133.
     */
    private int size = 400;
    private String ticketId = "";
    private String familyMartTicketId;

    QrCodeGenerator(String cardPrefix, String scrambling) {
        this.cardPrefix = cardPrefix;
        this.scrambling = scrambling;
    }

    /**
     * Zero or negative sizes are ignored and the previous size is kept.
     */
    final void setSize(int size) {
        if (size > 0) {
            this.size = size;
        }
    }

    final void setTicketId(String ticketId) {
        // Null becomes "", so with no ticket set the payload reads "prefix||scrambling" and never
        // contains "null".
        this.ticketId = ticketId == null ? "" : ticketId;
    }

    final void setFamilyMartTicketId(String familyMartTicketId) {
        // May remain null; getBarcodeBitmap then returns null and getBarcodeText returns "".
        this.familyMartTicketId = familyMartTicketId;
    }

    /** The QR payload: prefix, ticket and scrambling value joined by '|'. */
    final String getPayload() {
        return cardPrefix + "|" + ticketId + "|" + scrambling;
    }

    /** The ticket number as printed under the code, in groups of four digits. */
    final String getQrText() {
        return group(ticketId);
    }

    final String getBarcodeText() {
        return group(familyMartTicketId);
    }

    final Bitmap getQrBitmap() {
        try {
            // Requests a size by size matrix; a WriterException yields null.
            return toBitmap(new QRCodeWriter().encode(getPayload(), BarcodeFormat.QR_CODE, size, size));
        } catch (WriterException e) {
            return null;
        }
    }

    final Bitmap getBarcodeBitmap() {
        // No barcode is drawn for a null or empty id.
        if (familyMartTicketId == null || familyMartTicketId.length() == 0) {
            return null;
        }
        try {
            // Height uses integer division, so 400 gives 133. Any exception, including characters
            // Code 128 cannot encode, yields null.
            return toBitmap(new Code128Writer().encode(familyMartTicketId, BarcodeFormat.CODE_128, size, size / 3));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Adds a space before every fourth character after the first, so "12345678901" becomes "1234
     * 5678 901"; null gives "".
     */
    private static String group(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(s.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Paints each set module black and every other one white, at row-major index y*w+x. It then
     * copies the pixels into an ARGB_8888 bitmap with the matrix's own width and height.
     */
    private static Bitmap toBitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
