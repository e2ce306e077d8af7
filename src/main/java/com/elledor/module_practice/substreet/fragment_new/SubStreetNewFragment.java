/*
 * Shows streets as a two-column staggered grid with pull-to-refresh, paged load-more, keyword
 * search and a type filter spinner, and sends a tapped item to the street detail route. initViews
 * builds the presenter, reads the arguments and runs setupViews, which creates the adapter over
 * streetList and requests page 1. initData then binds the listeners, which need that adapter. The
 * presenter answers through showList, showMoreList and showError, and each one updates the loading
 * mask and the refresh layout. The searching flag, searchText, typeFilter and pageNum are shared
 * by all listeners and decide whether a request is a search or a paged load.
 */
package com.elledor.module_practice.substreet.fragment_new;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubStreetNewFragment extends BaseFragment implements SubStreetNewContract.SubStreetNewView {


    /**正在搜索中**/
    private boolean searching = false;
    /**搜索关键字**/
    private String searchText = "";
    /**选择类型*/
    private String typeFilter = "";
    /**加载页数*/
    private int pageNum = 1;
    /**当前显示的列表**/
    private List<PracticeListBean> streetList = new ArrayList<>();
    /**取消搜索时用于恢复的列表**/
    private List<PracticeListBean> searchResults = new ArrayList<>();

    /**
     * Created in setupViews over streetList; every change to streetList in this class is followed
     * by notifyDataSetChanged.
     */
    private CommonAdapter adapter;
    /**
     * Built in initViews with this fragment as its view, before setupViews makes the first
     * request.
     */
    private SubStreetNewPresenter presenter;

    /**
     * Set by newInstance and again from the arguments; sent with every loadStreets call and
     * forwarded to the detail route.
     */
    private String instId;

    /**
     * Only forwarded to the detail route; no request in this class uses it.
     */
    private String volId;

    /**
     * Forwarded to the detail route; inside convert, a local String of the same name hides it.
     */
    private int status;
    /**绑定的界面**/
    private View rootView;

    /**
     * These fields are filled by SubStreetNewFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.search_btn)
    public TextView searchBtn;
    @BindView(R2.id.search_txt_delete)
    public ImageButton searchDel;
    @BindView(R2.id.search_txt)
    public EditText searchTxt;
    @BindView(R2.id.spinner)
    public Spinner spinner;

    /**
     * Arguments are set through setters and also kept in a Bundle, so they survive recreation of
     * the fragment.
     */
    public static SubStreetNewFragment newInstance(String instId,String volId,int status) {
        SubStreetNewFragment fragment = new SubStreetNewFragment();
        Bundle args = new Bundle();
        args.putString("instId", instId);
        args.putString("volId", volId);
        args.putInt("status", status);
        fragment.setArguments(args);
        // The setters fill the fields at once; initViews later overwrites them from this Bundle
        // when arguments are present.
        fragment.setInstId(instId);
        fragment.setStatus(status);
        fragment.setVolId(volId);
        return fragment;
    }

    @Override
    public void initViews() {
        // The presenter has to exist before setupViews, whose last step calls loadStreets.
        presenter = new SubStreetNewPresenter(this);
        // Values from the Bundle take priority over those set by the setters, so a fragment
        // rebuilt from its arguments gets its ids back.
        if (getArguments() != null) {
            instId = getArguments().getString("instId");
            volId = getArguments().getString("volId");
            status = getArguments().getInt("status");
        }
        initContent();
    }

    private void initContent() {
        setupViews();
    }

    private void setupViews(){
        // The mask starts in the loading state; showList and showMoreList switch it to Success,
        // and a showError that is not for load-more switches it to Error.
        loadMask.setStatus(LoadingLayout.Loading);
        // Entries come from a string array resource; onItemSelected maps positions 0 to 3 onto the
        // filter values.
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(getContext(), R.array.practice_practice_street,R.layout.practice_spinner_search_layout);
        spinnerAdapter.setDropDownViewResource(R.layout.practice_spinner_item_layout);
        spinner.setPopupBackgroundResource(R.drawable.practice_spinner_search_bg);
        // Shifts the dropdown down by 25dp, converted to pixels.
        spinner.setDropDownVerticalOffset(StringUtils.dp2px(getContext(),25.0F));
        spinner.setBackgroundColor(Color.TRANSPARENT);
        spinner.setAdapter(spinnerAdapter);

        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more starts enabled; entering search mode turns it off and cancelling turns it back
        // on.
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new CommonAdapter<PracticeListBean>(getContext(), R.layout.practice_item_street_list_new, streetList) {
            @Override
            public void convert(ViewHolder holder, PracticeListBean o, int position) {
                ImageView imageView = holder.getView(R.id.cover);
                // Placeholder and error both use the default cover, so a missing or failing logo
                // still shows an image.
                Glide.with(SubStreetNewFragment.this.getContext().getApplicationContext()).load(o.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                        .into(imageView);
                holder.setText(R.id.title,o.getName());
                // Appending an empty string turns the numeric counts into text for setText.
                holder.setText(R.id.score_num,o.getScore()+"");
                holder.setText(R.id.act_num,o.getActTotal()+"");
                holder.setText(R.id.vol_num,o.getVolTotal()+"");
                holder.setText(R.id.address,"地址："+o.getAddress());
                holder.setText(R.id.phone,"电话："+o.getTelephoneNum());
                // The activity row shows only when the item has an activity with a non-null
                // status; a status outside the five cases leaves the label text unchanged.
                if(o.getAct()!=null && o.getAct().getStatus()!=null){
                    holder.setVisible(R.id.act_layout,true);
                    String status = o.getAct().getStatus();
                    switch (status){
                        case "SERVICE":holder.setText(R.id.status,"服务中：");break;
                        case "BEGINNING":holder.setText(R.id.status,"进行中：");break;
                        case "RECRUIT":holder.setText(R.id.status,"招募中：");break;
                        case "NOT_BEGIN":holder.setText(R.id.status,"未开始：");break;
                        case "END":holder.setText(R.id.status,"已结束：");break;
                    }
                    holder.setText(R.id.act_title,o.getAct().getName());
                }else{
                    holder.setVisible(R.id.act_layout,false);
                }
            }
        };

        recycleView.setAdapter(adapter);
        // First request: pageNum is 1 and typeFilter is empty here, so the page goes out as "1"
        // with no filter.
        presenter.loadStreets(instId, typeFilter, pageNum + "");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners(){
        // The button shows a loading text until showList, showMoreList or showError puts the retry
        // text back. In search mode the search is repeated; otherwise paging restarts at 1.
        loadMask.setOnReloadListener(v -> {
            loadMask.setReloadButtonText("加载中...");
            if(searching){
                presenter.searchStreets(searchText, typeFilter);
            }else{
                pageNum = 1;
                presenter.loadStreets(instId, typeFilter, pageNum + "");
            }

        });
        // Pull-to-refresh follows the same rule: repeat the search, or reset pageNum to 1 and
        // reload.
        refresh.setOnRefreshListener(refreshLayout -> {
            if(searching){
                presenter.searchStreets(searchText, typeFilter);
            }else {
                pageNum = 1;
                presenter.loadStreets(instId, typeFilter, pageNum + "");
            }
        });
        // Sends the current pageNum unchanged; only showMoreList advances it, so once the first
        // page arrives through it, pageNum is 2 and this asks for "2".
        refresh.setOnLoadMoreListener(refreshLayout -> presenter.loadStreets(instId, typeFilter, pageNum + ""));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes streetList, the list the adapter displays; the id is turned
                // into a string.
                Bundle bundle = new Bundle();
                bundle.putString("instId", instId);
                bundle.putString("streetId", streetList.get(position).getId() + "");
                bundle.putString("title", streetList.get(position).getName());
                bundle.putString("volId", volId);
                bundle.putInt("status", status);
                RouterManager.router("/practice/practice_street_detail", bundle);
            }
        });

        //搜索框改变监听
        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // searchText follows every edit, even before a search is started.
                searchText = s.toString();
                // Non-blank text sets the search label and shows the delete button; empty or
                // spaces-only text sets the cancel label, and onViewClicked branches on this
                // label. For two spaces the trimmed length is 0, so cancel shows even though
                // searchText holds the spaces.
                if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0) {
                    searchBtn.setText("搜索");
                    searchDel.setVisibility(View.VISIBLE);
                } else {
                    searchBtn.setText("取消");
                    searchDel.setVisibility(View.GONE);
                }
            }
        });

        //搜索键监听
        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action enters search mode and disables load-more as the
                // button does, but it searches without checking that searchText is non-empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchText = searchTxt.getText().toString();
                    searching = true;
                    refresh.setEnableLoadMore(false);
                    presenter.searchStreets(searchText, typeFilter);
                    hideKeyboard();
                }
                // Returning false leaves the action unconsumed, so default handling still runs.
                return false;
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Comparing with the old filter skips a request when the same filter is picked
                // again, including a first callback at position 0, which maps to the initial empty
                // filter.
                String oldFilter = typeFilter;
                switch (position){
                    case 0:typeFilter = "";break;
                    case 1:typeFilter = "0";break;
                    case 2:typeFilter = "1";break;
                    case 3:typeFilter = "2";break;
                    default: typeFilter = "";break;
                }
                if (oldFilter.equals(typeFilter)) {
                    return;
                }
                // pageNum is reset for the paged path only; searchStreets takes no page.
                pageNum = 1;
                if(searching){
                    presenter.searchStreets(searchText, typeFilter);
                }else {
                    presenter.loadStreets(instId, typeFilter, pageNum + "");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.practice_fragment_substreet_new, null);
        return rootView;
    }

    @Override
    public void initData() {
        // The listeners attach to adapter, so setupViews must already have run from initViews.
        bindListeners();
    }

    @Override
    public void showList(List<PracticeListBean> lists) {
        // Replaces the whole list without touching pageNum or searchResults, so a later cancel
        // restores the snapshot taken by the last showMoreList.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        refresh.finishRefresh();
        streetList.clear();
        streetList.addAll(lists);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more keeps the current list and shows a toast only when offline; a failed
        // first load or refresh shows the error mask instead.
        if (isLoadMore) {
            refresh.finishLoadMore();
            if(!NetUtil.isNetworkAvailable(getContext())) {
                showToastByType("网络异常，请检查您的网络！", 4);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if(!NetUtil.isNetworkAvailable(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            }else {
                // msg is read only when the network is up, and must then be non-null; a message
                // containing this marker gets the empty image rather than the error image.
                if(msg.contains("暂无")){
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(msg);
                }else{
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }
            }
        }
    }

    @Override
    public void showMoreList(List<PracticeListBean> lists, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // searchResults is refilled from streetList below, so after each page it mirrors the grid
        // and is what the cancel button restores.
        searchResults.clear();

        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();
            streetList.clear();
        }
        // Every delivered page advances pageNum. Example: refresh sets 1, showMoreList(false)
        // clears the list and sets 2, load-more asks for "2", then showMoreList(true) appends and
        // sets 3.
        pageNum++;
        streetList.addAll(lists);
        searchResults.addAll(streetList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Left empty: loading starts from setupViews rather than from these visibility hooks.
     */
    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserVisibleResume() {

    }
    /**
     * Called by newInstance; initViews reads the same values back from the arguments.
     */
    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setVolId(String volId){this.volId = volId;}

    public void setStatus(int status){this.status = status;}

    @Override
    public void onUserInvisible() {

    }

        public void onFirstUserVisible() {

    }

    @OnClick({R2.id.search_btn, R2.id.search_txt_delete})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.search_btn) {
            // The label reads search only when the text watcher last saw non-blank input;
            // otherwise this is the cancel path.
            if (searchBtn.getText().toString().equals("搜索")) {
                //搜索功能
                hideKeyboard();
                // Search mode and the disabled load-more are set before the request; an empty
                // searchText turns search mode back off and shows a toast instead.
                searching = true;
                refresh.setEnableLoadMore(false);
                if (StringUtils.isNotEmpty(searchText)) {
                    presenter.searchStreets(searchText, typeFilter);
                } else {
                    searching = false;
                    showToastByType("搜索内容不能为空！", 4);
                }
            } else {
                //返回功能
                if (searchResults != null && searchResults.size() > 0) {
                    loadMask.setStatus(LoadingLayout.Success);
                }
                searching = false;
                refresh.setEnableLoadMore(true);
                streetList.clear();
                streetList.addAll(searchResults);
                adapter.notifyDataSetChanged();
            }
        } else if (viewId == R.id.search_txt_delete) {
            // Clearing the text fires afterTextChanged, which sets the cancel label and hides this
            // delete button.
            searchTxt.setText("");
        }
    }
}
