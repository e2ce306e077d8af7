/*
 * One tab of the department picker: it loads zones for a fixed level, optionally filtered by a
 * search keyword, lists them with the zone matching depId highlighted, and hands a tapped item to
 * the hosting PartyDepartmentActivity. Requests go from the view to PartyDepartmentPresenter to
 * PartyDepartmentModel, and results come back through showZones or showError. depId and level are
 * also stored in the arguments bundle so they survive recreation, and initViews reads them back
 * before the first load. Every reload, whether from retry, pull to refresh, the search key, the
 * search button or the clear button, uses the same level and the current keyword.
 */
package com.elledor.party.party.supplement.department;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.elledor.party.R;
import com.elledor.party.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.entity.party.PartyZoneBean;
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
import java.util.Objects;

public class PartyDepartmentFragment extends BaseFragment implements PartyDepartmentContract.PartyDepartmentView {

    @BindView(R2.id.search_txt)
    public EditText searchTxt;
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;

    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    private int depId;
    private int level;
    /**
     * The adapter reads this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<PartyZoneBean> zones = new ArrayList<>();
    private CommonAdapter<PartyZoneBean> adapter;
    private PartyDepartmentPresenter presenter;
    /**
     * Empty until the user searches, and sent as the "name" filter on every load.
     */
    private String keyword = "";

    /**
     * Values are set through setters, which also keep them in the arguments so they survive
     * if the system rebuilds the fragment.
     */
    public static PartyDepartmentFragment newInstance(int depId, int level) {
        PartyDepartmentFragment fragment = new PartyDepartmentFragment();
        // The bundle must be set before the setters run, because each setter writes only to a
        // non-null bundle.
        fragment.setArguments(new Bundle());
        fragment.setDepId(depId);
        fragment.setLevel(level);
        return fragment;
    }

    /**
     * If called before arguments are set, the value lives only in the field and is lost when the
     * fragment is recreated.
     */
    public void setDepId(int depId) {
        this.depId = depId;
        if (getArguments() != null) {
            getArguments().putInt("depId", depId);
        }
    }

    public void setLevel(int level) {
        this.level = level;
        if (getArguments() != null) {
            getArguments().putInt("level", level);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.party_fragment_department, null);
    }

    @Override
    public void initViews() {
        // Restores values from the arguments and falls back to the current fields, so a recreated
        // fragment gets the same depId and level that newInstance gave.
        Bundle args = getArguments();
        if (args != null) {
            depId = args.getInt("depId", depId);
            level = args.getInt("level", level);
        }
        // Shows the loading state until the first showZones or showError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PartyDepartmentPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // The whole list arrives in one response, so only pull to refresh is enabled.
        refresh.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.party_study_item_divider);
        // requireNonNull fails fast with a NullPointerException if the divider drawable cannot be
        // resolved.
        itemDecoration.setDrawable(Objects.requireNonNull(divider));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new CommonAdapter<PartyZoneBean>(getContext(), R.layout.party_item_supplement_zone, zones) {
            @Override
            public void convert(ViewHolder holder, PartyZoneBean zone, final int position) {
                holder.setText(R.id.name, zone.getName());

                // The selected flags are set by showZones and onItemClick, and red marks the
                // chosen zone.
                if(zone.isSelected()){
                    holder.setTextColorRes(R.id.name, R.color.party_common_red);
                } else {
                    holder.setTextColorRes(R.id.name, R.color.party_common_title);
                }

            }
        };

        recyclerView.setAdapter(adapter);
        // The first load uses the empty keyword.
        presenter.loadZones(level, keyword);
    }

    @Override
    public void lazyLoadData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Changes the button text while the request runs; showZones and showError set it
                // back.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadZones(level, keyword);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadZones(level, keyword);
            }
        });

        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a load, and returning false leaves the event
                // to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchTxt.getText().toString();
                    presenter.loadZones(level, keyword);
                    hideKeyboard();
                }
                return false;
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Marks only the tapped row as selected; for example, tapping position 1 of three
                // rows sets false, true, false.
                for(int i = 0; i < zones.size(); i++){
                    zones.get(i).setSelected(i == position);
                }
                adapter.notifyDataSetChanged();

                // Outside PartyDepartmentActivity a tap only moves the highlight; inside it, the
                // chosen id and name are returned and the activity closes.
                if(getActivity() instanceof PartyDepartmentActivity){
                    ((PartyDepartmentActivity)getActivity()).returnSelection(zones.get(position).getId(), zones.get(position).getName());
                }
            }
        });

    }

    @OnClick({R2.id.search_btn, R2.id.search_delete})
    public void onClick(View view) {
        int id = view.getId();
        // search_btn loads with the typed text, and search_delete clears both the field and
        // keyword and then reloads the unfiltered list.
        if (id == R.id.search_btn) {
            keyword = searchTxt.getText().toString();
            presenter.loadZones(level, keyword);
            hideKeyboard();
        } else if (id == R.id.search_delete) {
            searchTxt.setText("");
            keyword = "";
            presenter.loadZones(level, keyword);
        }
    }

    @Override
    public void onUserVisibleResume() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void showError(String message) {
        // Leaves the current list as it is and stops any running refresh animation.
        loadMask.setErrorText(message);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        refresh.finishRefresh();
    }

    @Override
    public void showZones(List<PartyZoneBean> data) {
        loadMask.setReloadButtonText("点击重试~");
        // Each load replaces the whole list and recomputes the selection from depId, so a
        // highlight set by a tap does not survive a reload, and nothing is highlighted when no
        // zone id equals depId.
        loadMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        zones.clear();
        zones.addAll(data);

        for(int i = 0;i < zones.size();i++){
            zones.get(i).setSelected(zones.get(i).getId() == depId);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onUserInvisible() {
    }

    public void onFirstVisible() {
    }
}
