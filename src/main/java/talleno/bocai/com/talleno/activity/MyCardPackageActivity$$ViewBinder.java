/*
 * Wires the card package screen's views into the activity's fields. bind looks up each required
 * view by its resource id and casts it to the field's type, and unbind sets the same five fields
 * back to null. The quoted strings name the target field so that a failed lookup or cast can
 * report which field was affected.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class MyCardPackageActivity$$ViewBinder<T extends MyCardPackageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Uses findRequiredView, so a layout missing any of these ids makes binding fail instead of
   * leaving a field null. This runs when the activity calls ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_cardpackage_add_card, "field 'llCardpackageAddCard'");
    target.llCardpackageAddCard = (LinearLayout) finder.castView(view, R.id.ll_cardpackage_add_card, "field 'llCardpackageAddCard'");
    view = finder.findRequiredView(source, R.id.lv_cardpackage, "field 'lvCardpackage'");
    target.lvCardpackage = (ListView) finder.castView(view, R.id.lv_cardpackage, "field 'lvCardpackage'");
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = (LinearLayout) finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = (TextView) finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = (TextView) finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
  }

  /**
   * Clears every field that bind assigned, so the activity stops holding those views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.llCardpackageAddCard = null;
    target.lvCardpackage = null;
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
  }
}
