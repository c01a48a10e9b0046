/*
 * Connects the confirm-purchase screen's widget fields to views in its inflated layout. bind fills
 * each field and unbind clears them again. The activity's ButterKnife.bind(this) call in setData
 * reaches this class by its name, so the fields are set before any of them is read. unbind must
 * list the same fields that bind sets.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class ProductConfirmBettingActivity$$ViewBinder<T extends ProductConfirmBettingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. findRequiredView fails with an error naming the quoted field
     * when the id is missing from the source. castView then converts the view to the field's
     * declared type, for example the confirm id to a Button.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
        target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
        view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
        target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
        view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
        target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
        view = finder.findRequiredView(source, R.id.btn_addcard_confirm, "field 'btnAddcardConfirm'");
        target.btnAddcardConfirm = finder.castView(view, R.id.btn_addcard_confirm, "field 'btnAddcardConfirm'");
        view = finder.findRequiredView(source, R.id.product_buy_confirm_cbox, "field 'productBuyConfirmCbox'");
        target.productBuyConfirmCbox = finder.castView(view, R.id.product_buy_confirm_cbox, "field 'productBuyConfirmCbox'");
        view = finder.findRequiredView(source, R.id.product_confirm_txt_protocol, "field 'productConfirmTxtProtocol'");
        target.productConfirmTxtProtocol = finder.castView(view, R.id.product_confirm_txt_protocol, "field 'productConfirmTxtProtocol'");
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.txt_money, "field 'txtMoney'");
        target.txtMoney = finder.castView(view, R.id.txt_money, "field 'txtMoney'");
    }

    /**
     * Setting every field back to null lets the activity drop its view references; any field read
     * after this is null.
     */
    @Override public void unbind(T target) {
        target.llTitleLeftBack = null;
        target.titleMame = null;
        target.titleRightName = null;
        target.btnAddcardConfirm = null;
        target.productBuyConfirmCbox = null;
        target.productConfirmTxtProtocol = null;
        target.txtTitle = null;
        target.txtMoney = null;
    }
}
