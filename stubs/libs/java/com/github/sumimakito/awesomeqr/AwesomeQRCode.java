// Stand-in for AwesomeQRCode 1.x (SumiMakito, not served by Maven Central): draws a QR code with ZXing.
package com.github.sumimakito.awesomeqr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.EnumMap;
import java.util.Map;

/**
 * The Renderer options that the app sets, drawn plainly: square dots scaled by dotScale in
 * colorDark on colorLight, a margin, and the logo centred (logoScale of the size; values outside
 * 0..0.5 give 0.2, as the library does) on a light rounded pad. binarizeThreshold only matters for
 * background images, which the app does not use.
 */
public final class AwesomeQRCode {
    private AwesomeQRCode() { }

    public interface Callback {
        void onRendered(Renderer renderer, Bitmap bitmap);

        void onError(Renderer renderer, Exception e);
    }

    public static class Renderer {
        private String contents;
        private int size = 800;
        private int margin = 20;
        private float dotScale = 0.3f;
        private int colorDark = Color.BLACK;
        private int colorLight = Color.WHITE;
        private int binarizeThreshold = 128;
        private Bitmap logo;
        private int logoMargin = 10;
        private int logoRadius = 8;
        private float logoScale = 0.2f;

        public Renderer contents(String contents) { this.contents = contents; return this; }
        public Renderer size(int size) { this.size = size; return this; }
        public Renderer margin(int margin) { this.margin = margin; return this; }
        public Renderer dotScale(float dotScale) { this.dotScale = dotScale; return this; }
        public Renderer colorDark(int colorDark) { this.colorDark = colorDark; return this; }
        public Renderer colorLight(int colorLight) { this.colorLight = colorLight; return this; }
        public Renderer binarizeThreshold(int threshold) { this.binarizeThreshold = threshold; return this; }
        public Renderer logo(Bitmap logo) { this.logo = logo; return this; }
        public Renderer logoMargin(int logoMargin) { this.logoMargin = logoMargin; return this; }
        public Renderer logoRadius(int logoRadius) { this.logoRadius = logoRadius; return this; }
        public Renderer logoScale(float logoScale) { this.logoScale = logoScale; return this; }

        /** Draws on the calling thread. */
        public Bitmap render() throws WriterException {
            if (contents == null || contents.isEmpty()) throw new IllegalArgumentException("Error: contents is empty.");
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            QRCode code = Encoder.encode(contents, ErrorCorrectionLevel.H, hints);
            ByteMatrix matrix = code.getMatrix();
            int modules = matrix.getWidth();
            float cell = (size - 2f * margin) / modules;
            float inset = cell * (1f - Math.max(0.1f, Math.min(1f, dotScale))) / 2f;

            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(colorLight);
            Paint dark = new Paint(Paint.ANTI_ALIAS_FLAG);
            dark.setColor(colorDark);
            for (int y = 0; y < modules; y++) {
                for (int x = 0; x < modules; x++) {
                    if (matrix.get(x, y) != 1) continue;
                    float left = margin + x * cell;
                    float top = margin + y * cell;
                    // finder patterns stay solid so that readers find the code
                    float pad = isFinder(x, y, modules) ? 0f : inset;
                    canvas.drawRect(left + pad, top + pad, left + cell - pad, top + cell - pad, dark);
                }
            }
            if (logo != null) {
                float scale = (logoScale <= 0f || logoScale > 0.5f) ? 0.2f : logoScale;
                float logoSize = size * scale;
                float start = (size - logoSize) / 2f;
                Paint light = new Paint(Paint.ANTI_ALIAS_FLAG);
                light.setColor(colorLight);
                canvas.drawRoundRect(new RectF(start - logoMargin, start - logoMargin, start + logoSize + logoMargin,
                        start + logoSize + logoMargin), logoRadius, logoRadius, light);
                canvas.drawBitmap(logo, new Rect(0, 0, logo.getWidth(), logo.getHeight()),
                        new RectF(start, start, start + logoSize, start + logoSize), null);
            }
            return bitmap;
        }

        /** Draws on a new thread and answers the callback there. */
        public void renderAsync(final Callback callback) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = render();
                        if (callback != null) callback.onRendered(Renderer.this, bitmap);
                    } catch (Exception e) {
                        if (callback != null) callback.onError(Renderer.this, e);
                    }
                }
            }).start();
        }

        private static boolean isFinder(int x, int y, int modules) {
            return (x < 7 && y < 7) || (x >= modules - 7 && y < 7) || (x < 7 && y >= modules - 7);
        }
    }
}
