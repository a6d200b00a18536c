package com.belremex.sdk.android.services.crypto.impl;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts data with AES-GCM under a key derived from a passkey with PBKDF2. Each output holds the
 * salt and IV it was made with, so any instance built from the same passkey can decrypt it.
 */
public class PasswordBasedEncryptionService {

    private static final int SALT_LENGTH = 16;
    private static final int IV_LENGTH = 12;
    private static final int ITERATIONS = 10000;
    private static final int KEY_BITS = 256;
    private static final int TAG_BITS = 128;

    private final SecureRandom random = new SecureRandom();
    private final char[] passkey;
    private final byte[] salt = new byte[SALT_LENGTH];
    private final SecretKey key;

    /**
     * Derives this instance's key from the passkey and a new random salt.
     *
     * @param passkey the passkey
     * @throws GeneralSecurityException if PBKDF2 or AES is unavailable
     */
    public PasswordBasedEncryptionService(char[] passkey) throws GeneralSecurityException {
        this.passkey = passkey.clone();
        random.nextBytes(salt);
        key = deriveKey(salt);
    }

    /**
     * @param data the plain bytes
     * @return salt, IV and ciphertext with its authentication tag
     * @throws GeneralSecurityException if encryption fails
     */
    public byte[] encrypt(byte[] data) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
        byte[] sealed = cipher.doFinal(data);
        byte[] out = new byte[SALT_LENGTH + IV_LENGTH + sealed.length];
        System.arraycopy(salt, 0, out, 0, SALT_LENGTH);
        System.arraycopy(iv, 0, out, SALT_LENGTH, IV_LENGTH);
        System.arraycopy(sealed, 0, out, SALT_LENGTH + IV_LENGTH, sealed.length);
        return out;
    }

    /**
     * @param data bytes made by {@link #encrypt(byte[])} under the same passkey
     * @return the plain bytes
     * @throws GeneralSecurityException if the data is too short, altered or from another passkey
     */
    public byte[] decrypt(byte[] data) throws GeneralSecurityException {
        if (data.length < SALT_LENGTH + IV_LENGTH) {
            throw new GeneralSecurityException("Encrypted data is too short");
        }
        byte[] dataSalt = Arrays.copyOfRange(data, 0, SALT_LENGTH);
        SecretKey dataKey = Arrays.equals(dataSalt, salt) ? key : deriveKey(dataSalt);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, dataKey, new GCMParameterSpec(TAG_BITS, data, SALT_LENGTH, IV_LENGTH));
        return cipher.doFinal(data, SALT_LENGTH + IV_LENGTH, data.length - SALT_LENGTH - IV_LENGTH);
    }

    private SecretKey deriveKey(byte[] keySalt) throws GeneralSecurityException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        byte[] raw = factory.generateSecret(new PBEKeySpec(passkey, keySalt, ITERATIONS, KEY_BITS)).getEncoded();
        return new SecretKeySpec(raw, "AES");
    }
}
