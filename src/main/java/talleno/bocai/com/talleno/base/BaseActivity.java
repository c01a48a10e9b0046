/*
 * Base for the app's screens. onCreate sets the layout from contentView(), registers the activity
 * with MyApplication, builds a loading dialog and only then calls setData, so a subclass's views
 * and dialog exist when setData runs. Forward launches play a slide-in-from-right transition and
 * Back plays a slide-out. It also offers toasts, a back-area binder, a full-screen popup with two
 * choices and a cancel, and a prompt dialog whose two buttons share one listener.
 */
package talleno.bocai.com.talleno.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.utils.ViewUtil;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Built once in onCreate. showLoading and hideLoading only toggle it, so they work only after
     * onCreate has run.
     */
    private Dialog mDialog;

    /**
     * The popup currently built, or null. closePopupWindow nulls it, so getPopupWindow then builds
     * a new one.
     */
    private PopupWindow popupWindow;

    protected TextView dialog_dismiss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(contentView());

        // Registration lets MyApplication.exit and finishActivity finish this screen later.
        MyApplication.getInstance().addActivity(this);
        mDialog = ViewUtil.createLoadingDialog(this, "请稍等...");
        setData();
    }

    protected abstract void setData();

    protected abstract int contentView();

    protected void initEvent() {
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Called right after the launch so the transition applies to it: the new screen slides in
        // from the right while this one stays put.
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // No enter animation, and the screen being left slides out to the right.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // The launches that expect a result get the same transition as startActivity.
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    //显示加载框
    public void showLoading() {
        mDialog.show();
    }

    //关闭加载框
    public void hideLoading() {
        mDialog.dismiss();
    }

    //toast显示
    public void showChenggongToast(String msg) {
        ViewUtil.showCustomToast(this, msg, R.mipmap.iconfont_chenggong);
    }

    public void showWangluoToast() {
        ViewUtil.showCustomToast(this, "网络正在开小差~稍后重试", R.mipmap.iconfont_wangluolianjie);
    }

    //返回
    protected void back(LinearLayout linearLayout) {
        // Binds the given area to onBackPressed, so tapping it plays the same slide-out as the
        // hardware Back key.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    //选择设置支付密码或者登录密码popupwindow
    protected TextView txtPayPwd, txtLoginPwd, txtCancel;

    protected void initPopuptWindow(View.OnClickListener onClickListener, String txt1, String txt2) {
        //设置contentView
        View contentView = getLayoutInflater().inflate(R.layout.pop_window_yijifu_account, null);
        // These views are kept as fields so the shared listener can tell which one was tapped.
        // txt1 labels txtLoginPwd and txt2 labels txtPayPwd.
        txtPayPwd = (TextView) contentView.findViewById(R.id.popupwindow_pay);
        txtLoginPwd = (TextView) contentView.findViewById(R.id.popupwindow_login);
        txtCancel = (TextView) contentView.findViewById(R.id.popupwindow_cancel);

        //设置显示文本
        txtLoginPwd.setText(txt1);
        txtPayPwd.setText(txt2);

        //设置点击事件
        txtLoginPwd.setOnClickListener(onClickListener);
        txtPayPwd.setOnClickListener(onClickListener);
        txtCancel.setOnClickListener(onClickListener);

        // MATCH_PARENT both ways makes the popup cover the screen. A touch that no child button
        // consumes reaches contentView, whose touch listener closes it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup take the Back key and dismiss itself.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 这里是位置显示方式,在屏幕的底部
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        // 点击其他位置弹窗消失
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow();
                // Returning false leaves the touch unconsumed after closing.
                return false;
            }
        });
    }

    //获取弹窗
    protected void getPopupWindow(View.OnClickListener onClickListener, String txt1, String txt2) {
        // Works as a toggle: if a popup is showing, this call closes it; else it builds another
        // (one that Back dismissed is built again).
        if (popupWindow != null && popupWindow.isShowing()) {
            closePopupWindow();
        } else {
            initPopuptWindow(onClickListener, txt1, txt2);
        }
    }

    //关闭弹窗
    protected void closePopupWindow() {
        // The guard makes repeated calls harmless. Dismissing also resets the window alpha to
        // fully opaque.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;

            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
        }
    }

    protected AlertDialog promptDialog;

    //显示提示对话框
    protected void showDialog(String msg, View.OnClickListener clickListener) {
        // Each call builds a new dialog and overwrites promptDialog, which the listener uses to
        // dismiss it.
        promptDialog = new AlertDialog.Builder(this).create();
        // show() runs first because the dialog's window sets up its own content then, and the
        // setContentView call below must replace it afterwards.
        promptDialog.show();
        final DisplayMetrics dm = new DisplayMetrics();
        WindowManager.LayoutParams lp = promptDialog.getWindow().getAttributes();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is the screen width less 50 px, so a 1080 px screen gives a 1030 px dialog.
        lp.width = dm.widthPixels - 50;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        promptDialog.getWindow().setAttributes(lp);
        promptDialog.getWindow().setContentView(R.layout.dialog_mili_one);
        TextView dialog_title = (TextView) promptDialog.findViewById(R.id.tv_mili_one_title);
        dialog_title.setText(msg);

        dialog_dismiss = (TextView) promptDialog.findViewById(R.id.tv_mili_one_dismiss);
        // Both buttons share clickListener, and nothing here dismisses the dialog. The listener
        // has to call promptDialog.dismiss(). dialog_dismiss is kept as a field so the listener can
        // compare against it.
        dialog_dismiss.setOnClickListener(clickListener);
        TextView dialog_true = (TextView) promptDialog.findViewById(R.id.tv_mili_one_true);
        dialog_true.setOnClickListener(clickListener);
    }

}
