/*
 * Shows one help entry whose id arrives as the fid intent extra. setData binds the views, hides
 * the date view and colors the title black, then initData requests the entry. handler parses the
 * reply, and bindData writes the title and content into the views.
 */
package talleno.bocai.com.talleno.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.net.BocResponse;

import com.google.gson.Gson;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.bean.HelpDetailBean;
import talleno.bocai.com.talleno.bean.ListBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;

/**
 * 帮助详情界面
 */
public class HelpDetailActivity extends BaseActivity {
    @Bind(R.id.title_mame)
    TextView titleMame; //标题
    @Bind(R.id.title_right_name)
    TextView titleRightName;    //右侧
    @Bind(R.id.msg_details_title)
    TextView mDetailsTitle;   //详情标题
    @Bind(R.id.msg_details_date)
    TextView mDetailsDate;    //详情日期
    @Bind(R.id.msg_details_content)
    TextView mDetailsContent; //详情内容
    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;   //左侧返回

    private MyOkHttpClient mMyOkHttpClient;
    private HelpDetailBean mHelpDetailBean;

    @Override
    protected int contentView() {
        return R.layout.activity_mssage_details;
    }

    @Override
    protected void setData() {
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_help_detail);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);

        // bindData never sets the date, so its view stays hidden.
        mDetailsDate.setVisibility(View.GONE);
        mDetailsTitle.setTextColor(getResources().getColor(R.color.black));
        mMyOkHttpClient = new MyOkHttpClient(HelpDetailActivity.this);

        initData();
    }

    private void initData() {
        String fid = getIntent().getStringExtra("fid");
        // Without a fid extra, no request is made and no loading indicator is shown, so this code
        // never sets the title or the content.
        if (fid != null) {
            mMyOkHttpClient.helpCenterDetail("http://www.lender.example/index.php/userinfo/feedbackinfo", fid, handler);
            showLoading();
        }
    }
    private void bindData(HelpDetailBean mHelpDetailBean) {
        // A null bean leaves the views unchanged. The content is set only when it is non-null, so
        // missing content keeps whatever text the view already had.
        if (mHelpDetailBean != null) {
            mDetailsTitle.setText(mHelpDetailBean.getData().getTitle());
            if (mHelpDetailBean.getData().getContent() != null) {
                mDetailsContent.setText(mHelpDetailBean.getData().getContent());
            }
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ListBean bean;
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                // What 2 is treated as a failed request: the loading indicator is hidden and a
                // network toast is shown.
                case 2:
                    //网络错误提示
                    hideLoading();
                    showWangluoToast();
                    break;
                case 1:
                    Log.e("helpDetailResult", result);
                    bean = gson.fromJson(result, ListBean.class);
                    // Only a return code of 0000 decodes the content into the bean and shows it;
                    // any other code shows the server's message. The loading indicator is hidden
                    // after this branch in both cases.
                    if (bean.getReturnNo().equals("0000")) {
                        //返回成功
                        mHelpDetailBean = BocResponse.getInstance().getContent(bean.getContent(), HelpDetailBean.class);
                        Log.e("Content", BocResponse.showJson());
                        //将数据显示在界面， 根据实体类来设置对应页面控件显示的内容
                        bindData(mHelpDetailBean);
                    } else {
                        //返回错误
                        Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    }
                    hideLoading();
                    break;
            }
        }
    };
}
