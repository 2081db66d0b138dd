/*
 * Shared row data: a view type chosen by each subclass, two texts and a Bundle.
 */
package com.jalnolin.common.widget.recyclerview;

import android.os.Bundle;

public abstract class GenericItemBase {
    abstract public int getItemViewType();
    public Bundle mData = new Bundle();
    public String mText1;
    public String mText2;
}
