// Stand-in for blikoon QRCodeScanner's DecodeImageCallback (not served by Maven Central): the answer of a picture decode.
package com.blikoon.qrcodescanner.decode;

import com.google.zxing.Result;

public interface DecodeImageCallback {
    void decodeSucceed(Result result);

    void decodeFail(int type, String reason);
}
