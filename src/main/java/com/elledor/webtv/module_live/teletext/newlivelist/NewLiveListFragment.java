/*
 * Shows a list of live rooms: a header grid of up to four program rooms above one list that mixes
 * section tag rows with up to four live-news and four live entries. initViews creates the
 * presenter, builds the views and adapters, then asks for data; onLoadSuccess refills both backing
 * lists in place and notifies the adapters, while onLoadFailed shows the error mask. Taps navigate
 * through RouterManager, with password-protected live-news rooms going through a dialog and the
 * presenter's password check first. Title and hideBack come from arguments or setters, and an
 * empty title hides the title bar.
 */
package com.elledor.webtv.module_live.teletext.newlivelist;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.entity.live.LiveRoomBean;
import com.elledor.webtv.commonlib.entity.live.NewLiveListBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.GridDividerItemDecoration;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.elledor.webtv.module_live.teletext.newlivelist.item.InteractionItemView;
import com.elledor.webtv.module_live.teletext.newlivelist.item.OmnimediaItemView;
import com.elledor.webtv.module_live.teletext.newlivelist.item.TagItemView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

public class NewLiveListFragment extends BaseFragment implements NewLiveListContract.NewLiveListView {
    @BindView(R2.id.back_btn)
    public ImageView backBtn;

    @BindView(R2.id.newlive_recycleview)
    public RecyclerView newliveRecycleview;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Not bound by ButterKnife; initContent finds it in the inflated header, so setListeners must
     * run after initContent.
     */
    public TextView moreButton;
    @BindView(R2.id.title_text)
    public TextView mTitle;
    @BindView(R2.id.title_layout)
    public RelativeLayout titleLayout;
    /**
     * Created in initViews before setupViews, because initContent ends by calling loadData on it.
     */
    private NewLiveListPresenter presenter;
    private String title;
    private boolean hideBack;
    private HeaderAndFooterWrapper headerWrapper;

    private CommonAdapter<LiveRoomBean> traditionalAdapter;
    private MultiItemTypeAdapter<LiveRoomBean> adapter;

    /**
     * Both lists are given to their adapters by reference, so onLoadSuccess clears and refills
     * them in place rather than replacing them; programList feeds the header grid and combinedList
     * the main rows.
     */
    private List<LiveRoomBean> programList = new ArrayList<>();
    private List<LiveRoomBean> combinedList = new ArrayList<>();
    private RelativeLayout traditionalTitleLayout;
    private OtherDialog.Builder passwordDialog;

    public static NewLiveListFragment newInstance() {
        NewLiveListFragment fragment = new NewLiveListFragment();
        return fragment;
    }

