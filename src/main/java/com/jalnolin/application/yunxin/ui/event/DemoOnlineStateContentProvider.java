package com.jalnolin.application.yunxin.ui.event;

import com.jalnolin.application.R;
import com.jalnolin.application.yunxin.ui.YunXinCache;
import com.netease.nim.uikit.OnlineStateContentProvider;
import com.netease.nimlib.sdk.NIMClient;

/**
 * Shows "online" for the account logged in on this device; other accounts' states are not known,
 * so nothing is shown for them.
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {

    @Override
    public String getSimpleDisplay(String account) {
        // Compares with the account the SDK reports, not YunXinCache's. A null account or any
        // other account gives null, and no state text is shown.
        if (account != null && account.equals(NIMClient.getAccount())) {
            return YunXinCache.getContext().getString(R.string.yunxin_online);
        }
        return null;
    }
}
