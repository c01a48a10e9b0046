/*
 * Connects the fragment's four annotated view fields to views in the inflated layout, and clears
 * them again. bind looks up each id in the source and casts it into the matching target field.
 * unbind sets all four back to null, which lets the fragment's message handler see that its views
 * are gone.
 */
package talleno.bocai.com.talleno.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class TerraceMsgFragment$$ViewBinder<T extends talleno.bocai.com.talleno.fragment.TerraceMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so a binding
    // is never silently left null.
    view = finder.findRequiredView(source, R.id.terrace_msg_lv, "field 'terraceMsgLv'");
    target.terraceMsgLv = finder.castView(view, R.id.terrace_msg_lv, "field 'terraceMsgLv'");
    view = finder.findRequiredView(source, R.id.iv_terrace_msg_record, "field 'ivTerraceMsgRecord'");
    target.ivTerraceMsgRecord = finder.castView(view, R.id.iv_terrace_msg_record, "field 'ivTerraceMsgRecord'");
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
    target.idSwipeLy = finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
    view = finder.findRequiredView(source, R.id.iv_no_net, "field 'ivNoNet'");
    target.ivNoNet = finder.castView(view, R.id.iv_no_net, "field 'ivNoNet'");
  }

  @Override
  public void unbind(T target) {
    target.terraceMsgLv = null;
    target.ivTerraceMsgRecord = null;
    target.idSwipeLy = null;
    target.ivNoNet = null;
  }
}
