/*
 * Copies the views of SafeguardActivity's layout into its @Bind fields, and clears those fields
 * again on unbind. bind looks up each of the fifteen ids in the source, casts each view to the
 * field's declared type and stores it on the target; unbind nulls the same fields.
 * SafeguardActivity.setData calls ButterKnife.bind(this), which reaches bind here. Every field
 * must therefore be filled before initView and initEvent touch them.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

/**
 * The type bound on T lets this binder serve SafeguardActivity and its subclasses, writing the
 * package-visible fields directly.
 */
public class SafeguardActivity$$ViewBinder<T extends SafeguardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; only the cast result is kept on the
    // target.
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted field name
    // goes into that error message. A layout missing any of these ids therefore fails at bind time
    // rather than later with a null field.
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    // castView converts the view to the field's declared type (LinearLayout here) and fails if the
    // found view is of another class.
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.safeguard_exchange_pwd, "field 'safeguardExchangePwd'");
    target.safeguardExchangePwd = finder.castView(view, R.id.safeguard_exchange_pwd, "field 'safeguardExchangePwd'");
    view = finder.findRequiredView(source, R.id.safeguard_exchange_gesture, "field 'safeguardExchangeGesture'");
    target.safeguardExchangeGesture = finder.castView(view, R.id.safeguard_exchange_gesture, "field 'safeguardExchangeGesture'");
    view = finder.findRequiredView(source, R.id.safeguard_exchange_dentity, "field 'safeguardExchangeDentity'");
    target.safeguardExchangeDentity = finder.castView(view, R.id.safeguard_exchange_dentity, "field 'safeguardExchangeDentity'");
    view = finder.findRequiredView(source, R.id.safe_user_account, "field 'safeUserAccount'");
    target.safeUserAccount = finder.castView(view, R.id.safe_user_account, "field 'safeUserAccount'");
    view = finder.findRequiredView(source, R.id.safe_user_name, "field 'safeUserName'");
    target.safeUserName = finder.castView(view, R.id.safe_user_name, "field 'safeUserName'");
    view = finder.findRequiredView(source, R.id.safe_user_idcard, "field 'safeUserIdcard'");
    target.safeUserIdcard = finder.castView(view, R.id.safe_user_idcard, "field 'safeUserIdcard'");
    view = finder.findRequiredView(source, R.id.safe_iview_gesture_switch, "field 'safeIviewGestureSwitch'");
    target.safeIviewGestureSwitch = finder.castView(view, R.id.safe_iview_gesture_switch, "field 'safeIviewGestureSwitch'");
    view = finder.findRequiredView(source, R.id.safe_img_head, "field 'safeImgHead'");
    target.safeImgHead = finder.castView(view, R.id.safe_img_head, "field 'safeImgHead'");
    view = finder.findRequiredView(source, R.id.safeguard_account, "field 'safeguardAccount'");
    target.safeguardAccount = finder.castView(view, R.id.safeguard_account, "field 'safeguardAccount'");
    view = finder.findRequiredView(source, R.id.safeguard_realname, "field 'safeguardRealname'");
    target.safeguardRealname = finder.castView(view, R.id.safeguard_realname, "field 'safeguardRealname'");
    view = finder.findRequiredView(source, R.id.safe_logout, "field 'safeLogout'");
    target.safeLogout = finder.castView(view, R.id.safe_logout, "field 'safeLogout'");
    // The layout id safeguard_exchange_line is stored under a differently named field, mViewLine,
    // which the activity hides and shows together with the gesture row.
    view = finder.findRequiredView(source, R.id.safeguard_exchange_line, "field 'mViewLine'");
    target.mViewLine = finder.castView(view, R.id.safeguard_exchange_line, "field 'mViewLine'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field lets the views be released once the target is unbound. The list matches
    // bind field for field, so adding a binding needs a line in both methods.
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.safeguardExchangePwd = null;
    target.safeguardExchangeGesture = null;
    target.safeguardExchangeDentity = null;
    target.safeUserAccount = null;
    target.safeUserName = null;
    target.safeUserIdcard = null;
    target.safeIviewGestureSwitch = null;
    target.safeImgHead = null;
    target.safeguardAccount = null;
    target.safeguardRealname = null;
    target.safeLogout = null;
    target.mViewLine = null;
  }
}
