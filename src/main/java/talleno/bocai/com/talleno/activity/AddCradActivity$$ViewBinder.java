/*
 * Looks up each view the add-card screen needs by resource id within the given source, casts it to
 * the field's declared type and stores it on the target activity, then nulls the same fields again
 * on unbind. bind must run after the layout is inflated, because every lookup is required. unbind
 * drops the references so the activity no longer holds its views. Both methods cover the same
 * fourteen fields, so a field added to one must be added to the other.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;

import talleno.bocai.com.talleno.R;

public class AddCradActivity$$ViewBinder<T extends AddCradActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines finds a required view and then casts it. The quoted text names the field,
     * so a missing id or a view of the wrong type fails with a message that points at that field
     * instead of showing up later as a null or a ClassCastException in the activity.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
        target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
        view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
        target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
        view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
        target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
        view = finder.findRequiredView(source, R.id.btn_addcard, "field 'btn_addcard'");
        target.btn_addcard = finder.castView(view, R.id.btn_addcard, "field 'btn_addcard'");
        view = finder.findRequiredView(source, R.id.addcard_etext_note_code, "field 'addcardEtextNoteCode'");
        target.addcardEtextNoteCode = finder.castView(view, R.id.addcard_etext_note_code, "field 'addcardEtextNoteCode'");
        view = finder.findRequiredView(source, R.id.addcard_btn_obtain, "field 'addcardBtnObtain'");
        target.addcardBtnObtain = finder.castView(view, R.id.addcard_btn_obtain, "field 'addcardBtnObtain'");
        view = finder.findRequiredView(source, R.id.addcard_etext_phone, "field 'addcardEtextPhone'");
        target.addcardEtextPhone = finder.castView(view, R.id.addcard_etext_phone, "field 'addcardEtextPhone'");
        view = finder.findRequiredView(source, R.id.addcard_etext_cardno, "field 'addcardEtextCardno'");
        target.addcardEtextCardno = finder.castView(view, R.id.addcard_etext_cardno, "field 'addcardEtextCardno'");
        view = finder.findRequiredView(source, R.id.addcard_txt_bankname, "field 'addcardTxtBankname'");
        target.addcardTxtBankname = finder.castView(view, R.id.addcard_txt_bankname, "field 'addcardTxtBankname'");
        view = finder.findRequiredView(source, R.id.addcard_txt_choose_province, "field 'addcardTxtChooseProvince'");
        target.addcardTxtChooseProvince = finder.castView(view, R.id.addcard_txt_choose_province, "field 'addcardTxtChooseProvince'");
        view = finder.findRequiredView(source, R.id.addcard_txt_choose_city, "field 'addcardTxtChooseCity'");
        target.addcardTxtChooseCity = finder.castView(view, R.id.addcard_txt_choose_city, "field 'addcardTxtChooseCity'");
        // The choose-view field is declared as a plain View, so the view is stored as found, with
        // no cast step.
        view = finder.findRequiredView(source, R.id.addcard_txt_choose_view, "field 'addcardTxtChooseView'");
        target.addcardTxtChooseView = view;
        view = finder.findRequiredView(source, R.id.addcard_llayout_bankname, "field 'addcardLlayoutBankname'");
        target.addcardLlayoutBankname = finder.castView(view, R.id.addcard_llayout_bankname, "field 'addcardLlayoutBankname'");
        view = finder.findRequiredView(source, R.id.addcard_llayout_card_num, "field 'addcardLlayoutCardNum'");
        target.addcardLlayoutCardNum = finder.castView(view, R.id.addcard_llayout_card_num, "field 'addcardLlayoutCardNum'");
    }

    /**
     * Nulls every field bound above, in the same order, so none of them keeps a reference to the
     * view tree after the screen is torn down.
     */
    @Override public void unbind(T target) {
        target.llTitleLeftBack = null;
        target.titleMame = null;
        target.titleRightName = null;
        target.btn_addcard = null;
        target.addcardEtextNoteCode = null;
        target.addcardBtnObtain = null;
        target.addcardEtextPhone = null;
        target.addcardEtextCardno = null;
        target.addcardTxtBankname = null;
        target.addcardTxtChooseProvince = null;
        target.addcardTxtChooseCity = null;
        target.addcardTxtChooseView = null;
        target.addcardLlayoutBankname = null;
        target.addcardLlayoutCardNum = null;
    }
}
