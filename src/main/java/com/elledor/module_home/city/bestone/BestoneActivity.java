/*
 * Shows the categories as a two-column grid, with a search box that swaps the grid for a result
 * list. On start it shows loading, builds the presenter and requests the types; a tapped type
 * opens the type list route with its id and name. A search runs only when no search is pending and
 * the text is not blank. Emptying the box returns to the grid and restores the mask status saved
 * from the type load. Retry re-runs whichever request belongs to the visible list, and results for
 * a list that is no longer shown are dropped.
 */
package com.elledor.module_home.city.bestone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_home.R;
import com.elledor.module_home.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.entity.home.BestoneItemTypeBean;
import com.elledor.webtv.commonlib.entity.home.BestoneTypeBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/bestoneType")
public class BestoneActivity extends BaseActivity implements  BestoneContract.BestoneView{
    /**
     * Covers both lists. Its status shows loading, success, empty or error for whichever list is
     * currently visible.
     */
    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;
    /**
     * Built in initListeners; createPresenter returns null.
     */
    private BestoneContract.BestonePresenter presenter;

    @BindView(R2.id.classList)
    public RecyclerView classList;
    @BindView(R2.id.searchList)
    public RecyclerView searchList;

    @BindView(R2.id.searchClear)
    public ImageView searchClear;
    @BindView(R2.id.gosearch)
    public ImageView gosearch;
    @BindView(R2.id.back)
    public ImageView back;
    @BindView(R2.id.searchText)
    public EditText searchText;

    /**
     * True while no search is pending. onSearchClick clears it, and showSearchResult or
     * showSearchError sets it again, so taps during a search only hide the keyboard.
     */
    private boolean searching = true;

    private ClassAdapter classAdapter;
    private SearchAdapter searchAdapter;

    private ArrayList<BestoneTypeBean> typeList;
    private ArrayList<BestoneItemTypeBean> itemList;
    /**
     * Last mask status from the type load, Success or Error. It is restored when the search box is
     * emptied and stays 0 until the first type response.
     */
    private int searchState;

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_bestone;
    }

    @Override
    public void initViews() {
        initListeners();
    }

    /**
     * Blank or whitespace-only text starts nothing. For example "  tea " is searched as "tea". The
     * keyboard is hidden on every tap.
     */
    private void onSearchClick(View view) {
        if (searching) {
            String content = searchText.getText().toString();
            if (!TextUtils.isEmpty(content)&&!TextUtils.isEmpty(content.trim())) {
                content = content.trim();
                // The search list and its adapter are created on the first search only.
                if (itemList == null) {
                    initSearchList();
                }
                searchAdapter.setKeyword(content);
                setListVisibility(false);
                loadMask.setStatus(LoadingLayout.Loading);
                presenter.search(content);
                // Cleared only after a query is sent, so a blank tap leaves searching enabled.
                searching = false;
            }
        }
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
    }

    /**
     * true shows the type grid and false shows the search results. Other methods test searchList's
     * visibility to tell which mode is active.
     */
    private void setListVisibility(boolean loadType) {
        if (loadType) {
            classList.setVisibility(View.VISIBLE);
            searchList.setVisibility(View.GONE);
        } else {
            classList.setVisibility(View.GONE);
            searchList.setVisibility(View.VISIBLE);
        }
    }

    private void initClassList() {
        typeList = new ArrayList<>();
        // Two columns, scrolling vertically.
        classList.setLayoutManager(new GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false));
        classAdapter = new ClassAdapter(BestoneActivity.this,typeList);
        classAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped type's id as a string under typeid and its name under title.
                bundle.putString("typeid",String.valueOf(typeList.get(position).getId()));
                bundle.putString("title",typeList.get(position).getTypeName());
                RouterManager.navigate("/home/bestoneTypeList",bundle);
            }
        });
        classList.setAdapter(classAdapter);
    }

    private void initSearchList() {
        itemList = new ArrayList<>();
        searchList.setLayoutManager(new LinearLayoutManager(BestoneActivity.this));
        searchAdapter = new SearchAdapter(BestoneActivity.this, itemList);
        searchList.setAdapter(searchAdapter);
    }

    private void initListeners() {
        // initClassList must run before getData at the end of this method, because showTypes
        // writes into typeList and classAdapter.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new BestonePresenter(this);
        initClassList();
        back.setOnClickListener(this::onBackClick);
        loadMask.setOnReloadListener(this::onRetryClick);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box, by typing or with the clear button, switches back to the grid
                // and restores the saved type status. A search still in flight re-enables
                // searching when it returns, but its results are dropped because the search list
                // is hidden.
                String str = searchText.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    searchClear.setVisibility(View.GONE);
                    setListVisibility(true);
                    loadMask.setStatus(searchState);
                } else {
                    searchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        searchClear.setOnClickListener(this::onClearClick);
        gosearch.setOnClickListener(this::onSearchClick);
        presenter.getData();
    }

    private void onBackClick(View view) {
        this.finish();
    }

    /**
     * With the search list visible, retry re-runs the search with the current text. That is
     * ignored if a search is still pending. Otherwise it shows loading and reloads the types.
     */
    private void onRetryClick(View view) {
        if (searchList.getVisibility() == View.VISIBLE) {
            onSearchClick(view);
            return;
        }
        loadMask.setStatus(LoadingLayout.Loading);
        presenter.getData();
    }

    private void onClearClick(View view) {
        searchText.setText("");
    }


    @Override
    public void initData() {

    }

    @Override
    public void showSearchResult(List<BestoneItemTypeBean> itemBeans) {
        searching = true;
        if (searchList.getVisibility() != View.VISIBLE) {
            return;
        }
        if (itemBeans != null && !itemBeans.isEmpty()) {
            loadMask.setStatus(LoadingLayout.Success);
            // itemList is the list the adapter was built with, so it is refilled in place rather
            // than replaced.
            itemList.clear();
            itemList.addAll(itemBeans);
            searchAdapter.notifyDataSetChanged();
        } else {
            //无搜索结果
            loadMask.setEmptyImage(0);
            loadMask.setEmptyText("无搜索结果");
            loadMask.setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    public void showTypeError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        searchState = LoadingLayout.Error;
    }

    @Override
    public void showTypes(List<BestoneTypeBean> typeBeans) {
        // Refills the adapter's own list in place and records Success for the same restore as in
        // showTypeError.
        typeList.clear();
        typeList.addAll(typeBeans);
        classAdapter.notifyDataSetChanged();
        loadMask.setStatus(LoadingLayout.Success);
        searchState = LoadingLayout.Success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showSearchError(String msg) {
        Toasty.normal(this,msg).show();
        if (searchList.getVisibility() == View.VISIBLE) {
            loadMask.setErrorText(msg);
            loadMask.setStatus(LoadingLayout.Error);
        }
        searching = true;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }
}
