/*
 * Generated view binding for ProductTrailerActivity. bind looks up six views in the inflated
 * layout by resource ID and stores each one, cast to its field's type, in the activity's @Bind
 * fields, and unbind clears the same six fields. bind has to run before the activity touches any
 * of these fields. The quoted field names only appear in the error raised when a required view is
 * absent.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

// Generated code from Butter Knife. Do not modify!
public class ProductTrailerActivity$$ViewBinder<T extends talleno.bocai.com.talleno.activity.ProductTrailerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.gv_product_trailer, "field 'gvProductTrailer'");
    target.gvProductTrailer = finder.castView(view, R.id.gv_product_trailer, "field 'gvProductTrailer'");
    view = finder.findRequiredView(source, R.id.product_trailer_img_no_data, "field 'productTrailerImgNoData'");
    target.productTrailerImgNoData = finder.castView(view, R.id.product_trailer_img_no_data, "field 'productTrailerImgNoData'");
    view = finder.findRequiredView(source, R.id.iv_no_net, "field 'ivNoNet'");
    target.ivNoNet = finder.castView(view, R.id.iv_no_net, "field 'ivNoNet'");
  }

  /**
   * Sets each bound field back to null, so the target stops holding references to its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.gvProductTrailer = null;
    target.productTrailerImgNoData = null;
    target.ivNoNet = null;
  }
}
