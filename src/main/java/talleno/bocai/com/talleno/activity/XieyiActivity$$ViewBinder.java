/*
 * Binds the single xieyiTxtKnow field of XieyiActivity to the view with id xieyi_txt_know, failing
 * at bind time if that view is missing, and unbind sets the field back to null.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class XieyiActivity$$ViewBinder<T extends talleno.bocai.com.talleno.activity.XieyiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xieyi_txt_know, "field 'xieyiTxtKnow'");
    target.xieyiTxtKnow = finder.castView(view, R.id.xieyi_txt_know, "field 'xieyiTxtKnow'");
  }

  @Override
  public void unbind(T target) {
    target.xieyiTxtKnow = null;
  }
}
