/*
 * Connects the fifteen view fields of InvestmentRecordDetailActivity (title bar views, detail text
 * views and the button) to the views with matching ids, and releases them. bind handles each field
 * in two steps: finder.findRequiredView locates the view under source by id, then finder.castView
 * converts it to the field's type. If either step fails, the quoted field name identifies the
 * field. unbind assigns null to the same fifteen fields.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class InvestmentRecordDetailActivity$$ViewBinder<T extends InvestmentRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so an id missing from this activity's layout stops binding instead
    // of leaving a null field.
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = (LinearLayout) finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = (TextView) finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = (TextView) finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    // The three title-bar ids above are the same ones bound for InvestmentRecordActivity, so both
    // layouts must provide them.
    view = finder.findRequiredView(source, R.id.invest_detail_name, "field 'investDetailName'");
    target.investDetailName = (TextView) finder.castView(view, R.id.invest_detail_name, "field 'investDetailName'");
    view = finder.findRequiredView(source, R.id.invest_detail_money, "field 'investDetailMoney'");
    target.investDetailMoney = (TextView) finder.castView(view, R.id.invest_detail_money, "field 'investDetailMoney'");
    view = finder.findRequiredView(source, R.id.invest_detail_yigou, "field 'investDetailYigou'");
    target.investDetailYigou = (TextView) finder.castView(view, R.id.invest_detail_yigou, "field 'investDetailYigou'");
    view = finder.findRequiredView(source, R.id.invest_detail_shouyi, "field 'investDetailShouyi'");
    target.investDetailShouyi = (TextView) finder.castView(view, R.id.invest_detail_shouyi, "field 'investDetailShouyi'");
    view = finder.findRequiredView(source, R.id.invest_detail_jisuan, "field 'investDetailJisuan'");
    target.investDetailJisuan = (TextView) finder.castView(view, R.id.invest_detail_jisuan, "field 'investDetailJisuan'");
    view = finder.findRequiredView(source, R.id.invest_detail_limit, "field 'investDetailLimit'");
    target.investDetailLimit = (TextView) finder.castView(view, R.id.invest_detail_limit, "field 'investDetailLimit'");
    view = finder.findRequiredView(source, R.id.invest_detail_shouxu, "field 'investDetailShouxu'");
    target.investDetailShouxu = (TextView) finder.castView(view, R.id.invest_detail_shouxu, "field 'investDetailShouxu'");
    view = finder.findRequiredView(source, R.id.invest_detail_qigou, "field 'investDetailQigou'");
    target.investDetailQigou = (TextView) finder.castView(view, R.id.invest_detail_qigou, "field 'investDetailQigou'");
    view = finder.findRequiredView(source, R.id.invest_detail_qixi, "field 'investDetailQixi'");
    target.investDetailQixi = (TextView) finder.castView(view, R.id.invest_detail_qixi, "field 'investDetailQixi'");
    view = finder.findRequiredView(source, R.id.invest_detail_quxian, "field 'investDetailQuxian'");
    target.investDetailQuxian = (TextView) finder.castView(view, R.id.invest_detail_quxian, "field 'investDetailQuxian'");
    view = finder.findRequiredView(source, R.id.invest_detail_zjyt, "field 'investDetailZjyt'");
    target.investDetailZjyt = (TextView) finder.castView(view, R.id.invest_detail_zjyt, "field 'investDetailZjyt'");
    // The activity attaches its click listener to mBtn right after binding, in initEvent, so this
    // field must be set by then.
    view = finder.findRequiredView(source, R.id.btn, "field 'mBtn'");
    target.mBtn = (Button) finder.castView(view, R.id.btn, "field 'mBtn'");
  }

  @Override public void unbind(T target) {
    // Mirrors bind field for field, so the activity keeps no view references once unbound; a field
    // added to bind needs a matching null here.
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.investDetailName = null;
    target.investDetailMoney = null;
    target.investDetailYigou = null;
    target.investDetailShouyi = null;
    target.investDetailJisuan = null;
    target.investDetailLimit = null;
    target.investDetailShouxu = null;
    target.investDetailQigou = null;
    target.investDetailQixi = null;
    target.investDetailQuxian = null;
    target.investDetailZjyt = null;
    target.mBtn = null;
  }
}
