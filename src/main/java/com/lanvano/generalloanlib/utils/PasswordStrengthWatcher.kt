package com.lanvano.generalloanlib.utils

import android.text.Editable
import android.text.TextWatcher

abstract class PasswordStrengthWatcher(
    val pwdMinLen: Int = 6
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // to do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // to do nothing
    }

    /**
     * if the input text is less than [pwdMinLen], password strength level invoke to [LEVEL_TOO_SHORT]
     * if the input text has only digits OR letters, password strength level invoke to [LEVEL_WEAK]
     * if the input text is digit AND letter AND special letter, password strength level invoke to [LEVEL_STRONG]
     * otherwise, password strength level invoke to [LEVEL_MEDIUM]
     */
    override fun afterTextChanged(s: Editable?) {
        val input = s?.toString()!!
        // Order matters. Length is checked first, then weak, then strong. "abcdef" is WEAK,
        // "abc123" is MEDIUM (no symbol), and "abc12!" is STRONG.
        when {
            input.length < pwdMinLen -> onStrengthChanged(LEVEL_TOO_SHORT)
            // Anchored, so the whole input must be only digits or only letters. Mixed input falls
            // through.
            DIGITS_OR_LETTERS_PATTERN.toRegex().containsMatchIn(input) -> onStrengthChanged(LEVEL_WEAK)
            COMPLEX_PASSWORD_PATTERN.toRegex().containsMatchIn(input) -> onStrengthChanged(LEVEL_STRONG)
            else -> onStrengthChanged(LEVEL_MEDIUM)
        }
    }

    /**
     * Called on every edit with one of the LEVEL_ constants, even when the level is unchanged.
     */
    abstract fun onStrengthChanged(level: Int)

    companion object {
        const val LEVEL_TOO_SHORT = 0
        const val LEVEL_WEAK = 1
        const val LEVEL_MEDIUM = 2
        const val LEVEL_STRONG = 3

        private const val DIGITS_OR_LETTERS_PATTERN = "^(\\d*|[a-zA-Z]*)$"
        // Only the listed symbols count. "abc12?" has no listed symbol, so it stays MEDIUM.
        private const val COMPLEX_PASSWORD_PATTERN =
            "^(?=.*\\d)(?=.*[A-Za-z])(?=.*[\\!@#\$%^&*\\(\\)_\\+\\-=\uff5e;'\":{}\\|\\[\\]\\\\,.<>]).*$"
    }
}
