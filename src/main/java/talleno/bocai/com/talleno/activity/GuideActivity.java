/*
 * Shows a three-page image guide in a ViewPager, with a row of dots marking the current page.
 * bindData creates one ImageView and one dot per image resource in the same order, so each page
 * index matches its dot's child index. Dragging past the last page closes the guide. When launched
 * with mark 1, it also records in the config preferences that the guide was shown and opens
 * HomeActivity.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.adapter.BanVpAdapter;
import talleno.bocai.com.talleno.base.BaseActivity;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {


    @ViewInject(R.id.guide_vp)
    ViewPager mViewPager;

    @ViewInject(R.id.guide_llayout)
    LinearLayout mLlayout;
    private ImageView mView;
    private BanVpAdapter mVpAdapter;

    private List<ImageView> mList = new ArrayList<>();

    /**
     * The page images in display order. Its length sets how many pages and dots exist, and
     * img.length - 1 is the last page.
     */
    private int img[] = {R.mipmap.hope, R.mipmap.luck, R.mipmap.ol};
    private View mDotView;
    private int mOldPosition;//记录上一个圆点的位置
    private int preState;//判断如果是状态1，变为状态0的话才切换activity；
    /**
     * Read from the launching intent's "mark" extra, defaulting to 0. Only 1 triggers the
     * preference write and the home screen.
     */
    private int mark;


    @Override
    protected int contentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void setData() {
        ViewUtils.inject(this);
        bindData();
        mark = getIntent().getIntExtra("mark", 0);
    }


    private void bindData() {
        for (int i = 0; i < img.length; i++) {
            mView = new ImageView(this);
            mDotView = new View(this);
            mDotView.setBackgroundResource(R.drawable.guide_dot_uncheck);
            // Dots are 15 by 15 pixels, with a 15-pixel gap before every dot except the first.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            if (i > 0) {
                params.leftMargin = 15;
            }
            mDotView.setLayoutParams(params);
            mLlayout.addView(mDotView);
            mView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this).load(img[i]).into(mView);
            mList.add(mView);
        }
        // mOldPosition is still 0 here, so the first dot starts checked.
        mLlayout.getChildAt(mOldPosition).setBackgroundResource(R.drawable.guide_dot_checked);
        mVpAdapter = new BanVpAdapter(mList);
        mViewPager.setAdapter(mVpAdapter);
        mViewPager.setOnPageChangeListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Unchecks the previous dot before checking the new one. For example, moving from page 0
        // to page 1 turns dot 0 off and dot 1 on.
        mLlayout.getChildAt(mOldPosition).setBackgroundResource(R.drawable.guide_dot_uncheck);
        mLlayout.getChildAt(position).setBackgroundResource(R.drawable.guide_dot_checked);
        mOldPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag that goes straight to idle, with no settling in between, means the page did not
        // move. On the last page, that is the user pulling past the end.
        if (preState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_IDLE) {
            if (mOldPosition == img.length - 1) {
                if (mark == 1) {
                    SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
                    sp.edit().putBoolean("is_user_guide_shwed", true).commit();


                    startActivity(new Intent(this, HomeActivity.class));
                }
                finish();
            }
        }
        // Saved after the check so the next call compares against the state that came before it.
        preState = state;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismisses the prompt dialog inherited from BaseActivity and closes the guide.
            case R.id.tv_mili_one_true:
                promptDialog.dismiss();
                finish();
                break;
        }
    }
}
