/*
 * Wires the views of AboutTalleNoActivity for ButterKnife. bind fetches each view from source by
 * resource id and casts it into the matching field of the target. unbind clears the same thirteen
 * fields so the activity stops holding them. Every field with @Bind in the activity has a matching
 * lookup here, and the two lists must change together.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class AboutTalleNoActivity$$ViewBinder<T extends AboutTalleNoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here rather than leaving a
   * null field. The quoted field text is only used in ButterKnife's error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    // castView checks the view against the field type, so a layout that uses another widget type
    // for this id fails at bind time.
    target.llTitleLeftBack = (LinearLayout) finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = (TextView) finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = (TextView) finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.about_llayout_welcome, "field 'aboutLlayoutWelcome'");
    target.aboutLlayoutWelcome = (LinearLayout) finder.castView(view, R.id.about_llayout_welcome, "field 'aboutLlayoutWelcome'");
    view = finder.findRequiredView(source, R.id.about_llayout_call, "field 'aboutLlayoutCall'");
    target.aboutLlayoutCall = (LinearLayout) finder.castView(view, R.id.about_llayout_call, "field 'aboutLlayoutCall'");
    view = finder.findRequiredView(source, R.id.about_llayout_QQ, "field 'aboutLlayoutQQ'");
    target.aboutLlayoutQQ = (LinearLayout) finder.castView(view, R.id.about_llayout_QQ, "field 'aboutLlayoutQQ'");
    view = finder.findRequiredView(source, R.id.about_llayout_email, "field 'aboutLlayoutEmail'");
    target.aboutLlayoutEmail = (LinearLayout) finder.castView(view, R.id.about_llayout_email, "field 'aboutLlayoutEmail'");
    view = finder.findRequiredView(source, R.id.about_llayout_web, "field 'aboutLlayoutWeb'");
    target.aboutLlayoutWeb = (LinearLayout) finder.castView(view, R.id.about_llayout_web, "field 'aboutLlayoutWeb'");
    view = finder.findRequiredView(source, R.id.txt_about_content, "field 'txtAboutContent'");
    target.txtAboutContent = (TextView) finder.castView(view, R.id.txt_about_content, "field 'txtAboutContent'");
    view = finder.findRequiredView(source, R.id.about_txt_call, "field 'aboutTxtCall'");
    target.aboutTxtCall = (TextView) finder.castView(view, R.id.about_txt_call, "field 'aboutTxtCall'");
    view = finder.findRequiredView(source, R.id.about_txt_QQ, "field 'aboutTxtQQ'");
    target.aboutTxtQQ = (TextView) finder.castView(view, R.id.about_txt_QQ, "field 'aboutTxtQQ'");
    view = finder.findRequiredView(source, R.id.about_txt_email, "field 'aboutTxtEmail'");
    target.aboutTxtEmail = (TextView) finder.castView(view, R.id.about_txt_email, "field 'aboutTxtEmail'");
    view = finder.findRequiredView(source, R.id.about_txt_web, "field 'aboutTxtWeb'");
    target.aboutTxtWeb = (TextView) finder.castView(view, R.id.about_txt_web, "field 'aboutTxtWeb'");
  }

  /**
   * Nulls every bound field, in the same order as bind, so no view stays reachable through the
   * target.
   */
  @Override public void unbind(T target) {
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.aboutLlayoutWelcome = null;
    target.aboutLlayoutCall = null;
    target.aboutLlayoutQQ = null;
    target.aboutLlayoutEmail = null;
    target.aboutLlayoutWeb = null;
    target.txtAboutContent = null;
    target.aboutTxtCall = null;
    target.aboutTxtQQ = null;
    target.aboutTxtEmail = null;
    target.aboutTxtWeb = null;
  }
}
