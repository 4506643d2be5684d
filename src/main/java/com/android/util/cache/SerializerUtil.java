/*
 * SerializerUtil turns an object into a string with Java serialization, then either writes the
 * bytes as letters or encrypts them through AESUtils. deserialize reverses whichever encoding the
 * key names. A failed write raises IOException, but a failed read is logged and returns null.
 */
package com.android.util.cache;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializerUtil {

    /**
     * Null becomes "", which deserialize maps back to null.
     */
    public static String serialize(Serializable object, CacheKey key,
                                   Context context) throws IOException {
        if (object == null) {
            return "";
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            oos.close();

            switch (key.encoding) {
                case PLAIN:
                    return encodeBytes(baos.toByteArray());
                case AES:
                    // Each AES write makes AESUtils.encrypt store a fresh seed, and decryption
                    // uses whichever seed was stored last.
                    return AESUtils.encrypt(context, baos.toByteArray());
                default:
                    // With an encoding other than PLAIN or AES, the result is null.
                    return null;
            }
        } catch (Exception e) {
            Log.e("Serializable Utils", e.getMessage());
            throw new IOException("Serialization error: " + e.getMessage());
        }
    }

    public static Object deserialize(String s, CacheKey key, Context context)
            throws IOException {

        if (s == null || s.length() == 0)
            return null;
        try {
            ObjectInputStream ois = null;

            ByteArrayInputStream bais = null;

            // Under any other encoding, ois stays null, and the exception that follows is caught
            // below.
            switch (key.encoding) {
                case PLAIN:
                    bais = new ByteArrayInputStream(decodeBytes(s));
                    ois = new ObjectInputStream(bais);
                    break;
                case AES:
                    try {
                        bais = new ByteArrayInputStream(
                                AESUtils.decrypt(context, s));
                    } catch (Exception ex) {
                        bais = null;
                    }
                    // fall back to the plain encoding when decryption fails
                    if (bais == null) {
                        bais = new ByteArrayInputStream(decodeBytes(s));
                    }
                    ois = new ObjectInputStream(bais);
                    break;
            }

            // Every error, including a bad class or corrupt bytes, is logged and returned as null
            // instead of thrown.
            return ois.readObject();
        } catch (Exception e) {
            Log.e("Serializable Utils", e.getMessage());
            return null;
        }

    }

    /**
     * Each byte becomes two letters from 'a' to 'p', high nibble first; for example, 0x3C gives
     * 'd' (3) and then 'm' (12).
     */
    private static String encodeBytes(byte[] bytes) {
        StringBuffer strBuf = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            strBuf.append((char) (((bytes[i] >> 4) & 0xF) + 'a'));
            strBuf.append((char) (((bytes[i]) & 0xF) + 'a'));
        }

        return strBuf.toString();
    }

    /**
     * The character pairs are read back as nibbles: "dm" gives (3 << 4) + 12 = 60 (0x3C). For
     * "pp", 240 is cast to -16 and adding 15 gives -1 (0xFF).
     */
    private static byte[] decodeBytes(String str) {
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length(); i += 2) {
            char c = str.charAt(i);
            bytes[i / 2] = (byte) ((c - 'a') << 4);
            c = str.charAt(i + 1);
            bytes[i / 2] += (c - 'a');
        }
        return bytes;
    }

}
