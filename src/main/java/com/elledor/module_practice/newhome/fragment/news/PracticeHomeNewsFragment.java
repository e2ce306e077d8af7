/*
 * Shows up to five home-page news items in a list, with a loading layout that covers the loading,
 * error and empty states. initViews creates the presenter, reads the inner code from the
 * arguments, registers on the event bus, builds the adapter over newsList and starts the first
 * request. initData then wires the reload button and item clicks, and it relies on the adapter and
 * presenter that initViews creates. Results come back through showNews or showError. A bus refresh
 * event swaps the inner code and requests again, and tapping an item routes to a detail screen
 * chosen by the item's type.
 */
package com.elledor.module_practice.newhome.fragment.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeHomeNewsFragment extends BaseFragment implements PracticeHomeNewsContract.PracticeHomeNewsView{

    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    /**
     * Sent as the InnerCode request parameter; set by newInstance, read back from the arguments in
     * initViews, and replaced by each refresh event.
     */
    private String innerCode;
    private PracticeHomeNewsPresenter presenter;
    /**
     * Backing list shared with the adapter; showNews refills this same object in place, so the
     * adapter sees the new items and click positions index into it.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    private CommonAdapter<NewsBean> adapter;

    /**
     * The code is set through a setter and also kept in the arguments, so it survives recreation
     * of the fragment.
     */
    public static PracticeHomeNewsFragment newInstance(String innerCode){
        PracticeHomeNewsFragment fragment = new PracticeHomeNewsFragment();
        Bundle args = new Bundle();
        args.putString("innerCode", innerCode);
        fragment.setArguments(args);
        fragment.setInnerCode(innerCode);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.practice_fragment_home_news, null);
    }

    @Override
    public void initData() {
        // Retry marks the button as loading and requests again with the current innerCode;
        // showNews and showError both set the button text back afterwards.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                presenter.requestNews(innerCode);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // Position i indexes newsList, the list the adapter renders, so both stay aligned
                // as long as newsList is only changed in place.
                NewsBean newsBean = newsList.get(i);
                // The type is turned into a string before matching, so a type of 5 matches case
                // "5"; any type not listed, such as 6, falls to default and the tap does nothing.
                // Each route gets the item ID, under key newsId for live and id for the rest, plus
                // extra fields for pictures, live and ads.
                switch (String.valueOf(newsList.get(i).getType())) {
                    case "1":     // 普通信息
                        Bundle bundle0 = new Bundle();
                        bundle0.putString("id", newsBean.getID());
                        RouterManager.navigateWithBundle("/news/normal", bundle0);
                        break;
                    case "2":     // 图集信息
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("id", newsBean.getID());
                        bundle1.putString("section", newsBean.getCatalogID());
                        RouterManager.navigateWithBundle("/news/picture", bundle1);
                        break;
                    case "3":     // 直播信息
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("newsId", newsBean.getID());
                        bundle2.putString("liveType", newsBean.getLivetype());
                        RouterManager.navigateWithBundle("/news/live", bundle2);
                        break;
                    case "5":    // 新闻视频
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("id", newsBean.getID());
                        RouterManager.navigateWithBundle("/news/video", bundle3);
                        break;
                    case "4":     // 广告
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("id", newsBean.getID());
                        bundle4.putString("title", newsBean.getTitle());
                        bundle4.putString("url", newsBean.getRedirectURL());
                        RouterManager.navigateWithBundle("/adv/advDetail", bundle4);
                        break;
                    case "101":    // 抓拍
                        Bundle bundle5 = new Bundle();
                        bundle5.putString("id", newsBean.getID());
                        RouterManager.navigateWithBundle("/news/catch", bundle5);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
    }

    @Override
    public void initViews() {
        presenter = new PracticeHomeNewsPresenter(this);
        // When arguments exist, their value overwrites any value set earlier through setInnerCode.
        if (getArguments() != null) {
            innerCode = getArguments().getString("innerCode");
        }
        // Pairs with the unregister in onDestroy; between the two, refresh events reach this
        // fragment.
        BusFactory.getBus().register(this);
        loadMask.setStatus(LoadingLayout.Loading);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.practice_item_news_divider));
        recycleView.addItemDecoration(itemDecoration);
        // The adapter is given newsList itself, so later changes to that list show after
        // notifyDataSetChanged.
        adapter = new CommonAdapter<NewsBean>(getContext(), R.layout.practice_item_news, newsList) {
            @Override
            public void convert(ViewHolder holder, NewsBean newsBean, int position) {
                holder.setText(R.id.title, newsBean.getTitle());
                if (StringUtils.isNotEmpty(newsBean.getSource())) {
                    holder.setVisible(R.id.source, true);
                    holder.setText(R.id.source, newsBean.getSource());
                } else {
                    holder.setVisible(R.id.source, false);
                }
                if (StringUtils.isNotEmpty(newsBean.getHitCount() + "")) {
                    holder.setText(R.id.scan_num, newsBean.getHitCount() + " 阅");
                } else {
                    holder.setText(R.id.scan_num, "0 阅");
                }
                holder.setText(R.id.comment_num, newsBean.getCommentCount() + " 评");
                // The read and comment counts are filled in but then hidden, so only the title,
                // source and cover are visible.
                holder.setVisible(R.id.comment_num, false);
                holder.setVisible(R.id.scan_num, false);
                RoundedImageView sdvCover = (RoundedImageView) holder.getView(R.id.cover);
                // The cover loads through Glide tied to this fragment, and the default cover image
                // shows while loading and on failure.
                Glide.with(PracticeHomeNewsFragment.this).load(newsBean.getLogo())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_large_default)
                                .placeholder(R.drawable.cover_large_default))
                        .into(sdvCover);
            }
        };
        recycleView.setAdapter(adapter);
        // The first request starts only after the adapter is attached, so its result has a list to
        // fill.
        presenter.requestNews(innerCode);
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserVisibleResume() {

    }

        public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * Only stores the code; it does not start a request.
     */
    public void setInnerCode(String innerCode) {
        this.innerCode = innerCode;
    }

    @Override
    public void showError(String strErr) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        if (!NetUtil.isConnected(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (strErr.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(strErr);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(strErr);
        }
    }

    @Override
    public void showNews(List<NewsBean> newsList) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        this.newsList.clear();
        // Only the first five results are kept: a response of 8 items fills newsList with indexes
        // 0 to 4, while a response of 3 is copied whole.
        if(newsList.size() > 5){
            List<NewsBean> tempList = new ArrayList<>();
            for(int i = 0; i < 5; i++){
                tempList.add(newsList.get(i));
            }
            this.newsList.addAll(tempList);
        }else{
            this.newsList.addAll(newsList);
        }
        // adapter is null until initViews has run, so a result arriving earlier only fills the
        // list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread; a non-null event supplies the new inner code and starts a fresh
     * request, whose result replaces the list through showNews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeHomeNewsRefresh refresh) {
        if (refresh != null) {
            innerCode = refresh.getNews();
            presenter.requestNews(innerCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops refresh events from reaching this fragment once it is destroyed.
        BusFactory.getBus().unregister(this);
    }
}
