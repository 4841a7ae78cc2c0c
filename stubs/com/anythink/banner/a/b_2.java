/* Stand-in for TopOn's internal banner event listener, which an adapter reports to. */
package com.anythink.banner.a;

import android.content.Context;

import com.anythink.core.api.ATNetworkConfirmInfo;

public interface b_2 {
    void onBannerAdShow();

    void onBannerAdClicked();

    void onBannerAdClose();

    void onDownloadConfirm(Context context, ATNetworkConfirmInfo info);

    void onDeeplinkCallback(boolean success);
}
