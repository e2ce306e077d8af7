/*
 * Shows the detail page of one street: its score, summary, a horizontal album strip, up to four
 * teams and a tabbed pager of catalog pages. initViews reads the intent extras, builds both list
 * adapters over the shared albums and teams lists and asks the presenter for the detail of
 * streetId. showDetail fills those lists, refreshes the adapters and rebuilds the pager, while
 * showMessage turns the loading mask into an error view. initData attaches click, reload and app
 * bar listeners to objects made in initViews, so it needs initViews to have run first.
 */
package com.elledor.module_practice.substreet.detail;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.activity.PracticeActFragment;
import com.elledor.module_practice.substreet.trend.PracticeTrendFragment;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAlbumBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;
import com.elledor.webtv.commonlib.service.NewsService;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.expandableView.text.ExpandableTextView;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Registered under this route path so RouterManager can open it; its input arrives as the intent
 * extras title, instId, volId, streetId and status.
 */
@Route(path = "/practice/practice_street_detail")
public class StreetDetailActivity extends BaseActivity implements StreetDetailContract.StreetDetailView {
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.toolbar)
    public Toolbar toolbar;
    /**
     * Filled by the generated ARouter injector, not by ButterKnife; it stays null until that
     * injection runs, and showDetail calls it for every catalog of type 1.
     */
    @Autowired(name = "/news/service")
    public NewsService newsService;
    @BindView(R2.id.btn_error_back)
    public ImageView btnErrorBack;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.appbar)
    public AppBarLayout appBar;
    @BindView(R2.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R2.id.viewpager)
    public ViewPager viewPager;
    @BindView(R2.id.score)
    public TextView score;
    @BindView(R2.id.summary)
    public ExpandableTextView summary;
    @BindView(R2.id.exhibition_rv)
    public RecyclerView exhibitionRv;
    @BindView(R2.id.exhibition_layout)
    public CardView exhibitionLayout;
    @BindView(R2.id.team_rv)
    public RecyclerView teamRv;
    @BindView(R2.id.team_layout)
    public CardView teamLayout;
    /**
     * Intent extra that defaults to 0 when absent; it is only forwarded to the team list page.
     */
    private int status;
    private StreetDetailPresenter presenter;
    private String titleText;
    private String instId;
    private String volId;
    /**
     * Key of the street being shown: used for the first load, for each reload, for the type 4
     * catalog page and for the team list page.
     */
    private String streetId;

    /**
     * teams and albums are the very lists the two adapters read, so they are changed in place with
     * clear and add rather than replaced, otherwise the adapters would keep showing the old list.
     */
    private CommonAdapter<PracticeTeamBean> teamAdapter;
    private List<PracticeTeamBean> teams = new ArrayList<>();
    private List<PracticeAlbumBean> albums = new ArrayList<>();
    private CommonAdapter exhibitionAdapter;

    /**
     * Tracked by the app bar offset listener in initData; INTERNEDIATE covers any offset between
     * fully open and fully closed.
     */
    public enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }
    /**
     * Null until the first offset callback, so expandAppBar and collapseAppBar do nothing before
     * the app bar has reported once.
     */
    private CollapsingToolbarLayoutState collapseState;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_street_detail;
    }

    @Override
    public void showMessage(String message) {
        // Picks the error image and text in a fixed order: no network wins over any message, then
        // a message containing "暂无" gets the empty content image, and every other message the
        // generic error image. The back button is made visible and the reload label reset in all
        // three cases.
        btnErrorBack.setVisibility(View.VISIBLE);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        if (!NetUtil.isNetworkAvailable(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (message.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(message);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(message);
        }
    }

    @Override
    public void initViews() {
        // Absent string extras come back as null and an absent status as 0.
        titleText = getIntent().getStringExtra("title");
        instId = getIntent().getStringExtra("instId");
        volId = getIntent().getStringExtra("volId");
        streetId = getIntent().getStringExtra("streetId");
        status = getIntent().getIntExtra("status", 0);
        presenter = new StreetDetailPresenter(this);
        // The page starts in the loading state with the error back button hidden until showDetail
        // or showMessage changes both.
        loadMask.setStatus(LoadingLayout.Loading);
        btnErrorBack.setVisibility(View.GONE);
        this.title.setText(titleText);
        setSupportActionBar(toolbar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        exhibitionRv.setLayoutManager(linearLayoutManager);
        // Each album cell binds only the thumbnail; the full image path is read later, when the
        // image browser opens.
        exhibitionAdapter = new CommonAdapter<PracticeAlbumBean>(this, R.layout.practice_item_street_albums, albums) {
            @Override
            public void convert(ViewHolder holder, PracticeAlbumBean practiceAlbumBean, int position) {
                RoundedImageView cover = (RoundedImageView) holder.getView(R.id.cover);
                Glide.with(StreetDetailActivity.this).load(practiceAlbumBean.getThumbPath())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                .placeholder(R.drawable.cover_normal_default)).into(cover);
            }
        };
        exhibitionRv.setAdapter(exhibitionAdapter);
        teamRv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // requireNonNull makes a missing divider drawable fail here at once instead of later
        // inside the decoration.
        decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.practice_item_divider)));
        teamRv.addItemDecoration(decoration);
        // Each contact line hides itself when its value is empty, and the whole contact block
        // hides only when both are empty: a team with a contact name but no phone shows the block
        // with just the "负责人" line.
        teamAdapter = new CommonAdapter<PracticeTeamBean>(this, R.layout.practice_item_street_detail_team, teams) {
            @Override
            public void convert(ViewHolder holder, PracticeTeamBean team, int position) {
                holder.setText(R.id.title, team.getName());
                if (StringUtils.isNotEmpty(team.getContactName())) {
                    holder.setVisible(R.id.name, true);
                    holder.setText(R.id.name, "负责人：" + team.getContactName());
                } else {
                    holder.setVisible(R.id.name, false);
                }
                if (StringUtils.isNotEmpty(team.getContactPhone())) {
                    holder.setVisible(R.id.contact, true);
                    holder.setText(R.id.contact, "联系方式：" + team.getContactPhone());
                } else {
                    holder.setVisible(R.id.contact, false);
                }
                if (StringUtils.isEmpty(team.getContactName()) && StringUtils.isEmpty(team.getContactPhone())) {
                    holder.setVisible(R.id.contact_layout, false);
                } else {
                    holder.setVisible(R.id.contact_layout, true);
                }
            }
        };
        teamRv.setAdapter(teamAdapter);
        // Starts the first load; the presenter was built above with this activity as its view.
        presenter.loadDetail(streetId);
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /**
     * Returns null; this activity keeps its own StreetDetailPresenter in the presenter field, made
     * in initViews.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        this.loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retries with the same streetId as the first load, showing a loading label on the
                // button while it runs.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadDetail(streetId);
            }
        });
        teamAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The clicked position indexes teams directly, which matches the adapter rows
                // because the adapter reads that same list; getId() + "" turns the id into a
                // string for the bundle.
                bundle.putString("orgId", teams.get(position).getId() + "");
                bundle.putString("volId", volId);
                bundle.putString("instId", instId);
                RouterManager.navigate("/practice/practice_team_detail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        exhibitionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Collects the full image path of every album so the browser opens at the clicked
                // picture and can move on to the others.
                ArrayList<String> attachmentList = new ArrayList<>();
                for (int i = 0; i < albums.size(); i++) {
                    attachmentList.add(albums.get(i).getImagePath());
                }
                MNImageBrowser.showImageBrowser(StreetDetailActivity.this, view, position, attachmentList);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means fully expanded, and an offset whose size reaches the total
                // scroll range means fully collapsed: with a range of 300, -300 gives COLLAPSED
                // and -120 gives INTERNEDIATE.
                if (verticalOffset == 0) {
                    if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                        collapseState = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                        collapseState = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                    }
                } else {
                    if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间状态
                    }
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showDetail(PracticeListBean detail) {
        btnErrorBack.setVisibility(View.GONE);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // When the detail has no albums the card is hidden and the albums list keeps whatever it
        // held before.
        if (detail.getAlbums() != null && detail.getAlbums().size() > 0) {
            exhibitionLayout.setVisibility(View.VISIBLE);
            albums.clear();
            albums.addAll(detail.getAlbums());
            exhibitionAdapter.notifyDataSetChanged();
        } else {
            exhibitionLayout.setVisibility(View.GONE);
        }
        if (detail.getOrgs() != null && detail.getOrgs().size() > 0) {
            teamLayout.setVisibility(View.VISIBLE);
            teams.clear();
            // At most four teams are shown here: six orgs give the first four, three orgs give all
            // three; team_more opens the full list.
            if (detail.getOrgs().size() < 4) {
                teams.addAll(detail.getOrgs());
            } else {
                for (int i = 0; i < 4; i++) {
                    teams.add(detail.getOrgs().get(i));
                }
            }
            teamAdapter.notifyDataSetChanged();
        } else {
            teamLayout.setVisibility(View.GONE);
        }
        summary.setText(detail.getInformation());
        // The font is loaded from assets again on every showDetail call.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ReductoCondSSK.ttf");
        score.setTypeface(typeface);
        score.setText("" + detail.getScore());

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Only types 1, 3 and 4 add a page; other types drop their title again so the two lists
        // stay matched by position.
        for (int i = 0; i < detail.getCatalogs().size(); i++) {
            titles.add(detail.getCatalogs().get(i).getCatalogName());
            switch (detail.getCatalogs().get(i).getType()) {
                case 1:
                    // Needs newsService to have been injected before showDetail runs.
                    fragments.add(newsService.getNewListFragment(detail.getCatalogs().get(i).getCatalogId()));
                    break;
                case 3:
                    fragments.add(PracticeTrendFragment.newInstance(detail.getId() + "", false));
                    break;
                case 4:
                    fragments.add(PracticeActFragment.newInstance(streetId, 1, instId,""));
                    break;
                default:
                    titles.remove(titles.size() - 1);
                    break;
            }
        }
        // A new adapter is made on each call so a reload replaces every page; the tab layout is
        // attached only after the adapter is set, since it builds its tabs from the pager's
        // adapter.
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
        // Bolds the first tab only when there is at least one page.
        if (!fragments.isEmpty()) {
            tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);//粗体
        }
    }

    /**
     * Serves pages and titles by the same position; getCount follows fragments, so titles must
     * have at least as many entries as fragments, or getPageTitle would go out of range.
     */
    public class Adapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        public Adapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button acts like the back button.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume report the same page name to ActionLogUtils, so the two calls stay
        // paired.
        ActionLogUtils.getInstance().onPause(this, "practiceStreetDetail");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onResume(this, "practiceStreetDetail");
    }

    /**
     * exhibition_more opens the browser at the first album over all albums; btn_error_back closes
     * the page; team_more opens the full team list with the street's keys, status and isStreet set
     * to true.
     */
    @OnClick({R2.id.btn_error_back, R2.id.exhibition_more, R2.id.team_more})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.exhibition_more) {
            ArrayList<String> attachmentList = new ArrayList<>();
            for (int i = 0; i < albums.size(); i++) {
                attachmentList.add(albums.get(i).getImagePath());
            }
            MNImageBrowser.showImageBrowser(this, view, 0, attachmentList);
        } else if (id == R.id.btn_error_back) {
            finish();
        } else if (id == R.id.team_more) {
            Bundle bundle = new Bundle();
            bundle.putString("instId", instId);
            bundle.putString("streetId", streetId);
            bundle.putString("volId", volId);
            bundle.putInt("status", status);
            bundle.putBoolean("isStreet", true);
            RouterManager.navigate("/practice/practice_team_list", bundle);
        }
    }

    /**
     * Only animates open from the fully collapsed state; in the intermediate state, or before any
     * offset has been reported, it does nothing.
     */
    public void expandAppBar() {
        if (collapseState == CollapsingToolbarLayoutState.COLLAPSED) {
            appBar.setExpanded(true, true);
        }
    }

    /**
     * Mirror of expandAppBar: it only collapses the bar when it is fully expanded, and with
     * animation.
     */
    public void collapseAppBar() {
        if (collapseState == CollapsingToolbarLayoutState.EXPANDED) {
            appBar.setExpanded(false, true);
        }
    }
}
