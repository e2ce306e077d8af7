/*
 * Shows the detail page of one points-shop item and lets the user exchange points for it.
 * initViews reads the item id, volunteer id and user name from the intent and creates the
 * presenter, which creates the model that makes the HTTP calls. initData then asks for the detail,
 * and the result comes back through showDetail or showLoadError. These switch the LoadingLayout
 * mask out of its loading state. A tap on the exchange button sends an exchange request, and
 * either outcome reloads the detail so stock and counts match the server.
 */
package com.elledor.module_practice.score.shop.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.civilized.PracticeShopListBean;
import com.elledor.webtv.commonlib.utils.ResizableImageView;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this screen with ARouter under this path. Callers are expected to pass the "id",
 * "volId" and "userName" string extras.
 */
@Route(path = "/practice/practice_score_shop_detail")
public class PracticeScoreShopDetailActivity extends BaseActivity implements PracticeScoreShopDetailContract.PracticeScoreShopDetailView {


    /**
     * The bound view fields are public because the binding class assigns them directly and clears
     * them again in unbind.
     */
    @BindView(R2.id.cover)
    public ResizableImageView cover;
    @BindView(R2.id.score)
    public TextView score;
    @BindView(R2.id.exchange_num)
    public TextView exchangeNum;
    @BindView(R2.id.stock_num)
    public TextView stockNum;
    @BindView(R2.id.name)
    public TextView name;
    @BindView(R2.id.address)
    public TextView address;
    @BindView(R2.id.phone)
    public TextView phone;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.detail_layout)
    public LinearLayout detailLayout;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.exchange_btn)
    public TextView exchangeBtn;
    @BindView(R2.id.summary)
    public TextView summary;

    /**
     * Created in initViews. It also creates the model, so initData and the reload listener depend
     * on initViews having run first.
     */
    private PracticeScoreShopDetailPresenter presenter;

    /**
     * This is the backing list handed to the adapter. showDetail clears and refills this same
     * instance, because the adapter keeps this reference.
     */
    private List<PracticeShopListBean.ShopDetailImage> shopImages = new ArrayList<>();
    private CommonAdapter adapter;
    private String itemId;
    /**
     * The value "0" is checked in onViewClicked. It shows a points toast instead of sending an
     * exchange request.
     */
    private String volId;
    /**
     * Passed as the third argument of exchange, which the model sends as the "phone" request
     * parameter.
     */
    private String userName;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_score_shop_detail;
    }

    @Override
    public void initViews() {
        presenter = new PracticeScoreShopDetailPresenter(this);

        itemId = getIntent().getStringExtra("id");
        volId = getIntent().getStringExtra("volId");
        userName = getIntent().getStringExtra("userName");

        initRecyclerView();
    }

    private void initRecyclerView() {
        //设置加载中
        loadMask.setStatus(LoadingLayout.Loading);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows one detail image loaded from its URL. The same default drawable is used
        // while loading and when the load fails.
        adapter = new CommonAdapter<PracticeShopListBean.ShopDetailImage>(PracticeScoreShopDetailActivity.this, R.layout.practice_item_score_shopping_detail, shopImages) {
            @Override
            public void convert(ViewHolder holder, PracticeShopListBean.ShopDetailImage image, int position) {
                ResizableImageView view = (ResizableImageView) holder.getView(R.id.cover);
                // Passing the activity to Glide ties these row loads to the activity lifecycle.
                Glide.with(PracticeScoreShopDetailActivity.this).load(image.getUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(view);
            }
        };
        recycleView.setAdapter(adapter);
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        // The listener is registered before the first request, so a failed first load can already
        // be retried.
        initReloadListener();
        presenter.loadDetail(itemId);
    }

    private void initReloadListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The retry text shown here is put back to "点击重试~" by both showDetail and
                // showLoadError once the new result arrives.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadDetail(itemId);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume, so the action log can pair each visit's start and
        // end.
        ActionLogUtils.getInstance().onPause(PracticeScoreShopDetailActivity.this, "practiceShoppingDetail");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onResume(PracticeScoreShopDetailActivity.this, "practiceShoppingDetail");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showDetail(PracticeShopListBean bean) {
        // Success replaces the loading or error state. The reload button text is reset in case a
        // retry had changed it.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        // The cover is loaded with the application context, so this request is not tied to the
        // activity lifecycle.
        Glide.with(getApplicationContext()).load(bean.getItemPic()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(cover);

        // Concatenating with "" turns the point value into a String before it is shown.
        score.setText("" + bean.getPoint());
        name.setText(bean.getItemName());
        summary.setText(bean.getItemDesc());
        exchangeNum.setText(bean.getReceipt() + "人已兑换");
        stockNum.setText("库存：" + bean.getStock());
        // The button depends on getTotal, not on the displayed stock. For example, a total of 0
        // disables it and a total of 1 enables it.
        if (bean.getTotal() < 1) {
            exchangeBtn.setEnabled(false);
        } else {
            exchangeBtn.setEnabled(true);
        }

        // When there is no shop, the address and phone views keep whatever text they already had.
        if (bean.getShop() != null) {
            address.setText("兑换地址：" + bean.getShop().getAddress());
            phone.setText("商家电话：" + bean.getShop().getPhone());
        }

        // The list is cleared on every call, so a reload that returns no images also removes the
        // previous ones.
        shopImages.clear();
        // The image section is hidden when the list is null or empty, and shown only when there is
        // at least one image.
        if (bean.getImgs() != null && bean.getImgs().size() > 0) {
            detailLayout.setVisibility(View.VISIBLE);
            shopImages.addAll(bean.getImgs());
        } else {
            detailLayout.setVisibility(View.GONE);
        }

        // This full refresh is needed because the list was changed in place without item-level
        // notifications.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showLoadError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // Having no network takes priority: the offline image and text are shown whatever msg
        // says.
        if (!NetUtil.isNetworkAvailable(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            // The model sends a message containing "暂无" for result code 202, and that case gets
            // the empty-content image instead of the error image. msg must not be null here.
            if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    @Override
    public void onExchangeSuccess(String msg) {
        showToastWithType(msg, 4);
        // Reloading after a successful exchange updates the stock and exchange count shown on the
        // page.
        presenter.loadDetail(itemId);
        // Posts a refresh event on the shared bus for any subscribers of PracticeScoreRefresh.
        // This happens only on success.
        BusFactory.getBus().post(new Event.PracticeScoreRefresh());
    }

    @Override
    public void onExchangeError(String msg) {
        showToastWithType(msg, 4);
        // A failed exchange also reloads the detail, but posts no refresh event.
        presenter.loadDetail(itemId);
    }

    /**
     * The back and exchange buttons share this handler, which tells them apart by view id.
     */
    @OnClick({R2.id.back_btn, R2.id.exchange_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.exchange_btn) {
            //兑换按钮
            if (volId.equals("0")) {
                showToastWithType("积分不足，赶快成为志愿者赚取积分吧！", 4);
            } else {
                presenter.exchange(itemId, volId, userName);
            }
        }
    }
}
