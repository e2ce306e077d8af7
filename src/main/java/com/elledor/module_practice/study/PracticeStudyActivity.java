/*
 * Shows a refreshable list of study sections in one of two modes chosen by the "isNew" extra. In
 * new mode the unions from loadData are listed directly, and tapping one opens another study
 * screen. Otherwise showUnions joins the union ids into a comma list and asks the presenter for
 * section details, and showSpecialDetails copies union names onto those details by index and
 * renders each section with a nested two-column news grid. Pull-to-refresh and the reload button
 * both restart from loadData. Tapping a news tile converts that section's news and hands the
 * tapped item to ItemSkipUtils.
 */
package com.elledor.module_practice.study;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.SpecialDetailBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.commonlib.utils.ItemSkipUtils;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/practice/practice_study")
public class PracticeStudyActivity extends BaseActivity implements PracticeStudyContract.PracticeStudyView {

    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    private PracticeStudyPresenter presenter;

    /**
     * Backing list for the old-mode adapter; it is cleared and refilled in place so the adapter
     * keeps the same list reference.
     */
    private List<SpecialDetailBean> specialDetails = new ArrayList<>();

    /**
     * Backing list for the new-mode adapter, refilled in place in the same way.
     */
    private List<UnionBean> unionItems = new ArrayList<>();

    /**
     * Raw type because it holds either the UnionBean adapter or the SpecialDetailBean adapter,
     * depending on newMode.
     */
    private CommonAdapter adapter;

    /**
     * Old-mode unions kept between showUnions and showSpecialDetails so their names can be copied
     * onto the details by index.
     */
    private List<UnionBean> unions;

    /**
     * Rebuilt by convertNews on each news tap, in the same order as the tapped section's topic
     * news.
     */
    public List<GlobalNewsBean> globalNews;

    private String id;

    private boolean newMode;

