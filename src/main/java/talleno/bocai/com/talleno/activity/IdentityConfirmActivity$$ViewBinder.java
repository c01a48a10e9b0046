/*
 * Fills the seven view fields of an IdentityConfirmActivity from its layout and clears them again.
 * For each id, bind looks the view up through the finder, which treats a missing view as an error
 * naming the field, then casts it to the field's type. unbind sets each field back to null,
 * dropping the activity's references to the views.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class IdentityConfirmActivity$$ViewBinder<T extends IdentityConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps, find then cast, and the field description string goes into the
   * error raised when the view is absent or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.identity_etext_name, "field 'identityEtextName'");
    target.identityEtextName = finder.castView(view, R.id.identity_etext_name, "field 'identityEtextName'");
    view = finder.findRequiredView(source, R.id.identity_etext_idcard, "field 'identityEtextIdcard'");
    target.identityEtextIdcard = finder.castView(view, R.id.identity_etext_idcard, "field 'identityEtextIdcard'");
    view = finder.findRequiredView(source, R.id.identity_etext_time, "field 'identityEtextTime'");
    target.identityEtextTime = finder.castView(view, R.id.identity_etext_time, "field 'identityEtextTime'");
    view = finder.findRequiredView(source, R.id.btn_addcard, "field 'btnAddcard'");
    target.btnAddcard = finder.castView(view, R.id.btn_addcard, "field 'btnAddcard'");
  }

  @Override public void unbind(T target) {
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.identityEtextName = null;
    target.identityEtextIdcard = null;
    target.identityEtextTime = null;
    target.btnAddcard = null;
  }
}
