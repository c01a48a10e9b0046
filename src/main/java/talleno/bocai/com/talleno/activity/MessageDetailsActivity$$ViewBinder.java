/*
 * Binds the title bar views and the three message detail text views of a MessageDetailsActivity to
 * its fields by id, and nulls them on unbind. findRequiredView gets each field's name to use in
 * its error if the layout lacks the id. bind must run before the activity reads any of these
 * fields.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class MessageDetailsActivity$$ViewBinder<T extends MessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finds each view and then casts it to its field's type, one field after another.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.msg_details_title, "field 'msgDetailsTitle'");
    target.msgDetailsTitle = finder.castView(view, R.id.msg_details_title, "field 'msgDetailsTitle'");
    view = finder.findRequiredView(source, R.id.msg_details_date, "field 'msgDetailsDate'");
    target.msgDetailsDate = finder.castView(view, R.id.msg_details_date, "field 'msgDetailsDate'");
    view = finder.findRequiredView(source, R.id.msg_details_content, "field 'msgDetailsContent'");
    target.msgDetailsContent = finder.castView(view, R.id.msg_details_content, "field 'msgDetailsContent'");
  }

  /**
   * Clears all six fields so the views are no longer held.
   */
  @Override public void unbind(T target) {
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.msgDetailsTitle = null;
    target.msgDetailsDate = null;
    target.msgDetailsContent = null;
  }
}
