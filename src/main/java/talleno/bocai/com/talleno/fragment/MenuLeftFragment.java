/*
 * Builds the home screen's drawer menu: a nine-row shortcut list, an account line and a
 * replaceable avatar. Menu rows and the account line open other activities; for the protected
 * rows, a user with no stored userid is sent to LoginActivity instead. Tapping the avatar while
 * logged in opens a popup whose buttons come back to onClick. The camera or gallery result goes to
 * startPhotoZoom for a square crop, and the cropped file is Base64-encoded and uploaded. The
 * handler receives the upload reply, loads the returned image URL into both this menu's avatar and
 * HomeActivity's, and then closes the drawer.
 */
package talleno.bocai.com.talleno.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.fennoto.net.BocResponse;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.activity.AboutTalleNoActivity;
import talleno.bocai.com.talleno.activity.HelpCenterActivity;
import talleno.bocai.com.talleno.activity.HomeActivity;
import talleno.bocai.com.talleno.activity.InviteFriendActivity;
import talleno.bocai.com.talleno.activity.LoginActivity;
import talleno.bocai.com.talleno.activity.MyCardPackageActivity;
import talleno.bocai.com.talleno.activity.MyMiliActivity;
import talleno.bocai.com.talleno.activity.ProductTrailerActivity;
import talleno.bocai.com.talleno.activity.SafeguardActivity;
import talleno.bocai.com.talleno.activity.VersionInfoActivity;
import talleno.bocai.com.talleno.adapter.SlidingMenuAdapter;
import talleno.bocai.com.talleno.base.BaseFragment;
import talleno.bocai.com.talleno.base.MyApplication;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.UploadHeadBean;
import talleno.bocai.com.talleno.bean.UserDataBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.Base64Helper;
import talleno.bocai.com.talleno.utils.FileUtil;
import talleno.bocai.com.talleno.utils.GlideCircleTransform;

/**
 * @Description: 首页菜单分页
 */
