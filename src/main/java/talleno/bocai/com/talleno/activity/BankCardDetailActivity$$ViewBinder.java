/*
 * Copies eight views from a layout into the matching @Bind fields of BankCardDetailActivity, and
 * nulls those fields again on unbind. ButterKnife.bind(activity) calls bind with the activity as
 * both target and source. Each view is found by its id and cast to the field's declared type, so
 * the layout and the activity's field types must agree.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

/**
 * The binder assigns the target's fields directly, so those fields must stay non-private and the
 * two classes must stay in the same package.
 */
public class BankCardDetailActivity$$ViewBinder<T extends BankCardDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if source has no view with the id, and castView throws if the view is
   * not of the field's type; the quoted text names the field in that error. A failure stops
   * binding partway, so fields after the failing one stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.bank_card_detail_name, "field 'bankCardDetailName'");
    target.bankCardDetailName = finder.castView(view, R.id.bank_card_detail_name, "field 'bankCardDetailName'");
    view = finder.findRequiredView(source, R.id.bank_card_detail_type, "field 'bankCardDetailType'");
    target.bankCardDetailType = finder.castView(view, R.id.bank_card_detail_type, "field 'bankCardDetailType'");
    view = finder.findRequiredView(source, R.id.bank_card_detail_no, "field 'bankCardDetailNo'");
    target.bankCardDetailNo = finder.castView(view, R.id.bank_card_detail_no, "field 'bankCardDetailNo'");
    view = finder.findRequiredView(source, R.id.bank_card_detail_provice, "field 'bankCardDetailProvice'");
    target.bankCardDetailProvice = finder.castView(view, R.id.bank_card_detail_provice, "field 'bankCardDetailProvice'");
    view = finder.findRequiredView(source, R.id.bank_card_detail_city, "field 'bankCardDetailCity'");
    target.bankCardDetailCity = finder.castView(view, R.id.bank_card_detail_city, "field 'bankCardDetailCity'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to bind but left out here would
   * keep its view after unbind.
   */
  @Override public void unbind(T target) {
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.bankCardDetailName = null;
    target.bankCardDetailType = null;
    target.bankCardDetailNo = null;
    target.bankCardDetailProvice = null;
    target.bankCardDetailCity = null;
  }
}
