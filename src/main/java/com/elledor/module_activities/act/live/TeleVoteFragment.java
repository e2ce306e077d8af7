/*
 * Shows the vote list for one activity and link, loading it on start, on pull-to-refresh, on
 * reload from the error page and after a login event. The presenter answers through showVoteList
 * or showError. These reset the refresh spinner and switch the loading layout between loading,
 * success and error. entityList is shared with the adapter and refilled in place. onDestroy
 * unregisters from the event bus and releases the presenter.
 */
package com.elledor.module_activities.act.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elledor.module_activities.R;
import com.elledor.module_activities.R2;
import com.elledor.module_activities.utils.RecycleViewDivider;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.entity.act.TeleVoteBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeleVoteFragment extends BaseFragment implements TeleVoteContract.TeleVoteView {

    private TeleVoteAdapter adapter;
    /**
     * Created in initViews, so it is null until the views are set up.
     */
    private TeleVoteContract.TeleVotePresenter presenter;

    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;

    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R2.id.layout)
    public LoadingLayout layout;

    /**
     * The same list instance is handed to the adapter, so showVoteList must clear and refill it
     * rather than replace it.
     */
    private ArrayList<TeleVoteBean.EntityListBean> entityList = new ArrayList<>();

    /**
     * The ids are stored as strings because the adapter and presenter take them as strings.
     */
    public static TeleVoteFragment newInstance(int actId, int linkId) {
        TeleVoteFragment tfragment = new TeleVoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("actId", String.valueOf(actId));
        bundle.putString("linkId", String.valueOf(linkId));
        tfragment.setArguments(bundle);
        return tfragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // Registration here must be paired with the unregister in onDestroy, or the bus keeps
        // delivering login events to a destroyed fragment.
        BusFactory.getBus().register(this);
        presenter = new TeleVotePresenter(this);
        // 加载中
        layout.setStatus(LoadingLayout.Loading);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter's Activity drives its toasts, drawables and login navigation.
        adapter = new TeleVoteAdapter(getActivity(), entityList, getArguments().getString("actId"), getArguments().getString("linkId"));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 20, ContextCompat.getColor(getActivity(), R.color.global_background)));
        recyclerView.setAdapter(adapter);
        // Only pull-down refresh is used; load-more is disabled.
        refresh.setEnableLoadMore(false);
        refresh.setIgnoredSwitch1(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadVotes(getActivity(), getArguments().getString("actId"), getArguments().getString("linkId"));
            }
        });

        layout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reloading from the error page shows the loading state before the request starts.
                layout.setStatus(LoadingLayout.Loading);
                presenter.loadVotes(getActivity(), getArguments().getString("actId"), getArguments().getString("linkId"));
            }
        });
        presenter.loadVotes(getActivity(), getArguments().getString("actId"), getArguments().getString("linkId"));
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.act_fragment_tele_vote, container, false);
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void showError(String msg) {
        // The spinner is finished in both callbacks, whether or not the load came from a pull.
        refresh.finishRefresh();
        layout.setErrorText(msg);
        // 加载失败
        layout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showVoteList(TeleVoteBean voteBean) {
        refresh.finishRefresh();
        entityList.clear();
        // The list is replaced in place, then every row is redrawn against the current voteState.
        entityList.addAll(voteBean.getEntityList());
        adapter.notifyDataSetChanged();
        // 加载成功
        layout.setStatus(LoadingLayout.Success);
    }

    @Override
    public void onUserInvisible() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage msg) {
        if (msg != null) {
            // Votes are reloaded only on a login, not a logout, so rows pick up the user's own
            // earlier votes.
            if (msg.getLoggedIn()) {
                layout.setStatus(LoadingLayout.Loading);
                presenter.loadVotes(getActivity(), getArguments().getString("actId"), getArguments().getString("linkId"));
            }
        }
    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onDestroy() {
        // Unregisters before the presenter is released, so no login event can start a load on a
        // destroyed presenter.
        BusFactory.getBus().unregister(this);
        presenter.onDestroy();
        super.onDestroy();
    }
}
