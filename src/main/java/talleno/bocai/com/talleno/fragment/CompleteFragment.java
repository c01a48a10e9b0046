/*
 * Shows one category of products (type 4) as a paged list with pull-to-refresh and load-more. Each
 * request asks the server for one page of ten rows and is answered through the Handler on the main
 * thread. The Handler parses the JSON with Gson and passes the product page to bindData. The
 * static mode flag mCurrent decides whether a page replaces the list (refresh) or is appended to
 * it (load). Loading starts in onCreateView when the page is already visible, or later in
 * lazyLoadData. A tap opens the product detail screen, and a tap on the no-network image retries.
 */
package talleno.bocai.com.talleno.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.net.BocResponse;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.activity.ProductDetailActivity;
import talleno.bocai.com.talleno.adapter.SellingFragmentAdapter;
import talleno.bocai.com.talleno.base.BaseFragment;
import talleno.bocai.com.talleno.bean.ListBean;
import talleno.bocai.com.talleno.bean.ProductListBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.SwipeRefreshHelper;

public class CompleteFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {


    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;
    @Bind(R.id.iv_no_net)
    ImageView ivNoNet;
    @Bind(R.id.product_txt_nodata)
    TextView productTxtNodata;
    @Bind(R.id.lv_completefrag)
    ListView lvCompletefrag;
    private View view;
    private static final int REFRESH = 0;
    private static final int LOAD = 1;
    /**
     * Time of the last full load, which lazyLoadData compares with now to decide whether the list
     * is more than a minute old.
     */
    private long startTime;
    private SellingFragmentAdapter mSellingFragmentAdapter;
    private ProductListBean mProductListBean;
    /*判断刷新还是加载的参数*/
    private static int mCurrent = REFRESH;
    /**
     * fragment的type
     */
    public static final int TYPE = 4;
    /*用户id*/
    private String userId;
    /**
     * The same list instance is shared with the adapter, so it is only cleared and filled, never
     * reassigned; otherwise notifyDataSetChanged would show stale rows.
     */
    private List<ProductListBean.Data> data;
    private MyOkHttpClient mMyOkHttpClient;
    /*总条数*/
    private String mTotal = "0";
    /**
     * 1-based page index sent with each request; mCurrentNum is the page size.
     */
    private int mPage = 1;
    private int mCurrentNum = 10;
    /**
     * Stays false until the views are bound, so lazyLoadData cannot touch views or data before
     * onCreateView has run.
     */
    private boolean isInit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_complete, container, false);
        // Must run before initView and initEvent, which use the bound list, swipe layout and
        // image.
        ButterKnife.bind(this, view);
        initView();
        initEvent();
        startTime = System.currentTimeMillis();
        isInit = true;
        // A view built again (the pager drops pages two away) holds a new, empty list, so it
        // loads from page 1 again.
        mCurrent = REFRESH;
        mPage = 1;
        // If the page is not visible yet, lazyLoadData performs the first load when it becomes
        // visible.
        if (isVisible) {
            initData();
        }
        return view;
    }

    @Override
    public void lazyLoadData() {
        long endTime = System.currentTimeMillis();
        // Example: 5 rows loaded 30 s ago gives no reload, the same rows loaded 90 s ago give a
        // reload (over 60000 ms), and an empty list always reloads.
        if (isVisible && isInit && ((data.size() > 0 && endTime - startTime > 1000 * 60) || data.size() <= 0)) {
            // A reload starts again at page 1 and replaces the list, whatever load-more left.
            mCurrent = REFRESH;
            mPage = 1;
            initData();
            startTime = System.currentTimeMillis();
        }
    }

    private void initEvent() {
        lvCompletefrag.setOnItemClickListener(this);
        ivNoNet.setOnClickListener(this);
        new SwipeRefreshHelper(idSwipeLy, lvCompletefrag, new SwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrent = REFRESH;
                mPage = 1;
                initData();
            }

            @Override
            public void onLoad() {
                mCurrent = LOAD;
                // Example: total "25", page 2 of 10 rows means 20 < 25, so page 3 is requested; at
                // page 3, 30 ≥ 25 shows the no-more-data toast. A total that is not numeric makes
                // parseInt throw NumberFormatException.
                if ((mPage * mCurrentNum) < Integer.parseInt(mTotal)) {
                    mPage++;
                    initData();
                } else {
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void initView() {
        data = new ArrayList<>();
        // The adapter receives the shared list and this fragment's type.
        mSellingFragmentAdapter = new SellingFragmentAdapter(getActivity(), data, TYPE);
        lvCompletefrag.setAdapter(mSellingFragmentAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        intent.putExtra("buyState", 1);
        // The position indexes data directly, which matches because no header rows are added to
        // this list.
        intent.putExtra("id", data.get(position).getId());
        intent.putExtra("url", "http://api.example/index.php/money-info/" + data.get(position).getId());
        startActivity(intent);
    }

    private void initData() {
        // A new client is created for every request.
        mMyOkHttpClient = new MyOkHttpClient(getActivity());
        // Type, page and size go as strings, and the result comes back to the Handler as message 1
        // or 2.
        mMyOkHttpClient.productList("http://api.example/index.php/news/prolist", CompleteFragment.TYPE + "", mPage + "", mCurrentNum + "", handler);
        // The matching hideLoading is called in the Handler, which runs only after a response
        // arrives.
        showLoading();
    }

    private void bindData(ProductListBean mProductListBean) {
        if (mProductListBean != null) {
            // An empty page shows the no-data text; a refresh clears the old rows, and load-more
            // keeps them.
            if (mProductListBean.getData() == null || mProductListBean.getData().size() == 0) {
                if (mCurrent == REFRESH) data.clear();
                mSellingFragmentAdapter.notifyDataSetChanged();
                idSwipeLy.setRefreshing(false);
                productTxtNodata.setVisibility(View.VISIBLE);
            } else {
                productTxtNodata.setVisibility(View.GONE);
                switch (mCurrent) {
                    case REFRESH:
                        idSwipeLy.setRefreshing(false);
                        data.clear();
                        data.addAll(mProductListBean.getData());
                        break;
                    case LOAD:
                        data.addAll(mProductListBean.getData());
                        break;
                }
                mSellingFragmentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the views to null; the Handler's null check on idSwipeLy depends on this
        // to drop responses that arrive after the view is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * The Handler is created on the main thread, so the views are updated on the thread that owns
     * them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (idSwipeLy == null) return; // 视图已销毁
            hideLoading();
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1://成功
                    ListBean bean = gson.fromJson(result, ListBean.class);
                    if (bean.getReturnNo().equals("0000")) {
                        // The content is decoded into the product page, and the total row count is
                        // kept for onLoad's check for more pages.
                        mProductListBean = BocResponse.getInstance().getContent(bean.getContent(), ProductListBean.class);
                        Log.e("Content4", BocResponse.showJson());
                        mTotal=bean.getTotal();
                        bindData(mProductListBean);
                    } else {
                        idSwipeLy.setRefreshing(false);
                        Toast.makeText(getActivity(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2://失败
                    if (idSwipeLy != null) idSwipeLy.setRefreshing(false);
                    // Steps the page back so that the retry in onClick asks for the same page: a
                    // failed page 3 becomes 2 here and goes back to 3 on retry.
                    if (mCurrent == LOAD && data.size() > 0) mPage--; // 加载更多失败，页码退回
                    ivNoNet.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        ivNoNet.setVisibility(View.GONE);
        // A retry reuses the current mode and requests the page that failed again.
        if (mCurrent == LOAD && data.size() > 0) mPage++;
        initData();
    }
}
