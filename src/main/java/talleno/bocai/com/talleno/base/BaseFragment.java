package talleno.bocai.com.talleno.base;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.utils.ViewUtil;

/**
 * Base of the app's fragments: the loading dialog, the toasts and the bottom popup, as in
 * BaseActivity, plus lazy loading for fragments in a ViewPager. The pager's adapter calls
 * setUserVisibleHint; isVisible follows it, and lazyLoadData() runs each time the page becomes
 * visible. Outside a pager isVisible stays false.
 */
public class BaseFragment extends Fragment {

    protected boolean isVisible;

    private Dialog mDialog;

    private PopupWindow popupWindow;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Not in a field initializer: there getActivity() is still null.
        mDialog = ViewUtil.createLoadingDialog(context, "请稍等...");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisible) {
            lazyLoadData();
        }
    }

    //页面可见时加载数据，子类按需重写
    public void lazyLoadData() {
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
        ViewUtil.showCustomToast(getActivity(), msg, R.mipmap.iconfont_chenggong);
    }

    public void showWangluoToast() {
        ViewUtil.showCustomToast(getActivity(), "网络正在开小差~稍后重试", R.mipmap.iconfont_wangluolianjie);
    }

    /**
     * Toggles the full-screen popup at the bottom, as BaseActivity.getPopupWindow: txt1 goes to
     * popupwindow_login, txt2 to popupwindow_pay; all three items share the listener.
     */
    protected void getPopupWindow(View.OnClickListener onClickListener, String txt1, String txt2) {
        if (popupWindow != null) {
            closePopupWindow();
            return;
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_yijifu_account, null);
        TextView txtLogin = (TextView) contentView.findViewById(R.id.popupwindow_login);
        TextView txtPay = (TextView) contentView.findViewById(R.id.popupwindow_pay);
        txtLogin.setText(txt1);
        txtPay.setText(txt2);
        txtLogin.setOnClickListener(onClickListener);
        txtPay.setOnClickListener(onClickListener);
        contentView.findViewById(R.id.popupwindow_cancel).setOnClickListener(onClickListener);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The fragment's own view is attached, so it carries the window token.
        popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        // 点击其他位置弹窗消失
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow();
                return false;
            }
        });
    }

    //关闭弹窗（也清掉被返回键关掉的弹窗，下次点击可再打开）
    protected void closePopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
