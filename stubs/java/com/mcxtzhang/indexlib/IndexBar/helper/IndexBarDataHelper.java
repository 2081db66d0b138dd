// Part of the stand-in for mcxtzhang's IndexBar: gives each item its pinyin and index letter, sorts the items, and lists the letters.
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.github.promeg.pinyinhelper.Pinyin;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBarDataHelper {

    static final String OTHER_TAG = "#";

    /** Fills in the pinyin (when the item has none) and the index letter of each item. */
    public void convert(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return;
        }
        for (BaseIndexPinyinBean bean : datas) {
            String pinyin = bean.getBaseIndexPinyin();
            if (pinyin == null || pinyin.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                String target = bean.getTarget();
                if (target != null) {
                    for (int i = 0; i < target.length(); i++) {
                        sb.append(Pinyin.toPinyin(target.charAt(i)).toUpperCase());
                    }
                }
                pinyin = sb.toString();
                bean.setBaseIndexPinyin(pinyin);
            }
            String tag = pinyin.isEmpty() ? OTHER_TAG : pinyin.substring(0, 1).toUpperCase();
            bean.setBaseIndexTag(tag.matches("[A-Z]") ? tag : OTHER_TAG);
        }
    }

    /** Sorts by index letter (A..Z, then #), then by pinyin. */
    public void sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        convert(datas);
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean l, BaseIndexPinyinBean r) {
                boolean lOther = OTHER_TAG.equals(l.getBaseIndexTag());
                boolean rOther = OTHER_TAG.equals(r.getBaseIndexTag());
                if (lOther != rOther) {
                    return lOther ? 1 : -1;
                }
                return l.getBaseIndexPinyin().compareTo(r.getBaseIndexPinyin());
            }
        });
    }
}
