/*
 * Shows a pull-to-refresh list of products of type 2, fetched ten per page. Each fetch goes
 * through MyOkHttpClient with the fragment's Handler as callback. The handler parses the reply and
 * passes it to bindData, which either replaces the rows (REFRESH) or appends them (LOAD),
 * depending on mCurrent. Callers set mCurrent and mPage before each initData call. The failure
 * branch and the retry click undo and redo the page step, so a failed page is requested again.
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
 * 卖完啦
 */
public class SoldOutFragment extends BaseFragment  implements AdapterView.OnItemClickListener, View.OnClickListener{
    public static final int TYPE = 2;
    //下拉刷新
    private static final int REFRESH = 0;
    //上拉加载
    private static final int LOAD = 1;
    /**
     * Static, so every instance of this fragment shares the mode; it must be set before initData
     * because bindData and the failure branch read it when the reply arrives.
     */
    private static int mCurrent = REFRESH;
    @Bind(R.id.lv_completefrag)
    ListView lvCompletefrag;
    @Bind(R.id.product_txt_nodata)
    TextView productTxtNodata;
    @Bind(R.id.iv_no_net)
    ImageView ivNoNet;
    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;
    /**
     * Total item count as a string from the last successful reply; while it is still "0", onLoad
     * finds 10 < 0 false and reports no more data.
     */
    private String mTotal = "0";
    private List<ProductListBean.Data> data;
    private SellingFragmentAdapter mSellingFragmentAdapter;
    private long startTime;
    private MyOkHttpClient mMyOkHttpClient;
    private int mPage = 1;
    private int mCurrentNum = 10;
    private ProductListBean mProductListBean;
    private boolean isInit = false;
    private String userId;
    //视图
    private View view;
    /**
     * 通用Handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // ButterKnife.unbind in onDestroyView nulls the bound views, so a reply arriving after
            // the view is gone returns here before touching any view.
            if (idSwipeLy == null) return; // 视图已销毁
            hideLoading();
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1://产品列表
                    ListBean mListBean = gson.fromJson(result, ListBean.class);
                    // Only return code "0000" is handled as success; any other code stops the
                    // spinner and toasts the server's return info.
                    if (mListBean.getReturnNo().equals("0000")) {
                        mProductListBean = BocResponse.getInstance().getContent(mListBean.getContent(),
                                ProductListBean.class);
                        Log.e("Content1", BocResponse.showJson());
                        mTotal = mListBean.getTotal();
                        bindData(mProductListBean);
                    } else {
                        idSwipeLy.setRefreshing(false);
                        Toast.makeText(getActivity(), mListBean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2://请求失败
                    if (idSwipeLy != null) {
                        idSwipeLy.setRefreshing(false);
                    }
                    // Load-more already stepped mPage forward before sending, so it is stepped
                    // back; e.g. page 2 fails, mPage returns to 1, and tapping the no-network
                    // image makes it 2 again and retries.
                    if (mCurrent == LOAD && data.size() > 0) mPage--; // 加载更多失败，页码退回
                    ivNoNet.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_complete, container, false);
        ButterKnife.bind(this, view);
        initEvent();
        initView();
        startTime = System.currentTimeMillis();
        isInit = true;
        //重建的视图是新的空列表：从第一页重新加载
        mCurrent = REFRESH;
        mPage = 1;
        // If the fragment is not visible yet, the first load is left to lazyLoadData, which checks
        // the same flag plus isInit.
        if (isVisible) {
            initData();
        }
        return view;
    }

    @Override
    public void lazyLoadData() {
        long endTime = System.currentTimeMillis();
        // Reloads when the list is empty, or when it has rows and more than 60 000 ms have passed
        // since startTime; e.g. a filled list revisited after 30 s is kept as it is.
        if (isVisible && isInit && ((data.size() > 0 && endTime - startTime > 60 * 1000) || data.size() <= 0)) {
            //重新加载：从第一页刷新
            mCurrent = REFRESH;
            mPage = 1;
            initData();
            startTime = System.currentTimeMillis();
        }
    }

    private void bindData(ProductListBean mProductListBean) {
        if (mProductListBean != null) {
            // Missing or empty data shows the no-data text; a refresh also clears the old rows,
            // while an empty load-more page keeps the rows already shown.
            if (mProductListBean.getData() != null && mProductListBean.getData().size() != 0) {
                productTxtNodata.setVisibility(View.GONE);
                switch (mCurrent) {
                    case REFRESH: //刷新
                        idSwipeLy.setRefreshing(false);
                        // Clearing and refilling keeps the same list object that initView passed
                        // to the adapter.
                        data.clear();
                        data.addAll(mProductListBean.getData());
                        break;
                    case LOAD: //加载刷新
                        data.addAll(mProductListBean.getData());
                        break;
                }
                mSellingFragmentAdapter.notifyDataSetChanged();
            } else {
                if (mCurrent == REFRESH) data.clear(); //刷新为空：清掉旧列表
                mSellingFragmentAdapter.notifyDataSetChanged();
                idSwipeLy.setRefreshing(false);
                productTxtNodata.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // The handler expects what 1 with the reply JSON or what 2 on failure; both branches call
        // hideLoading to end the showLoading started here.
        mMyOkHttpClient = new MyOkHttpClient(getActivity());
        mMyOkHttpClient.productList("http://www.site.example/index.php/news/prolist", TYPE + "", mPage + "",
                mCurrentNum + "", handler);
        showLoading();
    }

    private void initView() {
        data = new ArrayList<>();
        mSellingFragmentAdapter = new SellingFragmentAdapter(getActivity(), data, TYPE);
        lvCompletefrag.setAdapter(mSellingFragmentAdapter);
    }

    private void initEvent() {
        ivNoNet.setOnClickListener(this);
        lvCompletefrag.setOnItemClickListener(this);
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
                // The next page is fetched only while the pages loaded so far cover less than the
                // total; e.g. page 2 with 10 per page and total 25 gives 20 < 25, so page 3 is
                // fetched; then 30 < 25 fails and only the toast shows.
                if ((mPage * mCurrentNum) < Integer.parseInt(mTotal)) {
                    mPage++;
                    initData();
                } else {
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //列表项的点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        intent.putExtra("buyState", TYPE);
        intent.putExtra("id", data.get(position).getId());
        intent.putExtra("url", "http://www.site.example/index.php/money-info/" +
                data.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        ivNoNet.setVisibility(View.GONE);
        // This re-adds the page step that the failure branch took back, so the same page is
        // retried; a refresh retry stays at page 1.
        if (mCurrent == LOAD && data.size() > 0) mPage++; //重试失败的那一页
        initData();
    }
}
