/*
 * Shows all phone entries of one category as a letter-grouped list with an index bar, and lets the
 * user search them by title or phone. setupViews reads typeid and title from the intent extras,
 * builds the full list, wires the listeners and asks the presenter to load. showItems then fills
 * allItems, derives each entry's pinyin and index letter, and sorts the list. A search filters the
 * loaded allItems locally into a second list shown in place of the full one, and emptying the
 * search text brings the full list back. allItems is shared with the adapter and the item
 * decoration and is only changed in place.
 */
package com.elledor.module_home.city.bestone.ontype;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.promeg.pinyinhelper.Pinyin;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_home.R;
import com.elledor.module_home.R2;
import com.elledor.module_home.city.bestone.SearchAdapter;
import com.elledor.module_home.utils.IndexBarView;
import com.elledor.module_home.utils.PinyinComparator;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.entity.home.BestoneItemTypeBean;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/home/bestoneTypeList")
public class BestoneTypeActivity extends BaseActivity implements BestoneTypeContract.BestoneTypeView {

    @BindView(R2.id.back)
    public ImageView back;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;
    @BindView(R2.id.searchList)
    public RecyclerView searchList;
    @BindView(R2.id.alllist)
    public RecyclerView alllist;
    @BindView(R2.id.searchClear)
    public ImageView searchClear;
    @BindView(R2.id.gosearch)
    public ImageView gosearch;
    @BindView(R2.id.searchText)
    public EditText searchText;
    @BindView(R2.id.indexbar)
    public IndexBarView indexbar;

