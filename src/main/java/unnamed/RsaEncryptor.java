package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {

    private static final String ALGORITHM = "RSA";
    private static final String CYPHER = "RSA/ECB/PKCS1Padding";

    private static PublicKey loadPublicKey(String algorithm, String key) throws NoSuchAlgorithmException, Exception {
        byte[] decodedKey = Base64Util.decode(key);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodedKey);
        return KeyFactory.getInstance(algorithm).generatePublic(keySpec);
    }

    public static byte[] encrypt(String msg, String publicKey) {
        byte[] encodedBytes = null;
        Cipher cipher;
        ByteArrayOutputStream out = null;
        try {
            PublicKey pubKey = loadPublicKey(ALGORITHM, publicKey);
            cipher = Cipher.getInstance(CYPHER);
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            byte[] data = msg.getBytes("UTF-8");
            int blockSize = (((RSAPublicKey) pubKey).getModulus().bitLength() + 7) / 8 - 11; // PKCS1 limit
            out = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += blockSize) {
                byte[] doFinal = cipher.doFinal(data, i, data.length - i < blockSize ? data.length - i : blockSize);
                out.write(doFinal);
            }
            encodedBytes = out.toByteArray();
        } catch ( Exception e) {
            ErrorLogger.log(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ErrorLogger.log(e);
                }
            }
        }
        return encodedBytes;
    }
}
