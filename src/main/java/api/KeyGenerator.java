package api;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Makes the cache key of a user on a device: the hex MD5 of the two joined, so that each user of each
 * device keeps a cache of its own.
 */
public class KeyGenerator {
    public static String makeCacheKey(String userId, String deviceId) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((userId + "_" + deviceId).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