    private BestoneTypeContract.BestoneTypePresenter presenter;
    private String bestoneTypeId;
    /**
     * This is set only when a non-empty result arrives, so searching does nothing before then.
     */
    private boolean dataLoaded = false;
    private ArrayList<BestoneItemTypeBean> allItems;
    /**
     * Stays null until the first search, when initSearchList creates it.
     */
    private ArrayList<BestoneItemTypeBean> searchResults;
    private SearchAdapter searchAdapter;
    private AlllistAdapter allAdapter;

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No base presenter is returned; the contract presenter is created in setupViews instead.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_bestone_type;
    }

    @Override
    public void initViews() {
        setupViews();
    }

    @Override
    public void initData() {

    }

    private void initAllList() {
        allItems = new ArrayList<>();
        alllist.setLayoutManager(new LinearLayoutManager(this));
        // The decoration receives the same list object as the adapter, so later in-place changes
        // reach both of them.
        alllist.addItemDecoration(new BestoneItemDecoration(allItems, this));
        allAdapter = new AlllistAdapter(this, allItems);
        alllist.setAdapter(allAdapter);
    }

    private void initSearchList() {
        searchResults = new ArrayList<>();
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(this, searchResults);
        searchList.setAdapter(searchAdapter);
    }

    private void setupViews() {
        //获取typeid
        bestoneTypeId = getIntent().getExtras().getString("typeid");
        title.setText(getIntent().getExtras().getString("title"));

        // Status 4 is set before every load request, both here and on retry.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new BestoneTypePresenter(this);
        //初始化全部列表
        initAllList();
        alllist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the index bar's highlighted letter in step with the item at the index
                // of the first visible item while the list scrolls.
                indexbar.selectLetter(String.valueOf(allItems.get(((LinearLayoutManager) alllist.getLayoutManager()).findFirstVisibleItemPosition()).getFirstPinYin()));
            }
        });
        // The position argument is ignored; only the letter string is used to find matching items.
        indexbar.setIndexOnClickListener((position, result) -> scrollToLetter(position, result));
        back.setOnClickListener(view -> onBackClick(view));
        loadMask.setOnReloadListener(view -> onRetryClick(view));
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box switches back to the full list and, once data is loaded, sets
                // status 0 at once, so deleting the text undoes a search without another tap on search.
                if (TextUtils.isEmpty(searchText.getText().toString())) {
                    searchClear.setVisibility(View.GONE);
                    setSearchMode(true);
                    if (dataLoaded) {
                        loadMask.setStatus(LoadingLayout.Success);
                    }
                } else {
                    searchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        searchClear.setOnClickListener(view -> onClearClick(view));
        gosearch.setOnClickListener(view -> onSearchClick(view));
        presenter.loadData(bestoneTypeId);
    }

    /**
     * Compares each item's letter, as a string, with the tapped one, and scrolls with offset 0
     * to the first matching index in sorted order.
     */
    private void scrollToLetter(int position, String pinyin) {
        for (int i = 0; i < allItems.size(); i++) {
            if (String.valueOf(allItems.get(i).getFirstPinYin()).equals(pinyin)) {
                ((LinearLayoutManager) alllist.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    //返回
    private void onBackClick(View view) {
        finish();
    }

    //重试
    private void onRetryClick(View view) {
        loadMask.setStatus(LoadingLayout.Loading);
        presenter.loadData(bestoneTypeId);
    }

    //清空
    private void onClearClick(View view) {
        // Setting empty text fires afterTextChanged, which restores the full list.
        searchText.setText("");
    }

    //搜索
    private void onSearchClick(View view) {
        if (dataLoaded) {
            String key = searchText.getText().toString();
            // Input made only of whitespace is ignored, and any other input is trimmed, so "  12 "
            // becomes "12".
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(key.trim())) {
                key = key.trim();
                if (searchResults == null) {
                    initSearchList();
                }
                // The keyword is set before the list refreshes, so the rows are bound with the new
                // term highlighted.
                searchAdapter.setKeyword(key);
                setSearchMode(false);
                filterItems(key);
            }
        }
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
    }

    /**
     * Keeps the items whose title or phone contains the key as a case-sensitive substring, in the
     * sorted order of allItems.
     */
    private void filterItems(String key) {
        searchResults.clear();
        for (BestoneItemTypeBean item : allItems) {
            if (item.getTitle().contains(key) || item.getPhone().contains(key)) {
                searchResults.add(item);
            }
        }
        if (searchResults.isEmpty()) {
            // When nothing matches, the adapter is not notified, and the mask shows the "no search
            // results" text through status 1.
            loadMask.setEmptyImage(0);
            loadMask.setEmptyText("无搜索结果");
            loadMask.setStatus(LoadingLayout.Empty);
        } else {
            searchAdapter.notifyDataSetChanged();
            loadMask.setStatus(LoadingLayout.Success);
        }
    }

    /**
     * Passing true shows the full list and index bar; passing false shows the search list. The two
     * lists are never visible at the same time.
     */
    private void setSearchMode(boolean allListMode) {
        if (allListMode) {
            alllist.setVisibility(View.VISIBLE);
            indexbar.setVisibility(View.VISIBLE);
            searchList.setVisibility(View.GONE);
        } else {
            alllist.setVisibility(View.GONE);
            indexbar.setVisibility(View.GONE);
            searchList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showItems(List<BestoneItemTypeBean> items) {
        // Null or empty results leave dataLoaded false and keep the old items, and status 1 is
        // shown.
        if (items != null && !items.isEmpty()) {
            dataLoaded = true;
            allItems.clear();
            allItems.addAll(items);
            for (BestoneItemTypeBean item : allItems) {
                // The whole title is converted to pinyin with no separator and then uppercased.
                // The first character of this string decides the item's group.
                String pinyin = Pinyin.toPinyin(item.getTitle(), "").toUpperCase();

                item.setAllPinYin(pinyin);
                //将题目的首字母作为索引依据
                char target = pinyin.charAt(0);
                // Characters outside A to Z, such as digits, put the item in the '#' group.
                if (target >= 'A' && target <= 'Z') {
                    item.setFirstPinYin(target);
                } else {
                    item.setFirstPinYin('#');
                }
            }
            // Sorting runs after the letters are assigned, because the decoration expects items
            // with the same letter to sit next to each other.
            Collections.sort(allItems, new PinyinComparator());
            allAdapter.notifyDataSetChanged();
            loadMask.setStatus(LoadingLayout.Success);
            // allItems is non-empty in this branch, so index 0 exists.
            indexbar.selectLetter(String.valueOf(allItems.get(0).getFirstPinYin()));
        } else {
            //显示的数据为空
            loadMask.setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    public void showError(String msg) {
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
    }
}
