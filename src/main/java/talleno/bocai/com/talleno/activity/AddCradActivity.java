/*
 * Runs the add-bank-card screen: the user picks a bank in another activity, picks a province and a
 * city from a popup list, enters a card and a phone number, requests a verification code, then
 * confirms. Clicks go through onClick to select, which sends one of three requests in sequence
 * (apply for a contract, sign it with the code, submit the card details to the app server) and
 * records the step in mType. Every response, network failure and countdown tick arrives in the one
 * handler, which uses mType to tell which step answered. Values such as tradeNo, pactType,
 * bankName and pcode are carried between steps in fields.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.net.BocResponse;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.adapter.PopupWindowAdapter;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.MyListItem;
import talleno.bocai.com.talleno.bean.YijifuApplyContractBean;
import talleno.bocai.com.talleno.bean.YijifuContractBean;
import talleno.bocai.com.talleno.bean.YijifuInfoBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.MyUtils;
import talleno.bocai.com.talleno.utils.PullProvince;
import talleno.bocai.com.talleno.utils.Times;

/**
 * 添加银行卡
 */
public class AddCradActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    @Bind(R.id.btn_addcard)
    Button btn_addcard;
    @Bind(R.id.addcard_etext_note_code)
    EditText addcardEtextNoteCode;
    @Bind(R.id.addcard_btn_obtain)
    Button addcardBtnObtain;
    @Bind(R.id.addcard_etext_phone)
    EditText addcardEtextPhone;
    @Bind(R.id.addcard_etext_cardno)
    EditText addcardEtextCardno;
    @Bind(R.id.addcard_txt_bankname)
    TextView addcardTxtBankname;
    @Bind(R.id.addcard_txt_choose_province)
    TextView addcardTxtChooseProvince;
    @Bind(R.id.addcard_txt_choose_city)
    TextView addcardTxtChooseCity;
    @Bind(R.id.addcard_txt_choose_view)
    View addcardTxtChooseView;
    @Bind(R.id.addcard_llayout_bankname)
    LinearLayout addcardLlayoutBankname;
    @Bind(R.id.addcard_llayout_card_num)
    LinearLayout addcardLlayoutCardNum;
    /**
     * 弹出窗
     */
    private PopupWindow pop;
    //弹出窗列表数据
    private List<MyListItem> totalList;
    private View popupWindowView;
    private PopupWindowAdapter adapter;
    private boolean choosingProvince;
    /**
     * Label that the next popup item click writes its name into; it is set just before the list is
     * shown.
     */
    private TextView commonTxt;
    private MyOkHttpClient mMyOkHttpClient;
    /**
     * Service names sent with the apply request and with the sign request.
     */
    private static final String SERVICE_PACT_APPLY = "pactApply";
    private static final String SERVICE_PACT_SIGN = "pactSign";
    private YijifuApplyContractBean mYijifuApplyContractBean;
    /**
     * Which request is in flight: 1 for apply, 2 for sign, 3 for submitting details. The handler
     * reads it because all successful responses share message code 1.
     */
    private int mType;
    /**
     * tradeNo and pactType come from a successful apply response, and both are required before the
     * sign step can be sent.
     */
    private String tradeNo;
    private String pactType;
    private String yijifuUserId;
    /**
     * Code of the chosen province; while it is null or empty, the city popup does not open.
     */
    private String pcode;
    private String bankName;
    private YijifuContractBean mYijifuContractBean;
    /**
     * Request and result codes for the bank chooser round trip and for setResult.
     */
    private static final int REQUEST_CODE = 0;
    private static final int RESULT_CODE = 1;
    private static final int RESULT_OK = 2;
    /**
     * Seconds left before the obtain button is enabled again; the countdown thread lowers it and
     * the handler reads it.
     */
    private int delaytime;
    private YijifuInfoBean mYijifuInfoBean;

    @Override
    protected int contentView() {
        return R.layout.activity_addcard;
    }
    @Override
    protected void setData() {
        // Binding has to come before any use of the fields below, since the title views and
        // buttons are null until then.
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_addcard);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        mMyOkHttpClient=new MyOkHttpClient(this);
        initEvent();
    }
    @Override
    protected void initEvent() {
        btn_addcard.setOnClickListener(this);
        addcardBtnObtain.setOnClickListener(this);
        addcardTxtChooseProvince.setOnClickListener(this);
        addcardTxtChooseCity.setOnClickListener(this);
        addcardLlayoutBankname.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.addcard_llayout_bankname:
                startActivityForResult(new Intent(this,ChooseBankActivity.class),REQUEST_CODE);
                break;
            case R.id.addcard_txt_choose_province:
                // choosingProvince true makes an item click store that province's pcode for the
                // city list.
                choosingProvince=true;
//                初始化弹出窗
                if(pop==null){
                    initPopuWindow();
                }
                commonTxt=addcardTxtChooseProvince;
                // The list is cleared and refilled on every open, so city entries never mix with
                // province entries.
                totalList.clear();
                PullProvince.getInstance().initProvinceList(this,totalList,adapter);
                // The popup opens only if the list has entries by the time initProvinceList
                // returns; an empty list makes the click do nothing.
                if(totalList != null && totalList.size() != 0) {
                    pupPop(addcardTxtChooseView);
                }
                break;
            case R.id.addcard_txt_choose_city:
                choosingProvince=false;
//                初始化弹出窗
                if(pop==null){
                    initPopuWindow();
                }
                // With no province chosen there is no pcode, so a city click shows nothing.
                if(pcode!=null&&!pcode.equals("")){
                    commonTxt=addcardTxtChooseCity;
                    totalList.clear();
                    Log.e("pcode",pcode);
                    PullProvince.getInstance().initCityList(pcode, this, totalList, adapter);
                    if(totalList != null && totalList.size() != 0) {
                        // The city list drops down under the city label, while the province list
                        // uses the separate choose view as its anchor.
                        pupPop(addcardTxtChooseCity);
                    }
                }
                break;
            case R.id.addcard_btn_obtain:
                select(1);
                break;
            case R.id.btn_addcard:
                select(2);
                break;
        }
    }
    class  ThreadShow implements Runnable {
        //该类中的run方法会以后台线程的方式运行，而run方法运行结束后，该线程就结束了
        @Override
        public void run() {
            // Each pass sleeps one second, lowers delaytime and posts code 88 so the handler
            // updates the button on the UI thread. Starting at 60, the button shows 59s after the
            // first second, and the loop ends after the sixtieth tick, when delaytime reaches 0.
            while(delaytime>0) {
                try {
                    Thread.sleep(1000);
                    delaytime--;
                    Message msg = new Message();
                    msg.what = 88;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private void bindData(YijifuApplyContractBean mYijifuApplyContractBean) {
        tradeNo=mYijifuApplyContractBean.getTradeNo();
        pactType=mYijifuApplyContractBean.getPactType();
        // The display bank name is derived from the short bank code in the response, and step 3
        // later sends it with the card details.
        bankName=MyUtils.bankNameUtil(mYijifuApplyContractBean.getBankShort());
        // The trade number, the entered card number and the bank name are also put into the
        // application-wide store.
        MyApplication.getInstance().put("tradeNo",tradeNo).put("bankNo",addcardEtextCardno.getText().toString()).put("bankName",bankName);
        try {
            delaytime = 60;
            // The obtain button stays disabled until the countdown reaches 0, which blocks a
            // second code request during those 60 seconds.
            addcardBtnObtain.setClickable(false);
            new Thread(new ThreadShow()).start(); //启动后台线程
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void select(int index) {
        yijifuUserId=((MyApplication) getApplication()).getUserData().get("yijifuUserId");
        String userid=((MyApplication) getApplication()).getUserData().get("userid");
        // A login id and a payment account id from the stored user data must both be non-empty
        // before any step runs.
        if(userid==null||userid.equals("")) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        if(yijifuUserId==null||yijifuUserId.equals("")){
            Toast.makeText(this, "请先注册易极付", Toast.LENGTH_SHORT).show();
            return;
        }
        if (index == 1) {//填写信息后获取认证码
            // If the province or city label still shows its placeholder text, nothing was chosen
            // there.
            if (addcardEtextCardno.getText() == null || addcardEtextCardno.getText().toString().equals("")
                    || addcardEtextPhone.getText() == null || addcardEtextPhone.getText().toString().equals("")
                    || addcardTxtChooseProvince.getText().toString().equals("请选择省份") || addcardTxtChooseCity.getText().toString().equals("请选择城市")) {
                Toast.makeText(this, "信息请填完整", Toast.LENGTH_SHORT).show();
            } else {
                mType = 1;
                // A fresh outTradeNo is generated for each request. The phone and card number go
                // to the gateway, whose reply reaches the handler as code 1, or as code 2 on a
                // network failure.
                mMyOkHttpClient.yijifuApplyContract("https://bornapi.yiji.com/gateway.html", SERVICE_PACT_APPLY, Times.getOutTradeNo(), yijifuUserId, addcardEtextPhone.getText().toString(), addcardEtextCardno.getText().toString(), handler);
                showLoading();
            }
        } else if (index == 2) {//确认绑定银行卡按钮
            mType = 2;
            // Signing needs the tradeNo and pactType from a successful apply plus a typed code.
            // mType is already 2 even when this check fails.
            if (TextUtils.isEmpty(tradeNo)||TextUtils.isEmpty(pactType)||TextUtils.isEmpty(addcardEtextNoteCode.getText())) {
                Toast.makeText(this, "请先获取验证码", Toast.LENGTH_SHORT).show();
            } else {
                mMyOkHttpClient.yijifuContract("https://bornapi.yiji.com/gateway.html", SERVICE_PACT_SIGN, Times.getOutTradeNo(), tradeNo, addcardEtextNoteCode.getText().toString(),pactType,handler);
                showLoading();
            }
        }else if (index == 3) {//签约成功后提交银行卡信息
            mType = 3;
            // Only the handler calls this, after a successful sign. It does not call showLoading,
            // because the indicator from step 2 is still shown and is hidden when this response
            // arrives.
            mMyOkHttpClient.yijifuInfo("https://www.appserver.example/index.php/userinfo/yjfedit", userid,yijifuUserId,null,null,null,null,null,null,null,null,null,bankName,addcardEtextCardno.getText().toString(),null,addcardTxtChooseProvince.getText().toString(),addcardTxtChooseCity.getText().toString(),tradeNo,null,handler);
        }
    }
    /**
     * 弹出pop进行选中
     */
    public void initPopuWindow() {
        // Creates the shared list and adapter that the click handlers clear and refill, so this
        // must run before either list is loaded.
        totalList = new ArrayList<MyListItem>();
        popupWindowView = getLayoutInflater().inflate(
                R.layout.pop_window_listview, null);
        WindowManager windowManager = getWindowManager();
        windowManager.getDefaultDisplay();
        // 设置window的宽和高
        pop = new PopupWindow(popupWindowView, addcardTxtChooseCity.getWidth(), getWindowManager().getDefaultDisplay().getHeight() / 3+40, true);
        ListView lv = (ListView) popupWindowView
                .findViewById(R.id.popupwindow_lview);
        adapter = new PopupWindowAdapter(this, totalList);
        lv.setAdapter(adapter);

        // 需要设置下这些属性，pop才能响应outside事件
        // 外部点击事件获取焦点
        pop.setOutsideTouchable(true);
        // 设置popuwindow可聚焦
        pop.setFocusable(true);
        // 设置背景图
        pop.setBackgroundDrawable(new BitmapDrawable());
        // 添加监听事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // choosingProvince tells which label opened the list. Only a province choice updates
                // pcode and clears the chosen city, and the popup closes either way.
                if (commonTxt != null && totalList != null
                        && totalList.size() != 0) {
                    commonTxt.setText(totalList.get(position).getName());
                    commonTxt.setTextColor(Color.BLACK);
                    if (choosingProvince) {
                        pcode = totalList.get(position).getPcode();
                        addcardTxtChooseCity.setText("请选择城市");
                    }
                }
                pop.dismiss();
            }
        });
    }
    /**
     * 控制pop的显示与隐藏
     *
     * @param view
     */
    public void pupPop(View view) {
        // Works as a toggle: a call while the popup is open closes it instead of showing it again.
        if (pop.isShowing()) {
            Log.i("show", "1");
            pop.dismiss();
        } else {
            Log.i("show", "2");
            pop.showAsDropDown(view);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the bank chooser returning result code 1 is handled; any other result leaves the
        // bank label unchanged.
        if (REQUEST_CODE == requestCode && RESULT_CODE == resultCode) { //请求码和返回码统一用常量标识
            addcardTxtBankname.setText( data.getStringExtra("bankName") );
            // The card number row is revealed only the first time a bank is chosen, and it takes
            // focus so typing can start there.
            if (addcardLlayoutCardNum.getVisibility()==View.GONE){
                addcardLlayoutCardNum.setVisibility(View.VISIBLE);
                addcardLlayoutCardNum.setFocusable(true);
                addcardLlayoutCardNum.setFocusableInTouchMode(true);
                addcardLlayoutCardNum.requestFocus();
            }
        }
    }
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            Gson gson = new Gson();
            // Code 1 carries a response body, code 2 a failed request and code 88 a countdown
            // tick.
            switch (msg.what) {
                case 1:
                    if (mType==1){
                        Log.e("yijifuApplyResult",result);
                        //返回验证码正确执行60秒读秒
                        Log.e("handler", "handler");
                        mYijifuApplyContractBean=gson.fromJson(result, YijifuApplyContractBean.class);
                        // Only EXECUTE_SUCCESS stores the trade data and starts the countdown; the
                        // gateway's message is shown either way.
                        if (mYijifuApplyContractBean.getResultCode().equals("EXECUTE_SUCCESS")){
                            bindData(mYijifuApplyContractBean);
                        }
                        Toast.makeText(getApplication(),mYijifuApplyContractBean.getResultMessage(),Toast.LENGTH_SHORT).show();
                        hideLoading();
                    }else if (mType==2){
                        Log.e("yijifuContractResult",result);
                        mYijifuContractBean=gson.fromJson(result, YijifuContractBean.class);
                        // A success flag of T leads straight into step 3 while the loading
                        // indicator stays up; any other value hides it and shows the gateway's
                        // message.
                        if (mYijifuContractBean.getSuccess().equals("T")){
                            select(3);
                        }else {
                            hideLoading();
                            Toast.makeText(getApplication(),mYijifuContractBean.getResultMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }else if (mType==3){
                        Log.e("yijifuInfoResult",result);
                        hideLoading();
                        Bean bean=gson.fromJson(result, Bean.class);
                        // "0000" means success and closes the screen. Only the secure "1" path
                        // decodes the content through BocResponse.
                        if (bean.getReturnNo().equals("0000")) {
                            if (bean.getSecure().equals("1")) {
                                mYijifuInfoBean = BocResponse.getInstance().getContent(bean.getContent(), YijifuInfoBean.class);
                                Log.e("Content", BocResponse.showJson());
                            } else {
                                mYijifuInfoBean = gson.fromJson(bean.getContent(), YijifuInfoBean.class);
                            }
                            showChenggongToast("绑定银行卡成功");
                            // The caller receives this class's own RESULT_OK, value 2, not the
                            // platform constant, before the screen closes.
                            setResult(RESULT_OK);
                            onBackPressed();
                        }else {
                            Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 2://请求网络失败
                    hideLoading();
                    showWangluoToast();
                    break;
                case 88:
                    // On each tick the label shows the seconds remaining, and once delaytime is 0
                    // it switches to the retry text and the button is clickable again.
                    addcardBtnObtain.setText(delaytime+"s");
                    if (delaytime==0){
                        addcardBtnObtain.setClickable(true);
                        addcardBtnObtain.setText("再次获取");
                    }
                    break;
            }
        }
    };
}
