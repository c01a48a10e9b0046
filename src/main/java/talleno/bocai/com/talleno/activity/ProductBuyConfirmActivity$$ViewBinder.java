/*
 * Copies the confirm-investment screen's sixteen views into the matching fields of a
 * ProductBuyConfirmActivity, and clears them again. bind handles the fields one after another. For
 * each, the Finder looks the view up by resource id in the given source and casts it to the
 * field's declared type, and the result is stored on the target. unbind sets the same sixteen
 * fields back to null. The activity must be bound before it reads any of these fields, and after
 * unbind every one of them reads as null.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

/**
 * The bound on T lets one binder serve ProductBuyConfirmActivity and any subclass of it, since it
 * only touches fields declared there.
 */
public class ProductBuyConfirmActivity$$ViewBinder<T extends ProductBuyConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and finder decides how to search it; target
   * receives the views. The quoted label on each call names the field in the message raised when a
   * view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each value is needed only until it is cast on
    // the next line.
    View view;
    // findRequiredView fails instead of returning null, so a layout that lacks any of these ids
    // stops binding at that field, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.btn_addcard_confirm, "field 'btnAddcardConfirm'");
    target.btnAddcardConfirm = finder.castView(view, R.id.btn_addcard_confirm, "field 'btnAddcardConfirm'");
    view = finder.findRequiredView(source, R.id.product_buy_txt_recharge, "field 'productBuyTxtRecharge'");
    target.productBuyTxtRecharge = finder.castView(view, R.id.product_buy_txt_recharge, "field 'productBuyTxtRecharge'");
    view = finder.findRequiredView(source, R.id.product_buy_txt_balance, "field 'productBuyTxtBalance'");
    target.productBuyTxtBalance = finder.castView(view, R.id.product_buy_txt_balance, "field 'productBuyTxtBalance'");
    view = finder.findRequiredView(source, R.id.product_buy_confirm_title, "field 'productBuyConfirmTitle'");
    target.productBuyConfirmTitle = finder.castView(view, R.id.product_buy_confirm_title, "field 'productBuyConfirmTitle'");
    view = finder.findRequiredView(source, R.id.product_buy_confirm_name, "field 'productBuyConfirmName'");
    target.productBuyConfirmName = finder.castView(view, R.id.product_buy_confirm_name, "field 'productBuyConfirmName'");
    view = finder.findRequiredView(source, R.id.product_buy_confirm_buy, "field 'productBuyConfirmBuy'");
    target.productBuyConfirmBuy = finder.castView(view, R.id.product_buy_confirm_buy, "field 'productBuyConfirmBuy'");
    view = finder.findRequiredView(source, R.id.product_buy_confirm_toubiao, "field 'productBuyConfirmToubiao'");
    target.productBuyConfirmToubiao = finder.castView(view, R.id.product_buy_confirm_toubiao, "field 'productBuyConfirmToubiao'");
    view = finder.findRequiredView(source, R.id.product_buy_confirm_shengyu, "field 'productBuyConfirmShengyu'");
    target.productBuyConfirmShengyu = finder.castView(view, R.id.product_buy_confirm_shengyu, "field 'productBuyConfirmShengyu'");
    view = finder.findRequiredView(source, R.id.product_buy_confirm_plan, "field 'productBuyConfirmPlan'");
    target.productBuyConfirmPlan = finder.castView(view, R.id.product_buy_confirm_plan, "field 'productBuyConfirmPlan'");
    view = finder.findRequiredView(source, R.id.product_buy_confirm_limit, "field 'productBuyConfirmLimit'");
    target.productBuyConfirmLimit = finder.castView(view, R.id.product_buy_confirm_limit, "field 'productBuyConfirmLimit'");
    view = finder.findRequiredView(source, R.id.product_buy_confirm_qixi, "field 'productBuyConfirmQixi'");
    target.productBuyConfirmQixi = finder.castView(view, R.id.product_buy_confirm_qixi, "field 'productBuyConfirmQixi'");
    view = finder.findRequiredView(source, R.id.product_buy_confirm_quxian, "field 'productBuyConfirmQuxian'");
    target.productBuyConfirmQuxian = finder.castView(view, R.id.product_buy_confirm_quxian, "field 'productBuyConfirmQuxian'");
    view = finder.findRequiredView(source, R.id.product_buy_confirm_zijiyongtu, "field 'productBuyConfirmZijiyongtu'");
    target.productBuyConfirmZijiyongtu = finder.castView(view, R.id.product_buy_confirm_zijiyongtu, "field 'productBuyConfirmZijiyongtu'");
  }

  /**
   * Drops the target's references to exactly the views bind assigned, so the activity no longer
   * holds them; any code that reads them afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.btnAddcardConfirm = null;
    target.productBuyTxtRecharge = null;
    target.productBuyTxtBalance = null;
    target.productBuyConfirmTitle = null;
    target.productBuyConfirmName = null;
    target.productBuyConfirmBuy = null;
    target.productBuyConfirmToubiao = null;
    target.productBuyConfirmShengyu = null;
    target.productBuyConfirmPlan = null;
    target.productBuyConfirmLimit = null;
    target.productBuyConfirmQixi = null;
    target.productBuyConfirmQuxian = null;
    target.productBuyConfirmZijiyongtu = null;
  }
}
