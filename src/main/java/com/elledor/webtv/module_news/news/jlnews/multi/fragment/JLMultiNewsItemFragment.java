/*
 * Shows one city's JLMultiNewsListBean entries in a RecyclerView under a LoadingLayout, and opens
 * an entry's microsite link when it is tapped. initViews builds the presenter and the adapter, and
 * initData then attaches listeners that use both. lazyLoadData starts the first request with
 * cityId, and the results come back through showNews or showLoadState. newsList is the list the
 * adapter was built over and the one the click handler indexes, so it is only cleared and
 * refilled, never reassigned.
 */
package com.elledor.webtv.module_news.news.jlnews.multi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.news.JLMultiNewsListBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class JLMultiNewsItemFragment extends BaseFragment implements JLMultiNewsItemContract.JLMultiNewsItemView {
    @BindView(3087)
    public LoadingLayout loadMask;
    @BindView(3241)
    public RecyclerView recycleView;
    private CommonAdapter adapter;
    /**
     * Set by newInstance before the fragment is shown; every request, retries included, sends this
     * value.
     */
    private int cityId;
    private List<JLMultiNewsListBean> newsList = new ArrayList<>();
    private JLMultiNewsItemPresenter presenter;
    private View rootView;

    private void initRecyclerView() {
        this.loadMask.setStatus(LoadingLayout.Loading);
        this.loadMask.setReloadButtonText("点击重试~");
        this.recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recycleView.addItemDecoration(new RecycleViewDivider(getContext(), 0, 1, ContextCompat.getColor(getContext(), R.color.global_gray_lv3)));
        // Each row takes the bean at its position in newsList. The cover is loaded through Glide
        // into R.id.cover, with cover_normal_default passed into the request options, and the
        // bean's name is bound to R.id.title.
        CommonAdapter<JLMultiNewsListBean> newsAdapter = new CommonAdapter<JLMultiNewsListBean>(getContext(), R.layout.news_item_jl_multi_news, this.newsList) {
            @Override
            public void convert(ViewHolder holder, JLMultiNewsListBean bean, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.cover);
                Glide.with(JLMultiNewsItemFragment.this.getContext()).load(bean.getCover()).apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(imageView);
                holder.setText(R.id.title, bean.getName());
            }
        };
        this.adapter = newsAdapter;
        this.recycleView.setAdapter(newsAdapter);
    }

    /**
     * Stores cityId on the new instance; lazyLoadData and the retry listener read it later.
     */
    public static JLMultiNewsItemFragment newInstance(int cityId) {
        JLMultiNewsItemFragment temp = new JLMultiNewsItemFragment();
        // Also kept in a Bundle, so the city survives recreation of the fragment.
        Bundle args = new Bundle();
        args.putInt("cityId", cityId);
        temp.setArguments(args);
        temp.setCityId(cityId);
        return temp;
    }

    /**
     * Uses adapter and presenter, which initViews creates, so initViews must run before this or
     * both calls below hit null fields.
     */
    private void initListeners() {
        this.loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                JLMultiNewsItemFragment.this.loadMask.setReloadButtonText("加载中...");
                // A retry asks for the same cityId again, and the answer arrives through showNews
                // or showLoadState just like the first load.
                JLMultiNewsItemFragment.this.presenter.loadNews(JLMultiNewsItemFragment.this.cityId);
            }
        });
        this.adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                // An entry whose getMcrosite_url value fails the StringUtils check only gets a
                // toast and opens nothing.
                if (StringUtils.isEmpty(JLMultiNewsItemFragment.this.newsList.get(i).getMcrosite_url())) {
                    JLMultiNewsItemFragment.this.showToastByType("暂未开通融合号", 4);
                    return;
                }
                // Otherwise the url, the entry name as the title and hasShare=false go to
                // RouterManager with the /adv/advDetail path. Position i indexes newsList
                // directly, which works because the rows are drawn from that same list.
                Bundle bundle = new Bundle();
                bundle.putString("url", JLMultiNewsItemFragment.this.newsList.get(i).getMcrosite_url());
                bundle.putString("title", JLMultiNewsItemFragment.this.newsList.get(i).getName());
                bundle.putBoolean("hasShare", false);
                RouterManager.navigateWithBundle("/adv/advDetail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    public static JLMultiNewsItemPresenter getPresenter(JLMultiNewsItemFragment fragment) {
        return fragment.presenter;
    }

    public static int getCityId(JLMultiNewsItemFragment fragment) {
        return fragment.cityId;
    }

    public static List getNewsList(JLMultiNewsItemFragment fragment) {
        return fragment.newsList;
    }

    @Override
    public void initViews() {
        // Created before the first request and before initData's listeners use it; the presenter
        // in turn creates its own model.
        this.presenter = new JLMultiNewsItemPresenter(this);
        if (getArguments() != null) {
            this.cityId = getArguments().getInt("cityId");
        }
        initRecyclerView();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.news_fragment_jl_multi_item, parent, false);
        return this.rootView;
    }

    @Override
    public void lazyLoadData() {
        // First fetch for this fragment; the presenter forwards cityId to the model's HTTP
        // request.
        this.presenter.loadNews(this.cityId);
    }

    @Override
    public void initData() {
        initListeners();
    }

    // 0 means the list is empty, anything else a failed request
    @Override
    public void showLoadState(int loadState) {
        this.loadMask.setReloadButtonText("点击重试~");
        // 0 arrives both for an empty success and for error code 202 in the model. Every other
        // error arrives as 1 and falls through to the failure branch below.
        if (loadState == 0) {
            this.loadMask.setStatus(LoadingLayout.Empty);
            this.loadMask.setEmptyText("暂无任何内容");
            return;
        }
        this.loadMask.setStatus(LoadingLayout.Error);
        this.loadMask.setEmptyText("获取数据失败！");
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @Override
    public void showNews(List<JLMultiNewsListBean> newslist) {
        this.loadMask.setReloadButtonText("点击重试~");
        this.loadMask.setStatus(LoadingLayout.Success);
        // The list is refilled in place, so the field the adapter and click handler read stays the
        // same object. Example: 5 new items after 8 old ones leave exactly 5 rows after
        // notifyDataSetChanged.
        this.newsList.clear();
        this.newsList.addAll(newslist);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onUserVisibleResume() {
    }

    @Override
    public void onUserInvisible() {
    }
}
