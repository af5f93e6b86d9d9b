/*
 * Renders text into a one-bit image packed eight pixels per byte. convertStringToLattice turns
 * each ^ into a line break, then draws the lines in black on a white ARGB bitmap whose sides are
 * rounded up to the requested alignment. It then thresholds each pixel's luminance to 1 for dark
 * or 0 for light, and packs every row most significant bit first. The result holds the packed
 * bytes, their width and height, the byte count and the drawn bitmap.
 */
package com.velleno.hiai.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class StringToLatticeConverter {

    private final Context context;
    /**
     * Text size in pixels for Paint.setTextSize; 16 unless setFontSize changes it.
     */
    private float fontSize = 16;

    public StringToLatticeConverter(Context context) {
        this.context = context;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public static class LatticeResult {
        /**
         * Rows of packed bits, bufferLength bytes in all; width is rounded up to a multiple of 8.
         */
        public byte[] data;
        public int width;
        public int height;

        public int bufferLength;
        public Bitmap bitmap;

        public LatticeResult(byte[] data, int width, int height, int bufferLength, Bitmap bitmap) {
            this.data = data;
            this.width = width;
            this.height = height;
            this.bitmap = bitmap;
            this.bufferLength = bufferLength;
        }

        public byte[] getData() {
            return data;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getBufferLength() {
            return bufferLength;
        }
    }

    public LatticeResult convertStringToLattice(String str) {
        // By default the width is rounded to a multiple of 8 and the height to a multiple of 16.
        return convertStringToLattice(str, 8, 16);
    }

    public LatticeResult convertStringToLattice(String str, int widthAlignment, int heightAlignment) {
        // A null string returns null, but an empty string still gives one blank line, e.g. an
        // 8-pixel-wide image with the default alignment.
        if (str == null) return null;
        String handleStr = str.replace("^", "\n");
        Bitmap image = drawMultiLineStringToImage(handleStr, fontSize, widthAlignment, heightAlignment);
        PixelDataResult pixelDataResult = convertImageToPixelData(image);
        if(pixelDataResult == null) return null;
        return writeByBit(pixelDataResult.pixelData, pixelDataResult.width, pixelDataResult.height, pixelDataResult.bitmap);
    }

    private static class PixelDataResult {
        public final List<Integer> pixelData;
        public final int width;
        public final int height;

        public Bitmap bitmap;

        public PixelDataResult(List<Integer> pixelData, int width, int height, Bitmap bitmap) {
            this.pixelData = pixelData;
            this.width = width;
            this.height = height;
            this.bitmap = bitmap;
        }
    }

    private Typeface getBestFontWithSize() {
        try {
            // If the asset font cannot be loaded, the exception is swallowed and monospace, then
            // the default face, is used.
            Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/Microsoft_Sans_Serif.ttf");
            if (customFont != null) return customFont;
        } catch (Exception e) {
        }
        Typeface monoFont = Typeface.MONOSPACE;
        if (monoFont != null) return monoFont;
        return Typeface.DEFAULT;
    }

    private Bitmap drawMultiLineStringToImage(String text, float fontSize, int widthAlignment, int heightAlignment) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Typeface typeface = getBestFontWithSize();
        paint.setTypeface(typeface);
        paint.setTextSize(fontSize);
        paint.setColor(Color.BLACK);

        String[] lines = text.split("\n");
        // Each line is as tall as the font's top-to-bottom metrics, so lines stack with no extra
        // spacing and descenders still fit.
        float lineHeight = paint.getFontMetrics().bottom - paint.getFontMetrics().top;

        float maxWidth = 0;
        for (String line : lines) {
            Rect bounds = new Rect();
            paint.getTextBounds(line, 0, line.length(), bounds);
            maxWidth = Math.max(maxWidth, bounds.width());
        }
        float totalHeight = lines.length * lineHeight;
        // One pixel of margin is added before rounding up, e.g. a widest line of 37.2 px becomes
        // ceil(38.2) = 39, then 40 with alignment 8.
        int width = alignWidth((int) Math.ceil(maxWidth + 1), widthAlignment);
        int height = alignHeight((int) Math.ceil(totalHeight + 1), heightAlignment);
        // The widest line is centered and every line starts at the same x, so shorter lines are
        // left-aligned within the block.
        float startX = (width - maxWidth) / 2;
        // The block is centered vertically; top is negative, so subtracting it moves from the
        // block's top edge down to the first baseline.
        float startY = (height - totalHeight) / 2 - paint.getFontMetrics().top;

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            canvas.drawText(line, startX, startY + i * lineHeight, paint);
        }
        return image;
    }

    private int alignWidth(int width, int alignment) {
        if (alignment <= 0) return width;
        // Rounds up to the next multiple, e.g. 39 with alignment 8 gives (39 + 7) / 8 = 5, times 8
        // = 40; zero or negative alignment keeps the size.
        return ((width + alignment - 1) / alignment) * alignment;
    }

    private int alignHeight(int height, int alignment) {
        if (alignment <= 0) return height;
        return ((height + alignment - 1) / alignment) * alignment;
    }

    private PixelDataResult convertImageToPixelData(Bitmap image) {
        if (image == null) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();

        List<Integer> pixelData = new ArrayList<>();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = image.getPixel(x, y);
                int r = Color.red(pixel);
                int g = Color.green(pixel);
                int b = Color.blue(pixel);
                // Weighted luminance with a threshold of 128: black gives 0 and a set bit, white
                // gives 255 and a clear bit, and anti-aliased edges fall either way.
                int gray = (int) (0.299 * r + 0.587 * g + 0.114 * b);
                pixelData.add(gray < 128 ? 1 : 0);
            }
        }
        return new PixelDataResult(pixelData, width, height, image);
    }

    private LatticeResult writeByBit(List<Integer> pixelData, int width, int height, Bitmap bitmap) {
        int bytesPerRow = (width + 7) / 8;
        // Each row is padded to whole bytes, and the padding bits past width stay 0.
        int alignedWidth = bytesPerRow * 8;
        int latticeSize = bytesPerRow * height;
        byte[] lattice = new byte[latticeSize];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < alignedWidth; x++) {
                int pixel = 0;
                if (x < width) {
                    int index = y * width + x;
                    if (index < pixelData.size()) {
                        pixel = pixelData.get(index);
                    }
                }
                // Each byte is cleared at the first pixel of its group of eight; pixel x then goes
                // into bit 7 - x % 8, e.g. x = 10 sets bit 5 of byte 1 in its row.
                if (x % 8 == 0) {
                    lattice[y * bytesPerRow + x / 8] = 0;
                }
                lattice[y * bytesPerRow + x / 8] |= pixel << (7 - (x % 8));
            }
        }
        return new LatticeResult(lattice, alignedWidth, height, latticeSize, bitmap);
    }
}
