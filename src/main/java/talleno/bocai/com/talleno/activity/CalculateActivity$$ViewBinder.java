/*
 * Copies seven views from a layout into the matching @Bind fields of CalculateActivity, and nulls
 * them again on unbind. ButterKnife.bind(activity) calls bind with the activity as both target and
 * source. Each id is looked up and cast to the field's declared type.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

/**
 * Fields are assigned directly, so they must stay non-private and in this package.
 */
public class CalculateActivity$$ViewBinder<T extends CalculateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type throws from findRequiredView or castView, naming the
   * field from the quoted text, and later fields stay unset. The id calculate_txt_bank_shouyilv
   * feeds calculateTxtBankShouyi and calculate_txt_beishu feeds calculatetxtBeishu, so renames
   * must keep the activity's exact spelling.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.calculate_back, "field 'calculateBack'");
    target.calculateBack = finder.castView(view, R.id.calculate_back, "field 'calculateBack'");
    view = finder.findRequiredView(source, R.id.btn_addcard_confirm, "field 'btnAddcardConfirm'");
    target.btnAddcardConfirm = finder.castView(view, R.id.btn_addcard_confirm, "field 'btnAddcardConfirm'");
    view = finder.findRequiredView(source, R.id.calculate_etext_money, "field 'calculateEtextMoney'");
    target.calculateEtextMoney = finder.castView(view, R.id.calculate_etext_money, "field 'calculateEtextMoney'");
    view = finder.findRequiredView(source, R.id.calculate_txt_shouyilv, "field 'calculateTxtShouyilv'");
    target.calculateTxtShouyilv = finder.castView(view, R.id.calculate_txt_shouyilv, "field 'calculateTxtShouyilv'");
    view = finder.findRequiredView(source, R.id.calculate_txt_shouyi, "field 'calculateTxtShouyi'");
    target.calculateTxtShouyi = finder.castView(view, R.id.calculate_txt_shouyi, "field 'calculateTxtShouyi'");
    view = finder.findRequiredView(source, R.id.calculate_txt_bank_shouyilv, "field 'calculateTxtBankShouyi'");
    target.calculateTxtBankShouyi = finder.castView(view, R.id.calculate_txt_bank_shouyilv, "field 'calculateTxtBankShouyi'");
    view = finder.findRequiredView(source, R.id.calculate_txt_beishu, "field 'calculatetxtBeishu'");
    target.calculatetxtBeishu = finder.castView(view, R.id.calculate_txt_beishu, "field 'calculatetxtBeishu'");
  }

  /**
   * Clears exactly the seven fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.calculateBack = null;
    target.btnAddcardConfirm = null;
    target.calculateEtextMoney = null;
    target.calculateTxtShouyilv = null;
    target.calculateTxtShouyi = null;
    target.calculateTxtBankShouyi = null;
    target.calculatetxtBeishu = null;
  }
}
