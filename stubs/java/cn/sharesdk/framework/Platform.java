// Stand-in for ShareSDK 2.x cn.sharesdk.framework.Platform (not served by any registry): share()
// reports the share, with what was shared, to the listener's onComplete.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    private static final int ACTION_SHARE = 9; // ShareSDK's action code for a share

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<>(params.values));
        }
    }

    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<>();

        public void setTitle(String title) { values.put("title", title); }

        public void setTitleUrl(String titleUrl) { values.put("titleUrl", titleUrl); }

        public void setText(String text) { values.put("text", text); }

        public void setImageUrl(String imageUrl) { values.put("imageUrl", imageUrl); }

        public void setSite(String site) { values.put("site", site); }

        public void setSiteUrl(String siteUrl) { values.put("siteUrl", siteUrl); }

        public void setUrl(String url) { values.put("url", url); }
    }
}
