/*
 * Copies eight views from a layout into the matching @Bind fields of ChangePsdActivity, and nulls
 * them again on unbind. ButterKnife.bind(activity) calls bind with the activity as both target and
 * source. Each id is looked up and cast to the declared field type.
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
 * Fields are assigned directly, so they must stay non-private and in this package.
 */
public class ChangePsdActivity$$ViewBinder<T extends ChangePsdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type throws, naming the field from the quoted text, and
   * leaves later fields unset. The id register_etext_confirm_psd feeds registerEtextConfirmPsd,
   * which the activity checks as the new password, while etext_new_confirm_psd feeds the
   * confirmation field; these pairings must survive layout edits.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_etext_input_psd, "field 'registerEtextInputPsd'");
    target.registerEtextInputPsd = finder.castView(view, R.id.register_etext_input_psd, "field 'registerEtextInputPsd'");
    view = finder.findRequiredView(source, R.id.register_etext_confirm_psd, "field 'registerEtextConfirmPsd'");
    target.registerEtextConfirmPsd = finder.castView(view, R.id.register_etext_confirm_psd, "field 'registerEtextConfirmPsd'");
    view = finder.findRequiredView(source, R.id.register_btn_commit, "field 'registerBtnCommit'");
    target.registerBtnCommit = finder.castView(view, R.id.register_btn_commit, "field 'registerBtnCommit'");
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.etext_new_confirm_psd, "field 'etextNewConfirmPsd'");
    target.etextNewConfirmPsd = finder.castView(view, R.id.etext_new_confirm_psd, "field 'etextNewConfirmPsd'");
    view = finder.findRequiredView(source, R.id.change_pwd_cbox, "field 'changePwdCbox'");
    target.changePwdCbox = finder.castView(view, R.id.change_pwd_cbox, "field 'changePwdCbox'");
  }

  /**
   * Clears exactly the eight fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.registerEtextInputPsd = null;
    target.registerEtextConfirmPsd = null;
    target.registerBtnCommit = null;
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.etextNewConfirmPsd = null;
    target.changePwdCbox = null;
  }
}
