package com.jalnolin.common.utils;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * Spells Chinese text in lower-case pinyin, so a search can match station names by their
 * spelling; other characters are kept as they are.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    private CharacterParser() {
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * Null gives an empty string. Every character is lower-cased, not only the pinyin, so "AB1"
     * gives "ab1". Syllables are joined with no separator.
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            sb.append(Pinyin.toPinyin(chs.charAt(i)).toLowerCase());
        }
        return sb.toString();
    }
}
