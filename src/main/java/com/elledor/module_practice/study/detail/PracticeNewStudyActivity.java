/*
 * Shows a two-column grid of news items for one practice section, opened with a title and an id
 * passed in the intent. Loading takes two steps: the presenter first resolves the section id into
 * an inner code, and only then are pages of news fetched for that code, each asking for items
 * after lastId. The model's answers arrive through showInnerCode, showNewsList and showLoadError.
 * These drive the pull-to-refresh layout and move the LoadingLayout mask between its loading,
 * success and error states. Tapping an item converts the loaded NewsBean list into GlobalNewsBean
 * entries and hands the chosen one to ItemSkipUtils.
 */
package com.elledor.module_practice.study.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.utils.ItemSkipUtils;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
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

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 实践详情学习列表
 */
@Route(path = "/practice/practice_study_new")
public class PracticeNewStudyActivity extends BaseActivity implements PracticeNewStudyContract.PracticeNewStudyView {

    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    private CommonAdapter<NewsBean> adapter;
    /**
     * Backs the adapter directly, so every change must be followed by notifyDataSetChanged.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    /**
     * Rebuilt from newsList on each item click. Its indexes line up with newsList because
     * convertNews adds exactly one entry per item.
     */
    private List<GlobalNewsBean> globalNewsList;

