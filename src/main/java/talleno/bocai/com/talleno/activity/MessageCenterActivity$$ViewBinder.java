/*
 * Finds the four title and tab-group views of a MessageCenterActivity by id and assigns them to
 * its fields, then clears those fields on unbind. Each lookup passes the field's name, which
 * findRequiredView uses in its error when the id is not in the layout.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.msg_group, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.msg_group, "field 'mGroup'");
  }

  /**
   * Nulls every bound field so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.mGroup = null;
  }
}
