/*
 * Connects the account-info screen's title bar and its seven detail text views to the activity's
 * fields. bind looks each view up by id in the source, casts it to the field's type and stores it
 * on the target, and unbind clears the same ten fields. The activity must be bound before it
 * writes into any of them.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class YijifuUserInfoActivity$$ViewBinder<T extends talleno.bocai.com.talleno.activity.YijifuUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in the order listed. ButterKnife's finder throws when a required id is
   * missing or its view does not match the field type, and names the quoted field in the message.
   * Fields after the failure remain unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    // The ids here must match the layout exactly, and the target field names must match the
    // activity exactly. Renaming either one alone breaks this pair of calls.
    view = finder.findRequiredView(source, R.id.yijifu_userinfo_username, "field 'yijifuUserinfoUsername'");
    target.yijifuUserinfoUsername = finder.castView(view, R.id.yijifu_userinfo_username, "field 'yijifuUserinfoUsername'");
    view = finder.findRequiredView(source, R.id.yijifu_userinfo_balance, "field 'yijifuUserinfoBalance'");
    target.yijifuUserinfoBalance = finder.castView(view, R.id.yijifu_userinfo_balance, "field 'yijifuUserinfoBalance'");
    view = finder.findRequiredView(source, R.id.yijifu_userinfo_email, "field 'yijifuUserinfoEmail'");
    target.yijifuUserinfoEmail = finder.castView(view, R.id.yijifu_userinfo_email, "field 'yijifuUserinfoEmail'");
    view = finder.findRequiredView(source, R.id.yijifu_userinfo_isrealname, "field 'yijifuUserinfoIsrealname'");
    target.yijifuUserinfoIsrealname = finder.castView(view, R.id.yijifu_userinfo_isrealname, "field 'yijifuUserinfoIsrealname'");
    view = finder.findRequiredView(source, R.id.yijifu_userinfo_realname, "field 'yijifuUserinfoRealname'");
    target.yijifuUserinfoRealname = finder.castView(view, R.id.yijifu_userinfo_realname, "field 'yijifuUserinfoRealname'");
    view = finder.findRequiredView(source, R.id.yijifu_userinfo_phone, "field 'yijifuUserinfoPhone'");
    target.yijifuUserinfoPhone = finder.castView(view, R.id.yijifu_userinfo_phone, "field 'yijifuUserinfoPhone'");
    view = finder.findRequiredView(source, R.id.yijifu_userinfo_address, "field 'yijifuUserinfoAddress'");
    target.yijifuUserinfoAddress = finder.castView(view, R.id.yijifu_userinfo_address, "field 'yijifuUserinfoAddress'");
  }

  /**
   * Resets all ten fields to null, so the activity drops its view references once it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.yijifuUserinfoUsername = null;
    target.yijifuUserinfoBalance = null;
    target.yijifuUserinfoEmail = null;
    target.yijifuUserinfoIsrealname = null;
    target.yijifuUserinfoRealname = null;
    target.yijifuUserinfoPhone = null;
    target.yijifuUserinfoAddress = null;
  }
}
