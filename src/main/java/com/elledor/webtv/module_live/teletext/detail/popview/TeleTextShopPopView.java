/*
 * Slides up a paged, pull-to-refresh list of shop items for one scene and lets the user open an
 * item's detail popup. The constructor creates a presenter, wires up the list, the loading mask
 * and the refresh layout, and immediately requests page 1. Results come back through
 * showShoppingList or showError, which close whichever refresh gesture is pending and update the
 * mask. pageNum and shopList are the shared state: every load reads pageNum, only a successful
 * response advances it, and a first-page success replaces the list while later pages append.
 */
package com.elledor.webtv.module_live.teletext.detail.popview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.glide.GlideOptionsUtils;
import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.teletext.detail.popview.detail.TeleTextShopDetailPopView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import razerdp.basepopup.BasePopupWindow;

public class TeleTextShopPopView extends BasePopupWindow implements TeleTextShopContract.TeleTextShopView {
    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private Activity activity;
    private View contentView;
    private TeleTextShopPresenter presenter;
    private CommonAdapter<ShoppingListBean> adapter;
    /**
     * The adapter gets this list by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private List<ShoppingListBean> shopList = new ArrayList<>();
    /**
     * Next page to request: it starts at 1, reload and pull-to-refresh reset it to 1, and it
     * advances by one only after a successful response.
     */
    private int pageNum = 1;
    private String scentId;

    @Override
    public Animation initExitAnimation() {
        // Slides the view down by its own height over 500 ms, the reverse of the show animation.
        return createTranslateAnimation(0, 1, 500);
    }

    @Override
    public Animation initShowAnimation() {
        return createTranslateAnimation(1, 0, 500);
    }

    public TeleTextShopPopView(Activity context, String id) {
        super(context);
        activity = context;
        scentId = id;
        // Runs after super(context), which is expected to have called onCreatePopupView(); initView
        // relies on contentView being set by then.
        initView(context);
    }

    @Override
    public View onCreatePopupView() {
        // The view is inflated with a null parent and kept, because initAnimaView,
        // getClickToDismissView and initView all look up their children in it.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.live_popview_shop_list, null);
        return contentView;
    }

    @Override
    public View initAnimaView() {
        return contentView.findViewById(R.id.popup_anima);
    }

    @Override
    public View getClickToDismissView() {
        return contentView.findViewById(R.id.click_to_dismiss);
    }


