/*
 * Hashes the text's UTF-8 bytes with SHA-1 and writes each of the 20 digest bytes as two hex
 * digits, 40 characters in all.
 */
package hlt.tvis.secure;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Secure {

    /**
     * The lower-case hex SHA-1 of the UTF-8 text.
     */
    public static String sha1Hex(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Negative bytes print unsigned, so -1 becomes ff.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
