/*
 * Message center that switches between a system-message list and a second message list using a
 * RadioGroup. Both are kept in the same container and found by tag, so switching tabs hides and
 * shows them instead of rebuilding them. initView must run before any check change, because it
 * creates the FragmentManager and the first fragment that the listener hides.
 */
package talleno.bocai.com.talleno.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.fragment.SystemMsgFragment;
import talleno.bocai.com.talleno.fragment.TerraceMsgFragment;

public class MessageCenterActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView     titleMame;
    @Bind(R.id.title_right_name)
    TextView     titleRightName;
    @Bind(R.id.msg_group)/**消息分组*/
            RadioGroup mGroup;
    private FragmentManager fm;
    /**
     * The fragment chosen by the latest tab change.
     */
    private Fragment preFragment;//前碎片
    /**
     * The fragment currently shown; the next tab change hides it.
     */
    private Fragment oldFragment;//记录旧的碎片

    @Override
    protected int contentView() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void setData() {
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_msg_center);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        initView();

    }

    private void initView() {
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        oldFragment = new SystemMsgFragment();
        // Adds the system list under its TAG, so onCheckedChanged can find it again later instead
        // of making a second one.
        transaction.add(R.id.msg_flayout, oldFragment, SystemMsgFragment.TAG);
        transaction.commit();
        mGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Example: from the start, picking msg_rBtn2 hides the system list and adds a new
        // TerraceMsgFragment; picking msg_rBtn1 then hides that one, finds the system list by tag
        // and shows it.
        FragmentTransaction transaction = fm.beginTransaction();
        switch (checkedId) {
            case R.id.msg_rBtn1:
                if (oldFragment != null) {
                    transaction.hide(oldFragment);
                }
                preFragment = fm.findFragmentByTag(SystemMsgFragment.TAG);
                if (preFragment == null) {
                    preFragment = new SystemMsgFragment();
                    transaction.add(R.id.msg_flayout, preFragment, SystemMsgFragment.TAG);
                } else {
                    transaction.show(preFragment);
                }
                break;

            case R.id.msg_rBtn2:
                if (oldFragment != null) {
                    transaction.hide(oldFragment);
                }
                preFragment = fm.findFragmentByTag(TerraceMsgFragment.TAG);
                if (preFragment == null) {
                    preFragment = new TerraceMsgFragment();
                    transaction.add(R.id.msg_flayout, preFragment, TerraceMsgFragment.TAG);
                } else {
                    transaction.show(preFragment);
                }
                break;
        }
        transaction.commit();
        // Saved after the commit, so the next change knows which fragment to hide.
        oldFragment = preFragment;
    }
}
