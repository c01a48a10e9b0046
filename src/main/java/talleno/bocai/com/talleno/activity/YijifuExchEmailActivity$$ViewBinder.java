/*
 * Wires the email-change screen's widgets into YijifuExchEmailActivity. bind looks up five views
 * by id in the source and casts each one into its matching field, and unbind sets the same five
 * fields back to null. bind must run before the activity uses these fields, because its click
 * listeners, its hint and its loading animation all read them.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class YijifuExchEmailActivity$$ViewBinder<T extends YijifuExchEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email_etext, "field 'emailEtext'");
    target.emailEtext = finder.castView(view, R.id.email_etext, "field 'emailEtext'");
    view = finder.findRequiredView(source, R.id.email_txt_cancel, "field 'emailTxtCancel'");
    target.emailTxtCancel = finder.castView(view, R.id.email_txt_cancel, "field 'emailTxtCancel'");
    view = finder.findRequiredView(source, R.id.email_txt_comfir, "field 'emailTxtComfir'");
    target.emailTxtComfir = finder.castView(view, R.id.email_txt_comfir, "field 'emailTxtComfir'");
    view = finder.findRequiredView(source, R.id.exchange_email_txt, "field 'exchangeEmailTxt'");
    target.exchangeEmailTxt = finder.castView(view, R.id.exchange_email_txt, "field 'exchangeEmailTxt'");
    view = finder.findRequiredView(source, R.id.exchange_email_loading_img, "field 'exchangeEmailLoadingImg'");
    target.exchangeEmailLoadingImg = finder.castView(view, R.id.exchange_email_loading_img, "field 'exchangeEmailLoadingImg'");
  }

  @Override
  public void unbind(T target) {
    target.emailEtext = null;
    target.emailTxtCancel = null;
    target.emailTxtComfir = null;
    target.exchangeEmailTxt = null;
    target.exchangeEmailLoadingImg = null;
  }
}
