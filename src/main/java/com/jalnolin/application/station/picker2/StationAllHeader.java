package com.jalnolin.application.station.picker2;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * The "all stations" row at the top of the picker: it takes part in the index bar under its own
 * tag and shows its own section title.
 */
public class StationAllHeader extends BaseIndexPinyinBean {
    private final String mSuspensionTag;

    /**
     * suspensionTag is the section title shown above the row; indexBarTag is the entry it answers
     * to in the index bar.
     */
    public StationAllHeader(String suspensionTag, String indexBarTag) {
        mSuspensionTag = suspensionTag;
        setBaseIndexTag(indexBarTag);
        // A set pinyin keeps the index helper from computing one from the target.
        setBaseIndexPinyin(indexBarTag);
    }

    @Override
    public String getTarget() {
        // The target is the suspension tag. Sorting and the index bar use the preset pinyin
        // instead.
        return mSuspensionTag;
    }

    @Override
    public String getSuspensionTag() {
        return mSuspensionTag;
    }
}
