package com.velleno.countrycode.Tools;

import android.icu.text.Transliterator;

/**
 * Spells Chinese characters in pinyin (without tones); other characters are kept.
 */
public class CharacterParserUtil {

    private static CharacterParserUtil instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized CharacterParserUtil getInstance() {
        if (instance == null) instance = new CharacterParserUtil();
        return instance;
    }

    /**
     * For example "中国" gives "zhongguo" and "China" stays "China".
     */
    public String getSelling(String chs) {
        return transliterator.transliterate(chs).replace(" ", "");
    }
}
