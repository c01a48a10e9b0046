/*
 * Drives the financing home screen. onCreateView binds the views, attaches adapters over proList
 * and xinList, wires the listeners, then asks MyOkHttpClient.home for data, and the reply arrives
 * through the handler. The handler reads a Bean envelope, turns its content into a HomeBean
 * (through BocResponse when secure is "1", otherwise with Gson), stores it in mHomeBean and passes
 * it to bindData. bindData fills the banner pager and its dots, the notice, four images, the two
 * lists and three two-slot product sections. Clicks read mHomeBean to open detail, list or web
 * screens, and a pull-to-refresh repeats the whole request.
 */
package talleno.bocai.com.talleno.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.net.BocResponse;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.activity.FinancialProductActivity;
import talleno.bocai.com.talleno.activity.ProductDetailActivity;
import talleno.bocai.com.talleno.activity.WebActivity;
import talleno.bocai.com.talleno.adapter.BanVpAdapter;
import talleno.bocai.com.talleno.adapter.FinancingMyListAdAdapter;
import talleno.bocai.com.talleno.base.BaseFragment;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.HomeBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;

/**
 * 理财(首页)
 */
public class FinancingFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

    @Bind(R.id.home_vpager_ban)
    ViewPager homeBanVp;//广告
    @Bind(R.id.home_img_photo2)
    ImageView homeImgPhoto2;
    @Bind(R.id.home_img_photo3)
    ImageView homeImgPhoto3;
    @Bind(R.id.home_img_photo4)
    ImageView homeImgPhoto4;
    @Bind(R.id.home_txt_content)
    TextView homeTxtContent;//公告
    @Bind(R.id.home_ban_llayout)
    LinearLayout homeBanLlayout;//广告圆点
    @Bind(R.id.home_rlayout_ban)
    RelativeLayout homeRlayoutBan;
    @Bind(R.id.mlv_financing_one)
    ListView mlvFinancingOne;//推荐产品
    @Bind(R.id.mlv_financing_two)
    ListView mlvFinancingTwo;//新手产品
    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;
    @Bind(R.id.tv_soldout_product)
    TextView tvSoldoutProduct;
    @Bind(R.id.llayout_soldout_product)
    LinearLayout llayoutSoldoutProduct;//已售罄(更多)
    @Bind(R.id.txt_home_sols_out_title)
    TextView txtHomeSolsOutTitle;
    @Bind(R.id.txt_home_sols_out_shouyi)
    TextView txtHomeSolsOutShouyi;
    @Bind(R.id.txt_home_sols_out_limit)
    TextView txtHomeSolsOutLimit;
    @Bind(R.id.txt_home_sols_out_price)
    TextView txtHomeSolsOutPrice;
    @Bind(R.id.txt_home_sols_out_rongzi)
    TextView txtHomeSolsOutRongzi;
    @Bind(R.id.txt_home_sols_out_title2)
    TextView txtHomeSolsOutTitle2;
    @Bind(R.id.txt_home_sols_out_shouyi2)
    TextView txtHomeSolsOutShouyi2;
    @Bind(R.id.txt_home_sols_out_limit2)
    TextView txtHomeSolsOutLimit2;
    @Bind(R.id.txt_home_sols_out_price2)
    TextView txtHomeSolsOutPrice2;
    @Bind(R.id.txt_home_sols_out_rongzi2)
    TextView txtHomeSolsOutRongzi2;
    @Bind(R.id.llayout_home_sols_out)
    LinearLayout llayoutHomeSolsOut;
    @Bind(R.id.llayout_refund_product)
    LinearLayout llayoutRefundProduct;//还款中(更多)
    @Bind(R.id.txt_home_repayment_title)
    TextView txtHomeRepaymentTitle;
    @Bind(R.id.txt_home_repayment_shouyi)
    TextView txtHomeRepaymentShouyi;
    @Bind(R.id.txt_home_repayment_limit)
    TextView txtHomeRepaymentLimit;
    @Bind(R.id.txt_home_repayment_price)
    TextView txtHomeRepaymentPrice;
    @Bind(R.id.txt_home_repayment_rongzi)
    TextView txtHomeRepaymentRongzi;
    @Bind(R.id.txt_home_repayment_title2)
    TextView txtHomeRepaymentTitle2;
    @Bind(R.id.txt_home_repayment_shouyi2)
    TextView txtHomeRepaymentShouyi2;
    @Bind(R.id.txt_home_repayment_limit2)
    TextView txtHomeRepaymentLimit2;
    @Bind(R.id.txt_home_repayment_price2)
    TextView txtHomeRepaymentPrice2;
    @Bind(R.id.txt_home_repayment_rongzi2)
    TextView txtHomeRepaymentRongzi2;
    @Bind(R.id.llayout_home_repayment)
    LinearLayout llayoutHomeRepayment;
    @Bind(R.id.llayout_complete_product)
    LinearLayout llayoutCompleteProduct;//已完成(更多)
    @Bind(R.id.txt_home_complete_title)
    TextView txtHomeCompleteTitle;
    @Bind(R.id.txt_home_complete_shouyi)
    TextView txtHomeCompleteShouyi;
    @Bind(R.id.txt_home_complete_limit)
    TextView txtHomeCompleteLimit;
    @Bind(R.id.txt_home_complete_price)
    TextView txtHomeCompletePrice;
    @Bind(R.id.txt_home_complete_rongzi)
    TextView txtHomeCompleteRongzi;
    @Bind(R.id.txt_home_complete_title2)
    TextView txtHomeCompleteTitle2;
    @Bind(R.id.txt_home_complete_shouyi2)
    TextView txtHomeCompleteShouyi2;
    @Bind(R.id.txt_home_complete_limit2)
    TextView txtHomeCompleteLimit2;
    @Bind(R.id.txt_home_complete_price2)
    TextView txtHomeCompletePrice2;
    @Bind(R.id.txt_home_complete_rongzi2)
    TextView txtHomeCompleteRongzi2;
    @Bind(R.id.llayout_home_complete)
    LinearLayout llayoutHomeComplete;
    /**
     * The six frames below are click targets that onClick maps to item 0 or item 1 of the
     * sold-out, repayment and complete lists.
     */
    @Bind(R.id.flayout_sols_out1)
    FrameLayout flayoutSolsOut1;
    @Bind(R.id.flayout_sols_out2)
    FrameLayout flayoutSolsOut2;
    @Bind(R.id.flayout_repayment1)
    FrameLayout flayoutRepayment1;
    @Bind(R.id.flayout_repayment2)
    FrameLayout flayoutRepayment2;
    @Bind(R.id.flayout_compelet1)
    FrameLayout flayoutCompelet1;
    @Bind(R.id.flayout_compelet2)
    FrameLayout flayoutCompelet2;
    @Bind(R.id.home_img_add)
    ImageView homeImgAdd;

    /**
     * A new client is created on every initData call, so each refresh replaces it.
     */
    private MyOkHttpClient mMyOkHttpClient;
    /**
     * Null until the first successful reply; onClick returns at once while it is null, and a
     * failed reply keeps the previous value.
     */
    private HomeBean mHomeBean;
    /**
     * The adapter of mlvFinancingOne holds this same list object, so bindData must clear and
     * refill it rather than assign a new list.
     */
    private List<HomeBean.Data.ProlistEntity> proList = new ArrayList<>();
    /**
     * The adapter of mlvFinancingTwo holds this same list, which is rebuilt from XinEntity items
     * on each bindData call.
     */
    private List<HomeBean.Data.ProlistEntity> xinList = new ArrayList<>();
    /**
     * Reset to 0 in bindBanner; onPageSelected uses it to uncheck the old dot before checking the
     * new one.
     */
    private int mOldPosition;//记录上一个圆点的位置

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before anything below touches a field, because every @Bind field is
        // null until ButterKnife.bind runs.
        View view = inflater.inflate(R.layout.fragment_financing, container, false);
        ButterKnife.bind(this, view);
        // The adapters are attached before the request starts, so the handler only has to notify
        // them once the shared lists are refilled.
        mlvFinancingOne.setAdapter(new FinancingMyListAdAdapter(getActivity(), proList));
        mlvFinancingTwo.setAdapter(new FinancingMyListAdAdapter(getActivity(), xinList));
        initEvent();
        initData();
        return view;
    }

    /**
     * Makes this fragment the listener for both lists, the banner pager and 13 fixed views. The
     * banner images get their click listener later, in bindBanner, and reach the default branch of
     * onClick.
     */
    private void initEvent() {
        mlvFinancingOne.setOnItemClickListener(this);
        mlvFinancingTwo.setOnItemClickListener(this);
        homeBanVp.setOnPageChangeListener(this);
        View[] views = {flayoutSolsOut1, flayoutSolsOut2, flayoutRepayment1, flayoutRepayment2,
                flayoutCompelet1, flayoutCompelet2, llayoutSoldoutProduct, llayoutRefundProduct,
                llayoutCompleteProduct, homeImgAdd, homeImgPhoto2, homeImgPhoto3, homeImgPhoto4};
        for (View v : views) {
            v.setOnClickListener(this);
        }
        //下拉刷新
        idSwipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Repeats the full load: a new client, a new request and showLoading. The handler
                // then ends the spinner with setRefreshing(false).
                initData();
            }
        });
    }

    /**
     * Starts an asynchronous request whose reply comes back as a Message on the handler. what 1
     * carries the body String in obj, and what 2 leads to showWangluoToast.
     */
    private void initData() {
        mMyOkHttpClient = new MyOkHttpClient(getActivity());
        mMyOkHttpClient.home("http://www.app-server.example/index.php/news/home", handler);
        // The loading indicator is hidden by the handler on every message, whichever case it is.
        showLoading();
    }

    /**
     * Created without a Looper argument, so it is bound to the Looper of the thread that
     * constructs the fragment, and handleMessage runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // ButterKnife.unbind in onDestroyView sets the bound fields back to null, so a reply
            // that arrives after the view is gone returns here without touching views.
            if (idSwipeLy == null) return; // 视图已销毁
            hideLoading();
            if (idSwipeLy != null) {
                idSwipeLy.setRefreshing(false);
            }
            // obj is cast for every message, but it is only parsed in case 1.
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    Bean bean = gson.fromJson(result, Bean.class);
                    // "0000" is the only returnNo that leads to bindData; any other code just
                    // shows returnInfo as a toast and leaves the screen as it was.
                    if (bean.getReturnNo().equals("0000")) {
                        //数据解密
                        if (bean.getSecure().equals("1")) {
                            mHomeBean = BocResponse.getInstance().getContent(bean.getContent(), HomeBean.class);
                            Log.e("Content", BocResponse.showJson());
                        } else {
                            mHomeBean = gson.fromJson(bean.getContent(), HomeBean.class);
                        }
                        // The HomeBean is stored before binding, so clicks that arrive afterwards
                        // read the same data that is on screen.
                        bindData(mHomeBean.getData());
                    } else {
                        Toast.makeText(getActivity(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    showWangluoToast();
                    break;
            }
        }
    };

    /**
     * Binds in this order: banner, notice text, four images, the two lists, then the three product
     * sections. photo1 goes into homeImgAdd, whose click opens getUrl, and photo2 to photo4 pair
     * with url2 to url4 in onClick.
     */
    private void bindData(HomeBean.Data data) {
        bindBanner(data.getBan());
        homeTxtContent.setText(data.getContent());
        Glide.with(this).load(data.getPhoto1()).into(homeImgAdd);
        Glide.with(this).load(data.getPhoto2()).into(homeImgPhoto2);
        Glide.with(this).load(data.getPhoto3()).into(homeImgPhoto3);
        Glide.with(this).load(data.getPhoto4()).into(homeImgPhoto4);

        // Clearing and refilling keeps the list object shared with the adapter; a pull-to-refresh
        // replaces the contents instead of appending to them.
        proList.clear();
        proList.addAll(data.getProlist());
        //新手产品没有类型，转成列表适配器的条目
        xinList.clear();
        for (HomeBean.Data.XinEntity xin : data.getXin()) {
            // Each XinEntity is copied field by field into a new ProlistEntity with type set to
            // "", so a single adapter class can render both lists. The data.new syntax is needed
            // because ProlistEntity is a non-static inner class of Data.
            HomeBean.Data.ProlistEntity item = data.new ProlistEntity();
            item.setId(xin.getId());
            item.setTitle(xin.getTitle());
            item.setShouyi(xin.getShouyi());
            item.setTitl(xin.getTitl());
            item.setQixian(xin.getQixian());
            item.setType("");
            xinList.add(item);
        }
        ((FinancingMyListAdAdapter) mlvFinancingOne.getAdapter()).notifyDataSetChanged();
        ((FinancingMyListAdAdapter) mlvFinancingTwo.getAdapter()).notifyDataSetChanged();

        // Each call passes the list, the section container, the frame of the second slot, and then
        // eight text views in the order title, yield, term, price for item 0 and then item 1.
        bindProducts(data.getNoprolist(), llayoutHomeSolsOut, flayoutSolsOut2,
                txtHomeSolsOutTitle, txtHomeSolsOutShouyi, txtHomeSolsOutLimit, txtHomeSolsOutPrice,
                txtHomeSolsOutTitle2, txtHomeSolsOutShouyi2, txtHomeSolsOutLimit2, txtHomeSolsOutPrice2);
        bindProducts(data.getHuanprolist(), llayoutHomeRepayment, flayoutRepayment2,
                txtHomeRepaymentTitle, txtHomeRepaymentShouyi, txtHomeRepaymentLimit, txtHomeRepaymentPrice,
                txtHomeRepaymentTitle2, txtHomeRepaymentShouyi2, txtHomeRepaymentLimit2, txtHomeRepaymentPrice2);
        bindProducts(data.getWanprolist(), llayoutHomeComplete, flayoutCompelet2,
                txtHomeCompleteTitle, txtHomeCompleteShouyi, txtHomeCompleteLimit, txtHomeCompletePrice,
                txtHomeCompleteTitle2, txtHomeCompleteShouyi2, txtHomeCompleteLimit2, txtHomeCompletePrice2);
    }

    //广告图和圆点
    private void bindBanner(List<HomeBean.Data.BanEntity> ban) {
        // Old dots are removed first so that a refresh does not add a second row. Each banner
        // entry gets one page image, with its link kept as the tag for onClick, and one 15x15 px
        // dot with a 15 px left margin after the first. With three entries, for example, the dots
        // sit at x 0, 30 and 60, and only the first starts out checked.
        homeBanLlayout.removeAllViews();
        List<ImageView> views = new ArrayList<>();
        for (int i = 0; i < ban.size(); i++) {
            ImageView img = new ImageView(getActivity());
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this).load(ban.get(i).getPhoto()).into(img);
            img.setTag(ban.get(i).getLink());
            img.setOnClickListener(this);
            views.add(img);
            View dot = new View(getActivity());
            dot.setBackgroundResource(i == 0 ? R.drawable.guide_dot_checked : R.drawable.guide_dot_uncheck);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            if (i > 0) {
                params.leftMargin = 15;
            }
            dot.setLayoutParams(params);
            homeBanLlayout.addView(dot);
        }
        // Matches the checked first dot and the new adapter, which starts on page 0.
        mOldPosition = 0;
        homeBanVp.setAdapter(new BanVpAdapter(views));
    }

    //已售罄/还款中/已完成：最多两个产品，texts依次为第一、二个的标题、收益、期限、起购价
    private void bindProducts(List<HomeBean.Data.NoprolistEntity> list, View layout, View second, TextView... texts) {
        // An empty list hides the whole section and skips the loop, leaving the old text hidden.
        // One item shows the section but hides the second slot. Three or more items fill only two
        // slots, because the loop stops at i = 1. A yield of 8, a term of 30 and a price of 100
        // show as "8%", "30天" and "100元起购".
        layout.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        second.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < list.size() && i < 2; i++) {
            texts[i * 4].setText(list.get(i).getTitle());
            texts[i * 4 + 1].setText(list.get(i).getShouyi() + "%");
            texts[i * 4 + 2].setText(list.get(i).getQixian() + "天");
            texts[i * 4 + 3].setText(list.get(i).getJiage() + "元起购");
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing opens until the first home data has been loaded.
        if (mHomeBean == null) {
            return;
        }
        HomeBean.Data data = mHomeBean.getData();
        switch (v.getId()) {
            case R.id.flayout_sols_out1:
                // Sold-out slots open the detail screen with buyState 2, while the repayment and
                // complete slots below use 1. The index, 0 or 1, matches the slot that
                // bindProducts filled.
                startDetail(2, data.getNoprolist().get(0).getId());
                break;
            case R.id.flayout_sols_out2:
                startDetail(2, data.getNoprolist().get(1).getId());
                break;
            case R.id.flayout_repayment1:
                startDetail(1, data.getHuanprolist().get(0).getId());
                break;
            case R.id.flayout_repayment2:
                startDetail(1, data.getHuanprolist().get(1).getId());
                break;
            case R.id.flayout_compelet1:
                startDetail(1, data.getWanprolist().get(0).getId());
                break;
            case R.id.flayout_compelet2:
                startDetail(1, data.getWanprolist().get(1).getId());
                break;
            // Each 更多 row opens the product screen on a tab: 1 for sold out, 2 for repayment, 3
            // for complete.
            case R.id.llayout_soldout_product://更多
                startProducts(1);
                break;
            case R.id.llayout_refund_product:
                startProducts(2);
                break;
            case R.id.llayout_complete_product:
                startProducts(3);
                break;
            case R.id.home_img_add:
                startWeb(data.getUrl());
                break;
            case R.id.home_img_photo2:
                startWeb(data.getUrl2());
                break;
            case R.id.home_img_photo3:
                startWeb(data.getUrl3());
                break;
            case R.id.home_img_photo4:
                startWeb(data.getUrl4());
                break;
            default://广告图
                // Only the banner images created in bindBanner reach this branch, and their tag
                // holds the link String.
                startWeb((String) v.getTag());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this handler. The item comes from the adapter and is cast to
        // ProlistEntity, which xinList also holds after the conversion in bindData, and it always
        // opens with buyState 1.
        startDetail(1, ((HomeBean.Data.ProlistEntity) parent.getItemAtPosition(position)).getId());
    }

    //产品详情，与产品列表相同
    private void startDetail(int buyState, String id) {
        // Passes buyState, id and the money-info page URL with the id appended; for example, id
        // "12" ends the URL with "/money-info/12".
        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        intent.putExtra("buyState", buyState);
        intent.putExtra("id", id);
        intent.putExtra("url", "http://www.app-server.example/index.php/money-info/" + id);
        startActivity(intent);
    }

    //理财产品，position为标签
    private void startProducts(int position) {
        // The position extra selects the tab, using the numbering given at the 更多 cases in
        // onClick.
        Intent intent = new Intent(getActivity(), FinancialProductActivity.class);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    private void startWeb(String url) {
        // The url is passed through unchanged, so whatever the home data or banner tag holds,
        // including null, reaches WebActivity.
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The dots and the pages are both built from the same ban list in bindBanner, so a
        // selected page index always has a matching dot.
        homeBanLlayout.getChildAt(mOldPosition).setBackgroundResource(R.drawable.guide_dot_uncheck);
        homeBanLlayout.getChildAt(position).setBackgroundResource(R.drawable.guide_dot_checked);
        mOldPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields back to null; the handler checks idSwipeLy for null for exactly
        // this reason.
        ButterKnife.unbind(this);
    }
}
