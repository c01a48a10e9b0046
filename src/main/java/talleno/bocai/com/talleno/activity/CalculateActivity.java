/*
 * Projects two amounts and a ratio for an entered sum, using the "shouyilv" and "qixian" strings
 * from the starting Intent. setData reads both extras, shows shouyilv with a percent sign and
 * registers this activity as the click listener. The confirm button runs calculate, which parses
 * the amount and writes each result to two decimals.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.text.DecimalFormat;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;

public class CalculateActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.calculate_back)
    ImageView calculateBack;
    @Bind(R.id.calculate_txt_shouyilv)
    TextView calculateTxtShouyilv;
    @Bind(R.id.calculate_etext_money)
    EditText calculateEtextMoney;
    @Bind(R.id.btn_addcard_confirm)
    Button btnAddcardConfirm;
    @Bind(R.id.calculate_txt_shouyi)
    TextView calculateTxtShouyi;
    @Bind(R.id.calculate_txt_bank_shouyilv)
    TextView calculateTxtBankShouyi;
    @Bind(R.id.calculate_txt_beishu)
    TextView calculatetxtBeishu;
    /**
     * Both stay strings from the Intent and are parsed again inside calculate on every run.
     */
    private String mShouyilv;
    private String mQixian;

    @Override
    protected int contentView() {
        return R.layout.activity_calculate;
    }

    @Override
    protected void setData() {
       // Binding comes first because initView and initEvent both use the bound fields.
       ButterKnife.bind(this);
        Intent intent = getIntent();
        mShouyilv = intent.getStringExtra("shouyilv");
        mQixian = intent.getStringExtra("qixian");
        initView();
        initEvent();
    }

    private void initView() {
        // For example, "5" is shown as "5%"; a missing or empty extra leaves the layout's text.
        if (!TextUtils.isEmpty(mShouyilv)) {
            calculateTxtShouyilv.setText(mShouyilv+"%");
        }
    }

    @Override
    protected void initEvent() {
        calculateBack.setOnClickListener(this);
        btnAddcardConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.calculate_back:
                onBackPressed();
                break;
            case R.id.btn_addcard_confirm:
                // Both extras must be non-empty before calculate parses them; otherwise a
                // data-error toast is shown and nothing is computed.
                if (!TextUtils.isEmpty(mShouyilv) && !TextUtils.isEmpty(mQixian)) {
                    calculate();
                } else {
                    Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void calculate() {
        if (TextUtils.isEmpty(calculateEtextMoney.getText().toString())) {
            Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
        } else {
            int qixian = Integer.parseInt(mQixian);
            double money;
            try {
                // An amount that is not a number shows a toast and returns before any result view
                // changes.
                money = Double.parseDouble(calculateEtextMoney.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                return;
            }
            double shouyilv = Double.parseDouble(mShouyilv);
            // For example, with money 10000, shouyilv "5" and qixian "30": 10000 × 5 × 0.01 × 30 /
            // 365 ≈ 41.0959, shown as "41.10".
            double shouyi = money * shouyilv * 0.01 * qixian / 365;
            // The same formula with a fixed 0.0035 in place of shouyilv × 0.01: 0.0035 × 10000 ×
            // 30 / 365 ≈ 2.8767, shown as "2.88".
            double bankShouyi = 0.0035 * money * qixian / 365;
            calculateTxtShouyi.setText(twoDecimals(shouyi));
            calculateTxtBankShouyi.setText(twoDecimals(bankShouyi));
            // The ratio depends only on shouyilv: 5 × 0.01 / 0.0035 ≈ 14.2857, shown as "14.29倍".
            calculatetxtBeishu.setText(twoDecimals(shouyilv * 0.01 / 0.0035) + "倍");
        }
    }
    /**
     * The result always has two fraction digits and at least one integer digit (0.5 gives "0.50").
     * It is rounded half-even with the default locale's symbols, and a new formatter is built on
     * each call.
     */
    public String twoDecimals(double value){
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }
}
