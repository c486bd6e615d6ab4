/*
 * Converts a `Serializable` object to a string and back, so that it can be stored as plain text.
 * `serialize` runs standard Java object serialization and then writes every byte as two lowercase
 * letters. `deserialize` reverses both steps. Every failure inside either method reaches the
 * caller as an `IOException`.
 */
package com.melnodex.muhammed.operationsgames.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectSerializer {


    public static String serialize(Serializable obj) throws IOException {
        // A null object becomes the empty string. `deserialize` turns an empty or null string back
        // into null.
        if(obj == null) return "";
        try {
            ByteArrayOutputStream serialObj = new ByteArrayOutputStream();
            ObjectOutputStream objStream = new ObjectOutputStream(serialObj);
            objStream.writeObject(obj);
            objStream.close();
            return encodeBytes(serialObj.toByteArray());
        } catch (Exception e) {
            // Any exception during writing or encoding is reported as this one `IOException`.
            throw new IOException("Failed to serialize");
        }
    }

    /**
     * The result is uncast, so the caller must know the stored type. A string with an odd length
     * or with letters outside 'a'..'p' fails inside the try block and surfaces as the
     * `IOException` below.
     */
    public static Object deserialize(String str) throws IOException {
        if(str == null || str.length() == 0) return null;
        try {
            ByteArrayInputStream serialObj = new ByteArrayInputStream(decodeBytes(str));
            ObjectInputStream objStream = new ObjectInputStream(serialObj);
            return objStream.readObject();
        } catch (Exception e) {
            throw new IOException("Failed to deserialize");
        }
    }

    /**
     * Writes the high nibble first, then the low nibble, each as a letter from 'a' (0) to 'p'
     * (15). For example, byte 0x3F becomes "dp". Masking with `0xF` removes the sign bits that `>>
     * 4` copies in from negative bytes, so 0xF3 becomes "pd".
     */
    private static String encodeBytes(byte[] bytes) {
        StringBuilder strBuf = new StringBuilder();
        for (byte aByte : bytes) {
            strBuf.append((char) (((aByte >> 4) & 0xF) + ((int) 'a')));
            strBuf.append((char) (((aByte) & 0xF) + ((int) 'a')));
        }
        return strBuf.toString();
    }

    /**
     * Expects an even length, with two letters per byte. For "pd": ('p'-'a')<<4 = 240, the cast
     * turns it into -16, and adding 3 gives -13, which is 0xF3.
     */
    private static byte[] decodeBytes(String str) {
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length(); i += 2) {
            bytes[i / 2] = (byte) ((str.charAt(i) - 'a') << 4);
            bytes[i / 2] += (str.charAt(i + 1) - 'a');
        }
        return bytes;
    }
}
