/*
 * Shows a paged, pull-to-refresh list of practice activities and leaves the network work to
 * PracticeActPresenter, which reports back through showList or showMessage. listType decides which
 * presenter method every load calls: type 0 is site activities with status filter, keyword and
 * areaId; type 1 is by institution with the user name; type 2 is by organization. Every fresh load
 * first sets pageNum to 1, and showList adds one after each result, so a load-more always asks for
 * the page after the last one received. While the loading mask covers the list, vertical swipes on
 * it expand or collapse the host activity's app bar. A login event on the bus reloads page 1.
 */
package com.elledor.module_practice.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.substreet.detail.StreetDetailActivity;
import com.elledor.module_practice.team.detail.PracticeTeamDetailActivity;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 *      文明实践-活动Fragment
 */
public class PracticeActFragment extends BaseFragment implements PracticeActContract.PracticeActView{
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.search_layout)
    public RelativeLayout searchLayout;
    @BindView(R2.id.spinner)
    public Spinner spinner;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.search_txt)
    public EditText searchTxt;
    @BindView(R2.id.search_btn)
    public TextView searchBtn;
    @BindView(R2.id.search_txt_delete)
    public ImageButton searchDel;

    /**
     * Created in initViews before init runs. Every load goes through it, and its results come back
     * through the PracticeActView callbacks on this fragment.
     */
    private PracticeActPresenter presenter;

    /**
     * Built in initList over activityList itself, so changes to that list appear once
     * notifyDataSetChanged is called. Item click positions index activityList directly.
     */
    private CommonAdapter adapter;
    private HeaderAndFooterWrapper<PracticeAcitivityBean> headerFooterAdapter;

    private float touchDownY;//手指按下时的Y坐标
    private float touchDeltaY;//手指滑动的Y坐标的距离

    /**
     * Next page to request, sent as a string. Example: a fresh load sends "1", and showList then
     * makes it 2, so the following load-more sends "2".
     */
    private int pageNum = 1;
    /**
     * Follows the search box text on every edit. Only the loadSiteActivities calls send it.
     */
    private String searchKeyword = "";
    /**
     * Holds ALL, RECRUIT, SERVICE or END, set from the spinner position. Like the keyword, it is
     * sent only with loadSiteActivities.
     */
    private String statusFilter = "ALL";
    private String categoryId; // 类型ID（用于列表类型为1或2时）
    private String instId;//组织ID
    private String areaId;//区域ID

    /**
     * Backing list shared with the adapter. A refresh clears it before adding the new rows; a
     * load-more appends to it.
     */
    private List<PracticeAcitivityBean> activityList = new ArrayList<>();
    /**
     * Read once when the fragment is constructed. getMessage reads it again after a login, so type
     * 1 loads send the current user.
     */
    private String userName = CommonUtils.getInstance().getUserName();//获取当前登录用户名称

    private int listType = 0; // 列表类型

    /**
     * Settings are passed through setters rather than an arguments Bundle and kept in the saved
     * instance state, so a fragment that the system re-creates keeps them. listType picks both the
     * item layout in initList and the presenter call in every load switch.
     */
    public static PracticeActFragment newInstance(String categoryId, int listType, String instId,String areaId){
        PracticeActFragment fragment = new PracticeActFragment();
        fragment.setCategoryId(categoryId);
        fragment.setListType(listType);
        fragment.setInstId(instId);
        fragment.setAreaId(areaId);
        return fragment;
    }

    /**
     * Restores the values onSaveInstanceState stored. On a first creation the bundle is null, and
     * the values set through newInstance stay in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            categoryId = savedInstanceState.getString("categoryId");
            listType = savedInstanceState.getInt("listType");
            instId = savedInstanceState.getString("instId");
            areaId = savedInstanceState.getString("areaId");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Writes the four settings under the same keys that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("categoryId", categoryId);
        outState.putInt("listType", listType);
        outState.putString("instId", instId);
        outState.putString("areaId", areaId);
    }

    /**
     * Inflates with a null parent, so the layout root's own layout_ attributes are not resolved
     * against a container here.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.practice_fragment_practice_activity,null);
    }

    /**
     * Left empty. The first load is issued from initViews through init, not lazily on visibility.
     */
    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    /**
     * 初始化视图
     */
    @Override
    public void initViews() {
        // 注册消息总线
        BusFactory.getBus().register(this);
        // The presenter must exist before init, because init ends by issuing the first request.
        // The bus registration above is undone in onDestroy.
        presenter = new PracticeActPresenter(this);
        init();
    }

    /**
     * Wires every listener. It must run after initList, because the item click listener is
     * attached to the adapter that initList creates.
     */
    @Override
    public void initData() {
        // 重新加载
        loadMask.setOnReloadListener(view -> {
            reload(view);
        });

        // 刷新的监听
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 显示正在加载中
                loadMask.setReloadButtonText( "加载中...");
                // A pull-to-refresh always restarts at page 1. The old rows are replaced only when
                // showList receives the result with isLoadMore false.
                pageNum = 1;
                // 根据列表类型判断数据加载方式
                switch (listType){
                    case 0:
                        presenter.loadSiteActivities(""+pageNum, statusFilter, searchKeyword,areaId);
                        break;
                    case 1:
                        presenter.loadActivitiesByInst(categoryId, ""+pageNum, userName);
                        break;
                    case 2:
                        presenter.loadActivitiesByOrg(categoryId, ""+pageNum);
                        break;
                    default:break;
                }
            }
        });

        // 加载更多的监听
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Leaves pageNum as it is and sends the value showList left behind, which is one past
            // the last page received.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 判断列表类型数据加载方式
                switch (listType){
                    case 0:
                        presenter.loadSiteActivities(""+pageNum, statusFilter, searchKeyword,areaId);
                        break;
                    case 1:
                        presenter.loadActivitiesByInst(categoryId, ""+pageNum, userName);
                        break;
                    case 2:
                        presenter.loadActivitiesByOrg(categoryId, ""+pageNum);
                        break;
                    default:break;
                }
            }
        });

        // RecyclerView的条目点击监听
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position comes straight from the CommonAdapter set on the RecyclerView, which
                // has no header rows, so it indexes activityList as is.
                Bundle bundle = new Bundle();
                bundle.putString("id", activityList.get(position).getId() + "");
                bundle.putString("userName",userName);
                bundle.putString("instId" , instId);
                bundle.putString("userName",userName);

                bundle.putString("title", activityList.get(position).getName());
                // The detail screen receives the activity id as a string, together with the title,
                // the user name and the organization id.
                RouterManager.navigate("/practice/practice_act_detail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // 滑动事件监听
        loadMask.setOnTouchListener((v, event) -> handleTouch(v,event));

        // 选择事件监听
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Remembering the old filter lets an unchanged pick return early. This also keeps
                // the Spinner's callback for its starting position 0, which matches the initial
                // ALL, from sending a second request next to the one init already made.
                String previousFilter = statusFilter;
                switch (position){
                    case 0:
                        statusFilter = "ALL";
                        break;
                    case 1:
                        statusFilter = "RECRUIT";
                        break;
                    case 2:
                        statusFilter = "SERVICE";
                        break;
                    case 3:
                        statusFilter = "END";
                        break;
                    default:
                        statusFilter = "ALL";
                        break;
                }
                if (statusFilter.equals(previousFilter)) {
                    return;
                }
                // A new filter always reloads page 1 through loadSiteActivities, whatever listType
                // is. The spinner sits inside searchLayout, which initList shows only for type 0.
                pageNum = 1;
                presenter.loadSiteActivities(""+pageNum, statusFilter, searchKeyword,areaId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 搜索关键词的监听
        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword keeps the raw text, spaces included, while the label check below
                // trims it. Typing two spaces leaves searchKeyword as two spaces, but shows 取消 and
                // hides the delete button.
                searchKeyword = s.toString();

                if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0){
                    // The button text doubles as its mode, because onViewClicked compares it with
                    // 搜索. The labels here must match that check.
                    searchBtn.setText("搜索");
                    searchDel.setVisibility(View.VISIBLE);
                } else {
                    searchBtn.setText("取消");
                    searchDel.setVisibility(View.GONE);
                }
            }
        });
        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a load, and it starts again from
                // page 1. Returning false leaves the event to the default editor handling as well.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // 关键字搜索
                    searchKeyword = searchTxt.getText().toString();
                    pageNum = 1;
                    presenter.loadSiteActivities(""+pageNum, statusFilter, searchKeyword,areaId);
                    // 收起软键盘
                    hideKeyboard();
                }
                // Returning false for every action, the search action included, leaves the event
                // to the editor's default handling.
                return false;
            }
        });
    }

    @Override
    public void initImmersionBar() {
        // Dark status bar icons on a white bar, and fitsSystemWindows keeps the content below the
        // status bar.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     *
     * 刷新事件
     * @param view
     */
    private void reload(View view){
        // 加载中
        loadMask.setReloadButtonText( "加载中...");
        // The same request as a pull-to-refresh, but started from the mask's reload button. Like a
        // refresh, it begins again at page 1.
        pageNum =1;
        // 根据列表类型判断数据加载方式
        switch (listType){
            case 0:
                presenter.loadSiteActivities(""+pageNum, statusFilter, searchKeyword,areaId);
                break;
            case 1:
                presenter.loadActivitiesByInst(categoryId, ""+pageNum, userName);
                break;
            case 2:
                presenter.loadActivitiesByOrg(categoryId, ""+pageNum);
                break;
            default:break;
        }
    }

    /**
     * 初始化list   和adapter
     */
    private void initList(){
        // The mask shows loading until showList sets Success or showMessage sets Error.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setEnableLoadMore(true);
        // 开启嵌套滚动
        refresh.setNestedScrollingEnabled(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // 构建适配器
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(getContext(), R.array.practice_practice_search,
                R.layout.practice_spinner_search_layout);
        // The closed spinner and its drop-down rows use separate layouts. The entries come from a
        // string array resource, and their order must match the position switch in initData, which
        // maps them to ALL, RECRUIT, SERVICE and END.
        spinnerAdapter.setDropDownViewResource(R.layout.practice_spinner_item_layout);
        // 设置下拉框背景
        spinner.setPopupBackgroundResource(R.drawable.practice_spinner_search_bg);
        // Places the pop-up 25dp below the spinner, converted to pixels for the current screen
        // density.
        spinner.setDropDownVerticalOffset(StringUtils.dip2px(getContext(),25f));
        // 透明背景
        spinner.setBackgroundColor(Color.TRANSPARENT);

        spinner.setAdapter(spinnerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleView.setLayoutManager(layoutManager);

        int layoutId;
        // Types 1 and 2 use the compact item layout; types 0, 3 and any other value use the full
        // one. Only type 0 shows the search bar with its status spinner.
        switch (listType){
            case 0:
                layoutId = R.layout.practice_item_activity;
                searchLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                layoutId = R.layout.practice_item_act;
                searchLayout.setVisibility(View.GONE);
                break;
            case 2:
                layoutId = R.layout.practice_item_act;
                searchLayout.setVisibility(View.GONE);
                break;
            case 3:
                layoutId = R.layout.practice_item_activity;
                searchLayout.setVisibility(View.GONE);
                break;
            default:
                layoutId = R.layout.practice_item_activity;
                searchLayout.setVisibility(View.GONE);
                break;
        }

        // convert binds one bean into a recycled holder. Every view it changes must therefore be
        // set on every path, or values from a previously bound row would remain.
        adapter = new CommonAdapter<PracticeAcitivityBean>(getContext(), layoutId, activityList){
            @SuppressLint("SetTextI18n")
            @Override
            public void convert(ViewHolder holder, PracticeAcitivityBean bean, int position) {
                RoundedImageView imageView = holder.getView(R.id.cover);
                // Loads the cover into the rounded view, showing the same default drawable while
                // it loads and if it fails.
                Glide.with(getContext().getApplicationContext())
                        .load(bean.getLogo())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_large_default)
                                .placeholder(R.drawable.cover_large_default))
                        .into(imageView);
                TextView title = holder.getView(R.id.title);
                TextView address = holder.getView(R.id.address);
                TextView endTime = holder.getView(R.id.end_time);
                TextView serviceTime = holder.getView(R.id.service_time);
                TextView loveCounts = holder.getView(R.id.love_counts);
                TextView personTxt = holder.getView(R.id.person_txt);
                TextView personNum = holder.getView(R.id.person_num);
                TextView host = holder.getView(R.id.host);
                TextView expectTime = holder.getView(R.id.expect_time);
                ImageView status = holder.getView(R.id.status);
                TextView tag = holder.getView(R.id.tag);
                // 活动标签
                if(bean.getTypes() != null && bean.getTypes().size() > 0){
                    tag.setVisibility(View.VISIBLE);
                    // Type names are joined with 、. For example, types A, B and C give A、B、C.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < bean.getTypes().size(); i++) {
                        if(i == 0){
                            builder.append(bean.getTypes().get(i).getName());
                        }else{
                            builder.append("、");
                            builder.append(bean.getTypes().get(i).getName());
                        }
                    }
                    holder.setText(R.id.tag, builder.toString());
                }else{
                    // With no types the tag becomes INVISIBLE rather than GONE, so it still keeps
                    // its space in the row.
                    tag.setVisibility(View.INVISIBLE);
                }

                // 签到方式
                if(bean.getSigninType() == 0){
                    // signinType 0 shows location sign-in; any other value shows scan sign-in.
                    holder.setText(R.id.sign_type, "定位签到");
                }else{
                    holder.setText(R.id.sign_type, "扫码签到");
                }

                title.setText(bean.getName());
                address.setText("地址：" + bean.getAddress());
                endTime.setText("招募截止：" + DateUtils.formatDate(bean.getEndTime()));
                // 设置服务时间
                serviceTime.setText("服务时间："+DateUtils.formatDateTime(StringUtils.isEmpty(bean.getRegistrationStart()) ? "":bean.getRegistrationStart())+
                        " -"+DateUtils.formatDateTime(StringUtils.isEmpty(bean.getRegistrationDeadline()) ? "":bean.getRegistrationDeadline()));


                // 预计服务时长
                if(bean.getActSignType() == 1){
                    // actSignType 1 hides the expected-duration line. Any other value shows
                    // serviceTime followed by the hours unit.
                    expectTime.setVisibility(View.GONE);
                }else{
                    expectTime.setVisibility(View.VISIBLE);
                    expectTime.setText("预计服务时长：" + bean.getServiceTime() + "小时");
                }
                loveCounts.setText(bean.getScore() + "分");
                // Shows volunteers signed up against the number needed. For example, 12 and 20
                // give 12/20.
                personNum.setText(bean.getVolunteerNum() + "/" + bean.getQuantityDemanded());

                // The constant is written first, so a null areaId simply takes the else branch.
                // Both branches show the same source value and differ only in the label prefix.
                if ("1".equals(areaId)){
                    host.setText("爱心对接：" + bean.getSource());
                }else {
                    host.setText("主办单位：" + bean.getSource());
                }

                // 根据状态设置颜色和图标
                switch (bean.getStatus()){
                    // bean.getStatus() must not be null, because a switch on a null String throws
                    // NullPointerException. Each branch sets all nine text colors and the status
                    // icon, which is required for recycled holders.
                    case "SERVICE": // 服务中
                        title.setTextColor(ContextCompat.getColor(getContext(), R.color.global_black_lv1));
                        address.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        endTime.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        serviceTime.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        personTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        personNum.setTextColor(ContextCompat.getColor(getContext(), R.color.global_base));
                        tag.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        host.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        expectTime.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_service_icon)
                                .into(status);
                        break;
                    case "RECRUIT": // 招募中
                        title.setTextColor(ContextCompat.getColor(getContext(), R.color.global_black_lv1));
                        address.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        endTime.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        serviceTime.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        personTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        personNum.setTextColor(ContextCompat.getColor(getContext(), R.color.global_base));
                        tag.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        host.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        expectTime.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_join_icon)
                                .into(status);
                        break;
                    case "BEGINNING": // 进行中

                        title.setTextColor(ContextCompat.getColor(getContext(), R.color.global_black_lv1));
                        address.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        endTime.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        serviceTime.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        personTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        personNum.setTextColor(ContextCompat.getColor(getContext(), R.color.global_base));
                        tag.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        host.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        expectTime.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_on_icon)
                                .into(status);
                        break;
                    case "NOT_BEGIN": // 未开始
                        title.setTextColor(ContextCompat.getColor(getContext(), R.color.global_black_lv1));
                        address.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        endTime.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        serviceTime.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        personTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        personNum.setTextColor(ContextCompat.getColor(getContext(), R.color.global_base));
                        tag.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        host.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        expectTime.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_forecast_icon)
                                .into(status);
                        break;
                    case "END": // 结束
                        // Ended activities use the 60per variants for every text, and this is the
                        // only branch that also fades personNum. They also get their own icon.
                        title.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_global_black_lv1_60per));
                        address.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color_60per));
                        endTime.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color_60per));
                        serviceTime.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color_60per));
                        personTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color_60per));
                        personNum.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color_60per));
                        tag.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color_60per));
                        host.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color_60per));
                        expectTime.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color_60per));
                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_end_icon)
                                .into(status);
                        break;
                    // Any unknown status gets the same colors and icon as BEGINNING.
                    default:
                        title.setTextColor(ContextCompat.getColor(getContext(), R.color.global_black_lv1));
                        address.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        endTime.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        serviceTime.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        personTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        personNum.setTextColor(ContextCompat.getColor(getContext(), R.color.global_base));
                        tag.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        host.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        expectTime.setTextColor(ContextCompat.getColor(getContext(), R.color.practice_normal_color));
                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_on_icon)
                                .into(status);
                        break;
                }
            }
        };
        // 设置适配器
        recycleView.setAdapter(adapter);
    }

    /**
     * 处理滑动事件
     * @param view
     * @param event
     * @return
     */
    private boolean handleTouch(View view, MotionEvent event){
        // 列表正常显示时不拦截
        if (loadMask.getStatus() == LoadingLayout.Success) {
            // While rows are shown, the list handles its own scrolling, so the event is passed on
            // untouched.
            return false;
        }
        // Over the loading, error or empty mask nothing scrolls, so a vertical swipe is turned
        // into an app bar move on the host activity instead.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Finger positions are in pixels. Example: down at 200 and up at 250 gives 50,
                // which is over 30, so the bar expands; up at 150 gives -50, so it collapses.
                // Anything from -30 to 30 does nothing.
                touchDeltaY = event.getY() - touchDownY;
                if (loadMask.getStatus() != LoadingLayout.Success) {
                    if (touchDeltaY > 30) {
                        // Only the two host activities tested here have their app bar moved. In
                        // any other host the swipe is consumed with no effect.
                        if (getActivity() instanceof StreetDetailActivity) {
                            ((StreetDetailActivity) getActivity()).expandAppBar();
                        } else if (getActivity() instanceof PracticeTeamDetailActivity) {
                            ((PracticeTeamDetailActivity) getActivity()).expandAppBar();
                        }
                    } else if (touchDeltaY < -30) {
                        if (getActivity() instanceof StreetDetailActivity) {
                            ((StreetDetailActivity) getActivity()).collapseAppBar();
                        } else if (getActivity() instanceof PracticeTeamDetailActivity) {
                            ((PracticeTeamDetailActivity) getActivity()).collapseAppBar();
                        }
                    }
                }
                break;
            default:
                break;
        }

        // Returns true for every event while the mask is showing. The DOWN is therefore consumed,
        // and the matching UP is delivered here too.
        return true;
    }

    /**
     * 初始化视图
     */
    private void init() {
        // initList must come first, because it builds the adapter that initData attaches the click
        // listener to.
        initList();
        initData();
        // 根据列表类型判断数据加载方式
        switch (listType){
            case 0:
                presenter.loadSiteActivities("" + pageNum, statusFilter, searchKeyword,areaId);
                break;
            case 1:
                presenter.loadActivitiesByInst(categoryId, ""+pageNum, userName);
                break;
            case 2:
                presenter.loadActivitiesByOrg(categoryId, ""+pageNum);
                break;
            default:break;
        }
    }

    /**
     *
     * 显示错误信息
     * @param msg
     * @param isLoadMore
     */
    @Override
    public void showMessage(String msg, boolean isLoadMore) {
        // Resets the label that refresh and reload changed to the loading text.
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            // A failed load-more only closes the footer. The rows already shown stay, and pageNum
            // is unchanged, so the same page is asked for again.
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // No network takes priority over the message. Otherwise, a msg containing 暂无 gets the
            // empty-content image and any other msg gets the error image. msg must be non-null
            // when the network is up, since contains is called on it.
            if (!NetUtil.isNetworkAvailable(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    @Override
    public void showList(List<PracticeAcitivityBean> list, boolean isLoadMore) {
        // 加载完成
        loadMask.setReloadButtonText("点击重试~");
        // Any successful result hides the mask, including an empty page.
        loadMask.setStatus(LoadingLayout.Success);
        // Incremented before the branch, on refresh and load-more alike, even when list is empty.
        // After a refresh it is 2; after that page loads it is 3.
        pageNum++;
        if (isLoadMore) {
            // 加载更多
            refresh.finishLoadMore();
        } else {
            // 刷新
            refresh.finishRefresh();
            // A refresh replaces the rows; a load-more only appends to them.
            activityList.clear();
        }
        activityList.addAll(list);
        // A full rebind of every visible row, since the list may have been cleared as well as
        // extended.
        adapter.notifyDataSetChanged();
    }

    /**
     * 接受消息总线的事件
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        // A null event is ignored. Otherwise the current filters, keyword and ids are kept, and
        // only the page restarts.
        if (message != null) {
            // A login event reloads from page 1 with the current filters. The userName sent for
            // type 1 is read again here.
            userName = CommonUtils.getInstance().getUserName();
            pageNum = 1;
            // 根据列表类型判断数据加载方式
            switch (listType){
                case 0:
                    presenter.loadSiteActivities(""+pageNum, statusFilter, searchKeyword,areaId);
                    break;
                case 1:
                    presenter.loadActivitiesByInst(categoryId, ""+pageNum, userName);
                    break;
                case 2:
                    presenter.loadActivitiesByOrg(categoryId, ""+pageNum);
                    break;
                default:break;
            }

        }
    }

    /**
     * Must be set before initViews, since initList reads it there to pick the item layout and the
     * search bar. The load switches read it again on every request.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus so login events stop reaching this destroyed fragment.
        super.onDestroy();
        // 取消注册消息总线
        BusFactory.getBus().unregister(this);
    }

    @OnClick({R2.id.search_btn, R2.id.search_txt_delete})
    public void onViewClicked(View view) {
        // Compared with if/else because R.id values in a library module are not constant
        // expressions, which rules out a switch. The annotation uses R2 for the same reason.
        int id = view.getId();
        if (id == R.id.search_btn) {// 搜索
            // The label set by the text watcher decides the mode: 搜索 means the box holds non-blank
            // text.
            if (searchBtn.getText().toString().equals("搜索")) {
                // 收起软键盘
                hideKeyboard();
                if (StringUtils.isNotEmpty(searchKeyword)) {
                    pageNum = 1;
                    presenter.loadSiteActivities("" + pageNum, statusFilter, searchKeyword,areaId);
                } else {
                    showToastByType("搜索内容不能为空！", 4);
                }
            } else {
                // 取消搜索
                pageNum = 1;
                presenter.loadSiteActivities("" + pageNum, statusFilter, searchKeyword,areaId);
            }
        } else if (id == R.id.search_txt_delete) {// 删除搜索关键字
            // Clearing the text runs the watcher, which empties searchKeyword, sets the 取消 label
            // and hides this button. No request is sent until the user searches or cancels.
            searchTxt.setText("");
        }
    }

    /**
     * 设置组织id
     * @param instId
     */
    public void setInstId(String instId) {
        // Sent with each item click to the detail screen.
        this.instId = instId;
    }
    /**
     * 设置类别id
     * @param categoryId
     */
    public void setCategoryId(String categoryId) {
        // Sent with every type 1 and type 2 request, and ignored by type 0.
        this.categoryId = categoryId;
    }

    /**
     * Sent with every loadSiteActivities call, and also read by convert to choose the host label
     * prefix.
     */
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
