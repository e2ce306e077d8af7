/*
 * Shows a pull-to-refresh list of union entries for one section, each with a name and a rounded
 * logo. ARouter fills sectionId and mTitle from the Intent. initViews builds the presenter, the
 * shared list and its adapter. initData attaches listeners and makes the first presenter.loadData
 * request. The presenter answers through showData, showEmpty, showFail or showError, which stop
 * the refresh and switch the loading mask. Tapping a row routes to "/news/detailSpecial" with that
 * entry's name, id and logo.
 */
package com.elledor.webtv.module_news.news.union.special;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/news/specialList")
public class SpecialListActivity extends BaseActivity implements SpecialListContract.SpecialView {

    /**
     * Filled from the Intent extra "sectionId" before the views are built, and reused by every
     * reload and refresh request.
     */
    @Autowired(name = "sectionId")
    public String sectionId;

    @Autowired(name = "title")
    public String mTitle;

    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    @BindView(R2.id.listview)
    public ListView listview;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    private SpecialListPresenter presenter;
    /**
     * This same list instance is given to the adapter, so it must be changed in place and never
     * reassigned.
     */
    private List<UnionBean> list;

    private RequestOptions requestOptions;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns null. The real presenter is created in initViews instead.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_union_special;
    }

    /**
     * The presenter is created here, and initData plus every listener call presenter.loadData, so this
     * must run before them.
     */
    @Override
    public void initViews() {
        //初始化Presenter
        presenter = new SpecialListPresenter(this);
        //初始化View
        initView();
    }

    private void initView(){

        // The mask starts in status 4. showData, showFail, showError and showEmpty later switch it
        // to 0, 1, 2 and 3.
        loadMask.setStatus(LoadingLayout.Loading);
        list = new ArrayList<>();

        //标题
        title.setText(StringUtils.isEmpty(mTitle)?"专题":mTitle);

        //图片请求配置
        RequestOptions options = new RequestOptions();
        // Built once and reused by every row in convert, so all logos share one placeholder and a
        // 4-unit rounded-corner transform.
        requestOptions = options.placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(4));

        //刷新
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setIgnoredSwitch1(true);

        // The adapter wraps the list field directly, which is why showData only has to refill that
        // list and notify.
        listview.setAdapter(new CommonAdapter<UnionBean>(this,R.layout.news_item_union_special,list) {
            @Override
            public void convert(ViewHolder holder, UnionBean unionBean, int position) {

                TextView title = (TextView)holder.getView(R.id.title);
                ImageView cover = (ImageView)holder.getView(R.id.cover);

                title.setText(unionBean.getName());

                // Each row loads unionBean.getLogo() into its cover view using the shared
                // requestOptions.
                Glide.with(SpecialListActivity.this)
                        .load(unionBean.getLogo())
                        .apply(requestOptions)
                        .into(cover);
            }
        });
    }

    /**
     * Called from initData, after the presenter and views exist.
     */
    private void initListener(){

        // Tapping the mask shows 加载中... and repeats the same section request.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadData(sectionId);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadData(sectionId);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes the list field directly. This works because the adapter shows
                // that exact list, in order, with no extra rows.
                UnionBean bean = list.get(position);
                //传参
                Bundle bundle = new Bundle();
                // Uses the same "title", "id" and "cover" keys that GovernmentDetailActivity's
                // injector reads.
                bundle.putString("title",bean.getName());
                bundle.putString("id",bean.getId());
                bundle.putString("cover",bean.getLogo());

                //跳转
                RouterManager.navigateWithBundle("/news/detailSpecial",
                        bundle);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showError(String message) {
        // Each result callback first calls refresh.finishRefresh(), so a pull-to-refresh in progress is ended
        // whatever the outcome.
        refresh.finishRefresh();
        loadMask.setErrorText(message);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmpty(String message) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showFail(String message) {
        refresh.finishRefresh();
        loadMask.setEmptyText(message);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {

        //设置监听器
        initListener();

        //请求数据
        presenter.loadData(sectionId);
    }

    @Override
    public void showData(List<UnionBean> dataList) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");

        // Clearing and refilling in place keeps the adapter's reference valid. A null dataList
        // would throw on addAll after the list was already cleared.
        this.list.clear();
        this.list.addAll(dataList);
        ((BaseAdapter) listview.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name 专题 is opened here and closed with the same name in onPause, so the two
        // must stay paired.
        MobclickAgent.onPageStart("专题");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("专题");
        MobclickAgent.onPause(this);
    }

}
