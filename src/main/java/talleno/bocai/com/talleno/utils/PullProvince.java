/*
 * Reads the bundled province XML resource into MyListItem rows for a picker. initProvinceList adds
 * every province, initCityList adds the cities under one province pcode, and both then tell the
 * adapter to redraw. Rows are appended and never cleared, so a caller reusing a list has to empty
 * it first to avoid duplicates.
 */
package talleno.bocai.com.talleno.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.List;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.adapter.PopupWindowAdapter;
import talleno.bocai.com.talleno.bean.MyListItem;

/**
 * Provinces and their cities from res/xml/province.xml:
 * &lt;provinces&gt;&lt;province name pcode&gt;&lt;city name pcode/&gt;&lt;/province&gt;&lt;/provinces&gt;.
 * Both lists are read synchronously and appended to the caller's list.
 */
public class PullProvince {

    private static PullProvince mInstance;

    public static PullProvince getInstance() {
        if (mInstance == null) {
            mInstance = new PullProvince();
        }
        return mInstance;
    }

    //所有省份
    public void initProvinceList(Context context, List<MyListItem> list, PopupWindowAdapter adapter) {
        read(context, null, list);
        adapter.notifyDataSetChanged();
    }

    //pcode 省份下的城市
    public void initCityList(String pcode, Context context, List<MyListItem> list, PopupWindowAdapter adapter) {
        read(context, pcode, list);
        adapter.notifyDataSetChanged();
    }

    //pcode 为 null 时读省份，否则读该省份内的城市
    private void read(Context context, String pcode, List<MyListItem> list) {
        XmlResourceParser parser = context.getResources().getXml(R.xml.province);
        try {
            String province = null;
            // Walks pull events until END_DOCUMENT and acts only on start tags; text and end tags
            // are skipped.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if (tag.equals("province")) {
                    // Updated before the match test, so each city is compared against the pcode of
                    // the province that encloses it.
                    province = parser.getAttributeValue(null, "pcode");
                }
                // With pcode null only province tags match; otherwise a city matches when its
                // enclosing province's pcode equals pcode, e.g. pcode "X" takes only the cities
                // inside the province whose pcode is "X".
                if (pcode == null ? tag.equals("province") : tag.equals("city") && pcode.equals(province)) {
                    MyListItem item = new MyListItem();
                    item.setName(parser.getAttributeValue(null, "name"));
                    item.setPcode(parser.getAttributeValue(null, "pcode"));
                    list.add(item);
                }
            }
        } catch (Exception e) {
            // A parse error is only printed, and the rows added before it stay in the list.
            e.printStackTrace();
        }
        parser.close();
    }
}
