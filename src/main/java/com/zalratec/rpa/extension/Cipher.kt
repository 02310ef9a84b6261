/*
 * Provides two stateless helpers: Base64 encoding of UTF-8 text without line breaks, and
 * AES/CBC/PKCS5 decryption of a Base64 payload that carries its own IV in front.
 */
package com.zalratec.rpa.extension

import android.util.Base64
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object Cipher {

    fun encodeToBase64(text: String): String{
        return Base64.encodeToString(text.toByteArray(Charsets.UTF_8),Base64.NO_WRAP).toString()
    }

    fun decryptAes(key: String, ciphertextBase64: String): String {
        val cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding")
        val keySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
        val fullBytes = Base64.decode(ciphertextBase64, Base64.DEFAULT)
        if (fullBytes.size < 16) throw IllegalArgumentException("Key must length = 16")
        // The payload is IV then ciphertext, so 48 decoded bytes give a 16-byte IV and 32
        // ciphertext bytes. The key's UTF-8 bytes must form a valid AES key length or init throws.
        val iv = fullBytes.copyOfRange(0, 16)
        val encryptedBytes = fullBytes.copyOfRange(16, fullBytes.size)

        val ivSpec = IvParameterSpec(iv)
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keySpec, ivSpec)
        val decryptedBytes = cipher.doFinal(encryptedBytes)
        return String(decryptedBytes, Charsets.UTF_8)
    }
}
