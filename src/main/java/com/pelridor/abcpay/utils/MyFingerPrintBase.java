/*
 * Runs one fingerprint login attempt. authenticate checks, in order, the hardware, the permission,
 * the screen lock and the enrolled fingerprints, and shows a toast for the first check that fails.
 * If every check passes, it creates an AES key in the Android keystore that needs user
 * authentication, then sets up an encrypting cipher with that key. It wraps the cipher in a
 * CryptoObject and hands it to FingerprintHandler, which calls the listener back on success.
 * createKey must run before initCipher, because initCipher reads the keyStore field that createKey
 * assigns.
 */
package com.pelridor.abcpay.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class MyFingerPrintBase {

    /**
     * The system services are fetched again on every authenticate call.
     */
    private KeyguardManager keyguardManager;
    private FingerprintManager fingerprintManager;
    private KeyStore keyStore;
    private Cipher cipher;
    /**
     * Alias that links the key written by createKey to the key read by initCipher.
     */
    private String keyName = "AndroidKey";
    private Context context;

    public MyFingerPrintBase(Context context) {
        this.context = context;
    }

    /**
     * Makes a CBC/PKCS7 AES key usable for both encryption and decryption. Because user
     * authentication is required, the cipher works only after a fingerprint match. Exceptions are
     * only printed, so a failure here shows up later in initCipher.
     */
    @TargetApi(23)
    private void createKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            KeyGenerator keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // The AndroidKeyStore must be loaded, with a null parameter, before it can be used.
            keyStore.load(null);
            keyGen.init(new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT |
                    KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            // authenticate reaches this point on every attempt, so the key under keyName is
            // generated again each time.
            keyGen.generateKey();
        } catch (KeyStoreException
                | IOException
                | NoSuchAlgorithmException
                | InvalidAlgorithmParameterException
                | CertificateException
                | NoSuchProviderException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only for KeyPermanentlyInvalidatedException, which happens when the device's
     * lock or fingerprint setup has changed since the key was made. Any other failure is rethrown
     * unchecked, so callers only need to test the boolean.
     */
    @TargetApi(23)
    public boolean initCipher() {
        try {
            // The transformation string is built from the same constants the key was created with,
            // so the key and the cipher agree on AES/CBC/PKCS7Padding.
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }

        try {
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(keyName,
                    null);
            // Initialised for encryption; this cipher is the object FingerprintManager unlocks
            // when the scan matches.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (
                KeyStoreException
                        | CertificateException
                        | UnrecoverableKeyException
                        | IOException
                        | NoSuchAlgorithmException
                        | InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }

    }

    /**
     * Does nothing on API levels below 23 or when there is no fingerprint service. Only a
     * successful scan reaches callLogin; every other outcome ends in a toast or in silence.
     */
    public void authenticate(LoginCompleteFingerPrint callLogin) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            //Check whether the device has a Fingerprint sensor.
            if (fingerprintManager != null) {
                if (!fingerprintManager.isHardwareDetected()) {
                    Toast.makeText(context, "Fingerprint Scanner not detected in Device", Toast.LENGTH_LONG).show();
                } else if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.USE_FINGERPRINT) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // If your app doesn't have this permission, then display the following text.
                    Toast.makeText(context, "Permission not granted to use Fingerprint Scanner", Toast.LENGTH_LONG).show();
                } else if (!keyguardManager.isKeyguardSecure()) {   //Check whether a screen lock is set
                    Toast.makeText(context, "Add Screen Lock to your Phone in Settings", Toast.LENGTH_LONG).show();
                } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                    Toast.makeText(context, "You should add at least 1 Fingerprint to use this Feature", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Place your Finger on Scanner to Access the App.", Toast.LENGTH_LONG).show();
                    // The key is created before initCipher because initCipher reads the key by its
                    // alias.
                    createKey();
                    // If the key is invalidated, the user has already seen the place-your-finger
                    // toast, but no scan is started.
                    if(initCipher()){
                        FingerprintManager.CryptoObject objectCrypto = new FingerprintManager.CryptoObject(cipher);
                        FingerprintHandler fingerprintHandler = new FingerprintHandler(context,callLogin);
                        fingerprintHandler.authenticate(fingerprintManager, objectCrypto);
                    }

                }
            }
        }
    }
}
