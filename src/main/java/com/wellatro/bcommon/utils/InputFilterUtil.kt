package com.wellatro.bcommon.utils

import android.text.InputFilter

/** Input filters that keep only the characters a field takes. */
object InputFilterUtil {
    private fun keeping(allowed: (Char) -> Boolean) = InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filter(allowed)
        if (kept.length == end - start) null else kept
    }

    /** Chinese characters, letters, spaces and the middle dot of foreign names. */
    @JvmField
    val realNameFilter: InputFilter = keeping { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN || it.isLetter() || it == '·' || it == ' ' }

    /** Digits and the check letter X. */
    @JvmField
    val iDCardNumberFilter: InputFilter = keeping { it in '0'..'9' || it == 'x' || it == 'X' }

    /** Digits. */
    @JvmField
    val phoneNumberFilter: InputFilter = keeping { it in '0'..'9' }
}
