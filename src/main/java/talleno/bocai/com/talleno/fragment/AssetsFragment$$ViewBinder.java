/*
 * Connects the views of an AssetsFragment to its fields and detaches them again. bind looks up
 * each of fourteen view ids in the given source through the ButterKnife Finder, casts each found
 * view to its field's declared type and assigns it. unbind sets those same fourteen fields back to
 * null. bind must run before the fragment touches any bound field, and after unbind every bound
 * field reads as null.
 */
package talleno.bocai.com.talleno.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

/**
 * T is bounded by AssetsFragment so the binder can assign the fragment's package-visible fields
 * directly, which is why those fields cannot be private.
 */
public class AssetsFragment$$ViewBinder<T extends talleno.bocai.com.talleno.fragment.AssetsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup: each view is found and cast before the next
    // id is looked up.
    View view;
    // findRequiredView fails with an exception when the id is missing from the source, and the
    // quoted field description is the text used in that error. The id, the field name and the
    // description therefore have to stay in step.
    view = finder.findRequiredView(source, R.id.account_income, "field 'accountIncome'");
    // castView converts the found View to the target field's type, inferred from the assignment:
    // TextView here, WebView for mWebView.
    target.accountIncome = finder.castView(view, R.id.account_income, "field 'accountIncome'");
    view = finder.findRequiredView(source, R.id.account_money, "field 'accountMoney'");
    target.accountMoney = finder.castView(view, R.id.account_money, "field 'accountMoney'");
    view = finder.findRequiredView(source, R.id.account_check, "field 'accountCheck'");
    target.accountCheck = finder.castView(view, R.id.account_check, "field 'accountCheck'");
    view = finder.findRequiredView(source, R.id.account_more, "field 'accountMore'");
    target.accountMore = finder.castView(view, R.id.account_more, "field 'accountMore'");
    view = finder.findRequiredView(source, R.id.account_card_num, "field 'accountCardNum'");
    target.accountCardNum = finder.castView(view, R.id.account_card_num, "field 'accountCardNum'");
    view = finder.findRequiredView(source, R.id.account_income_num, "field 'accountIncomeNum'");
    target.accountIncomeNum = finder.castView(view, R.id.account_income_num, "field 'accountIncomeNum'");
    view = finder.findRequiredView(source, R.id.account_mili_num, "field 'accountMiliNum'");
    target.accountMiliNum = finder.castView(view, R.id.account_mili_num, "field 'accountMiliNum'");
    view = finder.findRequiredView(source, R.id.account_btn_improve, "field 'accountBtnImprove'");
    target.accountBtnImprove = finder.castView(view, R.id.account_btn_improve, "field 'accountBtnImprove'");
    view = finder.findRequiredView(source, R.id.account_btn_recharge, "field 'accountBtnRecharge'");
    target.accountBtnRecharge = finder.castView(view, R.id.account_btn_recharge, "field 'accountBtnRecharge'");
    view = finder.findRequiredView(source, R.id.account_btn_tixian, "field 'accountBtnTixian'");
    target.accountBtnTixian = finder.castView(view, R.id.account_btn_tixian, "field 'accountBtnTixian'");
    view = finder.findRequiredView(source, R.id.account_llayout_mili_num, "field 'accountLlayoutMiliNum'");
    target.accountLlayoutMiliNum = finder.castView(view, R.id.account_llayout_mili_num, "field 'accountLlayoutMiliNum'");
    view = finder.findRequiredView(source, R.id.account_txt_no_income, "field 'accountTxtNoIncome'");
    target.accountTxtNoIncome = finder.castView(view, R.id.account_txt_no_income, "field 'accountTxtNoIncome'");
    view = finder.findRequiredView(source, R.id.account_rlayout_income, "field 'accountRlayoutIncome'");
    target.accountRlayoutIncome = finder.castView(view, R.id.account_rlayout_income, "field 'accountRlayoutIncome'");
    // This is the only binding whose field name does not follow its id: account_wview_income is
    // stored in mWebView.
    view = finder.findRequiredView(source, R.id.account_wview_income, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.account_wview_income, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be collected once the view hierarchy is gone. The
    // fragment's handler checks accountIncome for null to detect this state.
    target.accountIncome = null;
    target.accountMoney = null;
    target.accountCheck = null;
    target.accountMore = null;
    target.accountCardNum = null;
    target.accountIncomeNum = null;
    target.accountMiliNum = null;
    target.accountBtnImprove = null;
    target.accountBtnRecharge = null;
    target.accountBtnTixian = null;
    target.accountLlayoutMiliNum = null;
    target.accountTxtNoIncome = null;
    target.accountRlayoutIncome = null;
    target.mWebView = null;
  }
}
