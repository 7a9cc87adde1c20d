package app.purchase.dialog;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that a purchase's JSON was signed by the store with the app's RSA key.
 */
public final class PurchaseVerifier {

    /**
     * True only when the signature over signedData verifies against the Base64 X.509 public key.
     * Empty data, key or signature, and a key or signature that cannot be decoded, give false.
     */
    public static boolean verifyPurchase(String tag, String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            Log.w(tag, "Purchase verification failed: missing data.");
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes("UTF-8"));
            if (!verifier.verify(Base64.decode(signature, Base64.DEFAULT))) {
                Log.w(tag, "Signature verification failed.");
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.w(tag, "Purchase verification failed: " + e);
            return false;
        }
    }
}
