/*
 * Fills the view fields of WithdrawalsActivity from its layout and clears them again;
 * ButterKnife.bind(this) in that activity finds this class by the activity's name plus the
 * $$ViewBinder suffix and calls bind. Each of the ten fields is looked up by id in source, then
 * cast to the field's declared type. The quoted field string only labels the error raised when an
 * id is missing or its view has the wrong type. The ten lookups do not depend on each other, so
 * their order carries no meaning, and unbind nulls the same ten fields.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class WithdrawalsActivity$$ViewBinder<T extends talleno.bocai.com.talleno.activity.WithdrawalsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null, so a layout without ll_title_left_back
    // fails here at bind time instead of later with a NullPointerException.
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.withdrawals_etext_Cardno, "field 'withdrawalsEtextCardno'");
    target.withdrawalsEtextCardno = finder.castView(view, R.id.withdrawals_etext_Cardno, "field 'withdrawalsEtextCardno'");
    view = finder.findRequiredView(source, R.id.withdrawals_etext_money, "field 'withdrawalsEtextMoney'");
    target.withdrawalsEtextMoney = finder.castView(view, R.id.withdrawals_etext_money, "field 'withdrawalsEtextMoney'");
    view = finder.findRequiredView(source, R.id.withdrawals_img_cbox, "field 'withdrawalsImgCbox'");
    target.withdrawalsImgCbox = finder.castView(view, R.id.withdrawals_img_cbox, "field 'withdrawalsImgCbox'");
    view = finder.findRequiredView(source, R.id.withdrawals_btn_commit, "field 'withdrawalsBtnCommit'");
    target.withdrawalsBtnCommit = finder.castView(view, R.id.withdrawals_btn_commit, "field 'withdrawalsBtnCommit'");
    view = finder.findRequiredView(source, R.id.withdrawals_txt_bank_name, "field 'withdrawalsTxtBankName'");
    target.withdrawalsTxtBankName = finder.castView(view, R.id.withdrawals_txt_bank_name, "field 'withdrawalsTxtBankName'");
    view = finder.findRequiredView(source, R.id.withdrawals_img_more, "field 'withdrawalsImgMore'");
    target.withdrawalsImgMore = finder.castView(view, R.id.withdrawals_img_more, "field 'withdrawalsImgMore'");
    view = finder.findRequiredView(source, R.id.withdrawals_txt_protocol, "field 'withdrawalsTxtProtocol'");
    target.withdrawalsTxtProtocol = finder.castView(view, R.id.withdrawals_txt_protocol, "field 'withdrawalsTxtProtocol'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to its views; any use of these
    // fields after unbind sees null.
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.withdrawalsEtextCardno = null;
    target.withdrawalsEtextMoney = null;
    target.withdrawalsImgCbox = null;
    target.withdrawalsBtnCommit = null;
    target.withdrawalsTxtBankName = null;
    target.withdrawalsImgMore = null;
    target.withdrawalsTxtProtocol = null;
  }
}
