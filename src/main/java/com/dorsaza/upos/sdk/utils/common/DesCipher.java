package com.dorsaza.upos.sdk.utils.common;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;

/**
 * DES encryption in ECB mode, as the card and packet protocols use it: an 8-byte key gives single
 * DES, a 16-byte key double-length triple DES (K1 K2 K1) and a 24-byte key triple DES. The data is
 * padded with 0 bytes to a multiple of 8.
 */
public class DesCipher {

    private DesCipher() {
    }

    /**
     * The data encrypted with the key, or null when the key is null or of another length, or the
     * cipher fails.
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data == null || key == null) {
            return null;
        }
        byte[] block = Arrays.copyOf(data, (data.length + 7) / 8 * 8);
        try {
            Cipher cipher;
            if (key.length == 8) {
                cipher = Cipher.getInstance("DES/ECB/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE,
                        SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
            } else if (key.length == 16 || key.length == 24) {
                byte[] k3 = key.length == 24 ? key : ByteUtils.merage(key, ByteUtils.subBytes(key, 0, 8));
                cipher = Cipher.getInstance("DESede/ECB/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE,
                        SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(k3)));
            } else {
                return null;
            }
            return cipher.doFinal(block);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
