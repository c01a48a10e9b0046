/*
 * Builds one ShareSDK parameter set from the arguments and shares it on the platform picked by a
 * short key, reporting the outcome through the given listener.
 */
package talleno.bocai.com.talleno.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares a link through ShareSDK to one platform: "qqzone", "qq", "weixin" (WeChat friends) or
 * "weixinfriend" (WeChat Moments). The result goes to the listener.
 */
public class ShareUtil {

    public void showShare(Context context, String platform, String imageUrl, String title, String text,
                          String site, String url, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setTitleUrl(url);
        params.setText(text);
        params.setImageUrl(imageUrl);
        params.setSite(site);
        params.setSiteUrl(url);
        // One url serves as the title link, the site link and the share link.
        params.setUrl(url);

        String name;
        if (platform.equals("qqzone")) {
            name = "QZone";
        } else if (platform.equals("qq")) {
            name = "QQ";
        } else if (platform.equals("weixin")) {
            name = "Wechat";
        } else {
            // Any key other than the three above falls through to WechatMoments, and a null key
            // throws from equals.
            name = "WechatMoments";
        }
        Platform plat = ShareSDK.getPlatform(name);
        // The listener is attached before share, so the result callbacks reach it.
        plat.setPlatformActionListener(listener);
        plat.share(params);
    }
}
