/*
 * Wires the six annotated view fields of MyMiliActivity to views found under the given source, and
 * clears them again. bind looks up each id with findRequiredView and then casts it to the field's
 * declared type, using the quoted field name as the description in any error. unbind nulls the
 * same six fields so the activity stops holding those views.
 */
package talleno.bocai.com.talleno.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class MyMiliActivity$$ViewBinder<T extends talleno.bocai.com.talleno.activity.MyMiliActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup, and each view is cast into its field before the
    // next id is looked up.
    View view;
    view = finder.findRequiredView(source, R.id.mymili_num, "field 'mymiliNum'");
    target.mymiliNum = finder.castView(view, R.id.mymili_num, "field 'mymiliNum'");
    view = finder.findRequiredView(source, R.id.iv_no_net, "field 'ivNoNet'");
    target.ivNoNet = finder.castView(view, R.id.iv_no_net, "field 'ivNoNet'");
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
    target.idSwipeLy = finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, in the same order.
    target.mymiliNum = null;
    target.ivNoNet = null;
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.idSwipeLy = null;
  }
}
