/*
 * Copies each view the activity layout must contain into the matching field of an
 * InviteFriendActivity, and clears those fields again on unbind. bind looks up every id with
 * findRequiredView, so a layout lacking any of the six ids fails during binding rather than
 * leaving a null field. castView then converts the found view to the field's declared type, and
 * the quoted field names only feed the error text.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class InviteFriendActivity$$ViewBinder<T extends InviteFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.share_friend_etext, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.share_friend_etext, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.share_friend_btn, "field 'shareFriendBtn'");
    target.shareFriendBtn = finder.castView(view, R.id.share_friend_btn, "field 'shareFriendBtn'");
    view = finder.findRequiredView(source, R.id.share_friend_img, "field 'shareFriendImg'");
    target.shareFriendImg = finder.castView(view, R.id.share_friend_img, "field 'shareFriendImg'");
  }

  /**
   * Nulls the same six fields that bind set, so the activity stops holding its views; running bind
   * again restores them.
   */
  @Override public void unbind(T target) {
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.mEditText = null;
    target.shareFriendBtn = null;
    target.shareFriendImg = null;
  }
}
