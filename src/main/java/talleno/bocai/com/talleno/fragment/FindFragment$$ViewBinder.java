/*
 * Binds FindFragment's list, swipe layout and no-network image to their views in the given source
 * by id, casting each to its field's type. unbind sets the same three fields back to null.
 */
package talleno.bocai.com.talleno.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_fragment_lv, "field 'findFragmentLv'");
    target.findFragmentLv = finder.castView(view, R.id.find_fragment_lv, "field 'findFragmentLv'");
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
    target.idSwipeLy = finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
    view = finder.findRequiredView(source, R.id.iv_no_net, "field 'ivNoNet'");
    target.ivNoNet = finder.castView(view, R.id.iv_no_net, "field 'ivNoNet'");
  }

  /**
   * FindFragment's handler treats a null idSwipeLy as the unbound state, so these fields must be
   * cleared here.
   */
  @Override
  public void unbind(T target) {
    target.findFragmentLv = null;
    target.idSwipeLy = null;
    target.ivNoNet = null;
  }
}
