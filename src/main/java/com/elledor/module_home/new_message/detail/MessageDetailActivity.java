package com.elledor.module_home.new_message.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_home.R;
import com.elledor.module_home.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.config.MessageDetailBean;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息详情列表：按路由参数 "type" 显示系统消息（system）、通知提醒（tip）或互动消息（interactive）。
 * 首页 msgId 为 "0"，加载更多时传当前最后一条消息的 id；time 是首页请求时刻（毫秒），
 * 翻页时保持不变，首页加载成功后记为系统消息、通知提醒的已读时间，未读数据由此清零；
 * 互动消息按用户计，由服务端在读取时标记已读。
 * phone 传登录账号，与未读数接口的 userName 相同，互动消息按它查询。
 */
@Route(path = "/home/messageDetail")
public class MessageDetailActivity extends BaseActivity implements MessageDetailContract.MessageDetailView {
    public static final String TYPE_SYSTEM = "system";
    public static final String TYPE_TIP = "tip";
    public static final String TYPE_INTERACTIVE = "interactive";

    @BindView(R2.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R2.id.toolbar_layout)
    public Toolbar toolbarLayout;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    @Autowired
    public String type;

    private MessageDetailPresenter presenter;
    private List<MessageDetailBean> messages = new ArrayList<>();
    private CommonAdapter<MessageDetailBean> adapter;
    /**
     * 首页请求的时刻，翻页时沿用
     */
    private String listTime = "0";

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_message_detail;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void initViews() {
        presenter = new MessageDetailPresenter(this);
        if (TYPE_SYSTEM.equals(type)) {
            toolbarTitle.setText("系统消息");
        } else if (TYPE_TIP.equals(type)) {
            toolbarTitle.setText("通知提醒");
        } else if (TYPE_INTERACTIVE.equals(type)) {
            toolbarTitle.setText("互动消息");
        } else {
            toolbarTitle.setText("消息");
        }
        toolbarLayout.setNavigationOnClickListener(view -> finish());

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<MessageDetailBean>(this, R.layout.home_item_message_detail, messages) {
            @Override
            public void convert(ViewHolder holder, MessageDetailBean message, int position) {
                holder.setText(R.id.message_title, message.getTitle());
                holder.setText(R.id.message_content, message.getContent());
                holder.setText(R.id.message_time, message.getCreateTime());
                ImageView image = holder.getView(R.id.message_image);
                if (StringUtils.isEmpty(message.getImage())) {
                    image.setVisibility(View.GONE);
                } else {
                    image.setVisibility(View.VISIBLE);
                    Glide.with(MessageDetailActivity.this).load(message.getImage()).into(image);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                routeMessage(messages.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycleView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(refresh -> loadFirstPage());
        refreshLayout.setOnLoadMoreListener(refresh -> loadNextPage());
        loadMask.setOnReloadListener(view -> {
            loadMask.setStatus(LoadingLayout.Loading);
            loadFirstPage();
        });
    }

    @Override
    public void initData() {
        loadMask.setStatus(LoadingLayout.Loading);
        loadFirstPage();
    }

    private void loadFirstPage() {
        listTime = String.valueOf(System.currentTimeMillis());
        presenter.loadMessages(CommonUtils.getInstance().getUserName(), listTime, "0", type);
    }

    private void loadNextPage() {
        if (messages.isEmpty()) {
            loadFirstPage();
            return;
        }
        String lastId = String.valueOf(messages.get(messages.size() - 1).getId());
        presenter.loadMessages(CommonUtils.getInstance().getUserName(), listTime, lastId, type);
    }

    /**
     * 记下该类消息的已读时间，首页和"我的"的未读数据按它计算
     */
    private void markRead() {
        if (TYPE_SYSTEM.equals(type)) {
            SpfManager.getInstance(this).putString("last_system_time", listTime);
        } else if (TYPE_TIP.equals(type)) {
            SpfManager.getInstance(this).putString("last_tip_time", listTime);
        }
    }

    @Override
    public void showMessages(List<MessageDetailBean> data, boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);
            messages.clear();
            markRead();
        }
        messages.addAll(data);
        adapter.notifyDataSetChanged();
        loadMask.setStatus(LoadingLayout.Success);
    }

    @Override
    public void showEmpty(String msg, boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
            Toasty.normal(this, msg).show();
        } else {
            refreshLayout.finishRefresh();
            messages.clear();
            adapter.notifyDataSetChanged();
            markRead();
            loadMask.setEmptyText(msg);
            loadMask.setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    public void showError(String msg, boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishLoadMore();
            Toasty.normal(this, msg).show();
        } else {
            refreshLayout.finishRefresh();
            if (messages.isEmpty()) {
                loadMask.setErrorText(msg);
                loadMask.setStatus(LoadingLayout.Error);
            } else {
                Toasty.normal(this, msg).show();
            }
        }
    }

    @Override
    public void showRefreshResult(String msg, boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
        Toasty.normal(this, msg).show();
    }

    /**
     * 按消息的内容类型打开对应页面，未知类型不处理
     */
    private void routeMessage(MessageDetailBean message) {
        if (message.getContentType() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        String id = message.getContentId() + "";
        switch (message.getContentType()) {
            case "cmsCommonNews":
                bundle.putString("id", id);
                RouterManager.navigate("/news/normal", bundle);
                break;
            case "cmsVideoNews":
                bundle.putString("id", id);
                RouterManager.navigate("/news/video", bundle);
                break;
            case "recNews":
                bundle.putString("id", id);
                RouterManager.navigate("/news/catch", bundle);
                break;
            case "broke":
                bundle.putString("id", id);
                RouterManager.navigate("/broke/detail", bundle);
                break;
            case "link":
                bundle.putString("title", message.getTitle());
                bundle.putString("url", message.getLink());
                bundle.putString("id", id);
                bundle.putBoolean("hasShare", false);
                RouterManager.navigate("/adv/advDetail", bundle);
                break;
            case "imageLive":
            case "videoLive":
                bundle.putString("id", id);
                RouterManager.navigate("/live/teletextVideo", bundle);
                break;
            case "lottery":
                bundle.putString("title", message.getTitle());
                bundle.putString("id", id);
                RouterManager.navigate("/news/luckDraw", bundle);
                break;
            case "circle":
                bundle.putString("id", id);
                RouterManager.navigate("/circle/detail", bundle);
                break;
            case "activity":
                bundle.putString("actId", id);
                RouterManager.navigate("/act/newdetail", bundle);
                break;
            default:
                break;
        }
    }
}
