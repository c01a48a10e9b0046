/*
 * Binds the four views that the activity's layout holds into the matching fields of the activity.
 * bind finds each view by its resource id in the source and casts it to the field's type, and
 * unbind sets the same fields back to null. The string passed with each lookup names the field
 * that the finder uses in its error messages.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class YijifuRealNameInfoActivity$$ViewBinder<T extends YijifuRealNameInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, so all four views must exist in the layout that
   * the activity has inflated.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.realname_info_txt_approve, "field 'realnameInfoTxtApprove'");
    target.realnameInfoTxtApprove = finder.castView(view, R.id.realname_info_txt_approve, "field 'realnameInfoTxtApprove'");
    view = finder.findRequiredView(source, R.id.realname_info_txt_time, "field 'realnameInfoTxtTime'");
    target.realnameInfoTxtTime = finder.castView(view, R.id.realname_info_txt_time, "field 'realnameInfoTxtTime'");
    view = finder.findRequiredView(source, R.id.realname_info_txt_comfir, "field 'realnameInfoTxtComfir'");
    target.realnameInfoTxtComfir = finder.castView(view, R.id.realname_info_txt_comfir, "field 'realnameInfoTxtComfir'");
    view = finder.findRequiredView(source, R.id.anim_img, "field 'animImg'");
    target.animImg = finder.castView(view, R.id.anim_img, "field 'animImg'");
  }

  /**
   * Nulling the fields drops the activity's references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.realnameInfoTxtApprove = null;
    target.realnameInfoTxtTime = null;
    target.realnameInfoTxtComfir = null;
    target.animImg = null;
  }
}
