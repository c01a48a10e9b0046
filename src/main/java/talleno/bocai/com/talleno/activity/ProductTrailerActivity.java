/*
 * Screen that lists upcoming products in a grid and opens a web page for the one tapped. setData
 * binds the views, sets the title, hides the right title text, wires the listeners and then starts
 * the list request. The reply arrives as a Message at the handler, which parses the envelope and
 * passes the data to bindData to build the grid adapter. Item clicks read from that adapter, and a
 * tap on the no-network image hides it and sends the same request again.
 */
package talleno.bocai.com.talleno.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.net.BocResponse;

import com.google.gson.Gson;

import talleno.bocai.com.talleno.R;
import talleno.bocai.com.talleno.adapter.ProductTrailerAdapter;
import talleno.bocai.com.talleno.base.BaseActivity;
import talleno.bocai.com.talleno.bean.Bean;
import talleno.bocai.com.talleno.bean.ProductFutureBean;
import talleno.bocai.com.talleno.net.MyOkHttpClient;

public class ProductTrailerActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {


    @Bind(R.id.ll_title_left_back)
    LinearLayout llTitleLeftBack;
    @Bind(R.id.title_mame)
    TextView titleMame;
    @Bind(R.id.title_right_name)
    TextView titleRightName;
    @Bind(R.id.gv_product_trailer)
    GridView gvProductTrailer;
    @Bind(R.id.product_trailer_img_no_data)
    ImageView productTrailerImgNoData;
    @Bind(R.id.iv_no_net)
    ImageView ivNoNet;
    /**
     * Created only when a reply holds at least one item; onItemClick reads items from it by grid
     * position.
     */
    private ProductTrailerAdapter mProductTrailerAdapter;
    private ProductFutureBean mProductFutureBean;
    private MyOkHttpClient mMyOkHttpClient;


    @Override
    protected int contentView() {
        return R.layout.activity_product_trailer;

    }

    @Override
    protected void setData() {
        // Must run first, because the @Bind fields stay null until this call and every later step
        // here uses them.
        ButterKnife.bind(this);
        titleMame.setText(R.string.title_name_product_advance_notice);
        titleRightName.setVisibility(View.GONE);
        back(llTitleLeftBack);
        initEvent();
        initData();


    }

    /**
     * An absent or empty data list only reveals the no-data image and leaves the grid's adapter as
     * it was; otherwise a new adapter over the list replaces any earlier one.
     */
    private void bindData(ProductFutureBean mProducFutureBean) {
        if (mProducFutureBean.getData() == null || mProducFutureBean.getData().size() == 0) {
            productTrailerImgNoData.setVisibility(View.VISIBLE);
        } else {
            mProductTrailerAdapter = new ProductTrailerAdapter(this, mProducFutureBean.getData());
            gvProductTrailer.setAdapter(mProductTrailerAdapter);
        }


    }

    private void initData() {
        mMyOkHttpClient = new MyOkHttpClient(this);
        mMyOkHttpClient.productFuturelist("http://www.finance-portal.example/index.php/news/futureprolist", handler);
        // The handler dismisses this indicator on every message, whether it reports success or
        // failure.
        showLoading();

    }

    @Override
    protected void initEvent() {
        ivNoNet.setOnClickListener(this);
        gvProductTrailer.setOnItemClickListener(this);
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {

                // request succeeded
                case 1:
                    Log.e("futureResult", result);
                    Bean bean = gson.fromJson(result, Bean.class);

                    // Only a return number of "0000" counts as success, and its content is turned
                    // into ProductFutureBean through BocResponse; any other code shows the
                    // server's return info as a toast.
                    if (bean.getReturnNo().equals("0000")) {
                        mProductFutureBean = BocResponse.getInstance().getContent(bean.getContent(), ProductFutureBean.class);
                        Log.e("Content", BocResponse.showJson());
                        bindData(mProductFutureBean);
                    } else {
                        Toast.makeText(getApplicationContext(), bean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                // network failure
                case 2:
                    ivNoNet.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ProductFutureBean.Data data = (ProductFutureBean.Data) mProductTrailerAdapter.getItem(position);
        Intent intent = new Intent(ProductTrailerActivity.this, WebActivity.class);
        // The detail address is the month page path with the item's id appended, so an item with
        // id 12 opens a URL ending in /month/12.
        intent.putExtra("url", "http://www.finance-portal.example/index.php/month/" + data.getId());
        startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        // Only the no-network image is registered with this listener, so a click here hides it and
        // sends the list request again.
        ivNoNet.setVisibility(View.GONE);
        initData();

    }
}