public class MenuLeftFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView lv_slidingmenu;
    /**
     * Set in onCreateView by casting getActivity(), so this fragment must be hosted by a
     * HomeActivity. It is used to switch tabs and to close the drawer.
     */
    private HomeActivity homeActivity;

    //模拟数组集合，数据适配器
    private int[] images = new int[]{R.mipmap.img_51, R.mipmap.img_52, R.mipmap.img_53, R.mipmap.img_54, R.mipmap.img_55, R.mipmap.img_56, R.mipmap.img_57, R.mipmap.img_58, R.mipmap.img_59,};
    private String[] texts = new String[]{"账户管理", "安全保护", "我的卡包", "邀请好友", "鱼丸兑换", "产品预告", "版本信息", "帮助", "关于蓝海金服"};

    private SlidingMenuAdapter mSlidingMenuAdapter;
    private Intent intent;
    private AlertDialog dialog;
    public ImageView leftMenuImgHead;
    public TextView leftMenuTxtAccount;
    private MyOkHttpClient myOkHttpClient;
    private UserDataBean safeBean;
    /**
     * The file the camera is told to write to. doTakePhoto sets it, and onActivityResult reads it
     * back to find the photo.
     */
    private String mCameraPath;
    /**
     * The file the crop activity is told to write to. startPhotoZoom sets it, and it is read when
     * CODE_RESULT_REQUEST returns.
     */
    private String mCropPath;
    private File parent = FileUtil.getInstance(getActivity()).makeDir("head");
    private UploadHeadBean uploadHeadBean;
    /**
     * These codes only need to be distinct, so that onActivityResult can tell gallery, camera and
     * crop results apart.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;//相册
    private static final int CODE_CAMERA_REQUEST = 0xa1;//相机
    private static final int CODE_RESULT_REQUEST = 0xa2;


    /**
     * Receives upload replies from MyOkHttpClient on the thread that created the fragment. what 1
     * carries the JSON reply string; what 2 is handled as a network failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    Log.e("upLoadHead", result);
                    Bean bean = gson.fromJson(result, Bean.class);
                    // Only the matching return code updates the avatars; any other code shows the
                    // server's returnInfo text. The loading indicator is hidden in both branches.
                    if (bean.getReturnNo().equals("0000")) {
                        // When secure is 1, BocResponse decodes the content; otherwise the content
                        // is plain JSON that Gson parses into the same UploadHeadBean type.
                        if (bean.getSecure().equals("1")) {
                            uploadHeadBean = BocResponse.getInstance().getContent(bean.getContent(), UploadHeadBean.class);
                        } else {
                            uploadHeadBean = gson.fromJson(bean.getContent(), UploadHeadBean.class);
                        }
                        Log.e("imageUrl", uploadHeadBean.getData().getUrl() + "");
                        Glide.with(getActivity())
                                .load(uploadHeadBean.getData().getUrl())
                                .crossFade()
                                .transform(new GlideCircleTransform(getActivity()))
                                .into(leftMenuImgHead);//左边菜单头像
                        // The same circular image also goes into HomeActivity's static mImgHead,
                        // so the home screen header matches the menu.
                        Glide.with(getActivity())
                                .load(uploadHeadBean.getData().getUrl())
                                .crossFade()
                                .transform(new GlideCircleTransform(getActivity()))
                                .into(HomeActivity.mImgHead);
                        homeActivity.mDrawerLayout.closeDrawers();
                        showChenggongToast("上传头像成功");
                    } else {

                        Toast.makeText(getActivity(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    }
                    hideLoading();

                    break;

                case 2:

                    hideLoading();
                    showWangluoToast();
                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        intent = activity.getIntent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //布局
        View view = inflater.inflate(R.layout.layout_menu, container, false);
        ButterKnife.bind(this, view);
        homeActivity = (HomeActivity) getActivity();//获得homeactivity
        initView(view);//布局细节

        return view;
    }

    private void initView(View view) {
        lv_slidingmenu = (ListView) view.findViewById(R.id.lv_slidingmenu);
        leftMenuImgHead = (ImageView) view.findViewById(R.id.left_menu_img_head);
        leftMenuTxtAccount = (TextView) view.findViewById(R.id.left_menu_txt_account);
        // A non-empty userid in the application's user data means the user is logged in. The
        // account line then shows a masked phone number and is disabled, so it no longer opens the
        // login screen.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUserData().get("userid"))) {
            String tel = MyApplication.getInstance().getUserData().get("tel");
            // Keeps the first two characters and everything from index 7 on, so 12345678901
            // becomes 12*****8901. tel needs at least 7 characters, or substring throws.
            leftMenuTxtAccount.setText(tel.substring(0, 2) + "*****" + tel.substring(7));
            leftMenuTxtAccount.setClickable(false);
            leftMenuTxtAccount.setEnabled(false);

        } else {

            leftMenuTxtAccount.setText("登录注册");
        }
        lv_slidingmenu.setOnItemClickListener(this);
        mSlidingMenuAdapter = new SlidingMenuAdapter(getActivity(), images, texts);
        lv_slidingmenu.setAdapter(mSlidingMenuAdapter);
        leftMenuImgHead.setOnClickListener(this);
        leftMenuTxtAccount.setOnClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position follows the order of texts. Row 0 switches HomeActivity to its assets tab and
        // closes the drawer. Rows 1 to 4 need a stored userid and otherwise open LoginActivity.
        // Rows 5 to 8 open their screens for anyone.
        switch (position) {
            case 0:
                homeActivity.mRbtnassets.setChecked(true);
                homeActivity.mDrawerLayout.closeDrawers();

                break;
            case 1:
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserData().get("userid"))) {
                    Intent intent = new Intent(getActivity(), SafeguardActivity.class);

                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserData().get("userid"))) {
                    Intent intent = new Intent(getActivity(), MyCardPackageActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case 3:
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserData().get("userid"))) {
                    Intent intent = new Intent(getActivity(), InviteFriendActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case 4:

                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserData().get("userid"))) {
                    Intent intent = new Intent(getActivity(), MyMiliActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case 5:
                // This local intent hides the field. Because the switch body is one block, it
                // stays in scope for cases 6 to 8, so their assignments write this local and not
                // the field.
                Intent intent = new Intent(getActivity(), ProductTrailerActivity.class);
                startActivity(intent);
                break;
            case 6:
                intent = new Intent(getActivity(), VersionInfoActivity.class);
                startActivity(intent);
                break;
            case 7:
                intent = new Intent(getActivity(), HelpCenterActivity.class);
                startActivity(intent);
                break;
            case 8:
                intent = new Intent(getActivity(), AboutTalleNoActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Besides the menu's own views, this also handles the button ids of the popup that
        // getPopupWindow(this, ...) opens. Each popup choice starts its action and then closes the
        // popup.
        switch (v.getId()) {
            case R.id.left_menu_img_head:
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserData().get("userid"))) {
                    //头像栏，换头像需要先登录
                    getPopupWindow(this, "从相册中获取", "拍照");
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.left_menu_txt_account:
                //登录注册
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.popupwindow_pay:
                doTakePhoto();
                closePopupWindow();
                break;
            case R.id.popupwindow_login:
                fromPhotoAlbum();
                closePopupWindow();
                break;
            case R.id.popupwindow_cancel:
                closePopupWindow();
                break;
        }
    }

    //相机
    protected void doTakePhoto() {

        File parent = FileUtil.getInstance(getActivity()).makeDir("head");

        // The timestamp gives each capture its own file in the head directory. EXTRA_OUTPUT tells
        // the camera app to write the photo to that file.
        mCameraPath = parent.getPath() + File.separator + "carema" + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraPath)));
        startActivityForResult(intent, CODE_CAMERA_REQUEST);
    }

    //相册
    private void fromPhotoAlbum() {
        // Picks from the external images collection; the chosen item's Uri comes back as
        // data.getData() in onActivityResult.
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, CODE_GALLERY_REQUEST);
    }

    /**
     * Sends the image at uri to the crop action for a 1:1 crop, scaled to 500 by 500 pixels, as
     * JPEG. With return-data false and EXTRA_OUTPUT set, the result is written to mCropPath rather
     * than returned in the Intent, which is why the CODE_RESULT_REQUEST case reads that file.
     */
    private void startPhotoZoom(Uri uri) {
        int size = 500;
        // 剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");
        // 宽高的比例
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection

        mCropPath = parent.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCropPath)));
        intent.putExtra("return-data", false);

        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        myOkHttpClient = new MyOkHttpClient(getActivity());
        // Any result other than RESULT_OK is ignored, so backing out of the camera, gallery or
        // crop leaves the avatar unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    // Gallery and camera results both go on to cropping; only the crop result
                    // leads to an upload.
                    startPhotoZoom(data.getData());
                    break;
                case CODE_CAMERA_REQUEST:
                    startPhotoZoom(Uri.fromFile(new File(mCameraPath)));
                    break;
                case CODE_RESULT_REQUEST:
                    String userid = MyApplication.getInstance().getUserData().get("userid");
                    try {
                        // Resolves the cropped file's absolute path, encodes its bytes as Base64
                        // and adds a data-URI header in front before sending.
                        String path = Base64Helper.getImageAbsolutePath(getActivity(), Uri.fromFile(new File(mCropPath)));
                        String base = "data:image/png;base64," + Base64Helper.encodeBase64File(path);
                        // The upload is sent only with a non-null, non-empty userid. The loading
                        // indicator is shown right after the request starts, and the handler hides
                        // it.
                        if (userid != null && !userid.equals("")) {

                            myOkHttpClient.uploadHeadImg("https://www.app-server.example/index.php/userinfo/setHeadThumb", userid, base, handler);
                            showLoading();

                        }
                    } catch (Exception e) {
                        // If reading or encoding the file fails, the stack trace is printed and no
                        // upload is sent.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

}