    private void initView(Activity context) {
        // Creating the presenter also creates its model, since the presenter constructor builds
        // one.
        presenter = new TeleTextShopPresenter(this);

        if (contentView != null) {
            recyclerView = contentView.findViewById(R.id.recycle_view);
            loadingLayout = contentView.findViewById(R.id.load_mask);
            refreshLayout = contentView.findViewById(R.id.refresh);
        }

        // 4: loading status
        loadingLayout.setStatus(LoadingLayout.Loading);
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // An empty later page comes back as showError with isLoadMore true, which only closes the
        // footer, so load-more stays available.
        refreshLayout.setEnableLoadMore(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // 1: vertical
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.live_popview_item_divider);
        // requireNonNull makes a missing divider drawable fail here rather than later inside the
        // decoration.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(drawable));
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new CommonAdapter<ShoppingListBean>(context, R.layout.live_item_popview_shop, shopList) {
            @Override
            public void convert(ViewHolder holder, final ShoppingListBean item, int position) {
                holder.setText(R.id.title, item.getItemName());
                holder.setText(R.id.score, item.getPrice());
                // Status 0 with stock 0 shows the sold-out badge and the off button; status 0 with
                // any other stock hides the badge and shows the active button.
                if (shopList.get(position).getStatus() == 0) {
                    if (shopList.get(position).getStock() == 0) {
                        holder.setImageResource(R.id.sale_out, R.drawable.shop_sale_out_icon);
                        holder.setVisible(R.id.sale_out, true);
                        holder.setImageResource(R.id.exchange_btn, R.drawable.shop_exchange_btn_off);
                    } else {
                        holder.setVisible(R.id.sale_out, false);
                        holder.setImageResource(R.id.exchange_btn, R.drawable.shopping_top_exchange_btn);
                    }
                } else if (shopList.get(position).getStatus() == 3) {
                    holder.setImageResource(R.id.sale_out, R.drawable.shop_sale_overdue_icon);
                    holder.setVisible(R.id.sale_out, true);
                    holder.setImageResource(R.id.exchange_btn, R.drawable.shop_exchange_btn_off);
                } else {
                    holder.setImageResource(R.id.sale_out, R.drawable.shop_sale_off_icon);
                    holder.setVisible(R.id.sale_out, true);
                    holder.setImageResource(R.id.exchange_btn, R.drawable.shop_exchange_btn_off);
                }
                RoundedImageView coverView = (RoundedImageView) holder.getView(R.id.cover);
                Glide.with(activity)
                        .load(item.getItemPic())
                        .apply(GlideOptionsUtils
                                .getInstance()
                                .getOptions(R.drawable.cover_large_default, R.drawable.cover_large_default))
                        .into(coverView);
                // The listener is attached in every status branch, so the detail popup opens with
                // the item id as a string whichever badge is shown.
                holder.setOnClickListener(R.id.exchange_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new TeleTextShopDetailPopView(activity, item.getId() + "").showPopupWindow();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload restarts from page 1, so a success after a failed first load replaces the
                // list rather than appending to it.
                loadingLayout.setReloadButtonText("加载中...");
                pageNum = 1;
                presenter.loadShoppingList(scentId, pageNum + "");
            }
        });

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                presenter.loadShoppingList(scentId, pageNum + "");
            }
        });

        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum already points at the next page because showShoppingList advanced it.
                // For example, after page 1 succeeds pageNum is 2, so this requests "2", and the
                // model marks it as load-more.
                presenter.loadShoppingList(scentId, pageNum + "");
            }
        });

        // First request for page 1, made while the mask still shows the loading status.
        presenter.loadShoppingList(scentId, pageNum + "");
    }

    /**
     * Moves only along the Y axis, in fractions of the view's own height: 1 is one full height
     * below and 0 is its laid-out position.
     */
    private static Animation createTranslateAnimation(float start, float end, int duration) {
        TranslateAnimation translateBottomAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, start,
                Animation.RELATIVE_TO_SELF, end
        );
        translateBottomAnim.setDuration(duration);
        return translateBottomAnim;
    }

    @Override
    public void showShoppingList(List<ShoppingListBean> list, boolean isLoadMore) {
        // Restores the retry label that onReload replaced while it was loading.
        loadingLayout.setReloadButtonText("点击重试~");
        // 0: success status
        loadingLayout.setStatus(LoadingLayout.Success);
        // This step happens here and not on the error path, so a failed page is requested again on
        // the next load-more.
        pageNum++;
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            // Clearing only for a first page makes pull-to-refresh and reload replace the list,
            // while later pages append to it.
            shopList.clear();
        }
        shopList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMsg, boolean isLoadMore) {
        loadingLayout.setReloadButtonText("点击重试~");
        // A failed load-more only stops the footer, so the items already shown and the success
        // mask stay as they are.
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            // 2: error status
            loadingLayout.setStatus(LoadingLayout.Error);
            // The connectivity check comes before the message, so an offline device shows the
            // network image whatever text the model sent.
            if (!NetUtil.isConnected(activity)) {
                loadingLayout.setErrorImage(R.drawable.error_network);
                loadingLayout.setErrorText("网络异常，请检查您的网络！");
            } else if (errorMsg.contains("暂无")) {
                loadingLayout.setErrorImage(R.drawable.empty_content);
                loadingLayout.setErrorText(errorMsg);
            } else {
                loadingLayout.setErrorImage(R.drawable.error_content);
                loadingLayout.setErrorText(errorMsg);
            }
        }
    }
}
