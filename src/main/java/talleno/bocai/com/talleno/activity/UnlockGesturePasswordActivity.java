/*
 * Checks a drawn gesture against the one saved in the application's shared LockPatternUtils. Grid
 * taps build mPattern. The confirm button checks it and clears the grid, then either shows an
 * error and waits for another try or, on a match, acts on mark. A mark of 4 opens
 * CreateGesturePasswordActivity with type 2, and any other value returns result code 2. Both
 * success paths then finish.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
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
 * 验证手势密码。mark 1:关闭手势密码 2:查看收益 4:修改手势密码
 */
public class UnlockGesturePasswordActivity extends BaseActivity implements View.OnClickListener {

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

    private static final int RESULT_CODE = 2;
    private int mark;
    private List<Integer> mPattern = new ArrayList<>();//依次点过的点(0-8)

    @Override
    protected int contentView() {
        return R.layout.activity_gesture_unlock;
    }

    @Override
    protected void setData() {
        ViewUtils.inject(this);
        titleMame.setText("验证手势密码");
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        // A missing extra gives 0, which takes the result-code path like 1 and 2.
        mark = getIntent().getIntExtra("mark", 0);
        for (int i = 0; i < mGrid.getChildCount(); i++) {
            mGrid.getChildAt(i).setOnClickListener(this);
        }
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.gesture_btn_confirm) {
            LockPatternUtils.addPoint(mGrid, v, mPattern);
            return;
        }
        // Checked before clearPoints, because clearing empties mPattern.
        boolean right = MyApplication.getInstance().getLockPatternUtils().checkPattern(mPattern);
        LockPatternUtils.clearPoints(mGrid, mPattern);
        if (!right) {
            mTxtTip.setText("手势密码错误，请重新绘制");
            return;
        }
        // This path sets no result; it starts the new screen and closes this one.
        if (mark == 4) {//修改：验证通过后绘制新手势
            Intent intent = new Intent(this, CreateGesturePasswordActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        } else {
            setResult(RESULT_CODE);
        }
        finish();
    }
}