    private PracticeNewStudyPresenter presenter;
    private String itemId;
    /**
     * Paging cursor: "0" asks for the first page and marks the request as a refresh. After each
     * page it holds the ID of that page's last item.
     */
    private String lastId = "0";
    /**
     * Stays empty until the section lookup succeeds. Refresh and reload check it to decide whether
     * to fetch news directly or redo the lookup.
     */
    private String innerCode;

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_study_new;
    }

    @Override
    public void initViews() {

        //显示加载中状态
        loadMask.setStatus(LoadingLayout.Loading);

        //实例化P
        presenter = new PracticeNewStudyPresenter(this);

        //获取意图
        String titleText = getIntent().getStringExtra("title");
        itemId = getIntent().getStringExtra("id");
        title.setText(titleText);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new GridLayoutManager(this,2));
        adapter = new CommonAdapter<NewsBean>(this,R.layout.practice_item_study_two,newsList) {
            @Override
            public void convert(ViewHolder holder, NewsBean bean, int position) {
                holder.setText(R.id.title, bean.getTitle());
                RoundedImageView cover = holder.getView(R.id.cover);
                Glide.with(PracticeNewStudyActivity.this)
                        .load(bean.getLogo())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default))
                        .into(cover);
            }
        };

        recycleView.setAdapter(adapter);

        // Starts the first step; the answer comes back through showInnerCode, which then loads the
        // first page.
        presenter.loadSectionList(itemId);

    }

    @Override
    public void showInnerCode(String code) {
        innerCode = code;
        // An empty code means the lookup failed or returned no union. No news request is made, and
        // the mask shows a network error or an empty-content message depending on connectivity.
        if (StringUtils.isNotEmpty(code)){
            // Resetting to "0" makes the model report the result as a refresh, so showNewsList
            // clears the old items.
            lastId = "0";
            presenter.loadNews(innerCode,lastId);
        }else{
            loadMask.setReloadButtonText("点击重试~");
            refresh.finishRefresh();
            //显示加载失败状态
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isConnected(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText("暂无任何内容！");
            }
        }
    }

    /**
     * state is true for a load-more request: only the footer is closed and the list already shown
     * stays visible. A failed refresh replaces the screen with the error mask.
     */
    @Override
    public void showLoadError(String errInfo, boolean state) {
        loadMask.setReloadButtonText("点击重试~");
        //加载更多
        if (state) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            //显示加载失败状态
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isConnected(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (errInfo.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(errInfo);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(errInfo);
            }
        }
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void showNewsList(List<NewsBean> unionBeanList, boolean state) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // A refresh drops the old items and a load-more appends the page. For example, a refresh
        // returning IDs 9, 7, 5 leaves three items and lastId "5", so the next load-more asks for
        // items after "5".
        if (state) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            newsList.clear();
        }
        // Needs a non-empty list, which the model checks before calling; the last element's ID
        // becomes the next cursor.
        lastId = unionBeanList.get(unionBeanList.size() - 1).getID();
        newsList.addAll(unionBeanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // Pull-to-refresh reloads from the first page if the inner code is known; otherwise it
        // retries the section lookup.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (StringUtils.isNotEmpty(innerCode)){
                    lastId = "0";
                    presenter.loadNews(innerCode,lastId);
                }else{
                    presenter.loadSectionList(itemId);
                }
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the current cursor, so the model reports the result with state true unless
                // lastId is still "0".
                presenter.loadNews(innerCode,lastId);
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // showNewsList, showLoadError or the failure branch of showInnerCode switches the
                // button back to the retry label.
                loadMask.setReloadButtonText("加载中...");
                if (StringUtils.isNotEmpty(innerCode)){
                    lastId = "0";
                    presenter.loadNews(innerCode,lastId);
                }else{
                    presenter.loadSectionList(itemId);
                }
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Converting at click time means the mapped list covers every page loaded so far,
                // and position indexes both lists.
                convertNews(newsList);
                ItemSkipUtils.getInstance().skipNews(globalNewsList.get(position), PracticeNewStudyActivity.this,view);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Page-end and page-start logging are paired under the same "practiceStudy" name on pause and
     * resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPageEnd(this,"practiceStudy");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this,"practiceStudy");
    }

    @OnClick({R2.id.back_btn})
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds one GlobalNewsBean per NewsBean, mapping the item's numeric type to a string type
     * code and choosing a display style. For example, type 1 with pluralPicsFlag 2 yields type "1"
     * and style 3. Type 5 yields type "3" with the bean's videoStyle.
     */
    private void convertNews(List<NewsBean> bindList) {
        globalNewsList = new ArrayList<>();
        for (int i = 0; i < bindList.size(); i++) {
            int commonStyle = 0;
            String type;
            NewsBean newsBean = bindList.get(i);
            boolean hasLogo= StringUtils.hasText(newsBean.getLogo());
            // A null type matches no case, like an unknown one.
            switch (String.valueOf(newsBean.getType())) {

                case "1":
                    // pluralPicsFlag 1 and 2 force styles 4 and 3; 0 and any other value keep the
                    // bean's own commonStyle.
                    switch (newsBean.getPluralPicsFlag()) {
                        case 0:
                            commonStyle = newsBean.getCommonStyle();
                            type = "1";
                            break;
                        case 1:
                            commonStyle = 4;
                            type = "1";
                            break;
                        case 2:
                            commonStyle = 3;
                            type = "1";
                            break;
                        default:
                            type = "1";
                            commonStyle = newsBean.getCommonStyle();
                            break;
                    }
                    break;
                // Types other than 1 and 5 leave commonStyle at 0.
                case "2":
                    type = "2";
                    break;
                case "3":
                    type = "9";
                    break;
                case "4":
                    type = "8";
                    break;
                case "5":
                    type = "3";
                    commonStyle = newsBean.getVideoStyle();
                    break;
                // setID changes the bean held in newsList, so later conversions already see the
                // room id as its ID.
                case "8":
                    //直播以RoomID作为ID
                    newsBean.setID(newsBean.getRoomId());
                    type = "5";
                    break;
                case "101":
                    type = "10";
                    break;
                // Unlisted types get an empty type string but still add an entry, keeping the
                // indexes aligned with newsList.
                default:
                    type = "";
                    break;
            }
            // An empty hit count is parsed as 0; three constructor arguments are passed as empty
            // strings.
            globalNewsList.add(new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(), newsBean.getRedirectURL(),
                    newsBean.getLogo(), commonStyle, newsBean.getPublishDate(), type,
                    Integer.parseInt(StringUtils.isNotEmpty(newsBean.getHitCount()) ? newsBean.getHitCount() : "0"), newsBean.getSource(),
                    newsBean.getCatalogID(),hasLogo,"","","",
                    newsBean.getLivetype(),newsBean.getCommentCount()));
        }
    }
}
