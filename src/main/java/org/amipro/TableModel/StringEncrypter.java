package org.amipro.TableModel;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the users' passwords for the camp1 column and decrypts them back for the user
 * screens. The key is the first 16 bytes of the SHA-256 of the pass phrase (the screens pass ""),
 * the cipher AES in ECB mode with PKCS5 padding, and the result Base64 text. Encryption is
 * deterministic: the same text and pass phrase always give the same result, which is what lets
 * the login compare the encrypted typed password with the stored column.
 */
public class StringEncrypter {

    private static final String ALGORITMO = "AES";
    private static final String TRANSFORMACION = "AES/ECB/PKCS5Padding";

    private final SecretKeySpec clave;

    public StringEncrypter(String frase) {
        try {
            // SHA-256 always gives 32 bytes, and the first 16 make an AES-128 key for a pass
            // phrase of any length. A null phrase gives the same key as "".
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((frase == null ? "" : frase).getBytes(StandardCharsets.UTF_8));
            clave = new SecretKeySpec(Arrays.copyOf(hash, 16), ALGORITMO);
        } catch (GeneralSecurityException ex) {
            // SHA-256 and AES are required on every Java platform, so this is not expected to
            // happen.
            throw new IllegalStateException(ex);
        }
    }

    /** The text encrypted, as Base64; null for null. */
    public String encrypt(String texto) {
        if (texto == null) {
            return null;
        }
        try {
            // A new Cipher is made on each call because a Cipher keeps state between calls and
            // cannot be shared across threads.
            Cipher cipher = Cipher.getInstance(TRANSFORMACION);
            cipher.init(Cipher.ENCRYPT_MODE, clave);
            // UTF-8 is used here and in decrypt so accented characters come back unchanged.
            byte[] cifrado = cipher.doFinal(texto.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(cifrado);
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * The text that encrypt turned into the given Base64 value; null for null. A value that was
     * not made by encrypt with the same pass phrase throws IllegalArgumentException.
     */
    public String decrypt(String cifrado) {
        if (cifrado == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMACION);
            cipher.init(Cipher.DECRYPT_MODE, clave);
            // trim() drops spaces around the stored value. Text that is not valid Base64 makes the
            // decoder throw its own IllegalArgumentException, which is not wrapped.
            byte[] texto = cipher.doFinal(Base64.getDecoder().decode(cifrado.trim()));
            return new String(texto, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException ex) {
            throw new IllegalArgumentException("No es un texto cifrado con esta clave", ex);
        }
    }
}
