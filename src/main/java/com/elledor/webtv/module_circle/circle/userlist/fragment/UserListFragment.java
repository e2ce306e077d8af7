/*
 * Shows one page of users with a follow toggle on each row: either the accounts the signed-in user
 * follows (type 1) or that user's fans (any other value loads fans). Loading is lazy: the list is
 * fetched once, the first time the page is visible and has its view. After that it is fetched only
 * on pull-to-refresh, on retry from the loading mask, or after an unfollow. Results come back
 * through UserListPresenter into the view methods, which stop the refresh spinner, set the loading
 * mask state and refill the list the adapter draws from.
 */
package com.elledor.webtv.module_circle.circle.userlist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.ViewPageFragment;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.R2;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class UserListFragment extends ViewPageFragment implements UserListContract.UserListView {


    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;

    private View rootView;
    private UserListPresenter presenter;
    /**
     * viewCreated is set once the layout is inflated, and dataLoaded once the first load starts;
     * together with visibility they gate lazyLoad.
     */
    private boolean viewCreated, dataLoaded;
    private int type; //1 是关注列表，2 是粉丝列表
    private CommonAdapter adapter;
    private EmptyWrapper wrapper;
    /**
     * The single list instance the adapter is built on; it is refilled in place and never
     * replaced.
     */
    private List<CircleHomeBean.User> users;


    public static UserListFragment newInstance(int type) {
        UserListFragment fragment = new UserListFragment();
        // type lives only in this field, so onSaveInstanceState and onCreate carry it across
        // recreation.
        fragment.setType(type);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the page type; with no saved value the current field is kept, and a
            // fragment left at the default 0 would load fans.
            type = savedInstanceState.getInt("type", type);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.circle_fragment_user_list, null);
        ButterKnife.bind(this, rootView);
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter and the views must exist before lazyLoad can fetch, so setup runs here and
        // lazyLoad is called last.
        presenter = new UserListPresenter(this);
        initRecyclerView();
        initListeners();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible may be the first chance to load for a page created off screen; lazyLoad
        // ignores the call if data is already loaded.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    public void lazyLoad() {
        // Example: an off-screen page has viewCreated true but is not visible, so nothing loads;
        // when the user swipes to it, the hint turns true and it loads once, after which
        // dataLoaded blocks further calls.
        if (getUserVisibleHint() && viewCreated && !dataLoaded) {
            loadData();
        }
    }

    private void initRecyclerView() {
        loadMask.setStatus(LoadingLayout.Loading);
        users = new ArrayList<>();
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_recycleview_divider2));
        recyclerView.addItemDecoration(dividerItemDecoration);


        adapter = new CommonAdapter<CircleHomeBean.User>(getContext(), R.layout.circle_item_user_list, users) {
            @Override
            public void convert(ViewHolder holder, final CircleHomeBean.User user, final int position) {
                ImageView head_icon = holder.getView(R.id.head_icon);
                Glide.with(getContext()).load(user.getLogo()).apply(new RequestOptions()
                        .error(R.drawable.comment_head_default)
                        .placeholder(R.drawable.comment_head_default)
                        .transform(new GlideCircleTransform(getContext()))).into(head_icon);

                TextView nickName = holder.getView(R.id.nickName);
                nickName.setText(user.getNickName());


                // The button image encodes follow state: mutual follows show the both image in
                // either list; otherwise the follow list shows the on image and the fans list
                // shows the off image.
                final ImageView followButton = holder.getView(R.id.follow_btn);
                if (type == 1) { //关注列表
                    if (user.isBoth()) { //互相关注
                        followButton.setVisibility(View.VISIBLE);
                        followButton.setImageResource(R.drawable.circle_follow_both);
                    } else {
                        followButton.setVisibility(View.VISIBLE);
                        followButton.setImageResource(R.drawable.circle_follow_on);
                    }
                } else { //粉丝列表
                    if (user.isBoth()) { //互相关注
                        followButton.setVisibility(View.VISIBLE);
                        followButton.setImageResource(R.drawable.circle_follow_both);
                    } else {
                        followButton.setVisibility(View.VISIBLE);
                        followButton.setImageResource(R.drawable.circle_follow_off);
                    }
                }

                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current image picks the action: only the off image means not yet
                        // followed and triggers follow, while on or both triggers unfollow.
                        // Example: a fan who is not followed back shows off, so a tap follows
                        // them.
                        if (followButton.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(getContext(), R.drawable.circle_follow_off).getConstantState())) {
                            //未关注
                            presenter.follow(user.getUsername(), followButton, position);
                        } else {
                            //已关注
                            presenter.unfollow(user.getUsername(), followButton, position);
                        }
                    }
                });
            }
        };
        // The RecyclerView is attached to this wrapper, which shows the empty layout when the list
        // has no users, so change notices are sent to the wrapper.
        wrapper = new EmptyWrapper(adapter);
        // Only the fans list fills the empty layout with its own text and image; the follow list
        // uses the layout as inflated.
        if (type == 2) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.circle_layout_circleuser_emptyview, recyclerView, false);
            TextView emptyText = emptyView.findViewById(R.id.empty_text);
            emptyText.setText("暂无内容");
            ImageView emptyImg = emptyView.findViewById(R.id.empty_img);
            emptyImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.empty_content));
            wrapper.setEmptyView(emptyView);
        } else {
            wrapper.setEmptyView(R.layout.circle_layout_circleuser_emptyview);
        }
        recyclerView.setAdapter(wrapper);
    }

    private void initListeners() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the same list the page was opened with; the result
                // reaches showUsers or one of the error methods, and each of those ends the
                // refresh.
                if (type == 1) {
                    presenter.loadFollowList();
                } else {
                    presenter.loadFansList();
                }
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button reads as loading while the request runs; each outcome method sets it
                // back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                if (type == 1) {
                    presenter.loadFollowList();
                } else {
                    presenter.loadFansList();
                }
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // Opens the user route for the tapped row, passing that user's username in the
                // bundle.
                bundle.putString("dstusername", users.get(position).getUsername());
                RouterManager.navigate("/circle/user", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    private void loadData() {
        // Set before the request so that repeated visibility changes cannot start a second initial
        // load.
        dataLoaded = true;
        if (type == 1) {
            presenter.loadFollowList();
        } else {
            presenter.loadFansList();
        }
    }


    @Override
    public void showLoadError(String msg) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onUnfollowSuccess(String message, ImageView followBtn, int position) {
        Toasty.normal(getContext(), message).show();
        // After an unfollow the whole list is fetched again rather than patched, so the row's
        // button state comes from the server; listeners on the bus are told that follow counts
        // changed.
        if (type == 1) {
            presenter.loadFollowList();
        } else {
            presenter.loadFansList();
        }
        BusFactory.getBus().post(new Event.followNumRefresh());
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onFollowSuccess(String message, ImageView followBtn, int position) {
        Toasty.normal(getContext(), message).show();
        if (type == 1) {
            // On success the tapped button is updated in place: the follow list shows on, and the
            // fans list shows both, since a fan who has just been followed back is now mutual.
            followBtn.setImageResource(R.drawable.circle_follow_on);
        } else {
            followBtn.setImageResource(R.drawable.circle_follow_both);
        }
        // The row's follow flag is set and the follow-count event is posted; the list is not
        // reloaded.
        users.get(position).setFollow(true);
        BusFactory.getBus().post(new Event.followNumRefresh());
    }

    @Override
    public void showLoadFailure(String msg) {
        refresh.finishRefresh();
        // Used for fans-list failures: the mask shows its no-network state with msg and a retry
        // button.
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showUsers(List<CircleHomeBean.User> users) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // The new users are copied into the adapter's own list instead of replacing the field; the
        // wrapper then redraws, switching to the empty view if the result is empty.
        this.users.clear();
        this.users.addAll(users);
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        Toasty.normal(getContext(),msg).show();
    }

    @Override
    public void showMessage(String msg) {
        Toasty.normal(getContext(),msg).show();
    }
}
