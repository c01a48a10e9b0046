/*
 * Binds the real-name personal activity's fields to their views. bind finds each required view by
 * its resource id in the given source and casts it to the field's type. unbind sets the same
 * twelve fields back to null. The two methods must stay in step, so a field added to bind also
 * needs its own null assignment in unbind.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class YijifuRealNamePersonalActivity$$ViewBinder<T extends talleno.bocai.com.talleno.activity.YijifuRealNamePersonalActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The text passed with each id only names the field when a required view is missing or has the
   * wrong type, so it should match the field name. Each lookup overwrites the shared local view
   * before its cast, so the two lines for one field must stay together and in this order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
    view = finder.findRequiredView(source, R.id.realname_personal_etext_realname, "field 'realnamePersonalEtextRealname'");
    target.realnamePersonalEtextRealname = finder.castView(view, R.id.realname_personal_etext_realname, "field 'realnamePersonalEtextRealname'");
    view = finder.findRequiredView(source, R.id.realname_personal_etext_cardno, "field 'realnamePersonalEtextCardno'");
    target.realnamePersonalEtextCardno = finder.castView(view, R.id.realname_personal_etext_cardno, "field 'realnamePersonalEtextCardno'");
    view = finder.findRequiredView(source, R.id.realname_personal_etext_address, "field 'realnamePersonalEtextAddress'");
    target.realnamePersonalEtextAddress = finder.castView(view, R.id.realname_personal_etext_address, "field 'realnamePersonalEtextAddress'");
    view = finder.findRequiredView(source, R.id.realname_personal_etext_phone, "field 'realnamePersonalEtextPhone'");
    target.realnamePersonalEtextPhone = finder.castView(view, R.id.realname_personal_etext_phone, "field 'realnamePersonalEtextPhone'");
    view = finder.findRequiredView(source, R.id.realname_personal_btn_confirm, "field 'realnamePersonalBtnConfirm'");
    target.realnamePersonalBtnConfirm = finder.castView(view, R.id.realname_personal_btn_confirm, "field 'realnamePersonalBtnConfirm'");
    view = finder.findRequiredView(source, R.id.realname_choose_work, "field 'realnameChooseWork'");
    target.realnameChooseWork = finder.castView(view, R.id.realname_choose_work, "field 'realnameChooseWork'");
    view = finder.findRequiredView(source, R.id.realname_personal_img_front, "field 'realnamePersonalImgFront'");
    target.realnamePersonalImgFront = finder.castView(view, R.id.realname_personal_img_front, "field 'realnamePersonalImgFront'");
    view = finder.findRequiredView(source, R.id.realname_personal_img_back, "field 'realnamePersonalImgBack'");
    target.realnamePersonalImgBack = finder.castView(view, R.id.realname_personal_img_back, "field 'realnamePersonalImgBack'");
    // The resource id is spelled tiemelimit, while the field is realnamePersonalEtextTimelimit.
    // The id has to match the layout as it stands, so renaming only one side makes this lookup
    // fail.
    view = finder.findRequiredView(source, R.id.realname_personal_etext_tiemelimit, "field 'realnamePersonalEtextTimelimit'");
    target.realnamePersonalEtextTimelimit = finder.castView(view, R.id.realname_personal_etext_tiemelimit, "field 'realnamePersonalEtextTimelimit'");
  }

  /**
   * Clearing these references lets the views be collected once the activity lets go of its layout.
   * bind must run again before any of these fields is read.
   */
  @Override public void unbind(T target) {
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
    target.realnamePersonalEtextRealname = null;
    target.realnamePersonalEtextCardno = null;
    target.realnamePersonalEtextAddress = null;
    target.realnamePersonalEtextPhone = null;
    target.realnamePersonalBtnConfirm = null;
    target.realnameChooseWork = null;
    target.realnamePersonalImgFront = null;
    target.realnamePersonalImgBack = null;
    target.realnamePersonalEtextTimelimit = null;
  }
}
