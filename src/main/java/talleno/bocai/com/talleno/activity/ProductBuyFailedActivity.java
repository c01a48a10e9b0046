/*
 * Shows the payment-failed screen. setData binds the three title-bar views, sets the
 * failed-purchase title, hides the right-hand title text and passes the back button to back().
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;

/**
 * 付款失败界面
 */
public class ProductBuyFailedActivity extends BaseActivity {

    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack; // 返回
    @Bind(R.id.title_mame)
    TextView titleMame; // 标题名称
    @Bind(R.id.title_right_name)
    TextView titleRightName;

    @Override
    protected int contentView() {
        return R.layout.activity_buy_failed;
    }

    @Override
    protected void setData() {
        // Binding comes first, since the next three lines use the bound fields.
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_buy_failed);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
    }
}
