/*
 * Shows the usage agreement layout and closes the screen through onBackPressed when its one bound
 * text view is tapped; setData binds views before initEvent because the listener needs the bound
 * field.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;

/**
 * <p/>
 * 介绍：用户使用协议
 */
public class XieyiActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.xieyi_txt_know)
    TextView xieyiTxtKnow;

    @Override
    protected int contentView() {
        return R.layout.activity_xieyi;
    }

    @Override
    protected void setData() {
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        xieyiTxtKnow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }
}
