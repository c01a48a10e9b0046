/*
 * Fills SystemMsgFragment's list, empty-record image, swipe layout and no-network image from the
 * layout by id, and nulls them on unbind.
 */
package talleno.bocai.com.talleno.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class SystemMsgFragment$$ViewBinder<T extends SystemMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: a missing id or a view of the wrong type fails with the quoted field
    // name in the message.
    view = finder.findRequiredView(source, R.id.system_msg_lv, "field 'systemMsgLv'");
    target.systemMsgLv = finder.castView(view, R.id.system_msg_lv, "field 'systemMsgLv'");
    view = finder.findRequiredView(source, R.id.iv_system_msg_record, "field 'ivSystemMsgRecord'");
    target.ivSystemMsgRecord = finder.castView(view, R.id.iv_system_msg_record, "field 'ivSystemMsgRecord'");
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
    target.idSwipeLy = finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
    view = finder.findRequiredView(source, R.id.iv_no_net, "field 'ivNoNet'");
    target.ivNoNet = finder.castView(view, R.id.iv_no_net, "field 'ivNoNet'");
  }

  @Override
  public void unbind(T target) {
    // Once idSwipeLy is null, SystemMsgFragment's handler returns early, so late replies touch no
    // view.
    target.systemMsgLv = null;
    target.ivSystemMsgRecord = null;
    target.idSwipeLy = null;
    target.ivNoNet = null;
  }
}