    /**
     * Reassigned every time a section row is bound, so it refers only to the most recently bound
     * row's grid adapter.
     */
    private CommonAdapter<NewsBean> newsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_study;
    }

    @Override
    public void initViews() {
        // The loading state stays until the first success or error callback replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PracticeStudyPresenter(this);
        this.id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        // A missing "isNew" extra means old mode.
        newMode = getIntent().getBooleanExtra("isNew",false);
        this.title.setText(title);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Only pull-to-refresh is enabled, and it reloads the whole list.
        refresh.setEnableLoadMore(false);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        if (newMode) {
            // New-mode rows show the union name and logo, with the default cover as both the
            // placeholder and the error image.
            recycleView.setAdapter(adapter = new CommonAdapter<UnionBean>(this,
                    R.layout.practice_item_study_new, unionItems) {
                @Override
                public void convert(ViewHolder holder, UnionBean unionBean, int position) {
                    holder.setText(R.id.title,unionBean.getName());
                    ImageView cover = holder.getView(R.id.cover);
                    Glide.with(PracticeStudyActivity.this)
                            .load(unionBean.getLogo())
                            .apply(new RequestOptions().error(R.drawable.cover_normal_default)
                                    .placeholder(R.drawable.cover_normal_default))
                            .into(cover);
                }
            });
        } else {
            // Old-mode rows show a section heading, a "more" button and a nested grid of that
            // section's news.
            recycleView.setAdapter(adapter = new CommonAdapter<SpecialDetailBean>(this,
                    R.layout.practice_item_study, specialDetails) {
                @Override
                public void convert(ViewHolder holder, final SpecialDetailBean specialDetail, int position) {
                    holder.setText(R.id.title, specialDetail.getName());
                    // "more" opens the news list route with the section id and name.
                    holder.setOnClickListener(R.id.more, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", specialDetail.getSection());
                            bundle.putString("title", specialDetail.getName());
                            RouterManager.navigate("/news/newsList", bundle);
                        }
                    });
                    //内嵌新闻RecyclerView
                    RecyclerView view = (RecyclerView) holder.getView(R.id.recycle_view);
                    // Span count 2 lays the section's news out in two columns.
                    view.setLayoutManager(new GridLayoutManager(PracticeStudyActivity.this, 2));
                    // The grid adapter uses the section's topic news list directly as its data.
                    newsAdapter = new CommonAdapter<NewsBean>(PracticeStudyActivity.this,
                            R.layout.practice_item_study_two,specialDetail.getTopicNews()) {
                        @Override
                        public void convert(ViewHolder holder, NewsBean newsBean, int position) {
                            holder.setText(R.id.title,newsBean.getTitle());
                            RoundedImageView cover = holder.getView(R.id.cover);
                            Glide.with(PracticeStudyActivity.this)
                                    .load(newsBean.getLogo())
                                    .apply(new RequestOptions().error(R.drawable.cover_normal_default)
                                            .placeholder(R.drawable.cover_normal_default))
                                    .into(cover);
                        }
                    };
                    view.setAdapter(newsAdapter);
                    newsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                            // The whole section list is converted before the lookup so that
                            // position indexes the same item in globalNews; for example, tapping
                            // the third tile gives position 2, and globalNews.get(2) is the third
                            // converted bean.
                            convertNews(specialDetail.getTopicNews());
                            ItemSkipUtils.getInstance().skip(globalNews.get(position), PracticeStudyActivity.this, view);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

                }
            });
        }
        // The first load starts here, while the refresh and reload listeners are set later in
        // initData.
        presenter.loadData(id,newMode);
    }


    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        // Delegates to initImmersionBar from the base activity.
        initImmersionBar();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // The presenter is created directly in initViews, so none is returned to the base class.
        return null;
    }

    @Override
    public void initData() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadData(id,newMode);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload button text changes while the request runs, and both success and
                // error set it back.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadData(id,newMode);
            }
        });
        // Row clicks exist only in new mode; old-mode rows react only through their "more" button
        // and their news tiles.
        if (newMode) {
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Bundle bundle = new Bundle();
                    // position indexes unionItems, which is the list the new-mode adapter
                    // displays.
                    bundle.putString("id",unionItems.get(position).getId());
                    bundle.putString("title",unionItems.get(position).getName());
                    RouterManager.navigate("/practice/practice_study_new",bundle);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }

    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showError(String msg) {
        //显示错误
        refresh.finishRefresh();
        // The error image and text are chosen in this order: no network gives the network message,
        // a message containing the marker string gives the empty-content picture, and anything
        // else gives the error picture.
        loadMask.setStatus(LoadingLayout.Error);
        //点击重试~
        loadMask.setReloadButtonText("点击重试~");
        if (!NetUtil.isNetworkConnected(this)) {
            //网络异常，请检查您的网络！
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            // msg must be non-null when the network is connected, since contains is called on it.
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
    public void showUnions(List<UnionBean> unions) {
        // In new mode the unions are the final data, so the refresh and loading states end here.
        if (newMode) {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Success);
            //点击重试~
            loadMask.setReloadButtonText("点击重试~");
            unionItems.clear();
            unionItems.addAll(unions);
            adapter.notifyDataSetChanged();
        } else {
            // Ids are joined with commas and no trailing comma; for example, ids a, b and c give
            // "a,b,c", and an empty list gives an empty string.
            StringBuilder ids = new StringBuilder();
            this.unions = unions;
            for (int i = 0; i < unions.size(); i++) {
                if (i == unions.size() - 1) {
                    ids.append(unions.get(i).getId());
                } else {
                    ids.append(unions.get(i).getId()).append(",");
                }
            }
            // A second request; its result comes back through showSpecialDetails.
            presenter.loadUnions(ids.toString());
        }
    }

    @Override
    public void showSpecialDetails(List<SpecialDetailBean> specialDetails) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        //点击重试~
        loadMask.setReloadButtonText("点击重试~");
        // Detail i takes the name of union i, so the details must come in the same order as the
        // unions and be no longer than that list, and showUnions must have stored the unions
        // first.
        for (int i = 0; i < specialDetails.size(); i++) {
            specialDetails.get(i).setName(unions.get(i).getName());
        }
        this.specialDetails.clear();
        this.specialDetails.addAll(specialDetails);
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps each NewsBean to a GlobalNewsBean with a display type code and style; the output has
     * the same size and order as the input.
     */
    private void convertNews(List<NewsBean> news) {
        globalNews = new ArrayList<>();
        for (int i = 0; i < news.size(); i++) {
            NewsBean bean = news.get(i);
            String type = "";
            int style = 0;
            boolean logoFlag = StringUtils.isNotBlank(bean.getLogo());
            // The bean's type is compared as text; types not listed here keep an empty type and
            // style 0.
            switch (String.valueOf(bean.getType())) {
                case "1":
                    type = "1";
                    // For type 1, a pluralPicsFlag of 1 gives style 4, 2 gives style 3, and any
                    // other value uses commonStyle; for example, type 1 with flag 2 becomes type
                    // "1" and style 3.
                    int numStyle = bean.getPluralPicsFlag();
                    switch (numStyle) {
                        case 1:
                            type = "1";
                            style = 4;
                            break;
                        case 2:
                            style = 3;
                            break;
                        case 0:
                        default:
                            style = bean.getCommonStyle();
                            break;
                    }
                    break;
                case "2":
                    type = "2";
                    break;
                case "3":
                    type = "9";
                    break;
                case "4":
                    type = "8";
                    style = 0;
                    break;
                case "5":
                    //视频
                    type = "3";
                    style = bean.getVideoStyle();
                    break;
                case "8":
                    type = "5";
                    // Overwrites the source bean's ID with its room id, so the shared news list
                    // keeps the changed id on later taps.
                    bean.setID(bean.getRoomId());
                    break;
                case "101":
                    type = "10";
                    break;
            }
            // A null or empty hit count becomes 0, while any other non-numeric text makes parseInt
            // throw NumberFormatException.
            globalNews.add(new GlobalNewsBean(bean.getTitle(), bean.getID(),
                    bean.getRedirectURL(), bean.getLogo(), style, bean.getPublishDate(), type,
                    Integer.parseInt(StringUtils.isNotEmpty(bean.getHitCount()) ? bean.getHitCount() : "0"), bean.getSource(),
                    bean.getCatalogID(), logoFlag, "", "","",
                    bean.getLivetype(),bean.getCommentCount()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //向埋点类传入页面名
        ActionLogUtils.getInstance().onPagePause(this, "practiceStudy");
    }

    @Override
    public void onResume() {
        // Uses the same page name as onPause, so the logger gets matching resume and pause events
        // for this page.
        super.onResume();
        //向埋点类传入页面名
        ActionLogUtils.getInstance().onPageResume(this, "practiceStudy");
    }
}
