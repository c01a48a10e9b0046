/*
 * Copies seven views from the activity's layout into the same-named fields of
 * MiliExchangeRecordActivity, looking each up by resource id and casting it to the field's
 * declared type, and unbind sets those seven fields back to null. The activity calls
 * ButterKnife.bind(this) before touching any of these fields, and that call is what runs bind
 * here.
 */
package talleno.bocai.com.talleno.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class MiliExchangeRecordActivity$$ViewBinder<T extends MiliExchangeRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView and then cast. The quoted field text is what
   * ButterKnife puts in its error when the id is absent from the layout or the view has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.lv_mili_exchange_record, "field 'lvMiliExchangeRecord'");
    target.lvMiliExchangeRecord = finder.castView(view, R.id.lv_mili_exchange_record, "field 'lvMiliExchangeRecord'");
    view = finder.findRequiredView(source, R.id.iv_mili_exchange_record, "field 'ivMiliExchangeRecord'");
    target.ivMiliExchangeRecord = finder.castView(view, R.id.iv_mili_exchange_record, "field 'ivMiliExchangeRecord'");
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
    target.idSwipeLy = finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
    view = finder.findRequiredView(source, R.id.iv_no_net, "field 'ivNoNet'");
    target.ivNoNet = finder.castView(view, R.id.iv_no_net, "field 'ivNoNet'");
  }

  /**
   * Clears exactly the fields bind set, so the target no longer holds these view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.lvMiliExchangeRecord = null;
    target.ivMiliExchangeRecord = null;
    target.idSwipeLy = null;
    target.ivNoNet = null;
  }
}
