/*
 * Shows one page of volunteers as a two-column grid with pull-to-refresh and load-more, sorted by
 * the type given to newInstance. initViews creates the presenter, reads type from the arguments
 * and sets up the grid, which also requests the first page. initData attaches the reload, refresh
 * and load-more listeners. Each of these paths, and the first load, picks the presenter call by
 * type, and results return through showVolunteers or showError. The page field holds the next page
 * to ask for: it is reset to 1 before a fresh load and advanced only after a successful one.
 */
package com.elledor.module_practice.volunteer.newlist.newvol.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeVolunteerNewFragment extends BaseFragment implements PracticeVolunteerNewContract.PracticeVolunteerNewView {
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;
    @BindView(R2.id.recycleView)
    public RecyclerView recycleView;

    private View rootView;
    /**
     * Sort selector: 0 by project, 1 by time, 2 by points. Any other value makes every load switch
     * do nothing.
     */
    private int type;
    /**
     * The adapter reads this same list object. It is cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing the current items.
     */
    private List<PracticeVolunteerBean> volunteers = new ArrayList<>();
    private CommonAdapter<PracticeVolunteerBean> adapter;

    /**
     * Next page number to request, starting at 1. It is sent as a string, and the model treats
     * exactly "1" as the first page.
     */
    private int page = 1;
    private PracticeVolunteerNewPresenter presenter;


    private void setupRecycleView() {
        // The mask stays in its loading state until showVolunteers or showError changes it.
        loadMask.setStatus(LoadingLayout.Loading);

        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);

        // Two items per row.
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        adapter = new CommonAdapter<PracticeVolunteerBean>(getContext(), R.layout.practice_item_volunteer_new, volunteers) {
            @Override
            public void convert(ViewHolder holder, PracticeVolunteerBean bean, int position) {
                // Only the first item shows top_tag. The else branch hides it again because a
                // recycled holder may still show it from position 0.
                if (position == 0) {
                    holder.setVisible(R.id.top_tag, true);
                } else {
                    holder.setVisible(R.id.top_tag, false);
                }
                holder.setText(R.id.name, "姓名：" + bean.getName());
                // Team names are joined with a comma and no space; for example, orgs A and B give
                // "A,B". A null or empty org list shows the fixed "none" text instead.
                if (bean.getOrgs() != null && bean.getOrgs().size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < bean.getOrgs().size(); i++) {
                        if (i == 0) {
                            stringBuilder.append(bean.getOrgs().get(i).getName());
                        } else {
                            stringBuilder.append(",").append(bean.getOrgs().get(i).getName());
                        }

                    }
                    holder.setText(R.id.organization, "服务队：" + stringBuilder.toString());
                } else {
                    holder.setText(R.id.organization, "服务队：无");
                }
                RoundedImageView roundedImageView = holder.getView(R.id.cover);
                // The default icon shows while the image loads and when loading fails. Tying the
                // request to this fragment lets Glide stop it with the fragment's lifecycle.
                Glide.with(PracticeVolunteerNewFragment.this).load(bean.getLogo()).apply(new RequestOptions().error(R.drawable.practice_vol_default_icon).placeholder(R.drawable.practice_vol_default_icon)).into(roundedImageView);
                // The tag is made visible first because a recycled holder may have hidden it for a
                // level-0 volunteer. Level 0 hides it, levels 1 to 5 set the matching icon, and
                // any other value leaves the image as it was.
                holder.setVisible(R.id.level_tag, true);
                switch (bean.getLevel()) {
                    case 0:
                        holder.setVisible(R.id.level_tag, false);
                        break;
                    case 1:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv1_icon);
                        break;
                    case 2:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv2_icon);
                        break;
                    case 3:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv3_icon);
                        break;
                    case 4:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv4_icon);
                        break;
                    case 5:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv5_icon);
                        break;
                }

            }
        };
        recycleView.setAdapter(adapter);
        // The first request is made only after the adapter exists and is attached, so
        // showVolunteers has an adapter to notify when the result arrives.
        switch (type) {
            case 0:
                presenter.loadByProject(page + "");
                break;
            case 1:
                presenter.loadByTime(page + "");
                break;
            case 2:
                presenter.loadByPoints(page + "");
                break;
        }
    }

    private void initContent() {
        setupRecycleView();
    }

    /**
     * type is also stored in the arguments, so it is kept if the system recreates the fragment.
     */
    public static PracticeVolunteerNewFragment newInstance(int type) {
        PracticeVolunteerNewFragment newFragment = new PracticeVolunteerNewFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        newFragment.setArguments(args);
        newFragment.setType(type);
        return newFragment;
    }

    private void setListeners() {

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Setting page back to 1 makes the result count as a first page, so it replaces
                // the list instead of being appended.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                switch (type) {
                    case 0:
                        presenter.loadByProject(page + "");
                        break;
                    case 1:
                        presenter.loadByTime(page + "");
                        break;
                    case 2:
                        presenter.loadByPoints(page + "");
                        break;
                }
            }
        });

        // Pull-to-refresh restarts from page 1, so showVolunteers receives isLoadMore false and
        // clears the old items.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                switch (type) {
                    case 0:
                        presenter.loadByProject(page + "");
                        break;
                    case 1:
                        presenter.loadByTime(page + "");
                        break;
                    case 2:
                        presenter.loadByPoints(page + "");
                        break;
                }
            }
        });

        // Load-more sends the current page unchanged. page advances only in showVolunteers, so a
        // failed load-more asks for the same page next time.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                switch (type) {
                    case 0:
                        presenter.loadByProject(page + "");
                        break;
                    case 1:
                        presenter.loadByTime(page + "");
                        break;
                    case 2:
                        presenter.loadByPoints(page + "");
                        break;
                }
            }
        });
    }

    @Override
    public void initViews() {

        presenter = new PracticeVolunteerNewPresenter(this);
        if (getArguments() != null) {
            // The stored argument takes priority over the value set by setType. The current type
            // is used only if the key is absent.
            type = getArguments().getInt("type", type);
        }

        initContent();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.practice_fragment_volunteer_new, null);
    }

    @Override
    public void initData() {
        setListeners();
    }

    @Override
    public void showError(String message, boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadMore();
            // A load-more failure keeps the list and only shows a toast. The toast shows a network
            // hint when offline, a no-more text when the message contains 暂无 (which the model
            // sends for an empty page or code 202), and otherwise the message itself.
            if (!NetUtil.isNetworkAvailable(getContext())) {
                showToastByType("网络异常，请检查您的网络！", 4);

            } else {
                if (message.contains("暂无")) {
                    showToastByType("暂无更多志愿者！", 4);
                } else {
                    showToastByType(message, 4);
                }
            }
        } else {
            // A failure on the first page covers the list with the error mask and a retry button.
            // The image is the network image when offline, the empty image for a message
            // containing 暂无, and the content-error image otherwise.
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetUtil.isNetworkAvailable(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (message.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(message);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(message);
                }
            }
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void showVolunteers(List<PracticeVolunteerBean> volunteers, boolean isLoadMore) {
        // For a first page the old items are cleared before the new ones are added, so a refresh
        // replaces the list; for load-more the results are appended. Example: with page at 3, a
        // successful load-more appends page 3 and moves page to 4.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            this.volunteers.clear();
        }
        page++;
        this.volunteers.addAll(volunteers);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserInvisible() {

    }

        public void onUserVisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }
}
