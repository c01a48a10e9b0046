/*
 * Binds the seven view fields of InvestmentRecordActivity to views in its layout by id, and clears
 * them again. bind looks up each required view in source through the finder, casts it to the
 * field's declared type and stores it on the target. unbind sets the same seven fields back to
 * null so the activity no longer holds the views.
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

public class InvestmentRecordActivity$$ViewBinder<T extends InvestmentRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // here must exist in the activity's layout at the time of binding.
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = (LinearLayout) finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = (TextView) finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = (TextView) finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.iv_mili_exchange_record, "field 'mImagViewNoMsg'");
    target.mImagViewNoMsg = (ImageView) finder.castView(view, R.id.iv_mili_exchange_record, "field 'mImagViewNoMsg'");
    view = finder.findRequiredView(source, R.id.lv_mili_exchange_record, "field 'mLView'");
    target.mLView = (ListView) finder.castView(view, R.id.lv_mili_exchange_record, "field 'mLView'");
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
    target.idSwipeLy = (SwipeRefreshLayout) finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
    view = finder.findRequiredView(source, R.id.iv_no_net, "field 'ivNoNet'");
    target.ivNoNet = (ImageView) finder.castView(view, R.id.iv_no_net, "field 'ivNoNet'");
  }

  @Override public void unbind(T target) {
    // Nulls exactly the fields assigned in bind; a field added to one method must also be added to
    // the other.
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.mImagViewNoMsg = null;
    target.mLView = null;
    target.idSwipeLy = null;
    target.ivNoNet = null;
  }
}
