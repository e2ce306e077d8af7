/*
 * Shows a program page as a grid of sections with an optional grid of news below, inside a
 * pull-to-refresh scroll view under a loading mask. The fragment asks the presenter to load with
 * innerCode and newsId. The ProgramView callbacks fill the two lists behind the grid adapters,
 * stop the refresh animation and set the mask state. Once sections arrive, their ids are joined
 * and, when news is enabled, passed to loadSections; otherwise the news block is hidden. Tapping
 * an item routes to a list page or to the shared item launcher.
 */
package com.elledor.webtv.module_news.news.information.program;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.SectionBean;
import com.elledor.webtv.commonlib.utils.ItemSkipUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.ListViewUtils;
import com.elledor.webtv.commonlib.utils.view.MyGridView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProgramFragment extends BaseFragment implements ProgramContract.ProgramView {
    @BindView(R2.id.section_gv)
    public MyGridView sectionGv;
    @BindView(R2.id.news_gv)
    public MyGridView newsGv;
    @BindView(R2.id.news_layout)
    public LinearLayout newsLayout;
    @BindView(R2.id.scrollview)
    public ScrollView scrollview;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    private String newsId;
    private String innerCode;
    /**
     * Backing lists for the two grid adapters; they are refilled in place with clear and addAll,
     * so the adapters keep the same list objects.
     */
    private List<SectionBean> sections;
    private List<NewsBean> newsList;
    private RequestOptions glideOptions;
    /**
     * Comma-joined section ids built in showSections and sent to loadSections.
     */
    private String sectionIds;
    private ProgramPresenter presenter;
    /**
     * Boxed so onSaveInstanceState can tell an unset value from false; both factory methods set
     * it.
     */
    private Boolean newsEnabled;

    /**
     * Turns the news block on by default; newInstanceWithEnabled lets it be off. The arguments are
     * stored as plain fields, not in a Bundle, and survive recreation only through
     * onSaveInstanceState below.
     */
    public static ProgramFragment newInstance(String innercode,String newsId) {
        ProgramFragment programFragment = new ProgramFragment();
        programFragment.setInnerCode(innercode);
        programFragment.setNewsId(newsId);
        programFragment.setNewsEnabled(true);
        return programFragment;
    }

    public static ProgramFragment newInstanceWithEnabled(String innercode,String newsId,boolean enabled){
        ProgramFragment programFragment = new ProgramFragment();
        programFragment.setInnerCode(innercode);
        programFragment.setNewsId(newsId);
        programFragment.setNewsEnabled(enabled);
        return programFragment;
    }

    /**
     * Must run after the views are bound and before any callback, because it creates the lists
     * that the adapters wrap and the callbacks fill. The mask starts in Loading and load-more is
     * off, so only pull-down refresh is offered.
     */
    private void setupViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        sections = new ArrayList<>();
        newsList = new ArrayList<>();
        // Covers are rounded with radius 4 and show the default cover both while loading and on
        // failure.
        glideOptions = new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(4));

        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setEnableLoadMore(false);
        refresh.setIgnoredSwitch1(true);
        sectionGv.setAdapter(new CommonAdapter<SectionBean>(getActivity(), R.layout.news_item_program_section,sections) {
            @Override
            public void convert(ViewHolder viewHolder, SectionBean sectionBean, int i) {
                TextView titleTv = (TextView) viewHolder.getView(R.id.title);
                ImageView imageView = (ImageView) viewHolder.getView(R.id.cover);
                titleTv.setText(sectionBean.getSectionName());
                Glide.with(ProgramFragment.this)
                        .load(sectionBean.getSectionCover())
                        .apply(glideOptions)
                        .into(imageView);
            }
        });
        newsGv.setAdapter(new CommonAdapter<NewsBean>(getActivity(),R.layout.news_item_program_news,newsList) {
            @Override
            public void convert(ViewHolder viewHolder, NewsBean newsBean, int i) {
                TextView titleTv = (TextView) viewHolder.getView(R.id.title);
                ImageView imageView = (ImageView) viewHolder.getView(R.id.cover);
                titleTv.setText(newsBean.getTitle());
                Glide.with(getActivity())
                        .load(newsBean.getLogo())
                        .apply(glideOptions)
                        .into(imageView);
            }
        });
        scrollview.scrollTo(0,0);
    }

    @Override
    @SuppressLint("InflateParams")
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params of the layout's root are not applied at
        // inflation time.
        return inflater.inflate(R.layout.news_fragment_program,null);
    }

    @Override
    public void initViews() {
        // The presenter must exist before loadNews; the first request goes out as soon as the
        // views are set up.
        presenter = new ProgramPresenter(this);

        setupViews();
        presenter.loadNews(innerCode,newsId);
    }

    @Override
    public void initData() {

        initListeners();
    }

    private void initListeners() {
        // Pull-to-refresh and the mask's reload button both repeat the first load with the same
        // innerCode and newsId.
        refresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        loadMask.setOnReloadListener(view -> onRetry(view));
        sectionGv.setOnItemClickListener((parent, view, position, id) -> onSectionClick(parent, view, position, id));
        newsGv.setOnItemClickListener((parent, view, position, id) -> onNewsClick(parent, view, position, id));
    }


    @Override
    public void showSections(List<SectionBean> list) {
        // Stops any running refresh animation and clears the mask before the section list is
        // replaced.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        sections.clear();
        sections.addAll(list);
        int rank = 0;
        if (sections.size() > 0){
            rank = 0;
        }else {
            if (sections.size() % 2 == 0){
                rank = sections.size()/2;
            }else {
                rank = sections.size()/2 + 1;
            }
        }
        ListViewUtils.setGridViewHeight(2,sectionGv,rank*40);
        //获取所有的栏目id
        for (int i = 0;i < sections.size();i++){
            if (sections.size() == 1){
                sectionIds = sections.get(i).getSectionId() + ",";
            }else {
                if (i == 0){
                    sectionIds = "" + sections.get(i).getSectionId();
                }else {
                    sectionIds = sectionIds + "," + sections.get(i).getSectionId();
                }
            }
        }

        // News is requested only when enabled and sectionIds is not empty; otherwise the news
        // block is hidden.
        if (newsEnabled){
            if (StringUtils.isNotEmpty(sectionIds)) {
                presenter.loadSections(sectionIds);
            }else {
                newsLayout.setVisibility(View.GONE);
            }
        }else {
            newsLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void showLoadFailed(String s) {
        // Each state method stops the refresh, sets the mask text for that state and relabels the
        // reload button; showError uses the mask's no-network page.
        refresh.finishRefresh();
        loadMask.setErrorText(s);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showError(String s) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(s);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmpty(String s) {
        refresh.finishRefresh();
        loadMask.setEmptyText(s);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    private void setInnerCode(String innerCode) {
        this.innerCode = innerCode;
    }

    private void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    private void onRetry(View view) {
        loadMask.setReloadButtonText("点击重试~~");
        presenter.loadNews(innerCode,newsId);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadNews(innerCode,newsId);
    }

    /**
     * The visibility hooks are empty, so loading is driven only by initViews and the refresh and
     * retry listeners.
     */
    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserInvisible() {

    }
    public void onFirstUserVisible() {

    }

    public void setNewsEnabled(Boolean newsEnabled) {
        this.newsEnabled = newsEnabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values that the factory methods set as plain fields, because a recreated
        // fragment is built without them; a key missing from the bundle keeps the current value.
        if (savedInstanceState != null) {
            innerCode = savedInstanceState.getString("innerCode", innerCode);
            newsId = savedInstanceState.getString("newsId", newsId);
            // newsEnabled is read only if it was saved, so it stays null otherwise.
            if (savedInstanceState.containsKey("newsEnabled")) {
                newsEnabled = savedInstanceState.getBoolean("newsEnabled");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("innerCode", innerCode);
        outState.putString("newsId", newsId);
        // Skipped when null, because putBoolean takes a primitive and unboxing null would throw.
        if (newsEnabled != null) {
            outState.putBoolean("newsEnabled", newsEnabled);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-time tracking for this page: onResume starts it and onPause ends it, each paired
        // with the session call for the activity.
        MobclickAgent.onPageEnd("节目");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("节目");
        MobclickAgent.onResume(getActivity());
    }

    private void onSectionClick(AdapterView<?> parent, View view, int position, long l) {
        // Menu types 6 and 7 open the /news/nb_list route with title, catalogId and type; every
        // other type opens /news/newsList with title and id. The position indexes sections
        // directly, so the grid must show that list unchanged.
        if (sections.get(position).getMenuType() == 6 || sections.get(position).getMenuType() == 7){
            Bundle bundle = new Bundle();
            bundle.putString("title",sections.get(position).getSectionName());
            bundle.putString("catalogId",sections.get(position).getSectionId() + "");
            bundle.putInt("type",sections.get(position).getMenuType());
            RouterManager.navigate("/news/nb_list",bundle);
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("title",sections.get(position).getSectionName());
            bundle.putString("id",sections.get(position).getSectionId()+"");
            RouterManager.navigate("/news/newsList",bundle);
        }

    }

    @Override
    public void hideNews() {
        newsLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNews(List<NewsBean> list) {
        // Makes the block visible again in case showSections or hideNews hid it earlier.
        newsLayout.setVisibility(View.VISIBLE);
        newsList.clear();
        newsList.addAll(list);
        int rank = 0;
        if (newsList.size() > 0){
            rank = 0;
        }else {
            if (newsList.size() % 2 == 0){
                rank = newsList.size()/2;
            }else {
                rank = newsList.size()/2 + 1;
            }
        }
        ListViewUtils.setGridViewHeight(2,newsGv,rank*40);
    }

    private void onNewsClick(AdapterView<?> parent, View view, int position, long l) {
        NewsBean bean = newsList.get(position);
        // haspic starts from whether a logo is set; type 2 replaces it based on its image count.
        boolean haspic = StringUtils.isNotBlank(bean.getLogo());
        String newsType;
        String pic1 = "";
        String pic2 = "";
        String pic3 = "";
        int advStyle = 0;
        String type = bean.getType();

        //将新闻类型转换为跳转类型
        switch (String.valueOf(type)){
            case "1":
                newsType = "1";
                advStyle = bean.getCommonStyle();
                break;
            case "2":
                newsType = "2";
                if (bean.getImagess().size() == 1) {
                    pic1 = bean.getImagess().get(0).getImageUrlString();
                    haspic = true;
                } else if (bean.getImagess().size() == 2) {
                    pic1 = bean.getImagess().get(0).getImageUrlString();
                    pic2 = bean.getImagess().get(1).getImageUrlString();
                    haspic = true;
                } else if (bean.getImagess().size() >= 3) {
                    pic1 = bean.getImagess().get(0).getImageUrlString();
                    pic2 = bean.getImagess().get(1).getImageUrlString();
                    pic3 = bean.getImagess().get(2).getImageUrlString();
                    haspic = true;
                } else {
                    haspic = false;
                }
                break;
            case "3":
                newsType = "9";
                break;
            case "4":
                newsType = "8";
                break;
            case "5":
                newsType = "3";
                advStyle = bean.getVideoStyle();
                break;
            case "8":
                // Type 8 launches by room id, so the bean's ID is overwritten before it is read
                // below.
                bean.setID(bean.getRoomId());
                newsType = "5";
                break;
            case "101":
                newsType = "10";
                break;
            default:
                newsType = "";
                break;
        }
        // An empty hit count is sent as 0; otherwise it must be a plain integer or parseInt
        // throws.
        ItemSkipUtils.getInstance().skip(new GlobalNewsBean(bean.getTitle(),bean.getID(),bean.getRedirectURL(),bean.getLogo(),advStyle,
                        bean.getPublishDate(),newsType, StringUtils.isEmpty(bean.getHitCount()) ? 0 : Integer.parseInt(bean.getHitCount()),
                        bean.getSource(),bean.getCatalogID(), haspic, pic1, pic2, pic3, bean.getLivetype()),getContext());
    }
}