    /**
     * Writes title and hideBack to the arguments, which onCreate reads back, and also straight to
     * the fields.
     */
    public static NewLiveListFragment newInstanceWithTitle(String title, boolean hideBack) {
        NewLiveListFragment fragment = new NewLiveListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("hideBack", hideBack);
        fragment.setArguments(args);
        fragment.setTitle(title);
        fragment.setHideBack(hideBack);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments override values set through the setters; a fragment from newInstance has none,
        // so the setter values or the defaults stay.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            hideBack = getArguments().getBoolean("hideBack");
        }
    }

    @SuppressLint("InflateParams")
    private void initContent() {
        // INVISIBLE rather than GONE keeps the button's space, so the title stays in place when
        // back is hidden.
        if(hideBack){
            backBtn.setVisibility(View.INVISIBLE);
        }else{
            backBtn.setVisibility(View.VISIBLE);
        }
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        // Only pull-to-refresh is used; the lists have no paging.
        refreshLayout.setEnableLoadMore(false);
        // The loading mask stays until onLoadSuccess or onLoadFailed replaces its status.
        loadMask.setStatus(LoadingLayout.Loading);
        // An empty title hides the whole title bar; initImmersionBar follows the same rule.
        if(StringUtils.isEmpty(title)){
            titleLayout.setVisibility(View.GONE);
        }else{
            titleLayout.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
        // For each item in combinedList, the adapter picks one of the three registered delegates
        // to build its row.
        adapter = new MultiItemTypeAdapter<>(getContext(), combinedList);
        adapter.addItemViewDelegate(new InteractionItemView(getContext()));
        adapter.addItemViewDelegate(new OmnimediaItemView(getContext()));
        adapter.addItemViewDelegate(new TagItemView(getContext()));
        // The wrapper puts the traditional header at position 0, which shifts every combinedList
        // row down by one in click positions.
        headerWrapper = new HeaderAndFooterWrapper(adapter);

        // Inflated without a parent because the wrapper attaches it as a header view.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.live_header_traditional_item, null);
        RecyclerView traditionalLiveRecycleview = headerView.findViewById(R.id.traditional_live_recycleview);
        traditionalTitleLayout = headerView.findViewById(R.id.traditional_live_title);
        moreButton = headerView.findViewById(R.id.traditional_live_more);
        // Two-column grid with a 20-unit divider in the global background colour.
        traditionalLiveRecycleview.setLayoutManager(new GridLayoutManager(getContext(),2));
        traditionalLiveRecycleview.addItemDecoration(new GridDividerItemDecoration(20,getResources().getColor(R.color.global_background)));
        traditionalAdapter = new CommonAdapter<LiveRoomBean>(getContext(),R.layout.live_item_newlive_traditional,programList) {
            @Override
            public void convert(ViewHolder holder, LiveRoomBean bean, int position) {
                holder.setText(R.id.title,bean.getTitle());
                // An empty hit count shows "0人参与" instead of a blank count; for example, "35"
                // shows "35人参与".
                if(!StringUtils.isEmpty(bean.getHitcount())){
                    holder.setText(R.id.person_num,bean.getHitcount()+"人参与");
                }else{
                    holder.setText(R.id.person_num,"0人参与");
                }
                ImageView cover = holder.getView(R.id.cover);
                // Glide is given the application context, so the load follows the app's lifecycle
                // rather than this fragment's.
                Glide.with(NewLiveListFragment.this.getContext().getApplicationContext())
                        .load(bean.getLogo())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default).transform(new GlideRoundTransform(4)))
                        .into(cover);
            }
        };
        traditionalLiveRecycleview.setAdapter(traditionalAdapter);
        headerWrapper.addHeaderView(headerView);
        newliveRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        newliveRecycleview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL,5, ContextCompat.getColor(getContext(),R.color.white)));
        newliveRecycleview.setAdapter(headerWrapper);
        // The first load starts only once both adapters exist, since onLoadSuccess notifies them.
        presenter.loadData();
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void initData() {

    }

    /**
     * The presenter must exist before setupViews because initContent calls loadData.
     */
    @Override
    public void initViews() {
        presenter = new NewLiveListPresenter(this);
        setupViews();
    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_newlive_list, null);
    }



    private void setupViews() {
        initContent();
        setListeners();


    }

    /**
     * The refresh layout argument is unused; a pull reloads the whole list.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadData();
    }
    /**
     * Needs initContent to have created adapter, traditionalAdapter and moreButton first.
     */
    private void setListeners() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // 减去头部视图占用的位置
                int index = i-1;
                // Only rows whose livetype is "liveNews" react; tag rows and other types fall
                // through the switch. Example: click position 3 maps to combinedList index 2.
                switch (combinedList.get(index).getLivetype()){
                    case "liveNews":
                        ActionLogUtils.getInstance().logAction("flowScene","home","teletextDetail");
                        // isPsw equal to 1 marks a protected room: the dialog collects a password
                        // and the presenter decides before any navigation.
                        if(combinedList.get(index).getIsPsw()==1){
                            passwordDialog = new OtherDialog.Builder(getContext()).setContentView(R.layout.live_dialog_check_code)
                                    .setText(R.id.title, "请输入直播密码").setCancelOnClick(R.id.negative_btn)
                                    .setCancelable(false).setCanceledOnTouchOutside(false)
                                    .setInputListener(R.id.code, R.id.positive_btn, new OtherDialog.InputListener() {
                                        @Override
                                        public void onInput(View view, String text) {
                                            // An empty input keeps the dialog open with a toast; a
                                            // non-empty one shows a loading dialog that
                                            // onCheckPasswordResult later dismisses.
                                            if(StringUtils.isNotEmpty(text)){
                                                showLoadingDialog();
                                                // The bean is passed along so onCheckPasswordResult
                                                // can route to the same room.
                                                presenter.checkPassword(combinedList.get(i-1).getRoomId()+"",text,combinedList.get(i-1));
                                                passwordDialog.dismiss();
                                            }else{
                                                showShortToast("请输入密码");
                                            }
                                        }

                                    });
                            passwordDialog.show();
                        }else {
                            // Devices below Lollipop get a toast instead of the teletext pages.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", combinedList.get(index).getRoomId()+"");
                                // Status "6" always opens the teletext detail page; otherwise type
                                // "1" opens the teletext video page and any other type opens the
                                // detail page. Example: status "2" with type "1" opens
                                // teletextVideo.
                                if ("6".equals(combinedList.get(index).getStatus())){
                                    RouterManager.navigate("/live/teletextDetail", bundle);
                                }else{
                                    if ("1".equals(combinedList.get(index).getType())){
                                        RouterManager.navigate("/live/teletextVideo", bundle);
                                    }else{
                                        RouterManager.navigate("/live/teletextDetail", bundle);
                                    }
                                }

                            } else {
                                showShortToast("此功能暂时不支持在当前手机系统版本上使用！");
                            }
                        }
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
        // The inner grid has no header, so i indexes programList directly; type "1" opens
        // liveVideo and any other type opens liveRadio.
        traditionalAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                if ("1".equals(programList.get(i).getType())){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", programList.get(i).getRoomId()+"");
                    RouterManager.navigate("/live/liveVideo", bundle);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("id", programList.get(i).getRoomId()+"");
                    RouterManager.navigate("/live/liveRadio", bundle);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
        // The button text changes to a loading label while the reload runs; both load callbacks
        // set it back to the retry label.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadData();
            }
        });
        // Opens the full traditional live list under a fixed title, since the header shows at most
        // four rooms.
        moreButton.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title","传统直播");
            RouterManager.navigate("/live/mixLive",bundle);
        });
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
    }

    @Override
    public void initImmersionBar() {
        // Status bar styling applies only when the title bar is shown, matching initContent.
        if(!StringUtils.isEmpty(title)){
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .init();
        }
    }

    public void setHideBack(boolean hideBack) {
        this.hideBack = hideBack;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @OnClick(R2.id.back_btn)
    public void onViewClicked(View view) {
        if (view.getId()==R.id.back_btn){
            // Back closes the hosting activity rather than popping this fragment.
            getActivity().finish();
        }
    }

    @Override
    public void onLoadSuccess(NewLiveListBean result) {
        // Ends any running pull-to-refresh; clearing both lists first makes a refresh replace the
        // rows rather than append to them.
        refreshLayout.finishRefresh();
        programList.clear();
        combinedList.clear();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // A missing or empty program list hides the header's title row and leaves its grid empty.
        if (result.getProgramList() !=null && result.getProgramList().size()>0){
            traditionalTitleLayout.setVisibility(View.VISIBLE);
            // Example: six programs show the first four with the more button visible; three
            // programs show all three with it hidden.
            if(result.getProgramList().size()>4){
                moreButton.setVisibility(View.VISIBLE);
                for(int i=0;i<4;i++){
                    programList.add(result.getProgramList().get(i));
                }
            }else{
                moreButton.setVisibility(View.GONE);
                programList.addAll(result.getProgramList());
            }
        }else{
            traditionalTitleLayout.setVisibility(View.GONE);
        }
        traditionalAdapter.notifyDataSetChanged();
        // Each non-empty section gets a tag row before its rooms, "1" for live news and "2" for
        // the live list; the third argument is true exactly when the section had more than four
        // items and was cut to four. An empty section adds no tag row.
        if (result.getLiveNewsList() !=null && result.getLiveNewsList().size()>0){
            if(result.getLiveNewsList().size()>4){
                combinedList.add(new LiveRoomBean("tag","1",true));
                for(int i=0;i<4;i++){
                    combinedList.add(result.getLiveNewsList().get(i));
                }
            }else{
                combinedList.add(new LiveRoomBean("tag","1",false));
                combinedList.addAll(result.getLiveNewsList());
            }
        }
        if (result.getLiveList() !=null && result.getLiveList().size()>0){
            if(result.getLiveList().size()>4){
                combinedList.add(new LiveRoomBean("tag","2",true));
                for(int i=0;i<4;i++){
                    combinedList.add(result.getLiveList().get(i));
                }
            }else{
                combinedList.add(new LiveRoomBean("tag","2",false));
                combinedList.addAll(result.getLiveList());
            }
        }


        // Notifying the wrapper rebinds the header and every row.
        headerWrapper.notifyDataSetChanged();
    }

    /**
     * The lists keep their previous contents; only the mask switches to the error state with a
     * retry button.
     */
    @Override
    public void onLoadFailed() {
        refreshLayout.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText("获取失败！");
        loadMask.setReloadButtonText("点击重试~");
    }

    /**
     * Uses the same routing as an unprotected room tap; a false result shows a wrong-password
     * toast and does not navigate.
     */
    @Override
    public void onCheckPasswordResult(boolean result, LiveRoomBean bean) {
        dismissLoading();
        if(result){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getRoomId()+"");
                if ("6".equals(bean.getStatus())){
                    RouterManager.navigate("/live/teletextDetail", bundle);
                }else{
                    if ("1".equals(bean.getType())){
                        RouterManager.navigate("/live/teletextVideo", bundle);
                    }else{
                        RouterManager.navigate("/live/teletextDetail", bundle);
                    }
                }
            } else {
                showShortToast("此功能暂时不支持在当前手机系统版本上使用！");
            }
        }else {
            showShortToast("密码错误");
        }
    }
}
