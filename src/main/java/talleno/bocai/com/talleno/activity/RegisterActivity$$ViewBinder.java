/*
 * Wires RegisterActivity's package-private view fields to the views in its layout, and clears them
 * again afterwards. bind looks up each of the twelve ids with findRequiredView and converts the
 * result with castView into the field's declared type, so a missing id or a view of the wrong type
 * fails during binding rather than on first use. unbind sets the same twelve fields back to null,
 * which is why the activity's countdown timer checks registerBtnObtain for null before touching
 * it.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

/**
 * T is bounded by RegisterActivity so the binder can assign the activity's package-private fields
 * directly from the same package.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; the quoted field text passed with each id only
        // feeds the error message ButterKnife raises when that view is absent or of the wrong
        // type.
        View view;
        view = finder.findRequiredView(source, R.id.register_etext_phone_num, "field 'registerEtextPhoneNum'");
        target.registerEtextPhoneNum = finder.castView(view,  R.id.register_etext_phone_num, "field 'registerEtextPhoneNum'");
        view = finder.findRequiredView(source, R.id.register_etext_note_code, "field 'registerEtextNoteCode'");
        target.registerEtextNoteCode = finder.castView(view,  R.id.register_etext_note_code, "field 'registerEtextNoteCode'");
        view = finder.findRequiredView(source, R.id.register_btn_obtain, "field 'registerBtnObtain'");
        target.registerBtnObtain = finder.castView(view,  R.id.register_btn_obtain, "field 'registerBtnObtain'");
        view = finder.findRequiredView(source, R.id.register_etext_input_psd, "field 'registerEtextInputPsd'");
        target.registerEtextInputPsd = finder.castView(view,  R.id.register_etext_input_psd, "field 'registerEtextInputPsd'");
        view = finder.findRequiredView(source, R.id.register_etext_confirm_psd, "field 'registerEtextConfirmPsd'");
        target.registerEtextConfirmPsd = finder.castView(view,  R.id.register_etext_confirm_psd, "field 'registerEtextConfirmPsd'");
        view = finder.findRequiredView(source, R.id.register_etext_referrer_phone, "field 'registerEtextReferrerPhone'");
        target.registerEtextReferrerPhone = finder.castView(view,  R.id.register_etext_referrer_phone, "field 'registerEtextReferrerPhone'");
        view = finder.findRequiredView(source, R.id.register_btn_commit, "field 'registerBtnCommit'");
        target.registerBtnCommit = finder.castView(view,  R.id.register_btn_commit, "field 'registerBtnCommit'");
        view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
        target.llTitleLeftBack = finder.castView(view,  R.id.ll_title_left_back, "field 'llTitleLeftBack'");
        view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
        target.titleMame = finder.castView(view,  R.id.title_mame, "field 'titleMame'");
        view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
        target.titleRightName = finder.castView(view,  R.id.title_right_name, "field 'titleRightName'");
        view = finder.findRequiredView(source, R.id.cb_regist, "field 'cbRegist'");
        target.cbRegist = finder.castView(view,  R.id.cb_regist, "field 'cbRegist'");
        view = finder.findRequiredView(source, R.id.llayout, "field 'llayout'");
        target.llayout = finder.castView(view,  R.id.llayout, "field 'llayout'");
    }

    /**
     * After this runs, none of the twelve view fields may be used until bind is called again;
     * callbacks that can outlive the views must null-check them.
     */
    @Override public void unbind(T target) {
        target.registerEtextPhoneNum = null ;
        target.registerEtextNoteCode = null ;
        target.registerBtnObtain = null ;
        target.registerEtextInputPsd = null ;
        target.registerEtextConfirmPsd = null ;
        target.registerEtextReferrerPhone = null ;
        target.registerBtnCommit = null ;
        target.llTitleLeftBack = null ;
        target.titleMame = null ;
        target.titleRightName = null ;
        target.cbRegist = null ;
        target.llayout = null ;
    }
}
