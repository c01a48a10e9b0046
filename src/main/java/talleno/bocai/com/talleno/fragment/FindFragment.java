/*
 * Shows a paged news list that can be pulled to refresh or extended with more pages, and opens an
 * item's detail page in WebActivity when tapped. Every request goes through initData, which sends
 * the current page and page size to MyOkHttpClient. The JSON reply arrives at the handler, which
 * unwraps it (through BocResponse when flagged secure) and passes it to bindData. mCurrent decides
 * whether bindData replaces or appends to mData, the list given to the adapter. mPage and mTotal
 * together decide whether another page can be loaded.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.net.BocResponse;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.activity.WebActivity;
import talleno.bocai.com.talleno.adapter.FindListAdapter;
import talleno.bocai.com.talleno.base.BaseFragment;
import talleno.bocai.com.talleno.bean.ListBean;
import talleno.bocai.com.talleno.bean.NewsListBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;
import talleno.bocai.com.talleno.utils.SwipeRefreshHelper;

/**
 * A simple {@link Fragment} subclass.
 */
public class FindFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.find_fragment_lv)
    ListView findFragmentLv;
    private FindListAdapter findListAdapter;
    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;
    @Bind(R.id.iv_no_net)
    ImageView ivNoNet;
    private List<NewsListBean.Data> mData;

    private MyOkHttpClient mMyOkHttpClient;
    private final static int REFRESH = 0;
    private final static int LOAD = 1;
    private int mPage = 1;
    private int mCurrentNum = 10;
    /**
     * Total row count from the last successful reply; onLoad compares it with mPage * mCurrentNum.
     */
    private int mTotal;
    /**
     * Static, so every FindFragment instance shares this mode. onRefresh and onLoad set it before
     * each request, and it is read when the reply arrives.
     */
    private static int mCurrent = REFRESH;
    private NewsListBean mNewsListBean;
    /**
     * A Handler built with no Looper argument runs on the thread that creates the fragment. what 1
     * carries the reply JSON string; what 2 is treated as a failed request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // onDestroyView's ButterKnife.unbind nulls the bound views, so a reply that arrives
            // after that is dropped before it can touch the old layout.
            if (idSwipeLy == null) return; // 视图已销毁
            hideLoading();
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    Log.e("newsListResult", result);
                    ListBean bean = gson.fromJson(result, ListBean.class);
                    if (bean != null) {
                        // Only the matching return code is parsed; any other code shows the
                        // server's returnInfo text. If the bean is null, nothing is shown.
                        if (bean.getReturnNo().equals("0000")) {
                            if (bean.getSecure().equals("1")) {
                                mNewsListBean = BocResponse.getInstance().getContent(bean.getContent(), NewsListBean.class);
                                Log.e("newsListContent", BocResponse.showJson());
                            } else {
                                mNewsListBean = gson.fromJson(bean.getContent(), NewsListBean.class);
                            }
                            // Kept for onLoad's has-more check; a non-numeric total makes
                            // Integer.parseInt throw NumberFormatException.
                            mTotal = Integer.parseInt(bean.getTotal());
                            bindData(mNewsListBean);
                        } else {
                            //数据异常提示
                            idSwipeLy.setRefreshing(false);
                            Toast.makeText(getActivity(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 2:
                    if (idSwipeLy != null) {
                        idSwipeLy.setRefreshing(false);
                    }
                    // Example: onLoad raised mPage from 2 to 3 and the request failed, so mPage
                    // drops back to 2, and onClick raises it to 3 again on retry.
                    if (mCurrent == LOAD && mData.size() > 0) mPage--; // 加载更多失败，页码退回
                    ivNoNet.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    public FindFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        initEvent();
        return view;
    }

    private void initView() {
        // bindData changes this same list in place and then calls notifyDataSetChanged, so the
        // field must not be replaced with a new list.
        mData = new ArrayList<>();
        findListAdapter = new FindListAdapter(getActivity(), mData);
        findFragmentLv.setAdapter(findListAdapter);
    }

    private void initEvent() {
        ivNoNet.setOnClickListener(this);
        findFragmentLv.setOnItemClickListener(this);
        new SwipeRefreshHelper(idSwipeLy, findFragmentLv, new SwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrent = REFRESH;
                mPage = 1;
                initData();
            }

            @Override
            public void onLoad() {
                mCurrent = LOAD;
                // With mPage 2, 10 rows per page and mTotal 25, 20 < 25, so page 3 is fetched.
                // With mTotal 20, the toast is shown and mPage stays at 2.
                if (mPage * mCurrentNum < mTotal) {
                    mPage++;
                    initData();
                } else {
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * REFRESH replaces the list and stops the spinner; LOAD appends the page. If the reply's data
     * is null, the list is left unchanged.
     */
    private void bindData(NewsListBean mNewsListBean) {
        if (mNewsListBean.getData() != null) {
            switch (mCurrent) {
                case REFRESH:
                    idSwipeLy.setRefreshing(false);
                    mData.clear();
                    mData.addAll(mNewsListBean.getData());
                    break;
                case LOAD:
                    mData.addAll(mNewsListBean.getData());
                    break;
            }
            findListAdapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        mMyOkHttpClient = new MyOkHttpClient(getActivity());
        // Page and size are sent as strings. Callers must set mCurrent and mPage before calling,
        // because the handler reads them when the reply arrives.
        mMyOkHttpClient.newsLIst("http://www.app-server.example/index.php/news/newslist", mPage + "", mCurrentNum + "", handler);
        showLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        ivNoNet.setVisibility(View.GONE);
        // Undoes the handler's step-back so the retry asks again for the page that failed.
        if (mCurrent == LOAD && mData.size() > 0) mPage++; //重试失败的那一页
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // position indexes the adapter's NewsListBean.Data items; the detail address ends with the
        // selected item's newsid.
        NewsListBean.Data data = (NewsListBean.Data) findListAdapter.getItem(position);
        intent.putExtra("url", "http://www.app-server.example/index.php/newsinfo/" + data.getNewsid());
        startActivity(intent);
    }
}
