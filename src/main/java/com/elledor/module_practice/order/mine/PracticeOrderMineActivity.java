/*
 * Shows a paged list of the user's or volunteer's practice orders with pull-to-refresh and
 * load-more. Intent extras pick whose orders to fetch. Each load goes through the presenter, which
 * calls back onLoadSucceeded or onLoadFailed. Those callbacks update the shared list, the page
 * counter, the loading mask and the refresh layout. Each row shows a status icon, up to three
 * thumbnails that open an image browser, and an optional activity name. Tapping a row routes to
 * the order detail screen.
 */
package com.elledor.module_practice.order.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The router opens this screen at this path.
 */
@Route(path = "/practice/practice_order_mine")
public class PracticeOrderMineActivity extends BaseActivity implements PracticeOrderMineContract.PracticeOrderMineView {

    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;

    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;

    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    /**
     * Built in initViews and used by every load. The base-class presenter hook is not used.
     */
    private PracticeOrderMinePresenter presenter;

    /**
     * The adapter holds this exact list. A first-page success clears it, a load-more appends to
     * it, and both then notify the adapter.
     */
    private List<PracticeOrderBean> orderList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * The next page to request. It is reset to 1 by refresh and reload and grows by one after each
     * success. For example, a refresh requests page 1, the success makes it 2, and the next
     * load-more asks for page 2.
     */
    private int pageNumber = 1;
    /**
     * Used only when isVolunteer is true. Otherwise userName picks the orders.
     */
    private String volunteerId;
    private boolean isVolunteer;
    private String userName;
    /**
     * Not used for loading. It is only forwarded to the detail screen.
     */
    private String instId;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_my_order;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns null; the real presenter is created in initViews.
        return null;
    }

    @Override
    public void initViews() {
        presenter = new PracticeOrderMinePresenter(this);

        // initData reads these fields to choose the first request, so they must be set before it
        // runs.
        volunteerId = getIntent().getStringExtra("id");
        userName = getIntent().getStringExtra("userName");
        isVolunteer = getIntent().getBooleanExtra("isVolunteer", false);
        instId = getIntent().getStringExtra("instId");

        initRecyclerView();
    }

    private void initRecyclerView() {
        // The mask shows loading until the first callback sets success or error.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept in a field so setListeners can attach the row click handler and the
        // callbacks can refresh it.
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeOrderBean>(this, R.layout.practice_item_my_order, orderList) {
            @Override
            @SuppressLint("SetTextI18n")
            public void convert(ViewHolder holder, PracticeOrderBean bean, int position) {
                holder.setText(R.id.title,bean.getDetail());
                holder.setText(R.id.type_name,bean.getTypeName());
                holder.setText(R.id.address,"地址：" + bean.getAddress());
                // Status 0 shows the waiting icon, 1 refused, 2 in progress and 3 done. Any other
                // value falls back to the in-progress icon.
                switch (bean.getStatus()){
                    case 0:
                        holder.setImageResource(R.id.status,R.drawable.practice_order_wait_icon);
                        break;
                    case 1:
                        holder.setImageResource(R.id.status,R.drawable.practice_order_refuse_icon);
                        break;
                    case 2:
                        holder.setImageResource(R.id.status,R.drawable.practice_order_going_icon);
                        break;
                    case 3:
                        holder.setImageResource(R.id.status,R.drawable.practice_order_ready_icon);
                        break;
                    default:
                        holder.setImageResource(R.id.status,R.drawable.practice_order_going_icon);
                        break;
                }

                // A null or empty image list hides the whole picture area. Because rows are
                // recycled, each branch sets visibility explicitly.
                if (bean.getImages() != null && bean.getImages().size() > 0) {
                    holder.setVisible(R.id.pic_layout, true);
                    RoundedImageView picOne = holder.getView(R.id.pic_one);
                    RoundedImageView picTwo = holder.getView(R.id.pic_two);
                    RoundedImageView picThree = holder.getView(R.id.pic_three);
                    RelativeLayout picThreeLayout = holder.getView(R.id.pic_three_layout);
                    TextView picNum = holder.getView(R.id.pic_num);

                    // Unused slots are INVISIBLE, so the filled thumbnails keep their positions.
                    // The count label is GONE unless there are more than three images.
                    switch (bean.getImages().size()){
                        case 1:
                            picOne.setVisibility(View.VISIBLE);
                            picTwo.setVisibility(View.INVISIBLE);
                            picThreeLayout.setVisibility(View.INVISIBLE);
                            picNum.setVisibility(View.GONE);

                            loadThumbnail(picOne,bean.getImages().get(0).getUrl());

                            break;
                        case 2:
                            picOne.setVisibility(View.VISIBLE);
                            picTwo.setVisibility(View.VISIBLE);
                            picThreeLayout.setVisibility(View.INVISIBLE);
                            picNum.setVisibility(View.GONE);

                            loadThumbnail(picOne,bean.getImages().get(0).getUrl());
                            loadThumbnail(picTwo,bean.getImages().get(1).getUrl());

                            break;
                        case 3:
                            picOne.setVisibility(View.VISIBLE);
                            picTwo.setVisibility(View.VISIBLE);
                            picThreeLayout.setVisibility(View.VISIBLE);
                            picNum.setVisibility(View.GONE);

                            loadThumbnail(picOne,bean.getImages().get(0).getUrl());
                            loadThumbnail(picTwo,bean.getImages().get(1).getUrl());
                            loadThumbnail(picThree,bean.getImages().get(2).getUrl());

                            break;
                        default:
                            picOne.setVisibility(View.VISIBLE);
                            picTwo.setVisibility(View.VISIBLE);
                            picThreeLayout.setVisibility(View.VISIBLE);
                            picNum.setVisibility(View.VISIBLE);

                            loadThumbnail(picOne,bean.getImages().get(0).getUrl());
                            loadThumbnail(picTwo,bean.getImages().get(1).getUrl());
                            loadThumbnail(picThree,bean.getImages().get(2).getUrl());

                            // The label shows the total count, not the hidden remainder. For
                            // example, five images show three thumbnails and "+5".
                            picNum.setText("+" + bean.getImages().size());
                            break;
                    }

                    // Each thumbnail opens the browser at its own index (0, 1 or 2) over the full
                    // URL list. The URL list is rebuilt at click time. The third listener sits on
                    // its wrapper layout, not on the image itself.
                    picOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MNImageBrowser.showImageBrowser(PracticeOrderMineActivity.this, picOne, 0, collectImageUrls(bean));
                        }
                    });
                    picTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MNImageBrowser.showImageBrowser(PracticeOrderMineActivity.this, picTwo, 1, collectImageUrls(bean));
                        }
                    });
                    picThreeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MNImageBrowser.showImageBrowser(PracticeOrderMineActivity.this, picThreeLayout, 2, collectImageUrls(bean));
                        }
                    });
                } else {
                    holder.setVisible(R.id.pic_layout, false);
                }

                // The activity row appears only when both the activity and its name are present.
                if (bean.getActivity() != null && bean.getActivity().getName() != null){
                    holder.setVisible(R.id.act_layout, true);
                    holder.setText(R.id.act_title,bean.getActivity().getName());
                }else {
                    holder.setVisible(R.id.act_layout, false);
                }
            }
        });
    }

    private void loadThumbnail(RoundedImageView view, String url) {
        // The same default cover is used as the placeholder and on load error.
        Glide.with(this).load(url)
                .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default))
                .into(view);
    }

    /**
     * Copies the image URLs in their original order. It assumes getImages() is non-null, which
     * holds because it is only reached from listeners set after the non-empty check.
     */
    private ArrayList<String> collectImageUrls(PracticeOrderBean mediaInfo) {
        ArrayList<String> picList = new ArrayList<>();
        for (int i = 0; i < mediaInfo.getImages().size(); i++) {
            picList.add(mediaInfo.getImages().get(i).getUrl());
        }

        return picList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Light status bar icons need API 23, so older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.WHITE);

            //设置状态栏字体为暗色
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            // This replaces any other system UI flags on the decor view with only the light status
            // bar flag.
            decorView.setSystemUiVisibility(option);

        }
    }

    @Override
    public void initData() {
        // Listeners are attached before the first request so the callbacks can use the adapter and
        // mask.
        setListeners();

        if (isVolunteer){
            presenter.loadVolunteerOrders(volunteerId, "" + pageNumber);
        }else {
            presenter.loadUserOrders(userName,"" + pageNumber);
        }

    }

    /**
     * Every load path picks volunteer or user orders by the same isVolunteer flag.
     */
    private void setListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View ll_content) {
                // While loading, the button shows a busy label. Both result callbacks set it back
                // to the retry text.
                loadMask.setReloadButtonText("加载中...");
                pageNumber = 1;
                if (isVolunteer){
                    presenter.loadVolunteerOrders(volunteerId, "" + pageNumber);
                }else {
                    presenter.loadUserOrders(userName,"" + pageNumber);
                }
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNumber = 1;
                if (isVolunteer){
                    presenter.loadVolunteerOrders(volunteerId, "" + pageNumber);
                }else {
                    presenter.loadUserOrders(userName,"" + pageNumber);
                }
            }
        });
        // Page is not reset here. After a failed load-more, pageNumber is unchanged, so the next
        // attempt requests the same page.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isVolunteer){
                    presenter.loadVolunteerOrders(volunteerId, "" + pageNumber);
                }else {
                    presenter.loadUserOrders(userName,"" + pageNumber);
                }
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The cast throws a ClassCastException unless PracticeOrderBean is Serializable.
                // The institution id travels along to the detail screen.
                bundle.putSerializable("bean",(Serializable) orderList.get(position));
                bundle.putString("instId", instId);
                RouterManager.navigate("/practice/orderDetail",bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing uses the same key for start and visit so the two events can be matched.
        ActionLogUtils.getInstance().onPageStart(this,"practiceOrderMine");
    }

    @Override
    public void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().logPageVisit(this,"practiceOrderMine");
    }

    /**
     * A failed load-more only stops the footer and keeps the current list. A failed first load
     * shows the error mask. With no network it shows the network image. Otherwise a message
     * containing "暂无" ("none yet") shows the empty-content image and any other message shows the
     * error image.
     */
    @Override
    public void onLoadFailed(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkConnected(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            }else {
                if (msg.contains("暂无")) {
                    //显示暂无数据
                    loadMask.setErrorImage(R.drawable.empty_content);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                }
                loadMask.setErrorText(msg);
            }
        }
    }

    @Override
    public void onLoadSucceeded(List<PracticeOrderBean> list, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Incremented even when the returned list is empty, so an empty page still advances the
        // counter.
        pageNumber += 1;
        if (isLoadMore){
            refresh.finishLoadMore();
        }else {
            refresh.finishRefresh();
            orderList.clear();
        }
        orderList.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
