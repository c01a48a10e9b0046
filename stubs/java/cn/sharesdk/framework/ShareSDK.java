// Stand-in for ShareSDK 2.x cn.sharesdk.framework.ShareSDK (not served by any registry): a plain
// sharing service in the process, whose platforms report each share to their listener.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
