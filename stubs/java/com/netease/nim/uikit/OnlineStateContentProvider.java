// Stand-in for the NetEase UIKit's OnlineStateContentProvider (IM cloud not available): the text shown for an account's online state (null: nothing shown).
package com.netease.nim.uikit;

public interface OnlineStateContentProvider {
    String getSimpleDisplay(String account);
}
