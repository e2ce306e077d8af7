/*
 * Lets the user pick one entry, either from order options (type 0, passed in the intent as "list")
 * or from organizations (any other type, read from Hawk under "orderStreetList"), with name search
 * and a commit that hands the choice back. The lists come in three roles: all* holds the full
 * data, displayed* backs the adapter, and searched* collects filter matches. Because addAll copies
 * references, the displayed and all lists share the same bean objects. A row click therefore marks
 * one item checked in the visible list and syncs the flags across the full list by id. Commit
 * returns the full list with its checked flags, through the result bundle for type 0 or by writing
 * back to Hawk otherwise.
 */
package com.elledor.module_practice.order.type;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderOptionBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/practice/orderType")
public class PracticeOrderTypeActivity extends BaseActivity {

    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.search_btn)
    public TextView searchBtn;
    @BindView(R2.id.search_txt)
    public TextView searchTxt;

    /**
     * One of two CommonAdapter subclasses, chosen by type; it is built over the displayed list, so
     * changing that list and calling notifyDataSetChanged refreshes the rows.
     */
    private CommonAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * The displayed lists are only cleared and refilled, never reassigned, because the adapter
     * keeps the reference it was built with.
     */
    private List<PracticeOrderOptionBean> displayedOptions = new ArrayList<>();
    private List<PracticeListBean> displayedOrgs = new ArrayList<>();
    /**
     * Full data sets, replaced in initViews by the intent extra or the Hawk value; search always
     * filters from these, not from the displayed lists.
     */
    private List<PracticeOrderOptionBean> allOptions = new ArrayList<>();
    private List<PracticeListBean> allOrgs = new ArrayList<>();
    /**
     * Scratch buffers for search matches, copied into the displayed lists after each search.
     */
    private List<PracticeOrderOptionBean> searchedOptions = new ArrayList<>();
    private List<PracticeListBean> searchedOrgs = new ArrayList<>();

    /**
     * 0 selects option mode; any other value selects organization mode.
     */
    private int type = 0;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_order_type;
    }

    @Override
    public void initViews() {
        // Requires the launching intent to carry extras; a missing "type" falls back to option
        // mode.
        type = getIntent().getExtras().getInt("type", 0);
        if (type == 0) {
            allOptions = (List<PracticeOrderOptionBean>) getIntent().getSerializableExtra("list");
            displayedOptions.addAll(allOptions);
        } else {
            // Relies on the caller having stored the organization list under this key before
            // starting the screen.
            allOrgs = Hawk.get("orderStreetList");
            displayedOrgs.addAll(allOrgs);
        }
        // Runs after the lists are filled, so the adapter first binds a populated list.
        initRecycler();
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        // The listeners attach to the adapter, so initViews must already have created it.
        initListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * Both modes share the row layout and differ only in bean type and title; the select icon
     * shows each bean's checked flag.
     */
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        if (type == 0) {
            title.setText("选择类别");
            adapter = new CommonAdapter<PracticeOrderOptionBean>(this, R.layout.practice_item_order_type, displayedOptions) {
                @Override
                public void convert(ViewHolder holder, PracticeOrderOptionBean practiceOrderOptionBean, int i) {
                    holder.setText(R.id.title, practiceOrderOptionBean.getName());
                    if (practiceOrderOptionBean.isChecked()) {
                        holder.setImageResource(R.id.select, R.drawable.practice_search_org_on);
                    } else {
                        holder.setImageResource(R.id.select, R.drawable.practice_search_org_off);
                    }
                }
            };
            recycleView.setAdapter(adapter);
        } else {
            title.setText("选择机构");
            adapter = new CommonAdapter<PracticeListBean>(this, R.layout.practice_item_order_type, displayedOrgs) {
                @Override
                public void convert(ViewHolder holder, PracticeListBean organBean, int i) {
                    holder.setText(R.id.title, organBean.getName());
                    if (organBean.isChecked()) {
                        holder.setImageResource(R.id.select, R.drawable.practice_search_org_on);
                    } else {
                        holder.setImageResource(R.id.select, R.drawable.practice_search_org_off);
                    }
                }
            };
            recycleView.setAdapter(adapter);
        }
    }

    private void initListeners() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Single selection: clicking position 2 of five visible rows leaves only index 2
                // checked, then checks every full-list entry whose id equals that row's id.
                if (type == 0) {
                    for (int k = 0; k < displayedOptions.size(); k++) {
                        displayedOptions.get(k).setChecked(k == position);
                    }
                    // This second pass matters when a filter is active, because it also clears
                    // flags on entries hidden by the search.
                    for (int k = 0; k < allOptions.size(); k++) {
                        allOptions.get(k).setChecked(displayedOptions.get(position).getId() == allOptions.get(k).getId());
                    }
                } else {
                    for (int k = 0; k < displayedOrgs.size(); k++) {
                        displayedOrgs.get(k).setChecked(k == position);
                    }
                    for (int k = 0; k < allOrgs.size(); k++) {
                        allOrgs.get(k).setChecked(displayedOrgs.get(position).getId() == allOrgs.get(k).getId());
                    }
                }
                // A full refresh is used because any row's icon may have changed.
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // 设置软键盘的搜索按钮点击事件
        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other editor actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchWord = searchTxt.getText().toString();
                    // Matching uses String.contains, so it is case-sensitive: the query "ab" keeps
                    // "Cab" but not "AB".
                    if (StringUtils.isNotEmpty(searchWord)) {
                        searchedOptions.clear();
                        if (type == 0) {
                            for (int k = 0; k < allOptions.size(); k++) {
                                if (allOptions.get(k).getName().contains(searchWord)) {
                                    searchedOptions.add(allOptions.get(k));
                                }
                            }
                            // Results are copied into the existing displayed list instead of
                            // swapping the list, since the adapter holds that list.
                            displayedOptions.clear();
                            displayedOptions.addAll(searchedOptions);
                        } else {
                            searchedOrgs.clear();
                            for (int k = 0; k < allOrgs.size(); k++) {
                                if (allOrgs.get(k).getName().contains(searchWord)) {
                                    searchedOrgs.add(allOrgs.get(k));
                                }
                            }
                            displayedOrgs.clear();
                            displayedOrgs.addAll(searchedOrgs);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty query restores the full list, which undoes any earlier filter.
                        if (type == 0) {
                            displayedOptions.clear();
                            displayedOptions.addAll(allOptions);
                        } else {
                            displayedOrgs.clear();
                            displayedOrgs.addAll(allOrgs);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    hideKeyboard();
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * One handler serves all four buttons, branching on the clicked view's id.
     */
    @OnClick({R2.id.back_btn, R2.id.commit_btn, R2.id.search_btn, R2.id.search_delete})
    public void onViewClicked(View v) {
        String searchWord;
        if (v.getId() == R.id.back_btn) {
            finish();
        } else if (v.getId() == R.id.commit_btn) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The type is echoed back so the receiver knows which payload to read.
            bundle.putInt("type", type);
            if (type == 0) {
                // Option mode returns the list in the bundle; organization mode writes the list
                // back to Hawk, so the result carries only the type.
                bundle.putSerializable("list", (Serializable) allOptions);
            } else {
                Hawk.put("orderStreetList", allOrgs);
            }
            intent.putExtras(bundle);
            // RESULT_OK plus finish delivers the bundle to whoever started this screen for a
            // result.
            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.search_btn) {
            // Same substring filter as the keyboard search action, which lets either the button or
            // the keyboard trigger it.
            searchWord = searchTxt.getText().toString();
            if (StringUtils.isNotEmpty(searchWord)) {
                if (type == 0) {
                    searchedOptions.clear();
                    for (int k = 0; k < allOptions.size(); k++) {
                        if (allOptions.get(k).getName().contains(searchWord)) {
                            searchedOptions.add(allOptions.get(k));
                        }
                    }
                    displayedOptions.clear();
                    displayedOptions.addAll(searchedOptions);
                } else {
                    searchedOrgs.clear();
                    for (int k = 0; k < allOrgs.size(); k++) {
                        if (allOrgs.get(k).getName().contains(searchWord)) {
                            searchedOrgs.add(allOrgs.get(k));
                        }
                    }
                    displayedOrgs.clear();
                    displayedOrgs.addAll(searchedOrgs);
                }
                adapter.notifyDataSetChanged();
            } else {
                if (type == 0) {
                    displayedOptions.clear();
                    displayedOptions.addAll(allOptions);
                } else {
                    displayedOrgs.clear();
                    displayedOrgs.addAll(allOrgs);
                }
                adapter.notifyDataSetChanged();
            }
            hideKeyboard();
        } else if (v.getId() == R.id.search_delete) {
            // Clearing the search restores the full list; checked flags survive because they live
            // on the shared bean objects.
            searchTxt.setText("");
            if (type == 0) {
                displayedOptions.clear();
                displayedOptions.addAll(allOptions);
            } else {
                displayedOrgs.clear();
                displayedOrgs.addAll(allOrgs);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
