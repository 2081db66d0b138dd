// Stand-in for the NetEase UIKit's PinYin (not served): pinyin for contact search, handed on to pinyin4j.
package com.netease.nim.uikit.contact.core.query;

import android.content.Context;

import com.github.promeg.pinyinhelper.Pinyin;

public final class PinYin {

    private PinYin() {
    }

    /** pinyin4j carries its own table, so there is nothing to load. */
    public static void init(Context context) {
    }

    /** Whether Chinese characters can be turned into pinyin. */
    public static boolean validate() {
        return !"\u4e2d".equals(Pinyin.toPinyin('\u4e2d'));
    }
}
