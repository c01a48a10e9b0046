/*
 * Shows four product lists as ViewPager pages, kept in step with a row of radio buttons. Checking
 * a button moves the pager, and selecting a page checks its button. The start page comes from the
 * position extra. The fragments are created once with the activity and handed to the pager's
 * adapter by index.
 */
package talleno.bocai.com.talleno.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.View.Constant;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.fragment.CompleteFragment;
import talleno.bocai.com.talleno.fragment.RepaymentFragment;
import talleno.bocai.com.talleno.fragment.SellingFragment;
import talleno.bocai.com.talleno.fragment.SoldOutFragment;

/**
 * 理财产品：在售中/已售罄/还款中/已完成
 */
public class FinancialProductActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    @ViewInject(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @ViewInject(R.id.title_mame)
    TextView titleMame;
    @ViewInject(R.id.title_right_name)
    TextView titleRightName;
    @ViewInject(R.id.financial_rgroup)
    RadioGroup mGroup;//标签
    @ViewInject(R.id.financial_vpager)
    ViewPager mViewPager;

    /**
     * Order matters: index i is page i, radio button i and Constant.TITLES[i].
     */
    private Fragment[] fragments = {new SellingFragment(), new SoldOutFragment(), new RepaymentFragment(), new CompleteFragment()};

    @Override
    protected int contentView() {
        return R.layout.activity_financial_product;
    }

    @Override
    protected void setData() {
        ViewUtils.inject(this);
        titleMame.setText("理财产品");
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        // Button i gets TITLES[i], so the group needs a RadioButton child for each title, and the
        // cast fails on any other view type.
        for (int i = 0; i < Constant.TITLES.length; i++) {
            ((RadioButton) mGroup.getChildAt(i)).setText(Constant.TITLES[i]);
        }
        //ViewPager调用setUserVisibleHint，碎片可见时才加载
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        mViewPager.setOnPageChangeListener(this);
        mGroup.setOnCheckedChangeListener(this);
        // Defaults to the first page. The value indexes both the pages and the group's children,
        // so it must lie within 0 to 3.
        int position = getIntent().getIntExtra("position", 0);
        // The explicit setChecked below makes sure the matching tab is checked even when the pager
        // is already on the requested page.
        mViewPager.setCurrentItem(position);
        ((RadioButton) mGroup.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is a view id, not an index, so it is mapped back to the button's position in
        // the group; because the buttons follow the order of fragments, that position is the page.
        mViewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ((RadioButton) mGroup.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
