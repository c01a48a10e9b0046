/*
 * Sets a gesture password by asking for it twice. Taps on grid points build mPattern, and each
 * press of the confirm button does one of three things: it stores the first drawing, it saves and
 * finishes when the second drawing matches the first, or it discards the first drawing when they
 * differ. After every confirm press the points are cleared for the next drawing. The saved pattern
 * goes through the application's shared LockPatternUtils, and the activity finishes with result
 * code 3.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.View.LockPatternUtils;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.base.MyApplication;

/**
 * 设置手势密码。type 1:开启手势密码 2:修改手势密码
 */
public class CreateGesturePasswordActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @ViewInject(R.id.title_mame)
    TextView titleMame;
    @ViewInject(R.id.title_right_name)
    TextView titleRightName;
    @ViewInject(R.id.gesture_grid)
    GridLayout mGrid;//九个点
    @ViewInject(R.id.gesture_btn_confirm)
    Button mBtnConfirm;//确定
    @ViewInject(R.id.gesture_txt_tip)
    TextView mTxtTip;//提示

    private static final int RESULT_CODE = 3;
    private List<Integer> mPattern = new ArrayList<>();//依次点过的点(0-8)
    /**
     * Null while waiting for the first drawing. It holds a copy rather than mPattern itself,
     * because mPattern is cleared after each confirm press.
     */
    private List<Integer> mFirstPattern;//第一次绘制的手势

    @Override
    protected int contentView() {
        return R.layout.activity_gesture_create;
    }

    @Override
    protected void setData() {
        ViewUtils.inject(this);
        // A missing type extra counts as 1.
        titleMame.setText(getIntent().getIntExtra("type", 1) == 1 ? "设置手势密码" : "修改手势密码");
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        for (int i = 0; i < mGrid.getChildCount(); i++) {
            mGrid.getChildAt(i).setOnClickListener(this);
        }
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every grid child and the confirm button share this listener, so any view other than the
        // button is treated as a point.
        if (v.getId() != R.id.gesture_btn_confirm) {
            LockPatternUtils.addPoint(mGrid, v, mPattern);
            return;
        }
        // An empty drawing is also accepted: two confirm presses without taps compare [] with []
        // and save the empty pattern.
        if (mFirstPattern == null) {
            mFirstPattern = new ArrayList<>(mPattern);
            mTxtTip.setText("请再次绘制手势密码");
        } else if (mFirstPattern.equals(mPattern)) {
            MyApplication.getInstance().getLockPatternUtils().saveLockPattern(mPattern);
            setResult(RESULT_CODE);
            finish();
        } else {
            // Resetting to null makes the next confirm press start over with a new first drawing.
            mFirstPattern = null;
            mTxtTip.setText("两次绘制不一致，请重新绘制");
        }
        // Runs after every branch, including the one that finishes, so no point stays disabled.
        LockPatternUtils.clearPoints(mGrid, mPattern);
    }
}
