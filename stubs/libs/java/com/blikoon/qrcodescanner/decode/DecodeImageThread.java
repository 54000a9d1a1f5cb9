// Stand-in for blikoon QRCodeScanner's DecodeImageThread (not served by Maven Central): reads the QR code in a picture file with ZXing.
package com.blikoon.qrcodescanner.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.EnumMap;
import java.util.Map;

/** Decodes the picture at the path and tells the callback, on the thread that runs it. */
public class DecodeImageThread implements Runnable {
    private final String mImgPath;
    private final DecodeImageCallback mCallback;

    public DecodeImageThread(String imgPath, DecodeImageCallback callback) {
        this.mImgPath = imgPath;
        this.mCallback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            // the file's bytes, decoded in memory (Robolectric's native decodeFile needs java.io opened to it)
            byte[] data = TextUtils.isEmpty(mImgPath) ? null : Files.readAllBytes(Paths.get(mImgPath));
            if (data != null) bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            // unreadable: reported below
        }
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            if (mCallback != null) mCallback.decodeFail(0, "No image data");
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result = null;
        try {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            result = new QRCodeReader().decode(binary, hints);
        } catch (ReaderException e) {
            // no QR code found: reported below
        }
        if (mCallback != null) {
            if (result != null) {
                mCallback.decodeSucceed(result);
            } else {
                mCallback.decodeFail(0, "Decode image failed.");
            }
        }
    }
}
