/*
 * Binds the help-feedback screen's five views into HelpBackActivity's fields by id and clears them
 * again on unbind. Each lookup fails with the quoted field description if the id is missing from
 * the layout or the view has another type.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class HelpBackActivity$$ViewBinder<T extends HelpBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.help_etext, "field 'helpEtext'");
    target.helpEtext = finder.castView(view, R.id.help_etext, "field 'helpEtext'");
    view = finder.findRequiredView(source, R.id.help_btn_send, "field 'helpBtnSend'");
    target.helpBtnSend = finder.castView(view, R.id.help_btn_send, "field 'helpBtnSend'");
  }

  /**
   * Nulls the same five fields that bind sets, so the two lists must be kept in step.
   */
  @Override public void unbind(T target) {
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.helpEtext = null;
    target.helpBtnSend = null;
  }
}
