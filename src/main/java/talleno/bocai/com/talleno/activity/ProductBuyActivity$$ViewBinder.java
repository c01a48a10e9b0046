/*
 * Binds ProductBuyActivity's ten annotated views by id from the given source, casting each to its
 * field's type. These are the title bar parts, the confirm button, the four product info texts,
 * the share entry field and the remaining-share text. unbind nulls all ten fields again.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class ProductBuyActivity$$ViewBinder<T extends talleno.bocai.com.talleno.activity.ProductBuyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup pairs findRequiredView with castView; the quoted field name is the text used in
    // the error raised when a view is missing or has another type.
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.btn_addcard_confirm, "field 'btnAddcardConfirm'");
    target.btnAddcardConfirm = finder.castView(view, R.id.btn_addcard_confirm, "field 'btnAddcardConfirm'");
    view = finder.findRequiredView(source, R.id.txt_product_buy_msg_title, "field 'txtProductBuyMsgTitle'");
    target.txtProductBuyMsgTitle = finder.castView(view, R.id.txt_product_buy_msg_title, "field 'txtProductBuyMsgTitle'");
    view = finder.findRequiredView(source, R.id.txt_product_buy_msg_money, "field 'txtProductBuyMsgMoney'");
    target.txtProductBuyMsgMoney = finder.castView(view, R.id.txt_product_buy_msg_money, "field 'txtProductBuyMsgMoney'");
    view = finder.findRequiredView(source, R.id.txt_product_buy_msg_shouxu, "field 'txtProductBuyMsgShouxu'");
    target.txtProductBuyMsgShouxu = finder.castView(view, R.id.txt_product_buy_msg_shouxu, "field 'txtProductBuyMsgShouxu'");
    view = finder.findRequiredView(source, R.id.txt_product_buy_msg_limit, "field 'txtProductBuyMsgLimit'");
    target.txtProductBuyMsgLimit = finder.castView(view, R.id.txt_product_buy_msg_limit, "field 'txtProductBuyMsgLimit'");
    // The only EditText; ProductBuyActivity reads the entered share count from it and may prefill
    // it with the remaining shares.
    view = finder.findRequiredView(source, R.id.etxt_product_buy_msg_fene, "field 'etxtProductBuyMsgFene'");
    target.etxtProductBuyMsgFene = finder.castView(view, R.id.etxt_product_buy_msg_fene, "field 'etxtProductBuyMsgFene'");
    // Shows the remaining share count that bindData computes.
    view = finder.findRequiredView(source, R.id.txt_product_buy_shengyu, "field 'txtProductBuyShengyu'");
    target.txtProductBuyShengyu = finder.castView(view, R.id.txt_product_buy_shengyu, "field 'txtProductBuyShengyu'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same ten fields that bind assigned, so the activity no longer references those
    // views after unbind.
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.btnAddcardConfirm = null;
    target.txtProductBuyMsgTitle = null;
    target.txtProductBuyMsgMoney = null;
    target.txtProductBuyMsgShouxu = null;
    target.txtProductBuyMsgLimit = null;
    target.etxtProductBuyMsgFene = null;
    target.txtProductBuyShengyu = null;
  }
}
