/*
 * Binds the four views a SellingFragment layout needs into the fragment's fields, and releases
 * them again. The fragment's onCreateView reaches bind through ButterKnife.bind, and its
 * onDestroyView reaches unbind through ButterKnife.unbind.
 */
package talleno.bocai.com.talleno.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class SellingFragment$$ViewBinder<T extends SellingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is found by its id in source and cast to the type of its field. The quoted
   * field name appears in the error raised when such a view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_txt_nodata, "field 'productTxtNodata'");
    target.productTxtNodata = finder.castView(view, R.id.product_txt_nodata, "field 'productTxtNodata'");
    view = finder.findRequiredView(source, R.id.iv_no_net, "field 'ivNoNet'");
    target.ivNoNet = finder.castView(view, R.id.iv_no_net, "field 'ivNoNet'");
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
    target.idSwipeLy = finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
    view = finder.findRequiredView(source, R.id.lv_completefrag, "field 'lvCompletefrag'");
    target.lvCompletefrag = finder.castView(view, R.id.lv_completefrag, "field 'lvCompletefrag'");
  }

  /**
   * Nulls the same four fields. SellingFragment's handler tests idSwipeLy for null, so it ignores
   * any reply that comes after this.
   */
  @Override public void unbind(T target) {
    target.productTxtNodata = null;
    target.ivNoNet = null;
    target.idSwipeLy = null;
    target.lvCompletefrag = null;
  }
}
