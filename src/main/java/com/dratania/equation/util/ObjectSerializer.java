package com.dratania.equation.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Converts serializable objects to and from strings made of lowercase letters.
 */
public class ObjectSerializer {

    /**
     * Serializes an {@code obj} into a {@code String}.
     */
    public static String serialize(Serializable obj) throws IOException {
        // null becomes "", which deserialize turns back into null.
        if (obj == null) return "";
        try {
            ByteArrayOutputStream serialObj = new ByteArrayOutputStream();
            ObjectOutputStream objStream = new ObjectOutputStream(serialObj);
            objStream.writeObject(obj);
            objStream.close();
            return encodeBytes(serialObj.toByteArray());
        } catch (Exception e) {
            // Any failure, including non-serializable contents, surfaces as this IOException.
            throw new IOException("Failed to serialize");
        }
    }

    /**
     * Deserializes a {@code String} into an object.
     */
    public static Object deserialize(String string) throws IOException {
        if (string == null || string.length() == 0) return null;
        try {
            ByteArrayInputStream serialObj = new ByteArrayInputStream(decodeBytes(string));
            ObjectInputStream objStream = new ObjectInputStream(serialObj);
            return objStream.readObject();
        } catch (Exception e) {
            throw new IOException("Failed to deserialize");
        }
    }

    /**
     * Stores each byte as a 2-letter string solely using lowercase letters.
     */
    private static String encodeBytes(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // High nibble first, then low nibble, each mapped to 'a'..'p'. For example 0x3F
            // becomes "dp".
            builder.append((char) (97 + (b >> 4 & 15)))
                    .append((char) (97 + (b & 15)));
        }
        return builder.toString();
    }

    /**
     * Decodes the {@code String} into bytes.
     *
     * @see #encodeBytes(byte[])
     */
    private static byte[] decodeBytes(String string) {
        // Expects an even-length string of 'a'..'p' as produced by encodeBytes.
        byte[] bytes = new byte[string.length() / 2];
        int byteIndex = 0;
        for (int i = 0; i < string.length(); i += 2) {
            bytes[byteIndex] = (byte) ((string.charAt(i) - 97) << 4);
            // Byte arithmetic wraps, so "pp" gives (byte) 240 = -16, then -16 + 15 = -1 = 0xFF.
            bytes[byteIndex] += string.charAt(i + 1) - 97;
            ++byteIndex;
        }
        return bytes;
    }
}
