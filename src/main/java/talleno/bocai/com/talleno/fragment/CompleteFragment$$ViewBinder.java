/*
 * Binds the fragment's four views by looking each resource id up in the source view and casting it
 * to the field's type. The quoted field names go into the error raised when a required view is
 * missing. unbind nulls the same four fields, so the fragment keeps no view references once its
 * view is gone.
 */
package talleno.bocai.com.talleno.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class CompleteFragment$$ViewBinder<T extends CompleteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
    target.idSwipeLy = finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
    view = finder.findRequiredView(source, R.id.iv_no_net, "field 'ivNoNet'");
    target.ivNoNet = finder.castView(view, R.id.iv_no_net, "field 'ivNoNet'");
    view = finder.findRequiredView(source, R.id.product_txt_nodata, "field 'productTxtNodata'");
    target.productTxtNodata = finder.castView(view, R.id.product_txt_nodata, "field 'productTxtNodata'");
    view = finder.findRequiredView(source, R.id.lv_completefrag, "field 'lvCompletefrag'");
    target.lvCompletefrag = finder.castView(view, R.id.lv_completefrag, "field 'lvCompletefrag'");
  }

  @Override public void unbind(T target) {
    target.idSwipeLy = null;
    target.ivNoNet = null;
    target.productTxtNodata = null;
    target.lvCompletefrag = null;
  }
}
