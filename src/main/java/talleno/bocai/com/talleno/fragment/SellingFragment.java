/*
 * Lists category TYPE 1 page by page in a pull-to-refresh ListView and opens a detail screen for
 * the row tapped. onCreateView binds the views, sets up the adapter and the listeners, and loads
 * at once if the fragment is visible. lazyLoadData, onRefresh, onLoad and the no-network tap each
 * send a request through initData with mPage and mCurrentNum. handler parses the reply and hands
 * the page to bindData. mCurrent decides whether that page replaces the list or extends it, and
 * whether a failure takes mPage back.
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

/**
 * 投资
 */
public class SellingFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    private static final int REFRESH = 0;
    private static final int LOAD = 1;
    /**
     * 1-based page number sent with each request. Pull-to-refresh and each reload reset it to 1,
     * load-more increases it by one, and a failed load-more takes it back.
     */
    private int mPage = 1;
    // 每页加载10个
    private int mCurrentNum = 10;
    /**
     * Static, so one REFRESH or LOAD value is shared by all SellingFragment instances. Each
     * request sets it first, and handler and bindData read it later.
     */
    private static int mCurrent = REFRESH;

    private String userId;
    public static final int TYPE = 1;
    private MyOkHttpClient mMyOkHttpClient;
    private ProductListBean mProductListBean;
    private SellingFragmentAdapter mSellingFragmentAdapter;
    private List<ProductListBean.Data> data;
    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;

    @Bind(R.id.lv_completefrag)
    ListView lvCompletefrag;

    @Bind(R.id.iv_no_net)
    ImageView ivNoNet;

    /**
     * Holds the total row count from the last reply with returnNo "0000". Its start value "0"
     * makes an early load-more compare 1 * 10 < 0, which fails, so only the toast shows.
     */
    private String mTotal = "0";

    private View view;

    /**
     * Becomes true just after initView creates data. Because lazyLoadData tests it before data, it
     * never calls data.size() on a list not yet built.
     */
    private boolean isInit = false;

    @Bind(R.id.product_txt_nodata)
    TextView productTxtNodata;

    /**
     * Marks the last view creation or lazy reload; pull-to-refresh leaves it unchanged.
     */
    private long startTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_complete, container, false);
        ButterKnife.bind(this, view);
        initEvent();
        initView();
        startTime = System.currentTimeMillis();
        isInit = true;
        // A view built again (the pager drops pages two away) holds a new, empty list, so it
        // loads from page 1 again.
        mCurrent = REFRESH;
        mPage = 1;
        //如果fragment可见进行数据加载
        if (isVisible) {
            initData();
        }

        return view;
    }


    @Override
    public void lazyLoadData() {
        long endTime = System.currentTimeMillis();
        // Reloads only if the fragment is visible, its view exists, and the list is either empty
        // or more than 60 000 ms old. For example, rows loaded 45 s ago cause a return, while rows
        // loaded 90 s ago cause a reload.
        if (!(isVisible && isInit && (data.size() > 0 && (endTime - startTime) > 1000 * 60 || data.size() <= 0))) {
            return;
        }

//        加载数据
        // A reload starts again at page 1 and replaces the list, whatever load-more left.
        mCurrent = REFRESH;
        mPage = 1;
        initData();
        startTime = System.currentTimeMillis();
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // onDestroyView's unbind sets idSwipeLy to null, so a reply that lands after the view
            // is destroyed ends here.
            if (idSwipeLy == null) return; // 视图已销毁
            // Every message that finds the view ends the loading that initData showed, whether the
            // request succeeded or failed.
            hideLoading();
            String result = (String) msg.obj;

            Gson gson = new Gson();

            switch (msg.what) {
                // what 1 brings the reply text in obj. A returnNo of "0000" leads to decoding and
                // binding; any other code stops the spinner and toasts returnInfo.
                case 1:
                    ListBean bean = gson.fromJson(result, ListBean.class);
                    if (bean.getReturnNo().equals("0000")) {
                        mProductListBean = BocResponse.getInstance().getContent(bean.getContent(),
                                ProductListBean.class);
                        Log.e("Content0", BocResponse.showJson());
                        mTotal = bean.getTotal();
                        bindData(mProductListBean);

                    } else {
                        idSwipeLy.setRefreshing(false);
                        Toast.makeText(getActivity(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // what 2 is the failure path. It shows the no-network image, and a tap on that
                // image in onClick sends the request again.
                case 2:
                    if (idSwipeLy != null) {
                        idSwipeLy.setRefreshing(false);
                    }
                    if (mCurrent == LOAD && data.size() > 0) mPage--; // 加载更多失败，页码退回
                    ivNoNet.setVisibility(View.VISIBLE);

                    break;
            }
        }
    };

    /**
     * A null bean leaves everything as it was. When the page has rows, REFRESH swaps the list for
     * them and LOAD adds them at the end, and then the adapter is notified.
     */
    private void bindData(ProductListBean mProductListBean) {
        if (mProductListBean != null) {
            if (mProductListBean.getData() != null && mProductListBean.getData().size() != 0) {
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


            } else {
                // An empty or missing page stops the spinner and shows the no-data text; a refresh
                // clears the old rows, and load-more keeps them.
                if (mCurrent == REFRESH) data.clear();
                mSellingFragmentAdapter.notifyDataSetChanged();
                idSwipeLy.setRefreshing(false);
                productTxtNodata.setVisibility(View.VISIBLE);

            }
        }
    }

    private void initData() {

        // Creates a new client for every request. The category TYPE, the page and the page size are
        // sent as strings.
        mMyOkHttpClient = new MyOkHttpClient(
                getActivity());
        mMyOkHttpClient.productList("http://www.host.example/index.php/news/prolist", TYPE + "",
                mPage + "", mCurrentNum + "", handler);
        showLoading();

    }

    private void initView() {
        data = new ArrayList<>();

        // data is created once per view and passed to the adapter. bindData only changes it in
        // place and notifies the adapter afterwards.
        mSellingFragmentAdapter = new SellingFragmentAdapter(getActivity(), data, TYPE);

        lvCompletefrag.setAdapter(mSellingFragmentAdapter);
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
                // Continues only while the rows requested so far are fewer than the total. With a
                // total of "15", page 1 gives 10 < 15, so page 2 is requested; after that, 20 < 15
                // fails and the toast appears.
                if (mPage * mCurrentNum < Integer.parseInt(mTotal)) {
                    mPage++;
                    initData();
                } else {
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        intent.putExtra("buyState", 1);
        // Finds the row in data by its position. The detail screen receives buyState 1, the row id
        // and an address built from that id.
        intent.putExtra("id", data.get(position).getId());
        intent.putExtra("url", "http://www.host.example/index.php/money-info/" + data.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Hides the no-network image before the retry of the page that failed; a failed retry
        // shows it again.
        ivNoNet.setVisibility(View.GONE);
        // Restores the page that handleMessage took back after a failed load-more, under the same
        // condition. For example, page 2 fails, mPage drops to 1, and this raises it to 2 before
        // asking again.
        if (mCurrent == LOAD && data.size() > 0) mPage++;
        initData();
    }
}
