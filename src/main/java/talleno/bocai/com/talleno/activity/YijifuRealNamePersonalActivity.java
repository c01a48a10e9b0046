/*
 * Collects a person's real-name details and submits them in three chained requests: name, ID
 * number, address, phone, ID validity date, occupation, and front and back ID card pictures. On
 * start it queries the user's saved profile and fills in the form. Confirm first uploads the card
 * pictures as Base64 to the user-info edit endpoint. It then sends the card paths from that reply,
 * with the form, to the real-name gateway, and finally saves the whole form through the edit
 * endpoint. Every reply arrives on one Handler, and mType, set just before each request, tells it
 * which step the reply belongs to. Picture paths pass between gallery picks, prefill and
 * submission through the application store keys front and back and the static cardFront and
 * cardBack.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.net.BocResponse;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.UserDataBean;
import talleno.bocai.com.talleno.bean.YijifuInfoBean;
import talleno.bocai.com.talleno.bean.YijifuRealNameBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.Base64Helper;
import talleno.bocai.com.talleno.utils.BitmapUtils;
import talleno.bocai.com.talleno.utils.Times;

public class YijifuRealNamePersonalActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    @Bind(R.id.realname_personal_etext_realname)
    EditText realnamePersonalEtextRealname;
    @Bind(R.id.realname_personal_etext_cardno)
    EditText realnamePersonalEtextCardno;
    @Bind(R.id.realname_personal_etext_address)
    EditText realnamePersonalEtextAddress;
    @Bind(R.id.realname_personal_etext_phone)
    EditText realnamePersonalEtextPhone;
    @Bind(R.id.realname_personal_btn_confirm)
    Button realnamePersonalBtnConfirm;
    @Bind(R.id.realname_choose_work)
    TextView realnameChooseWork;
    /**
     * Created in setData before any request is made; every call on it is given handler, which
     * receives the reply.
     */
    private MyOkHttpClient myOkHttpClient;
    /**
     * Service name sent with the gateway request in step 2.
     */
    private static final String SERVICE = "realNameCertifyPersonal";
    private YijifuInfoBean mYijifuInfoBean;
    private YijifuRealNameBean mYijifuRealNameBean;
    /**
     * Marks the request in flight: 4 is the profile query, 1 the picture upload, 2 the gateway
     * request and 3 the final save. handler reads it to choose how to parse a reply, so it must be
     * set just before each request. A second request sent before the first replies would make the
     * first reply be read as the second.
     */
    private int mType;
    @Bind(R.id.realname_personal_img_front)
    ImageView realnamePersonalImgFront;
    @Bind(R.id.realname_personal_img_back)
    ImageView realnamePersonalImgBack;
    /**
     * Static, so every instance of the activity shares these values. They are set from the saved
     * profile in bindData and from the step-1 reply, then sent to the gateway in step 2.
     */
    public static String cardFront;
    public static String cardBack;
    /**
     * Used when bindData opens the info activity; if that activity returns RESULT_CODE,
     * onActivityResult disables confirm.
     */
    private static final int REQUEST_CODE = 1; //要跳转的实名认证页面的请求 code
    private static final int RESULT_CODE = 2; //返回时相应的 code
    /**
     * Request code for the gallery pick, matched in onActivityResult.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    /**
     * Data-URI strings built in step 1 and sent again unchanged in step 3.
     */
    private String frontBase64;
    private String backBase64;

    @Override
    protected int contentView() {
        return R.layout.activity_yijifu_realname_personal;
    }

    @Override
    protected void setData() {
        // The views must be bound before the title and listeners below touch them.
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_yijifu_realname_personal);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        myOkHttpClient = new MyOkHttpClient(this);
        // initData starts the profile query. getYijifuBankInfo must fill tradeNo, bankName and
        // bankNo before confirm is pressed, because steps 1 and 3 send them.
        initData();
        getYijifuBankInfo();
        initEvent();
    }


    private void initData() {
        String userid = ((MyApplication) getApplication())
                .getUserData().get("userid");
        // A missing or empty userid skips the query and only shows the login prompt, so the form
        // stays blank.
        if (userid != null && !userid.equals("")) {
            mType = 4;
            myOkHttpClient.queryUserData("https://api.example/index.php/userinfo/userGetInfo", userid, handler);
            showLoading();
        } else {
            Toast.makeText(getApplication(), "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initEvent() {
        realnamePersonalImgFront.setOnClickListener(this);
        realnamePersonalImgBack.setOnClickListener(this);
        realnamePersonalBtnConfirm.setOnClickListener(this);
        realnameChooseWork.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.realname_choose_work:
                // The popup is built on the first tap, once layout has given realnameChooseWork
                // the width the popup copies; later taps reuse it.
                if(pop == null){
                    initPopuWindow();
                }
                pupPop(realnameChooseWork);
                break;
            case R.id.realname_personal_img_front:
                // Records which picture the gallery result belongs to; onActivityResult reads it
                // when the pick returns.
                YijifuRealNamePersonalActivity.this.pathType = 1;
                fromPhotoAlbum();
                break;
            case R.id.realname_personal_img_back:
                YijifuRealNamePersonalActivity.this.pathType = 2;
                fromPhotoAlbum();
                break;
            case R.id.realname_personal_btn_confirm:
                // Starts the submit chain at step 1; handler moves on to steps 2 and 3.
                select(1);
                break;

        }
    }

    private PopupWindow pop;
    private View popupWindowView;
    public void initPopuWindow() {
        // 自定义布局
        popupWindowView = getLayoutInflater().inflate(
                R.layout.pop_window_listview, null);
        // PopupWindow
        WindowManager windowManager = getWindowManager();
        windowManager.getDefaultDisplay();
        // The width matches the occupation field and the height is a third of the display plus 40
        // px. For example, a 1920-pixel-tall display gives 1920 / 3 + 40 = 680. The last argument
        // makes the window focusable.
        pop = new PopupWindow(popupWindowView, realnameChooseWork.getWidth(), (windowManager.getDefaultDisplay().getHeight()) / 3 + 40, true);
        // 绑定布局中的listview
        ListView lv = (ListView) popupWindowView.findViewById(R.id.popupwindow_lview);
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.yijifu_realname_personal_array));
        lv.setAdapter(arrayAdapter);
        // 设置返回消失
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // The background drawable, together with outside-touchable and focusable, lets a touch
        // outside the list close the window.
        pop.setBackgroundDrawable(new BitmapDrawable());

        // 绑定listview的监听器
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                // The chosen label becomes the field text. select later compares that text with
                // the placeholder, and workType turns it into a code.
                realnameChooseWork.setText(getResources().getStringArray(R.array.yijifu_realname_personal_array)[position]);
                pop.dismiss();
            }
        });
    }

    /**
     * Toggles the list under the given view; pop must already exist, which onClick ensures.
     */
    public void pupPop(View v){
        if(pop.isShowing()){
            Log.i("show","1");
            pop.dismiss();
        }else{
            Log.i("show","2");
            pop.showAsDropDown(v);
        }
    }

    private void bindData(UserDataBean userDataBean) {
        if (userDataBean != null) {
            // Address, occupation and card pictures are prefilled only when the saved profile has
            // an occupation. In that case the saved card paths are also stored under front and
            // back, so confirm accepts them without a new gallery pick. The info activity is then
            // opened with REQUEST_CODE.
            if (!TextUtils.isEmpty(userDataBean.getData().getOccupation())) {
                realnamePersonalEtextAddress.setText(userDataBean.getData().getAddress());
                realnameChooseWork.setText(userDataBean.getData().getOccupation());
                Glide.with(this).load(userDataBean.getData().getCertFrontPath()).into(realnamePersonalImgFront);
                Glide.with(this).load(userDataBean.getData().getCertBackPath()).into(realnamePersonalImgBack);
                Intent intent = new Intent(this, YijifuRealNameInfoActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                cardFront = userDataBean.getData().getCertFrontPath();
                cardBack = userDataBean.getData().getCertBackPath();
                MyApplication.getInstance().put("front", cardFront);
                MyApplication.getInstance().put("back", cardBack);
            }
            realnamePersonalEtextRealname.setText(userDataBean.getData().getRealName());
            realnamePersonalEtextCardno.setText(userDataBean.getData().getCertNo());
            realnamePersonalEtextPhone.setText(userDataBean.getData().getMobileNo());
            realnamePersonalEtextTimelimit.setText(userDataBean.getData().getCertValidTime());

            // Moves the cursor to the end of the prefilled real name.
            Editable etable = realnamePersonalEtextRealname.getText();
            Selection.setSelection(etable, etable.length());
        }
    }

    /**
     * Runs one step of the submit chain. Type 1 checks the form and uploads the pictures, type 2
     * sends the form to the real-name gateway, and type 3 saves the form to the user profile.
     * Steps 2 and 3 are only started from handler after the previous step succeeds, and they do no
     * checks of their own.
     */
    private void select(int type) {
        String userid = ((MyApplication) getApplication())
                .getUserData().get("userid");
        String yijifuUserId = ((MyApplication) getApplication())
                .getUserData().get("yijifuUserId");
        if (type == 1) {
            mType = 1;
            if (userid != null) {
                if (yijifuUserId != null && !yijifuUserId.equals("")) {

                    String front = (String) MyApplication.getInstance().get("front", "");
                    String back = (String) MyApplication.getInstance().get("back", "");

                    // Every text field must be non-empty, the occupation must differ from the
                    // placeholder, and both stored picture paths must be non-empty. Only after
                    // that is the date format checked.
                    if (!TextUtils.isEmpty(realnamePersonalEtextRealname.getText().toString())
                            && !TextUtils.isEmpty(realnamePersonalEtextCardno.getText().toString())
                            && !TextUtils.isEmpty(realnamePersonalEtextAddress.getText().toString())
                            && !TextUtils.isEmpty(realnamePersonalEtextPhone.getText().toString())
                            && !realnameChooseWork.getText().toString().equals("点击选择您的职业")
                            && !TextUtils.isEmpty(front)
                            && !TextUtils.isEmpty(back)
                            && !TextUtils.isEmpty(realnamePersonalEtextTimelimit.getText().toString())) {
                        if (!Times.isDateFormat(realnamePersonalEtextTimelimit.getText().toString())) {
                            Toast.makeText(this, "日期格式不正确", Toast.LENGTH_SHORT).show();
                        } else {
                            showLoading();
                            // If resolving or encoding either picture throws, loading is hidden
                            // and the method returns, so no request goes out with a half-built
                            // pair.
                            String frontPath = null;
                            String backPath = null;
                            try {
                                frontPath = Base64Helper.getImageAbsolutePath(this, Uri.fromFile(new File(front)));
                                backPath = Base64Helper.getImageAbsolutePath(this, Uri.fromFile(new File(back)));
                                // Each encoded picture is given a PNG data-URI prefix.
                                frontBase64 = "data:image/png;base64," + Base64Helper.encodeBase64File(frontPath);
                                backBase64 = "data:image/png;base64,"+ Base64Helper.encodeBase64File(backPath);
                            } catch (Exception e) {
                                e.printStackTrace();
                                hideLoading();
                                Toast.makeText(this, "请重新选择身份证照片", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Only the two pictures, bank name, bank number and tradeNo are filled
                            // in; the other arguments are null.
                            myOkHttpClient.yijifuInfo("https://api.example/index.php/userinfo/yjfedit", userid, yijifuUserId, null, null, null, null,frontBase64, backBase64, null, null,
                                    null, bankName, bankNo, null, null,null,tradeNo, null, handler);
                        }
                    } else {
                        Toast.makeText(this, "请将信息填完整", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请先注册易极付", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            }
        } else if (type == 2) {
            mType = 2;

            String realName = realnamePersonalEtextRealname.getText().toString();
            String idCardNo = realnamePersonalEtextCardno.getText().toString();
            String address = realnamePersonalEtextAddress.getText().toString();
            String phoneNo = realnamePersonalEtextPhone.getText().toString();
            String certValidTime = realnamePersonalEtextTimelimit.getText().toString();

            // Times.getOutTradeNo gives this request its own trade number. The card paths come
            // from the step-1 reply, and workType turns the occupation label into its one-letter
            // code.
            myOkHttpClient.yijifuRealNamePersonal("https://bornapi.yiji.com/gateway.html", SERVICE, Times.getOutTradeNo(), yijifuUserId, realName,
                    "Identity_Card", idCardNo, certValidTime, cardFront, cardBack, workType(realnameChooseWork.getText().toString()), address, phoneNo, "http://www.baidu.com", handler);
        } else if (type == 3) {
            mType = 3;

            // Saves the text fields, the occupation label rather than its code, the same Base64
            // pictures from step 1 and the bank details.
            myOkHttpClient.yijifuInfo("https://api.example/index.php/userinfo/yjfedit", userid, yijifuUserId, realnamePersonalEtextRealname.getText().toString(), null, realnamePersonalEtextCardno.getText().toString(),
                    realnamePersonalEtextTimelimit.getText().toString(),frontBase64,backBase64, realnameChooseWork.getText().toString(), realnamePersonalEtextAddress.getText().toString(),
                    realnamePersonalEtextPhone.getText().toString(), bankName, bankNo, null, null,null,tradeNo,null, handler);
        }
    }

    /**
     * 1 means the next gallery pick is the front picture and 2 the back; any other value leaves a
     * pick unstored.
     */
    private int pathType;

    //从相册中选择
    private void fromPhotoAlbum() {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, CODE_GALLERY_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1, so the else-if below runs only for other result codes, including
        // RESULT_CODE 2 from the info activity.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST://从相册选择
                    // The path is stored under front or back in the application store, and
                    // select(1) reads it from there rather than from the ImageView.
                    String url = BitmapUtils.getPhotoPathFromContentUri(this, data.getData());
                    if (pathType == 1) {
                        MyApplication.getInstance().put("front", url);
                        Glide.with(this).load(url).into(realnamePersonalImgFront);

                    } else if (pathType == 2) {
                        MyApplication.getInstance().put("back", url);
                        Glide.with(this).load(url).into(realnamePersonalImgBack);
                    }
                    break;
            }

        } else if ((requestCode == REQUEST_CODE) && (resultCode == RESULT_CODE)) {
            // Disables confirm once the info activity has answered with RESULT_CODE.
            realnamePersonalBtnConfirm.setClickable(false);
            realnamePersonalBtnConfirm.setEnabled(false);
        }
    }

    @Bind(R.id.realname_personal_etext_tiemelimit)
    EditText realnamePersonalEtextTimelimit;
    private MyApplication myApp;
    private String tradeNo;
    private String bankName;
    private String bankNo;
    private UserDataBean userDataBean;
    /**
     * Copies the trade number and bank details from the application's user data. Steps 1 and 3
     * send these fields as they are, so a missing entry goes out as null.
     */
    public void getYijifuBankInfo(){
        myApp = (MyApplication) getApplication();
        tradeNo = myApp.getUserData().get("tradeNo");
        bankName = myApp.getUserData().get("bankName");
        bankNo = myApp.getUserData().get("bankNo");

    }

    /**
     * Created without a Looper argument on the thread that builds the activity, so messages are
     * handled there and can update views. A what of 1 carries the reply body as a String in obj. A
     * what of 2 means the request failed: loading is hidden and a network toast is shown.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            Gson gson = new Gson();
            Bean bean;
            switch (msg.what) {
                // request succeeded
                case 1:
                    if (mType == 1) {
                        bean = gson.fromJson(result, Bean.class);
                        // A returnNo of 0000 counts as success. When secure is 1, the content is
                        // unpacked through BocResponse and cardFront and cardBack are taken from
                        // it before step 2 starts. Otherwise loading is hidden and the chain stops
                        // here.
                        if(bean.getReturnNo().equals("0000")) {
                            if (bean.getSecure().equals("1")) {

                                mYijifuInfoBean = BocResponse.getInstance().getContent(bean.getContent(), YijifuInfoBean.class);

                                cardFront = mYijifuInfoBean.getData().getCertFrontPath();
                                cardBack = mYijifuInfoBean.getData().getCertBackPath();

                                select(2);
                            } else {
                                hideLoading();
                                mYijifuInfoBean = gson.fromJson(bean.getContent(), YijifuInfoBean.class);
                            }
                        }else {
                            hideLoading();
                            Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (mType == 2) {
                        Log.e("yijifuRealNameResult", result);
                        // The gateway reply is parsed directly as YijifuRealNameBean. If isSuccess
                        // is true the chain moves to step 3; otherwise its resultMessage is shown.
                        mYijifuRealNameBean = gson.fromJson(result, YijifuRealNameBean.class);
                        if (mYijifuRealNameBean != null) {
                            if (mYijifuRealNameBean.isSuccess()) {
                                select(3);
                            } else {
                                hideLoading();
                                Toast.makeText(getApplication(), mYijifuRealNameBean.getResultMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            hideLoading();
                            showWangluoToast();
                        }
                    } else if (mType == 3) {
                        bean = gson.fromJson(result, Bean.class);
                        // On success the chain ends with a success toast and the page closes.
                        if(bean.getReturnNo().equals("0000")) {
                            hideLoading();
                            showChenggongToast("实名申请成功");
                            onBackPressed();
                        } else {
                            hideLoading();
                            Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (mType == 4) {
                        // The profile content is unpacked through BocResponse or plain Gson,
                        // depending on secure, then bound to the form. Loading is hidden whether
                        // or not the query succeeded.
                        bean = gson.fromJson(result, Bean.class);
                        if(bean.getReturnNo().equals("0000")) {
                            if (bean.getSecure().equals("1")) {
                                userDataBean = BocResponse.getInstance().getContent(bean.getContent(), UserDataBean.class);
                            } else {
                                userDataBean = gson.fromJson(bean.getContent(), UserDataBean.class);
                            }
                            bindData(userDataBean);
                        }else{
                            Toast.makeText(getApplication(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                        hideLoading();
                    }
                    break;
                // request failed
                case 2:
                    hideLoading();
                    showWangluoToast();
                    break;
            }
        }
    };

    /**
     * Maps an occupation label from the list to the one-letter code sent to the gateway; for
     * example, the service-industry label gives F. Any other text, including the placeholder,
     * gives null.
     */
    private String workType(String workStr){
        String work;
        if("计算机/互联网/通信/电子".equals(workStr)){
            work = "J";
        }else if ("销售/客服/技术支持".equals(workStr)){
            work = "S";
        }else if ("会计/金融/银行/保险".equals(workStr)){
            work = "K";
        }else if("生产/运营/采购/物流".equals(workStr)){
            work = "C";
        }else if("生物/制药/医疗/护理".equals(workStr)){
            work = "W";
        }else if("广告/市场/媒体/艺术".equals(workStr)){
            work = "G";
        }else if("建筑/房地产".equals(workStr)){
            work = "Z";
        }else if("人事/行政/高级管理".equals(workStr)){
            work = "R";
        }else if("咨询/法律/教育/科研".equals(workStr)){
            work = "X";
        }else if("服务业".equals(workStr)){
            work = "F";
        }else if("公务员/翻译/其他".equals(workStr)){
            work = "Y";
        }else if("职员".equals(workStr)) {
            work = "E";
        }else{
            work = null;
        }
        return work;
    }
}
