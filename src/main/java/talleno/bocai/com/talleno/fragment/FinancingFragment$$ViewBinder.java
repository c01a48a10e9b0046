/*
 * Connects the views of a FinancingFragment layout to that fragment's fields, and later clears
 * those fields. bind looks up each view by its resource ID inside source, casts it to the type of
 * the matching field, and stores it on target. unbind writes null to the same fields in the same
 * order. The binder keeps no state of its own; all state lives in the target's fields, so bind
 * must finish before the fragment reads any of them, and after unbind each one is null again.
 */
package talleno.bocai.com.talleno.fragment;

import android.view.View;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

/**
 * Bound to one fragment class through the type parameter, so target is known to have every field
 * written below. Those fields are assigned directly from this class, which is why they cannot be
 * private in FinancingFragment. Renaming or removing one of them there breaks this class at
 * compile time.
 */
public class FinancingFragment$$ViewBinder<T extends FinancingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled strictly in the order written. If a lookup or cast fails partway, the fields
   * set before it keep their views and the later ones stay as they were. The quoted "field '...'"
   * text is passed only so that a failure message can name the field that could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. It only carries the found view from
    // findRequiredView to castView and is never read after the cast.
    View view;
    // Example of one step: findRequiredView searches source for R.id.home_vpager_ban and throws an
    // IllegalStateException naming homeBanVp if the layout has no such view. castView then casts
    // the result to the declared type of homeBanVp, taken from the assignment, and fails with an
    // error naming the field if the layout uses a different widget class.
    view = finder.findRequiredView(source, R.id.home_vpager_ban, "field 'homeBanVp'");
    target.homeBanVp = finder.castView(view, R.id.home_vpager_ban, "field 'homeBanVp'");
    view = finder.findRequiredView(source, R.id.home_img_photo2, "field 'homeImgPhoto2'");
    target.homeImgPhoto2 = finder.castView(view, R.id.home_img_photo2, "field 'homeImgPhoto2'");
    view = finder.findRequiredView(source, R.id.home_img_photo3, "field 'homeImgPhoto3'");
    target.homeImgPhoto3 = finder.castView(view, R.id.home_img_photo3, "field 'homeImgPhoto3'");
    view = finder.findRequiredView(source, R.id.home_img_photo4, "field 'homeImgPhoto4'");
    target.homeImgPhoto4 = finder.castView(view, R.id.home_img_photo4, "field 'homeImgPhoto4'");
    view = finder.findRequiredView(source, R.id.home_txt_content, "field 'homeTxtContent'");
    target.homeTxtContent = finder.castView(view, R.id.home_txt_content, "field 'homeTxtContent'");
    view = finder.findRequiredView(source, R.id.home_ban_llayout, "field 'homeBanLlayout'");
    target.homeBanLlayout = finder.castView(view, R.id.home_ban_llayout, "field 'homeBanLlayout'");
    view = finder.findRequiredView(source, R.id.home_rlayout_ban, "field 'homeRlayoutBan'");
    target.homeRlayoutBan = finder.castView(view, R.id.home_rlayout_ban, "field 'homeRlayoutBan'");
    // The two mlv fields are found by separate IDs, so each must exist in the layout on its own;
    // neither lookup falls back to the other.
    view = finder.findRequiredView(source, R.id.mlv_financing_one, "field 'mlvFinancingOne'");
    target.mlvFinancingOne = finder.castView(view, R.id.mlv_financing_one, "field 'mlvFinancingOne'");
    view = finder.findRequiredView(source, R.id.mlv_financing_two, "field 'mlvFinancingTwo'");
    target.mlvFinancingTwo = finder.castView(view, R.id.mlv_financing_two, "field 'mlvFinancingTwo'");
    // idSwipeLy is bound like the rest. Whatever the fragment does with it can only run after this
    // line has stored the view.
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
    target.idSwipeLy = finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
    // The sold-out block starts here. A header text and its outer layout come first, then two
    // parallel sets of five texts, each with its own ID, then their container.
    view = finder.findRequiredView(source, R.id.tv_soldout_product, "field 'tvSoldoutProduct'");
    target.tvSoldoutProduct = finder.castView(view, R.id.tv_soldout_product, "field 'tvSoldoutProduct'");
    view = finder.findRequiredView(source, R.id.llayout_soldout_product, "field 'llayoutSoldoutProduct'");
    target.llayoutSoldoutProduct = finder.castView(view, R.id.llayout_soldout_product, "field 'llayoutSoldoutProduct'");
    view = finder.findRequiredView(source, R.id.txt_home_sols_out_title, "field 'txtHomeSolsOutTitle'");
    target.txtHomeSolsOutTitle = finder.castView(view, R.id.txt_home_sols_out_title, "field 'txtHomeSolsOutTitle'");
    view = finder.findRequiredView(source, R.id.txt_home_sols_out_shouyi, "field 'txtHomeSolsOutShouyi'");
    target.txtHomeSolsOutShouyi = finder.castView(view, R.id.txt_home_sols_out_shouyi, "field 'txtHomeSolsOutShouyi'");
    view = finder.findRequiredView(source, R.id.txt_home_sols_out_limit, "field 'txtHomeSolsOutLimit'");
    target.txtHomeSolsOutLimit = finder.castView(view, R.id.txt_home_sols_out_limit, "field 'txtHomeSolsOutLimit'");
    view = finder.findRequiredView(source, R.id.txt_home_sols_out_price, "field 'txtHomeSolsOutPrice'");
    target.txtHomeSolsOutPrice = finder.castView(view, R.id.txt_home_sols_out_price, "field 'txtHomeSolsOutPrice'");
    view = finder.findRequiredView(source, R.id.txt_home_sols_out_rongzi, "field 'txtHomeSolsOutRongzi'");
    target.txtHomeSolsOutRongzi = finder.castView(view, R.id.txt_home_sols_out_rongzi, "field 'txtHomeSolsOutRongzi'");
    // The second set mirrors the first field by field with a "2" suffix. Each text has a distinct
    // ID, so adding a third set means adding five more lookups here and five more nulls in unbind.
    view = finder.findRequiredView(source, R.id.txt_home_sols_out_title2, "field 'txtHomeSolsOutTitle2'");
    target.txtHomeSolsOutTitle2 = finder.castView(view, R.id.txt_home_sols_out_title2, "field 'txtHomeSolsOutTitle2'");
    view = finder.findRequiredView(source, R.id.txt_home_sols_out_shouyi2, "field 'txtHomeSolsOutShouyi2'");
    target.txtHomeSolsOutShouyi2 = finder.castView(view, R.id.txt_home_sols_out_shouyi2, "field 'txtHomeSolsOutShouyi2'");
    view = finder.findRequiredView(source, R.id.txt_home_sols_out_limit2, "field 'txtHomeSolsOutLimit2'");
    target.txtHomeSolsOutLimit2 = finder.castView(view, R.id.txt_home_sols_out_limit2, "field 'txtHomeSolsOutLimit2'");
    view = finder.findRequiredView(source, R.id.txt_home_sols_out_price2, "field 'txtHomeSolsOutPrice2'");
    target.txtHomeSolsOutPrice2 = finder.castView(view, R.id.txt_home_sols_out_price2, "field 'txtHomeSolsOutPrice2'");
    view = finder.findRequiredView(source, R.id.txt_home_sols_out_rongzi2, "field 'txtHomeSolsOutRongzi2'");
    target.txtHomeSolsOutRongzi2 = finder.castView(view, R.id.txt_home_sols_out_rongzi2, "field 'txtHomeSolsOutRongzi2'");
    // The container for the sold-out texts is looked up after its children. Order does not matter
    // for finding views, because each lookup searches the whole of source by ID.
    view = finder.findRequiredView(source, R.id.llayout_home_sols_out, "field 'llayoutHomeSolsOut'");
    target.llayoutHomeSolsOut = finder.castView(view, R.id.llayout_home_sols_out, "field 'llayoutHomeSolsOut'");
    // llayoutRefundProduct is bound just before the repayment texts, and unbind clears it at the
    // matching point in its list. Keeping both lists in the same order makes it easy to check that
    // each field has both a lookup and a null.
    view = finder.findRequiredView(source, R.id.llayout_refund_product, "field 'llayoutRefundProduct'");
    target.llayoutRefundProduct = finder.castView(view, R.id.llayout_refund_product, "field 'llayoutRefundProduct'");
    // The repayment block repeats the sold-out layout: title, shouyi, limit, price and rongzi
    // texts, then the same five with a "2" suffix, then llayoutHomeRepayment.
    view = finder.findRequiredView(source, R.id.txt_home_repayment_title, "field 'txtHomeRepaymentTitle'");
    target.txtHomeRepaymentTitle = finder.castView(view, R.id.txt_home_repayment_title, "field 'txtHomeRepaymentTitle'");
    view = finder.findRequiredView(source, R.id.txt_home_repayment_shouyi, "field 'txtHomeRepaymentShouyi'");
    target.txtHomeRepaymentShouyi = finder.castView(view, R.id.txt_home_repayment_shouyi, "field 'txtHomeRepaymentShouyi'");
    view = finder.findRequiredView(source, R.id.txt_home_repayment_limit, "field 'txtHomeRepaymentLimit'");
    target.txtHomeRepaymentLimit = finder.castView(view, R.id.txt_home_repayment_limit, "field 'txtHomeRepaymentLimit'");
    view = finder.findRequiredView(source, R.id.txt_home_repayment_price, "field 'txtHomeRepaymentPrice'");
    target.txtHomeRepaymentPrice = finder.castView(view, R.id.txt_home_repayment_price, "field 'txtHomeRepaymentPrice'");
    view = finder.findRequiredView(source, R.id.txt_home_repayment_rongzi, "field 'txtHomeRepaymentRongzi'");
    target.txtHomeRepaymentRongzi = finder.castView(view, R.id.txt_home_repayment_rongzi, "field 'txtHomeRepaymentRongzi'");
    view = finder.findRequiredView(source, R.id.txt_home_repayment_title2, "field 'txtHomeRepaymentTitle2'");
    target.txtHomeRepaymentTitle2 = finder.castView(view, R.id.txt_home_repayment_title2, "field 'txtHomeRepaymentTitle2'");
    view = finder.findRequiredView(source, R.id.txt_home_repayment_shouyi2, "field 'txtHomeRepaymentShouyi2'");
    target.txtHomeRepaymentShouyi2 = finder.castView(view, R.id.txt_home_repayment_shouyi2, "field 'txtHomeRepaymentShouyi2'");
    view = finder.findRequiredView(source, R.id.txt_home_repayment_limit2, "field 'txtHomeRepaymentLimit2'");
    target.txtHomeRepaymentLimit2 = finder.castView(view, R.id.txt_home_repayment_limit2, "field 'txtHomeRepaymentLimit2'");
    view = finder.findRequiredView(source, R.id.txt_home_repayment_price2, "field 'txtHomeRepaymentPrice2'");
    target.txtHomeRepaymentPrice2 = finder.castView(view, R.id.txt_home_repayment_price2, "field 'txtHomeRepaymentPrice2'");
    view = finder.findRequiredView(source, R.id.txt_home_repayment_rongzi2, "field 'txtHomeRepaymentRongzi2'");
    target.txtHomeRepaymentRongzi2 = finder.castView(view, R.id.txt_home_repayment_rongzi2, "field 'txtHomeRepaymentRongzi2'");
    view = finder.findRequiredView(source, R.id.llayout_home_repayment, "field 'llayoutHomeRepayment'");
    target.llayoutHomeRepayment = finder.castView(view, R.id.llayout_home_repayment, "field 'llayoutHomeRepayment'");
    // The complete block uses the same layout again: an outer layout, two sets of five texts, and
    // llayoutHomeComplete. It is the third section bound in that form.
    view = finder.findRequiredView(source, R.id.llayout_complete_product, "field 'llayoutCompleteProduct'");
    target.llayoutCompleteProduct = finder.castView(view, R.id.llayout_complete_product, "field 'llayoutCompleteProduct'");
    view = finder.findRequiredView(source, R.id.txt_home_complete_title, "field 'txtHomeCompleteTitle'");
    target.txtHomeCompleteTitle = finder.castView(view, R.id.txt_home_complete_title, "field 'txtHomeCompleteTitle'");
    view = finder.findRequiredView(source, R.id.txt_home_complete_shouyi, "field 'txtHomeCompleteShouyi'");
    target.txtHomeCompleteShouyi = finder.castView(view, R.id.txt_home_complete_shouyi, "field 'txtHomeCompleteShouyi'");
    view = finder.findRequiredView(source, R.id.txt_home_complete_limit, "field 'txtHomeCompleteLimit'");
    target.txtHomeCompleteLimit = finder.castView(view, R.id.txt_home_complete_limit, "field 'txtHomeCompleteLimit'");
    view = finder.findRequiredView(source, R.id.txt_home_complete_price, "field 'txtHomeCompletePrice'");
    target.txtHomeCompletePrice = finder.castView(view, R.id.txt_home_complete_price, "field 'txtHomeCompletePrice'");
    view = finder.findRequiredView(source, R.id.txt_home_complete_rongzi, "field 'txtHomeCompleteRongzi'");
    target.txtHomeCompleteRongzi = finder.castView(view, R.id.txt_home_complete_rongzi, "field 'txtHomeCompleteRongzi'");
    view = finder.findRequiredView(source, R.id.txt_home_complete_title2, "field 'txtHomeCompleteTitle2'");
    target.txtHomeCompleteTitle2 = finder.castView(view, R.id.txt_home_complete_title2, "field 'txtHomeCompleteTitle2'");
    view = finder.findRequiredView(source, R.id.txt_home_complete_shouyi2, "field 'txtHomeCompleteShouyi2'");
    target.txtHomeCompleteShouyi2 = finder.castView(view, R.id.txt_home_complete_shouyi2, "field 'txtHomeCompleteShouyi2'");
    view = finder.findRequiredView(source, R.id.txt_home_complete_limit2, "field 'txtHomeCompleteLimit2'");
    target.txtHomeCompleteLimit2 = finder.castView(view, R.id.txt_home_complete_limit2, "field 'txtHomeCompleteLimit2'");
    view = finder.findRequiredView(source, R.id.txt_home_complete_price2, "field 'txtHomeCompletePrice2'");
    target.txtHomeCompletePrice2 = finder.castView(view, R.id.txt_home_complete_price2, "field 'txtHomeCompletePrice2'");
    view = finder.findRequiredView(source, R.id.txt_home_complete_rongzi2, "field 'txtHomeCompleteRongzi2'");
    target.txtHomeCompleteRongzi2 = finder.castView(view, R.id.txt_home_complete_rongzi2, "field 'txtHomeCompleteRongzi2'");
    view = finder.findRequiredView(source, R.id.llayout_home_complete, "field 'llayoutHomeComplete'");
    target.llayoutHomeComplete = finder.castView(view, R.id.llayout_home_complete, "field 'llayoutHomeComplete'");
    // Two frame layouts per section: sols_out, repayment and compelet, each with 1 and 2. The IDs
    // are used exactly as spelled in the resources, including "compelet"; changing the spelling on
    // only one side makes the lookup fail at bind time.
    view = finder.findRequiredView(source, R.id.flayout_sols_out1, "field 'flayoutSolsOut1'");
    target.flayoutSolsOut1 = finder.castView(view, R.id.flayout_sols_out1, "field 'flayoutSolsOut1'");
    view = finder.findRequiredView(source, R.id.flayout_sols_out2, "field 'flayoutSolsOut2'");
    target.flayoutSolsOut2 = finder.castView(view, R.id.flayout_sols_out2, "field 'flayoutSolsOut2'");
    view = finder.findRequiredView(source, R.id.flayout_repayment1, "field 'flayoutRepayment1'");
    target.flayoutRepayment1 = finder.castView(view, R.id.flayout_repayment1, "field 'flayoutRepayment1'");
    view = finder.findRequiredView(source, R.id.flayout_repayment2, "field 'flayoutRepayment2'");
    target.flayoutRepayment2 = finder.castView(view, R.id.flayout_repayment2, "field 'flayoutRepayment2'");
    view = finder.findRequiredView(source, R.id.flayout_compelet1, "field 'flayoutCompelet1'");
    target.flayoutCompelet1 = finder.castView(view, R.id.flayout_compelet1, "field 'flayoutCompelet1'");
    view = finder.findRequiredView(source, R.id.flayout_compelet2, "field 'flayoutCompelet2'");
    target.flayoutCompelet2 = finder.castView(view, R.id.flayout_compelet2, "field 'flayoutCompelet2'");
    // homeImgAdd is the last of the 54 fields bound here. A field appended after it needs a
    // matching null at the end of unbind, or it keeps its view after unbinding.
    view = finder.findRequiredView(source, R.id.home_img_add, "field 'homeImgAdd'");
    target.homeImgAdd = finder.castView(view, R.id.home_img_add, "field 'homeImgAdd'");
  }

  /**
   * Drops the fragment's references to every view that bind stored, so the fragment no longer
   * holds them. It makes no lookups and cannot fail on a missing view. It can run even if bind
   * stopped partway, since writing null to a field that was never set is harmless.
   */
  @Override public void unbind(T target) {
    // The null writes follow the same order as bind. Each of the 54 bound fields appears exactly
    // once, which makes a missing entry easy to spot when fields change.
    target.homeBanVp = null;
    target.homeImgPhoto2 = null;
    target.homeImgPhoto3 = null;
    target.homeImgPhoto4 = null;
    target.homeTxtContent = null;
    target.homeBanLlayout = null;
    target.homeRlayoutBan = null;
    target.mlvFinancingOne = null;
    target.mlvFinancingTwo = null;
    target.idSwipeLy = null;
    target.tvSoldoutProduct = null;
    target.llayoutSoldoutProduct = null;
    target.txtHomeSolsOutTitle = null;
    target.txtHomeSolsOutShouyi = null;
    target.txtHomeSolsOutLimit = null;
    target.txtHomeSolsOutPrice = null;
    target.txtHomeSolsOutRongzi = null;
    target.txtHomeSolsOutTitle2 = null;
    target.txtHomeSolsOutShouyi2 = null;
    target.txtHomeSolsOutLimit2 = null;
    target.txtHomeSolsOutPrice2 = null;
    target.txtHomeSolsOutRongzi2 = null;
    target.llayoutHomeSolsOut = null;
    target.llayoutRefundProduct = null;
    target.txtHomeRepaymentTitle = null;
    target.txtHomeRepaymentShouyi = null;
    target.txtHomeRepaymentLimit = null;
    target.txtHomeRepaymentPrice = null;
    target.txtHomeRepaymentRongzi = null;
    target.txtHomeRepaymentTitle2 = null;
    target.txtHomeRepaymentShouyi2 = null;
    target.txtHomeRepaymentLimit2 = null;
    target.txtHomeRepaymentPrice2 = null;
    target.txtHomeRepaymentRongzi2 = null;
    target.llayoutHomeRepayment = null;
    target.llayoutCompleteProduct = null;
    target.txtHomeCompleteTitle = null;
    target.txtHomeCompleteShouyi = null;
    target.txtHomeCompleteLimit = null;
    target.txtHomeCompletePrice = null;
    target.txtHomeCompleteRongzi = null;
    target.txtHomeCompleteTitle2 = null;
    target.txtHomeCompleteShouyi2 = null;
    target.txtHomeCompleteLimit2 = null;
    target.txtHomeCompletePrice2 = null;
    target.txtHomeCompleteRongzi2 = null;
    target.llayoutHomeComplete = null;
    target.flayoutSolsOut1 = null;
    target.flayoutSolsOut2 = null;
    target.flayoutRepayment1 = null;
    target.flayoutRepayment2 = null;
    target.flayoutCompelet1 = null;
    target.flayoutCompelet2 = null;
    // After this line no field bound above points at a view. Code in the fragment that reads one
    // of them before the next bind sees null.
    target.homeImgAdd = null;
  }
}
