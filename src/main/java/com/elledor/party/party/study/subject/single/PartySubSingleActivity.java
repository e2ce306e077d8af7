/*
 * Shows one study subject: a header with its title and cover image, followed by a paged list of
 * its news. The activity is the view of PartySubjectPresenter. initViews builds the header and the
 * multi-type adapter and asks for the first page. Pull-to-refresh, load-more and the error mask's
 * retry all call fetchNews again. Results come back in showNews or showError, and lastNewsId links
 * them: 0 means a first page or a refresh, and any other value is the ID of the last item shown,
 * sent as the paging cursor.
 */
package com.elledor.party.party.study.subject.single;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.party.R;
import com.elledor.party.R2;
import com.elledor.party.party.study.subject.PartySubjectContract;
import com.elledor.party.party.study.subject.PartySubjectPresenter;
import com.elledor.party.party.study.subject.item.PartyNewsLargeItemDelegate;
import com.elledor.party.party.study.subject.item.PartyNewsLongItemDelegate;
import com.elledor.party.party.study.subject.item.PartyNewsNormalItemDelegate;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.commonlib.utils.ResizableImageView;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/*专题单个*/
@Route(path = "/party/party_subject_single")
public class PartySubSingleActivity extends BaseActivity implements PartySubjectContract.PartySubjectView {
    @BindView(R2.id.catalog_recycler)
    public RecyclerView recyclerView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    /**
     * Created in initViews rather than through createPresenter, which returns null.
     */
    private PartySubjectPresenter presenter;
    private HeaderAndFooterWrapper wrapperAdapter;
    private MultiItemTypeAdapter<NewsBean> adapter;
    /**
     * Set from the intent extras with these names; InnerCode is passed to every fetchNews call.
     */
    @Autowired(name = "InnerCode")
    public String InnerCode;
    @Autowired(name = "title")
    public String titleName;
    @Autowired(name = "logo")
    public String logo;
    /**
     * The adapter reads this list directly, so each change to it is followed by a notify on the
     * wrapper. lastNewsId below is the paging cursor: while it is 0, the next result replaces the
     * list, and otherwise the result is appended.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    //最近一条新闻ID
    private int lastNewsId = 0;

    public RecyclerView subRecycler;
    public TextView titleView;
    public ResizableImageView coverView;

    @Override
    public int getLayoutId() {
        return R.layout.party_activity_subject;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void showUnions(List<UnionBean> unionBeans) {

    }

    @Override
    public void initViews() {
        // The mask stays in the loading state until showNews sets Success or showError sets Error.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PartySubjectPresenter(this);
        //刷新
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);

        // The header is inflated without a parent and then handed to the wrapper adapter, so it
        // scrolls as the first row of the list. Its nested recycler is hidden on this screen.
        View view = LayoutInflater.from(this).inflate(R.layout.party_header_subject, null);
        subRecycler = view.findViewById(R.id.sub_recycler);
        titleView = view.findViewById(R.id.title);
        coverView = view.findViewById(R.id.cover);
        subRecycler.setVisibility(View.GONE);
        titleView.setText(titleName);
        RequestBuilder<Drawable> builder = Glide.with(this).load(logo);
        RequestOptions options = new RequestOptions()
                .error(R.drawable.cover_large_default)
                .placeholder(R.drawable.cover_large_default);
        builder.apply(options).into(coverView);
        //列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each delegate's isForViewType picks the row layout for an item: a single cover, up to
        // three images, or text only.
        adapter = new MultiItemTypeAdapter<>(this, newsList);
        adapter.addItemViewDelegate(new PartyNewsLargeItemDelegate(this));
        adapter.addItemViewDelegate(new PartyNewsLongItemDelegate(this));
        adapter.addItemViewDelegate(new PartyNewsNormalItemDelegate(this));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The wrapper puts the header at position 0, so list positions run one ahead of
                // newsList: position 1 is newsList index 0.
                NewsBean newsBean = newsList.get(position - 1);
                // Unknown type strings, and a null type, are ignored.
                switch (String.valueOf(newsBean.getType())) {
                    // Each type opens a different route with the item's ID, under the key that
                    // route reads, and logs an action event. Types 3 and 5 log "watchAudio"; the
                    // others log "dangShiStudy".
                    case "1":
                        Bundle bundle = new Bundle();
                        bundle.putString("id", newsBean.getID());
                        RouterManager.navigate("/news/normal", bundle);
                        ActionLogUtils.getInstance().onEvent("dangShiStudy");
                        break;
                    case "2":
                        Bundle pictureBundle = new Bundle();
                        pictureBundle.putString("id", newsBean.getID());
                        pictureBundle.putString("section", newsBean.getCatalogID());
                        RouterManager.navigate("/news/picture", pictureBundle);
                        ActionLogUtils.getInstance().onEvent("dangShiStudy");
                        break;
                    case "3":
                        Bundle liveBundle = new Bundle();
                        liveBundle.putString("newsId", newsBean.getID());
                        liveBundle.putString("liveType", newsBean.getLivetype());
                        RouterManager.navigate("/news/live", liveBundle);
                        ActionLogUtils.getInstance().onEvent("watchAudio");
                        break;
                    case "4":
                        Bundle adBundle = new Bundle();
                        adBundle.putString("id", newsBean.getID());
                        adBundle.putString("title", newsBean.getTitle());
                        adBundle.putString("url", newsBean.getRedirectURL());
                        RouterManager.navigate("/adv/advDetail", adBundle);
                        ActionLogUtils.getInstance().onEvent("dangShiStudy");
                        break;
                    case "5":
                        Bundle videoBundle = new Bundle();
                        videoBundle.putString("id", newsBean.getID());
                        RouterManager.navigate("/news/video", videoBundle);
                        ActionLogUtils.getInstance().onEvent("watchAudio");
                        break;
                    case "101":
                        Bundle courseBundle = new Bundle();
                        courseBundle.putString("id", newsBean.getID());
                        RouterManager.navigate("/news/catch", courseBundle);
                        ActionLogUtils.getInstance().onEvent("dangShiStudy");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        // Wraps the news adapter so the header sits above the items without taking a place in
        // newsList.
        wrapperAdapter = new HeaderAndFooterWrapper<NewsBean>(adapter);
        wrapperAdapter.addHeaderView(view);
        // The RecyclerView is bound to the wrapper rather than the inner adapter, so data changes
        // notify the wrapper. The first fetch follows with lastNewsId still 0, so a success fills
        // an empty list and a failure shows the full-screen error mask.
        recyclerView.setAdapter(wrapperAdapter);

        //获取列表
        presenter.fetchNews(InnerCode, lastNewsId + "");
    }

    @Override
    public void showError(String error) {
        // A failed first page or refresh replaces the screen with the error mask and its retry
        // button. A failed load-more keeps the current list, ends the footer animation and shows a
        // toast.
        if (lastNewsId == 0) {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText(error);
            loadMask.setReloadButtonText("点击重试~");
        } else {
            refresh.finishLoadMore();
            showToast(error);
        }
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry restarts from the first page; showNews sets the button label back to the
                // retry text once data arrives.
                loadMask.setReloadButtonText("加载中...");
                lastNewsId = 0;
                presenter.fetchNews(InnerCode, lastNewsId + "");
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the cursor makes showNews clear the list before adding, so a refresh
                // replaces the list rather than appending to it.
                lastNewsId = 0;
                presenter.fetchNews(InnerCode, lastNewsId + "");
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the ID of the last item shown; for example, after a page ending with ID
                // 1234, the request carries "1234".
                presenter.fetchNews(InnerCode, lastNewsId + "");
            }
        });
    }

    @Override
    public void showNews(List<NewsBean> newsBeans) {
        // The mask is set to Success before the empty check, so an empty result on the first page
        // passes through showError, which sets Error again.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (newsBeans != null && newsBeans.size() > 0) {
            if (lastNewsId == 0) {
                refresh.finishRefresh();
                newsList.clear();
            } else {
                refresh.finishLoadMore();
            }
            newsList.addAll(newsBeans);
            // The last item's ID becomes the next cursor, so IDs must parse as integers. For
            // example, a page ending with ID "1234" sets lastNewsId to 1234.
            lastNewsId = Integer.parseInt(newsBeans.get(newsBeans.size() - 1).getID());
            wrapperAdapter.notifyDataSetChanged();
        } else {
            // A null or empty page goes down the error path. On the first page it shows the error
            // mask; on later pages it ends load-more and shows a toast.
            showError("暂无跟多内容");
        }
    }

    @OnClick(R2.id.back_btn)
    public void onClick() {
        finish();
    }
}
