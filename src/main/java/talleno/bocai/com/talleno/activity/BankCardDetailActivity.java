/*
 * Shows one bank card's details from the extras of the starting Intent. setData binds the views,
 * sets the title text, hides the right-hand title view and wires the back control. It then calls
 * initData, which copies the string extras into the text views and masks the card number.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;

public class BankCardDetailActivity extends BaseActivity{

    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    @Bind(R.id.bank_card_detail_name)
    TextView bankCardDetailName;
    @Bind(R.id.bank_card_detail_type)
    TextView bankCardDetailType;
    @Bind(R.id.bank_card_detail_no)
    TextView bankCardDetailNo;
    @Bind(R.id.bank_card_detail_provice)
    TextView bankCardDetailProvice;
    @Bind(R.id.bank_card_detail_city)
    TextView bankCardDetailCity;
    @Override
    protected int contentView() {
        return R.layout.activity_bank_card_detail;
    }

    @Override
    protected void setData() {
        // Must run before any bound field is used; until then every @Bind field above is null.
        ButterKnife.bind(this);
        titleMame.setText("银行卡详情");
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
       String bankName = intent.getStringExtra("bankName");
      String  bankNo = intent.getStringExtra("bankNo");
       String bankProvice = intent.getStringExtra("bankProvice");
       String  bankCity= intent.getStringExtra("bankCity");
        // Only a non-empty bankName fills the screen; otherwise every detail view keeps its layout
        // text and the other extras are ignored.
        if(!TextUtils.isEmpty(bankName)){
            bankCardDetailName.setText(bankName);
            // Only the last four characters follow a fixed masked prefix, e.g. bankNo
            // "1234567890123456" is shown as "****  ****  ****  3456".
            bankCardDetailNo.setText("****  ****  ****  "+bankNo.substring(bankNo.length() - 4));
            bankCardDetailProvice.setText(bankProvice);
            bankCardDetailCity.setText(bankCity);
            // The card type is a fixed label and is not read from the Intent.
            bankCardDetailType.setText("储蓄卡");
        }
    }

}
