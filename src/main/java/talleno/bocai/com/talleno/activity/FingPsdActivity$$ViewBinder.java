/*
 * Wires the find-password screen's views into the activity's fields. bind looks up each of eleven
 * views by id in the given source and casts it to the field's type, and unbind sets the same
 * eleven fields back to null. ButterKnife.bind(this) in the activity's setData reaches this bind,
 * and it must run before any field is read.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

/**
 * T lets the same binder serve FingPsdActivity or any subclass, because it touches only fields
 * declared there.
 */
public class FingPsdActivity$$ViewBinder<T extends FingPsdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds the view, failing with the quoted field description if the id
   * is absent from the layout, then casts it. The cast also fails if the view has another class.
   * The ids use register_ prefixes while several fields are named findPsd, so layout changes must
   * follow the ids here, not the field names.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_etext_phone_num, "field 'findPsdEtextPhoneNum'");
    target.findPsdEtextPhoneNum = finder.castView(view, R.id.register_etext_phone_num, "field 'findPsdEtextPhoneNum'");
    view = finder.findRequiredView(source, R.id.register_etext_note_code, "field 'findPsdEtextNoteCode'");
    target.findPsdEtextNoteCode = finder.castView(view, R.id.register_etext_note_code, "field 'findPsdEtextNoteCode'");
    view = finder.findRequiredView(source, R.id.register_btn_obtain, "field 'findPsdBtnObtain'");
    target.findPsdBtnObtain = finder.castView(view, R.id.register_btn_obtain, "field 'findPsdBtnObtain'");
    view = finder.findRequiredView(source, R.id.register_etext_input_psd, "field 'findPsdEtextInputPsd'");
    target.findPsdEtextInputPsd = finder.castView(view, R.id.register_etext_input_psd, "field 'findPsdEtextInputPsd'");
    view = finder.findRequiredView(source, R.id.register_etext_confirm_psd, "field 'findPsdEtextConfirmPsd'");
    target.findPsdEtextConfirmPsd = finder.castView(view, R.id.register_etext_confirm_psd, "field 'findPsdEtextConfirmPsd'");
    view = finder.findRequiredView(source, R.id.register_btn_commit, "field 'findPwdBtnCommit'");
    target.findPwdBtnCommit = finder.castView(view, R.id.register_btn_commit, "field 'findPwdBtnCommit'");
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.cb_regist, "field 'cbRegist'");
    target.cbRegist = finder.castView(view, R.id.cb_regist, "field 'cbRegist'");
    view = finder.findRequiredView(source, R.id.llayout, "field 'llayout'");
    target.llayout = finder.castView(view, R.id.llayout, "field 'llayout'");
  }

  /**
   * Clears exactly the fields that bind sets, so the activity no longer holds the views. Any field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.findPsdEtextPhoneNum = null;
    target.findPsdEtextNoteCode = null;
    target.findPsdBtnObtain = null;
    target.findPsdEtextInputPsd = null;
    target.findPsdEtextConfirmPsd = null;
    target.findPwdBtnCommit = null;
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.cbRegist = null;
    target.llayout = null;
  }
}
