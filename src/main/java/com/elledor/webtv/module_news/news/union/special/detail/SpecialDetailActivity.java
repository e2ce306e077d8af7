/*
 * Shows a topic detail screen: a list header with a cover image and a flow of section tags,
 * followed by a list of news grouped by section. Loading takes two steps: initData calls
 * presenter.loadUnions(sectionId); showUnions, when called with the sections, fills the tags and
 * requests their details with the comma-joined ids; showSpecialDetails then flattens each section
 * into a header row plus its news rows. unionBeans, the tags and the detail list are matched by
 * position, and newsList is shared by reference with the adapter. initView must run before
 * setListeners, since it creates the tag layout and adapter that the listeners attach to.
 */
package com.elledor.webtv.module_news.news.union.special.detail;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.SpecialDetailBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.commonlib.item.ItemAdvCommon;
import com.elledor.webtv.commonlib.item.ItemAdvGroup;
import com.elledor.webtv.commonlib.item.ItemAdvLarge;
import com.elledor.webtv.commonlib.item.ItemCatchNews;
import com.elledor.webtv.commonlib.item.ItemCommonLarge;
import com.elledor.webtv.commonlib.item.ItemCommonLeft;
import com.elledor.webtv.commonlib.item.ItemCommonRight;
import com.elledor.webtv.commonlib.item.ItemCommonThreePics;
import com.elledor.webtv.commonlib.item.ItemGoodLife;
import com.elledor.webtv.commonlib.item.ItemNoPicture;
import com.elledor.webtv.commonlib.item.ItemPicture;
import com.elledor.webtv.commonlib.item.ItemSmallVideo;
import com.elledor.webtv.commonlib.item.ItemTitleNews;
import com.elledor.webtv.commonlib.item.ItemTopNews;
import com.elledor.webtv.commonlib.item.ItemTopNoPicture;
import com.elledor.webtv.commonlib.item.ItemUnion;
import com.elledor.webtv.commonlib.item.ItemUnionLarge;
import com.elledor.webtv.commonlib.item.ItemUnionTag;
import com.elledor.webtv.commonlib.item.ItemVideoLarge;
import com.elledor.webtv.commonlib.item.ItemVideoLeft;
import com.elledor.webtv.commonlib.item.ItemVideoRight;
import com.elledor.webtv.commonlib.utils.ItemSkipUtils;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Route(path = "/news/detailSpecial")
public class SpecialDetailActivity extends BaseActivity implements SpecialDetailContract.SpecialDetailView {
    /**
     * Passed to each loadUnions call and to the share board; nothing in this class checks it for
     * null or empty.
     */
    @Autowired(name = "id")
    public String sectionId;
    @Autowired(name = "title")
    public String mTitle;
    @Autowired(name = "cover")
    public String mCover;
    /**
     * These public view fields are assigned by SpecialDetailActivity_ViewBinding from the
     * activity's decor view.
     */
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.recycle_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.go_top)
    public ImageView goTop;
    @BindView(R2.id.back)
    public ImageView back;
    @BindView(R2.id.share_btn)
    public ImageView shareBtn;
    @BindView(R2.id.divider)
    public ImageView divider;

    /**
     * Held here rather than returned from createPresenter, which returns null.
     */
    private SpecialDetailPresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Puts the cover and tag header at adapter position 0, so newsList index i shows at position i
     * + 1; data changes are notified on this wrapper because it is the adapter set on the
     * RecyclerView.
     */
    private HeaderAndFooterWrapper<GlobalNewsBean> headerWrapper;
    private MultiItemTypeAdapter<GlobalNewsBean> adapter;
    /**
     * Shared with adapter by reference; showSpecialDetails clears and refills it in place rather
     * than replacing it, so the adapter keeps reading the same list.
     */
    private List<GlobalNewsBean> newsList;
    /**
     * Replaced by the list passed to showUnions; showSpecialDetails and the tag click listener
     * index it at the same positions as the details and the tags.
     */
    private List<UnionBean> unionBeans;
    private List<SpecialDetailBean> specialDetailBeans;

    /**
     * Lives in the header inflated in initView, not in the activity layout, so it is looked up on
     * that header view instead of being bound.
     */
    private TagFlowLayout tagFlowLayout;

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_union_detail_special;
    }

    @Override
    public void initViews() {
        presenter = new SpecialDetailPresenter(this);
        // Creates the lists, adapter, header and tag layout that setListeners and the result
        // callbacks rely on.
        initView();
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        // Calls initImmersionBar and ignores the instance passed in.
        initImmersionBar();
    }

    @Override
    public void initData() {

        // Attaches to tagFlowLayout and adapter, which exist only after initView has run.
        setListeners();

        // First request; showUnions, when called back with the sections, issues the second request
        // for their details.
        presenter.loadUnions(sectionId);


    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns null; this screen keeps its own SpecialDetailPresenter in the presenter field.
        return null;
    }

    private void initView() {
        // loading
        loadMask.setStatus(LoadingLayout.Loading);
        // The lists start empty so the adapter and listeners have non-null lists before any result
        // arrives.
        unionBeans = new ArrayList<>();
        specialDetailBeans = new ArrayList<>();
        newsList = new ArrayList<>();
        // The same placeholder is shown while the cover loads and if loading fails.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);
        // Inflated with no parent, so the header root gets no layout params from a parent; it is
        // attached to the list through headerWrapper below.
        View view = LayoutInflater.from(this).inflate(R.layout.news_header_special_detail, null);
        ImageView cover = view.findViewById(R.id.cover);
        tagFlowLayout = view.findViewById(R.id.flowlayout);
        // Falls back to a fixed title string when the title extra is null or empty.
        title.setText(StringUtils.isEmpty(mTitle) ? "专题详情" : mTitle);
        // An empty cover only hides the image view; Glide still receives the load call below.
        if (StringUtils.isEmpty(mCover)) {
            cover.setVisibility(View.GONE);
        } else {
            cover.setVisibility(View.VISIBLE);
        }
        Glide.with(this).load(mCover).apply(options).into(cover);
        // Pull-to-refresh only; load-more is turned off, so every refresh reloads the whole list.
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setEnableLoadMore(false);
        refresh.setIgnoredSwitch1(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // requireNonNull throws during setup if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.news_item_listview_divider)));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Each GlobalNewsBean built in showSpecialDetails, section header rows included, is drawn
        // by one of the delegates registered here that accepts it.
        adapter = new MultiItemTypeAdapter<>(this, newsList);
        adapter.addItemViewDelegate(new ItemAdvCommon(this));
        adapter.addItemViewDelegate(new ItemAdvGroup(this));
        adapter.addItemViewDelegate(new ItemAdvLarge(this));
        adapter.addItemViewDelegate(new ItemCatchNews(this));
        adapter.addItemViewDelegate(new ItemCommonLarge(this));
        adapter.addItemViewDelegate(new ItemCommonRight(this));
        adapter.addItemViewDelegate(new ItemCommonLeft(this));
        adapter.addItemViewDelegate(new ItemGoodLife(this));
        adapter.addItemViewDelegate(new ItemNoPicture(this));
        adapter.addItemViewDelegate(new ItemPicture(this));
        adapter.addItemViewDelegate(new ItemTitleNews(this));
        adapter.addItemViewDelegate(new ItemTopNews(this));
        adapter.addItemViewDelegate(new ItemTopNoPicture(this));
        adapter.addItemViewDelegate(new ItemVideoLarge(this));
        adapter.addItemViewDelegate(new ItemVideoLeft(this));
        adapter.addItemViewDelegate(new ItemVideoRight(this));
        adapter.addItemViewDelegate(new ItemSmallVideo(this));
        adapter.addItemViewDelegate(new ItemUnion(this));
        adapter.addItemViewDelegate(new ItemUnionLarge(this));
        adapter.addItemViewDelegate(new ItemUnionTag());
        adapter.addItemViewDelegate(new ItemCommonThreePics(this));
        // The wrapper is built after all delegates are added, and it, not adapter, is set on the
        // RecyclerView.
        headerWrapper = new HeaderAndFooterWrapper<>(adapter);
        headerWrapper.addHeaderView(view);
        recyclerView.setAdapter(headerWrapper);
    }

    private void setListeners() {
        // A pull reruns both steps of the load, starting again from the sections.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadUnions(sectionId);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text is set back by showSpecialDetails and by the error and empty
                // callbacks.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadUnions(sectionId);
            }
        });
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                try {
                    // Looks for rows whose title equals the tapped tag's section name, which
                    // includes the section header row from showSpecialDetails; each match scrolls,
                    // so with duplicate titles the last match wins. E.g. header rows at newsList 0
                    // and 4: tapping tag 1 scrolls adapter position 5 to the top.
                    for (int i = 0; i < newsList.size(); i++) {
                        if (newsList.get(i).getTitle().equals(unionBeans.get(position).getName())) {
                            // +1 skips the list header
                            layoutManager.scrollToPositionWithOffset(i + 1, 0);
                        }
                    }
                } catch (Exception exception) {
                    // a failed lookup just leaves the list where it is
                }
                // Returns true whether or not a matching row was found.
                return true;
            }
        });
        goTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the header view, the top of the list.
                recyclerView.scrollToPosition(0);
                goTop.setVisibility(View.GONE);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for storage write permission with request code 1; the answer comes back
                // through onRequestPermissionsResult, which passes it to MPermissionUtils.
                MPermissionUtils.requestPermissionsForActivity(SpecialDetailActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The share board gets sectionId, mTitle and mCover, with an empty string
                        // in the fourth argument.
                        new MShareBoard(SpecialDetailActivity.this, sectionId, mTitle, mCover, "", CommonUtils.getInstance().getShareSource(), 12).show();
                    }

                    @Override
                    public void onPermissionDenied() {
                        // On denial no share board is opened; only the denial dialog is shown.
                        MPermissionUtils.showPermissionDeniedDialog(SpecialDetailActivity.this);
                    }
                });

            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The code treats position 0 as the header and maps position p to newsList index p
                // - 1; e.g. position 3 opens newsList.get(2), and section header rows are opened
                // the same way as news rows.
                if (position != 0) {
                    GlobalNewsBean news = newsList.get(position - 1);
                    ItemSkipUtils.getInstance().skipDetail(news, SpecialDetailActivity.this);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long clicks are not consumed.
                return false;
            }
        });
    }

    @Override
    public void showError(String msg) {
        // Every result callback first ends the pull-to-refresh spinner, then switches the mask
        // state and resets the reload button text.
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        // error
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNetworkError(String msg) {
        refresh.finishRefresh();
        // No network has its own mask state and text, separate from the general error.
        loadMask.setNoNetworkText(msg);
        // no network
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmpty(String msg) {
        refresh.finishRefresh();
        // The empty state offers the same reload button, which reruns loadUnions.
        loadMask.setEmptyText(msg);
        // empty
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showUnions(List<UnionBean> unions) {
        // Kept as passed; the tags, the section header rows and tag-click lookups all index into
        // this list.
        unionBeans = unions;
        // Joins the ids with commas and no trailing comma; e.g. ids 7, 9 and 12 give "7,9,12", and
        // an empty list gives an empty string.
        String ids = "";
        for (int i = 0; i < unions.size(); i++) {
            if (i == unions.size() - 1) {
                ids = ids + unions.get(i).getId();
            } else {
                ids = ids + unions.get(i).getId() + ",";
            }
        }
        tagFlowLayout.setAdapter(new TagAdapter<UnionBean>(unionBeans) {
            @Override
            public View getView(FlowLayout parent, int position, UnionBean unionBean) {
                // The inflated layout's root must be a TextView or the cast throws; attachToRoot
                // is false so TagFlowLayout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.news_item_special_detail_flowlayout, tagFlowLayout, false);
                tv.setText(unionBean.getName());
                return tv;
            }
        });
        // The details are requested only after the tags are set, using the joined ids.
        presenter.loadSpecialDetails(ids);
    }

    @Override
    public void showSpecialDetails(List<SpecialDetailBean> specialDetails) {
        // Success hides the mask and ends the refresh before the list is rebuilt.
        refresh.finishRefresh();
        // success
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        this.specialDetailBeans = specialDetails;
        List<GlobalNewsBean> list = new ArrayList<>();
        // Detail i is paired with section i by position, so unionBeans must be at least as long as
        // the details list or get(i) throws.
        for (int i = 0; i < specialDetailBeans.size(); i++) {
            // Each section opens with a header row built from the section name, the section count,
            // the string "100", the 1-based index i + 1 and the detail's section value; the tag
            // click scroll finds this row by its title.
            list.add(new GlobalNewsBean(unionBeans.get(i).getName(), "", "", "", unionBeans.size(), "", "100", i + 1, "", specialDetailBeans.get(i).getSection(), true, null));
            // A section whose topicNews is null or empty contributes only its header row.
            if (specialDetailBeans.get(i).getTopicNews() != null && specialDetailBeans.get(i).getTopicNews().size() > 0) {
                for (int j = 0; j < specialDetailBeans.get(i).getTopicNews().size(); j++) {
                    NewsBean news = specialDetailBeans.get(i).getTopicNews().get(j);
                    // type and viewType start as "8" and 0; case "4" keeps both defaults, while
                    // any type not listed gets an empty type.
                    String type = "8";
                    // hasImage starts from whether a logo is set and is overridden below for items
                    // that carry an image list.
                    boolean hasImage = StringUtils.isNotEmpty(news.getLogo());
                    int viewType = 0;
                    String url1 = "";
                    String url2 = "";
                    String url3 = "";
                    // The numeric item type is turned into a string so it can be matched against
                    // the string cases.
                    switch (String.valueOf(news.getType())) {
                        case "1":
                            type = "1";
                            switch (news.getPluralPicsFlag()) {
                                case 0:
                                    // The layout comes from the app-wide news style setting;
                                    // parseInt throws if that setting is not numeric, and the
                                    // rebuild stops there.
                                    viewType = Integer.parseInt(CommonUtils.getInstance().getNewsStyle());
                                    break;
                                case 1:
                                    // Multi-picture articles use layout 4 and copy up to the first
                                    // three image urls; e.g. two images set url1 and url2 and
                                    // leave url3 empty.
                                    viewType = 4;
                                    hasImage = true;
                                    if (news.getImagess().size() == 1) {
                                        url1 = news.getImagess().get(0).getImageUrlString();
                                    } else if (news.getImagess().size() == 2) {
                                        url1 = news.getImagess().get(0).getImageUrlString();
                                        url2 = news.getImagess().get(1).getImageUrlString();
                                    } else if (news.getImagess().size() < 3) {
                                        hasImage = false;
                                    } else {
                                        url1 = news.getImagess().get(0).getImageUrlString();
                                        url2 = news.getImagess().get(1).getImageUrlString();
                                        url3 = news.getImagess().get(2).getImageUrlString();
                                    }
                                    break;
                                case 2:
                                    viewType = 3;
                                    break;
                                default:
                                    viewType = Integer.parseInt(CommonUtils.getInstance().getNewsStyle());
                                    break;
                            }
                            break;
                        case "2":
                            // These items always use layout 0 and the same first-three-images rule
                            // as multi-picture articles, with the same zero-image case.
                            type = "2";
                            viewType = 0;
                            hasImage = true;
                            if (news.getImagess().size() == 1) {
                                url1 = news.getImagess().get(0).getImageUrlString();
                            } else if (news.getImagess().size() == 2) {
                                url1 = news.getImagess().get(0).getImageUrlString();
                                url2 = news.getImagess().get(1).getImageUrlString();
                            } else if (news.getImagess().size() < 3) {
                                hasImage = false;
                            } else {
                                url1 = news.getImagess().get(0).getImageUrlString();
                                url2 = news.getImagess().get(1).getImageUrlString();
                                url3 = news.getImagess().get(2).getImageUrlString();
                            }
                            break;
                        case "3":
                            viewType = 0;
                            type = "9";
                            break;
                        case "4":
                            break;
                        case "5":
                            // Video layout comes from the video style setting, parsed the same way
                            // as the news style.
                            viewType = Integer.parseInt(CommonUtils.getInstance().getVideoStyle());
                            type = "3";
                            break;
                        case "8":
                            viewType = 0;
                            // The item's ID is overwritten with its room id before the row is
                            // built, so the row's id carries the room id.
                            news.setID(news.getRoomId());
                            type = "5";
                            break;
                        case "101":
                            viewType = 0;
                            type = "10";
                            break;
                        default:
                            type = "";
                            break;
                    }
                    // An empty hit count counts as 0; any other non-numeric string makes
                    // Integer.parseInt throw, and the whole list is dropped.
                    GlobalNewsBean bean = new GlobalNewsBean(news.getTitle(), news.getID(), news.getRedirectURL(), news.getLogo(), viewType, news.getPublishDate(), type, Integer.parseInt(StringUtils.isNotEmpty(news.getHitCount()) ? news.getHitCount() : "0"), news.getSource(), news.getCatalogID(), hasImage, url1, url2, url3, news.getLivetype(), news.getCommentCount());
                    list.add(bean);
                }
            }
        }
        // Refills the shared list in place, then notifies the wrapper so the header offset is
        // kept.
        newsList.clear();
        newsList.addAll(list);
        headerWrapper.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK receives the same result after the base class has handled it.
        super.onActivityResult(requestCode, resultCode, data);
        // forward the result to the share SDK
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The share button's permission request, code 1, is answered here: MPermissionUtils gets
        // the result first, then the base class.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
