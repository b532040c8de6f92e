/*
 * Classifies one char for sorting names. getToken keeps an ASCII letter as LATIN, and runs a HAN
 * character through the shared ICU Han-Latin transliterator, then strips combining marks after NFD
 * decomposition. Everything else is UNKNOWN. getInstance and getToken are both synchronized, so
 * the single Transliterator is used by one thread at a time.
 */
package com.torletia.mryd.util;

import android.icu.text.Transliterator;

import java.text.Normalizer;

/**
 * Turns one character into a token for sorting names: a Latin letter stays itself, a Chinese
 * character becomes its pinyin without tone marks, anything else is UNKNOWN.
 */
public class HanziToPinyin {
    private static HanziToPinyin instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin");

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    public synchronized Token getToken(char c) {
        Token token = new Token();
        String source = String.valueOf(c);
        token.target = source;
        // Only ASCII letters count as LATIN; an accented Latin letter such as é falls through to
        // UNKNOWN.
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            token.type = Token.LATIN;
        } else if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
            // "lǜ" -> "lu"
            String pinyin = Normalizer.normalize(transliterator.transliterate(source), Normalizer.Form.NFD)
                    .replaceAll("\\p{M}", "").trim();
            // If the transliterator leaves the character unchanged or gives nothing, the result is
            // UNKNOWN and target stays the character itself.
            if (!pinyin.isEmpty() && !pinyin.equals(source)) {
                token.type = Token.PINYIN;
                token.target = pinyin;
            } else {
                token.type = Token.UNKNOWN;
            }
        } else {
            token.type = Token.UNKNOWN;
        }
        return token;
    }

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;
        public int type;
        public String target;
    }
}
