/*
 * Receives fingerprint scan callbacks from FingerprintManager and, on a successful match only,
 * vibrates the device and tells the login listener that fingerprint login is complete. Errors,
 * failed matches and help prompts are all passed to handleResult with false, and handleResult does
 * nothing for them.
 */
package com.pelridor.abcpay.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

@TargetApi(23)
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    private LoginCompleteFingerPrint loginListener;
    private Context context;

    public FingerprintHandler(Context mContext, LoginCompleteFingerPrint callLogin) {
        this.loginListener = callLogin;
        this.context = mContext;
    }

    public void authenticate(FingerprintManager manager, FingerprintManager.CryptoObject object) {
        CancellationSignal signal = new CancellationSignal();
        // Flags are 0 and the handler is null, so the framework delivers the callbacks on the main
        // thread. The cancellation signal is not stored anywhere.
        manager.authenticate(object, signal, 0, this, null);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        handleResult("", false);

    }

    @Override
    public void onAuthenticationFailed() {
        handleResult("", false);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        handleResult("", false);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        handleResult("", true);
    }

    // Only a successful scan is reported; failures are ignored.
    private void handleResult(String message, boolean success) {
        if (success) {
            // Vibrates for 100 ms before the listener runs.
            MyVibrateUty.INSTANCE.vibrate(context, 100L);
            loginListener.onLoginCodeCompleteWithFingerPrint();
        }

    }


}
