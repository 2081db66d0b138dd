// Stand-in for the NetEase UIKit's MsgViewHolderThumbBase (not served): the largest edge of an image thumbnail in a chat, half the screen width.
package com.netease.nim.uikit.session.viewholder;

import android.content.res.Resources;

public final class MsgViewHolderThumbBase {

    private MsgViewHolderThumbBase() {
    }

    public static int getImageMaxEdge() {
        return Resources.getSystem().getDisplayMetrics().widthPixels / 2;
    }
}
