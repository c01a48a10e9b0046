/*
 * Connects the product detail screen's widget fields, including its WebView and the sold-out and
 * buy panels, to views in the inflated layout. bind, reached when that activity calls
 * ButterKnife.bind(this) in setData, sets each field. unbind resets the same fields to null, so
 * the two lists must stay matched whenever a field is added or removed.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

/**
 * Reads through ButterKnife.bind(this) in the activity's setData.
 */
public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up with findRequiredView, which fails with an error naming the quoted
     * field if the layout lacks the id. castView then converts it to the field's type, for example
     * the produce_webview view to the WebView that initView configures.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
        target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
        view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
        target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
        view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
        target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
        // Both panels are looked up here even though the activity only makes them visible later,
        // from bindData, once the product reply arrives.
        view = finder.findRequiredView(source, R.id.produce_sold_out, "field 'produceSoldOut'");
        target.produceSoldOut = finder.castView(view, R.id.produce_sold_out, "field 'produceSoldOut'");
        view = finder.findRequiredView(source, R.id.produce_buy, "field 'produceBuy'");
        target.produceBuy = finder.castView(view, R.id.produce_buy, "field 'produceBuy'");
        view = finder.findRequiredView(source, R.id.produce_txt_soldout, "field 'produceTxtSoldout'");
        target.produceTxtSoldout = finder.castView(view, R.id.produce_txt_soldout, "field 'produceTxtSoldout'");
        view = finder.findRequiredView(source, R.id.produce_img_soldout_calculate, "field 'produceImgSoldoutCalculate'");
        target.produceImgSoldoutCalculate = finder.castView(view, R.id.produce_img_soldout_calculate, "field 'produceImgSoldoutCalculate'");
        view = finder.findRequiredView(source, R.id.produce_txt_buy, "field 'produceTxtBuy'");
        target.produceTxtBuy = finder.castView(view, R.id.produce_txt_buy, "field 'produceTxtBuy'");
        view = finder.findRequiredView(source, R.id.produce_txt_full, "field 'produceTxtFull'");
        target.produceTxtFull = finder.castView(view, R.id.produce_txt_full, "field 'produceTxtFull'");
        view = finder.findRequiredView(source, R.id.produce_img_calculate, "field 'produceImgCalculate'");
        target.produceImgCalculate = finder.castView(view, R.id.produce_img_calculate, "field 'produceImgCalculate'");
        view = finder.findRequiredView(source, R.id.produce_webview, "field 'produceWebview'");
        target.produceWebview = finder.castView(view, R.id.produce_webview, "field 'produceWebview'");
    }

    /**
     * After this the activity holds no view references, and reading any of these fields gives
     * null.
     */
    @Override public void unbind(T target) {
        target.llTitleLeftBack = null;
        target.titleMame = null;
        target.titleRightName = null;
        target.produceSoldOut = null;
        target.produceBuy = null;
        target.produceTxtSoldout = null;
        target.produceImgSoldoutCalculate = null;
        target.produceTxtBuy = null;
        target.produceTxtFull = null;
        target.produceImgCalculate = null;
        target.produceWebview = null;
    }
}
