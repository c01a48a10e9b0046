/*
 * Connects the registration screen's views to the activity's fields. bind looks each required view
 * up by id in the given source, casts it to the field's declared type and stores it on the target
 * activity, and unbind clears the same nine fields. bind must run before the activity touches any
 * of these fields, and after unbind they are null again.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class YijifuRegisterActivity$$ViewBinder<T extends talleno.bocai.com.talleno.activity.YijifuRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in the order listed. ButterKnife's finder throws when a required id is
   * missing or its view has the wrong type, and puts the quoted field text in the error. Any
   * fields after the failing one stay unset.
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
    view = finder.findRequiredView(source, R.id.register_etext_username, "field 'registerEtextUsername'");
    target.registerEtextUsername = finder.castView(view, R.id.register_etext_username, "field 'registerEtextUsername'");
    view = finder.findRequiredView(source, R.id.register_etext_realname, "field 'registerEtextRealname'");
    target.registerEtextRealname = finder.castView(view, R.id.register_etext_realname, "field 'registerEtextRealname'");
    view = finder.findRequiredView(source, R.id.register_etext_phone, "field 'registerEtextPhone'");
    target.registerEtextPhone = finder.castView(view, R.id.register_etext_phone, "field 'registerEtextPhone'");
    view = finder.findRequiredView(source, R.id.register_etext_email, "field 'registerEtextEmail'");
    target.registerEtextEmail = finder.castView(view, R.id.register_etext_email, "field 'registerEtextEmail'");
    view = finder.findRequiredView(source, R.id.register_etext_idcard, "field 'registerEtextIdcard'");
    target.registerEtextIdcard = finder.castView(view, R.id.register_etext_idcard, "field 'registerEtextIdcard'");
    // The id and the field name are spelled as they are in the layout and in the activity.
    // Renaming one side alone makes this lookup or assignment fail.
    view = finder.findRequiredView(source, R.id.register_btn_regiter, "field 'registerBtnReister'");
    target.registerBtnReister = finder.castView(view, R.id.register_btn_regiter, "field 'registerBtnReister'");
  }

  /**
   * Sets each bound field back to null, so the activity keeps no references to its views after it
   * is unbound.
   */
  @Override
  public void unbind(T target) {
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.registerEtextUsername = null;
    target.registerEtextRealname = null;
    target.registerEtextPhone = null;
    target.registerEtextEmail = null;
    target.registerEtextIdcard = null;
    target.registerBtnReister = null;
  }
}
