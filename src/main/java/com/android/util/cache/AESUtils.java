package com.android.util.cache;

import android.content.Context;
import android.util.Log;

import com.talnolio.store.DataStore;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES helper whose key comes from a random seed kept in DataStore; data encrypted here can only be
 * decrypted while that stored seed is unchanged.
 */
public class AESUtils {

    private static final String HEX = "0123456789ABCDEF";

    /**
     * Derives the AES key by passing the seed through getRawKey twice.
     *
     * @param inputKey is the input seed.
     * @return generated 16 bytes (128 bits).
     * @throws Exception
     */
    private static byte[] generateKey(final String inputKey) throws Exception {
        // The first pass turns the string bytes into a 16-byte key; the second digests that
        // key to produce the final 16 bytes.
        byte[] rawKey = getRawKey(inputKey.getBytes());
        return getRawKey(rawKey);
    }

    /**
     * Encrypts the data with a freshly generated seed, which is stored in DataStore.
     *
     * @return encrypted data as a hex string
     * @throws Exception
     */
    public static String encrypt(final Context context, final byte[] data)
            throws Exception {

        // generate seed
        final byte[] seedBytes = new byte[16];
        // Each call draws a new 16-byte seed and overwrites the stored one, so anything encrypted
        // by an earlier call stops decrypting once this runs.
        new SecureRandom().nextBytes(seedBytes);
        final String seed = toHex(seedBytes);
        // The seed is stored as 32 hex characters, and those characters' bytes, not the 16 random
        // bytes, feed the key derivation.
        DataStore.setPasswordSeed(seed);

        // Encryption and decryption must both derive the key through generateKey from the same
        // hex string, or the keys differ.
        final byte[] rawKey = generateKey(seed);

        return toHex(encryptAES(rawKey, data));
    }

    /**
     * Decrypts hex encoded data with the seed stored in DataStore.
     *
     * @return decrypted data
     * @throws Exception if the stored seed is empty or decryption fails
     */
    public static byte[] decrypt(final Context context, final String data)
            throws Exception {
        final String seed = DataStore.getPasswordSeed();
        // An absent or empty seed means nothing can be decrypted, so this fails before any hex
        // parsing.
        if (seed == null || seed.equals("")) {
            Log.e("AESUtils", "Extracted pass_seed is empty or null");
            throw new Exception();
        } else {
            return decrypt(generateKey(seed), toByte(data));
        }
    }

    /**
     * AES 128-bit key: the first 16 bytes of the seed's SHA-256 digest. SHA1PRNG can't serve here:
     * since Android 7 it ignores a given seed, so the same seed would not rebuild the same key.
     *
     * @param seed for key
     * @return generated raw key
     * @throws Exception
     */
    private static byte[] getRawKey(byte[] seed) throws Exception {
        return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed), 16);
    }

    /**
     * Encrypt data with AES 128 bit key.
     *
     * @param raw  is the cryptography key.
     * @param data for encryption
     * @return encrypted data
     * @throws Exception
     */
    private static byte[] encryptAES(byte[] raw, byte[] data) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // The bare "AES" name leaves mode and padding to the provider; encryption and decryption
        // must resolve to the same transformation.
        Cipher cipher = Cipher.getInstance("AES");

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

        return cipher.doFinal(data);
    }

    /**
     * Decrypt given byte array with 128 bit key.
     *
     * @param raw  is the cryptography key.
     * @param data for decryption
     * @return decrypted data
     * @throws Exception
     */
    private static byte[] decrypt(byte[] raw, byte[] data) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");

        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(data);
    }

    /**
     * Convert given bytes to string hex representation. Like 0x0F -> "0F".
     *
     * @param data is the input
     * @return hexadecimal string.
     */
    private static String toHex(byte[] data) {
        if (data == null) {
            return "";
        }

        StringBuffer result = new StringBuffer(2 * data.length);
        for (int i = 0; i < data.length; i++) {
            appendHex(result, data[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // Masking after the shift keeps a negative byte's sign bits out of the index, e.g. 0xF0
        // gives "F0", not an out-of-range index.
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    private static byte[] toByte(String hexString) {
        // An odd-length string drops its last character; a non-hex pair throws
        // NumberFormatException.
        int len = hexString.length() / 2;

        byte[] result = new byte[len];

        for (int i = 0; i < len; i++) {
            // Parsing two digits gives 0..255, and byteValue wraps it to a signed byte, e.g. "FF"
            // becomes -1.
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),
                    16).byteValue();
        }
        return result;
    }

}
