/*
 * Binds each view field of the help center screen to its layout view by id, and clears the fields
 * again. bind looks up each id in the source through the finder, casts the view to the field's
 * declared type and stores it on the target. unbind sets the same eight fields back to null, so
 * the fields hold views only between the two calls.
 */
package talleno.bocai.com.talleno.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class HelpCenterActivity$$ViewBinder<T extends HelpCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must contain all eight ids, or the finder fails and
   * names the quoted field. Each view must also fit its field's type; for example,
   * help_center_lview must be a ListView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.help_center_lview, "field 'helpCenterLview'");
    target.helpCenterLview = finder.castView(view, R.id.help_center_lview, "field 'helpCenterLview'");
    view = finder.findRequiredView(source, R.id.help_center_btn, "field 'helpCenterBtn'");
    target.helpCenterBtn = finder.castView(view, R.id.help_center_btn, "field 'helpCenterBtn'");
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
    target.idSwipeLy = finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
    view = finder.findRequiredView(source, R.id.iv_mili_exchange_record, "field 'ivMiliExchangeRecord'");
    target.ivMiliExchangeRecord = finder.castView(view, R.id.iv_mili_exchange_record, "field 'ivMiliExchangeRecord'");
    view = finder.findRequiredView(source, R.id.iv_no_net, "field 'ivNoNet'");
    target.ivNoNet = finder.castView(view, R.id.iv_no_net, "field 'ivNoNet'");
  }

  /**
   * After this call the target holds no view references, so any later reply that touches these
   * fields would find them null.
   */
  @Override public void unbind(T target) {
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.helpCenterLview = null;
    target.helpCenterBtn = null;
    target.idSwipeLy = null;
    target.ivMiliExchangeRecord = null;
    target.ivNoNet = null;
  }
}
