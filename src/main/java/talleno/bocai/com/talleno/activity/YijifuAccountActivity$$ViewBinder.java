/*
 * Connects the nine view fields of YijifuAccountActivity to their views by id when
 * ButterKnife.bind runs, and nulls them in unbind. Each lookup fails with an error naming the
 * quoted field if the id is absent from the layout or the view does not fit the field's type. The
 * steps do not depend on each other, so the bind order (buttons 2, 4, 5, 6, 3, then the title
 * views and button 7) can differ from the field order in the activity.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class YijifuAccountActivity$$ViewBinder<T extends talleno.bocai.com.talleno.activity.YijifuAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView get the same description, so both kinds of failure point at
    // the same field.
    view = finder.findRequiredView(source, R.id.account_button2, "field 'accountButton2'");
    target.accountButton2 = finder.castView(view, R.id.account_button2, "field 'accountButton2'");
    view = finder.findRequiredView(source, R.id.account_button4, "field 'accountButton4'");
    target.accountButton4 = finder.castView(view, R.id.account_button4, "field 'accountButton4'");
    view = finder.findRequiredView(source, R.id.account_button5, "field 'accountButton5'");
    target.accountButton5 = finder.castView(view, R.id.account_button5, "field 'accountButton5'");
    view = finder.findRequiredView(source, R.id.account_button6, "field 'accountButton6'");
    target.accountButton6 = finder.castView(view, R.id.account_button6, "field 'accountButton6'");
    view = finder.findRequiredView(source, R.id.account_button3, "field 'accountButton3'");
    target.accountButton3 = finder.castView(view, R.id.account_button3, "field 'accountButton3'");
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.account_button7, "field 'accountButton7'");
    target.accountButton7 = finder.castView(view, R.id.account_button7, "field 'accountButton7'");
  }

  @Override
  public void unbind(T target) {
    // unbind has to list the same fields as bind; a field left out would keep holding its view.
    target.accountButton2 = null;
    target.accountButton4 = null;
    target.accountButton5 = null;
    target.accountButton6 = null;
    target.accountButton3 = null;
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.accountButton7 = null;
  }
}
