/*
 * Grid of the government units of one section, fetched through GovernmentListPresenter and
 * reloaded on pull-down or on a mask retry; the screen form of GovernmentListFragment. Selecting a
 * unit opens its detail route with the unit's id, name and logo.
 */
package com.elledor.webtv.module_news.news.union.government;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

@Route(path = "/news/gov")
public class GovernmentListActivity extends BaseActivity implements GovernmentListContract.GovernmentListView {
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.gridview)
    public GridView gridview;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.back_btn)
    public ImageView backBtn;

    /**
     * Null when the intent carries no "sectionId" extra. It is passed to every loadList call in
     * that form.
     */
    @Autowired(name = "sectionId")
    public String sectionId;
    /**
     * The screen title. initViews falls back to "政务" when it is empty.
     */
    @Autowired(name = "title")
    public String mTitle;

    /**
     * The activity owns this list, and the grid adapter holds the same instance. showList
     * therefore refills it in place instead of assigning a new list.
     */
    private List<UnionBean> unions;
    private BaseAdapter adapter;
    private RequestOptions glideOptions;
    private GovernmentListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_union_gov;
    }

    /**
     * Returns null. The presenter is built by hand in initViews, so BaseActivity gets none from
     * here.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public void initViews() {
        // initData's listeners and its first load all call this presenter, so it has to exist
        // before initData runs.
        presenter = new GovernmentListPresenter(this);
        // The grid starts behind the loading mask. Only one of the show* callbacks moves the mask
        // out of this state.
        loadMask.setStatus(LoadingLayout.Loading);
        unions = new ArrayList<>();
        // A null or empty title extra shows the default "政务".
        title.setText(StringUtils.isEmpty(mTitle) ? "政务" : mTitle);

        // The same default cover appears while a logo loads and when it fails. Covers are also
        // rounded with GlideRoundTransform(4).
        glideOptions = new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(4));

        // Pull-down only. Each load fetches the whole section, so there is no paging.
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setIgnoredSwitch1(true);
        // The adapter reads unions by reference. Any change to that list needs
        // notifyDataSetChanged before the grid shows it.
        adapter = new CommonAdapter<UnionBean>(this, R.layout.news_item_union_gov, unions) {
            @Override
            public void convert(ViewHolder holder, UnionBean unionBean, int position) {
                TextView name = (TextView) holder.getView(R.id.title);
                ImageView cover = (ImageView) holder.getView(R.id.cover);
                name.setText(unionBean.getName());
                Glide.with(GovernmentListActivity.this)
                        .load(unionBean.getLogo())
                        .apply(glideOptions)
                        .into(cover);
            }
        };
        gridview.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // A retry on the mask and a pull-down both reload the same section from the start.
        loadMask.setOnReloadListener(v -> presenter.loadList(sectionId));
        refresh.setOnRefreshListener(refreshLayout -> presenter.loadList(sectionId));
        // position indexes unions directly. This is valid because the adapter renders that same
        // list in the same order.
        gridview.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", unions.get(position).getId());
            bundle.putString("title", unions.get(position).getName());
            bundle.putString("cover", unions.get(position).getLogo());
            // The detail route receives the unit under the keys "id", "title" and "cover".
            RouterManager.navigateWithBundle("/news/detailGov", bundle);
        });
        backBtn.setOnClickListener(v -> finish());
        // First load. The grid stays behind the loading mask until a show* callback answers.
        presenter.loadList(sectionId);
    }

    @Override
    public void showParseError(String errorMessage) {
        // Every outcome ends the pull-down spinner first, so a refresh cannot stay spinning
        // whatever the result.
        refresh.finishRefresh();
        // On failure unions keeps the previous items. Only the mask covers them.
        loadMask.setErrorText(errorMessage);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showNetworkError(String errorMessage) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(errorMessage);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showEmpty(String errorMessage) {
        refresh.finishRefresh();
        loadMask.setEmptyText(errorMessage);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showList(List<UnionBean> list) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        // Clearing before addAll replaces the content. Without the clear, a reload would show
        // every unit twice.
        unions.clear();
        unions.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same page name as in onResume, so the analytics page start and end pair up.
        MobclickAgent.onPageEnd("政务");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("政务");
        MobclickAgent.onResume(this);
    }
}
