/*
 * Binds the six view fields of the help detail screen by id and clears them. bind looks each id up
 * in the source, casts it to the field's type and assigns it to the target; unbind sets the same
 * six fields to null.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class HelpDetailActivity$$ViewBinder<T extends HelpDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All lookups are required, so the layout must contain every id, including the three msg_details
   * ids. A missing one makes the finder fail and name the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.msg_details_title, "field 'mDetailsTitle'");
    target.mDetailsTitle = finder.castView(view, R.id.msg_details_title, "field 'mDetailsTitle'");
    view = finder.findRequiredView(source, R.id.msg_details_date, "field 'mDetailsDate'");
    target.mDetailsDate = finder.castView(view, R.id.msg_details_date, "field 'mDetailsDate'");
    view = finder.findRequiredView(source, R.id.msg_details_content, "field 'mDetailsContent'");
    target.mDetailsContent = finder.castView(view, R.id.msg_details_content, "field 'mDetailsContent'");
  }

  /**
   * After this call the target holds no view references.
   */
  @Override public void unbind(T target) {
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.mDetailsTitle = null;
    target.mDetailsDate = null;
    target.mDetailsContent = null;
  }
}
