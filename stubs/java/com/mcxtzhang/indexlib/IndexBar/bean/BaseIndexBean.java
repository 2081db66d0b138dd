// Stand-in for mcxtzhang's IndexBar BaseIndexBean (not served): an item that carries its index letter (tag).
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexBean {

    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    /** The title of the section this item belongs to. */
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public boolean isShowSuspension() {
        return true;
    }
}
