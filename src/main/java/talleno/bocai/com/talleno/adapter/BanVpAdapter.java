/*
 * Feeds a ViewPager from a list of ready-made ImageViews. A page's view is added to the container
 * when the pager asks for it and removed when the page is dropped.
 */
package talleno.bocai.com.talleno.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pager adapter over a fixed list of ImageViews, one page each (guide pages, banners).
 */
public class BanVpAdapter extends PagerAdapter {

    private List<ImageView> views;

    public BanVpAdapter(List<ImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so comparing by identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // An ImageView can have only one parent, so destroyItem must have removed it before the
        // same position is instantiated again.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
