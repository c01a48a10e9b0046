/*
 * Shows a fixed list of bank names and hands the tapped one back to the caller. The chosen name
 * goes into the result Intent under bankName with result code 1, and then the screen closes.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;

/**
 * 选择银行
 */
public class ChooseBankActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @ViewInject(R.id.title_mame)
    TextView titleMame;
    @ViewInject(R.id.title_right_name)
    TextView titleRightName;
    @ViewInject(R.id.choose_bank_lv)
    ListView mLvBank;//银行列表

    /**
     * Passed to setResult only when a bank is picked; leaving the screen any other way does not
     * set it here.
     */
    private static final int RESULT_CODE = 1;

    //支持的银行(易极付代付)
    private String[] banks = {"中国银行", "招商银行", "光大银行", "邮储银行", "建设银行",
            "工商银行", "民生银行", "农业银行", "平安银行"};

    @Override
    protected int contentView() {
        return R.layout.activity_choose_bank;
    }

    @Override
    protected void setData() {
        // Must run before any annotated field is used below, since those fields stay null until
        // injection.
        ViewUtils.inject(this);
        titleMame.setText("选择银行");
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        mLvBank.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, banks));
        mLvBank.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes banks directly because the ArrayAdapter shows the array in its own
        // order and no header row is added; e.g. position 1 returns 招商银行.
        setResult(RESULT_CODE, new Intent().putExtra("bankName", banks[position]));
        finish();
    }
}
