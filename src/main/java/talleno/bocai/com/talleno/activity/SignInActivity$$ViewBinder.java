/*
 * Fills SignInActivity's ten @Bind fields from its layout and clears them on unbind. bind finds
 * each id in the source and fails with the quoted field name if it is absent; it then casts the
 * view to the field's type and stores it. SignInActivity.setData triggers this through
 * ButterKnife.bind(this) before loading the animation and wiring the click listeners.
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
 * Bound to SignInActivity and its subclasses so the package-visible fields can be set directly.
 */
public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.sign_exchange, "field 'signExchange'");
    target.signExchange = finder.castView(view, R.id.sign_exchange, "field 'signExchange'");
    // signProgress is cast to ImageView. The activity later sets its width to draw the progress
    // bar, so the layout view must be of that kind.
    view = finder.findRequiredView(source, R.id.sign_progress, "field 'signProgress'");
    target.signProgress = finder.castView(view, R.id.sign_progress, "field 'signProgress'");
    view = finder.findRequiredView(source, R.id.sign_percent, "field 'signPercent'");
    target.signPercent = finder.castView(view, R.id.sign_percent, "field 'signPercent'");
    view = finder.findRequiredView(source, R.id.sign_mili_num, "field 'signMiliNum'");
    target.signMiliNum = finder.castView(view, R.id.sign_mili_num, "field 'signMiliNum'");
    view = finder.findRequiredView(source, R.id.sign_continus, "field 'signContinus'");
    target.signContinus = finder.castView(view, R.id.sign_continus, "field 'signContinus'");
    view = finder.findRequiredView(source, R.id.sign_add_one, "field 'signAddOne'");
    target.signAddOne = finder.castView(view, R.id.sign_add_one, "field 'signAddOne'");
    view = finder.findRequiredView(source, R.id.sign_button, "field 'signButton'");
    target.signButton = finder.castView(view, R.id.sign_button, "field 'signButton'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is nulled here so the target keeps no view references; the two lists
    // must stay in step.
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.signExchange = null;
    target.signProgress = null;
    target.signPercent = null;
    target.signMiliNum = null;
    target.signContinus = null;
    target.signAddOne = null;
    target.signButton = null;
  }
}
