/*
 * Shows a paged list of submitted news posts with pull-to-refresh, load-more and a floating menu
 * that opens photo, video or voice submission screens after a permission and login check. In
 * embedded mode it loads one fixed topic's list straight away and hides the title bar and topic
 * header. Otherwise it first asks the presenter for topics, and showTopics builds the
 * single-select tag header and then requests the list. The presenter reports back through the
 * show* methods, which update the shared scoopList, the paging cursor lastId and the loading mask.
 * Audio and video playback is stopped on refresh, tag change, pause, hide and loss of user
 * visibility.
 */
package com.elledor.webtv.module_broke.scoop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.broke.ScoopTopicBean;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_broke.R;
import com.elledor.webtv.module_broke.R2;
import com.elledor.webtv.module_broke.scoop.itemview.ScoopNoPhotoViewDelegete;
import com.elledor.webtv.module_broke.scoop.itemview.ScoopPhotoViewDelegete;
import com.elledor.webtv.module_broke.scoop.itemview.ScoopRadioViewDelegete;
import com.elledor.webtv.module_broke.scoop.itemview.ScoopVideoViewDelegete;
import com.elledor.webtv.module_broke.utils.radiobutton.MediaManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.androidbucket.utils.ABTextUtil;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.widget.Toast;

/**
 * 爆料主页
 *
 */
public class ScoopHomeFragment extends BaseFragment implements ScoopHomeContract.ScoopHomeView, RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener {


    /**
     * 我要爆料
     */
    @BindView(R2.id.label_list_sample_rfab)
    public RapidFloatingActionButton rfaButton;
    /**
     * Container for the floating submission menu; RapidFloatingActionHelper in setupViews ties it
     * to rfaButton and the label-list content.
     */
    @BindView(R2.id.label_list_sample_rfal)
    public RapidFloatingActionLayout rfaLayout;
    /**
     * Its adapter chain, outermost first, is emptyWrapper, then a header wrapper, then the
     * multi-type item adapter over scoopList.
     */
    @BindView(R2.id.listview)
    public RecyclerView listview;

    /**
     * 下拉刷新组件
     */
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    /**
     * 多功能提示视图
     */
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    /**
     * Shown only when showBack is true; a click posts a finishActivity event instead of closing
     * anything directly.
     */
    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    /**
     * Hidden in embedded mode; otherwise visible and showing title.
     */
    @BindView(R2.id.title_layout)
    public RelativeLayout titleLayout;
    @BindView(R2.id.title)
    public TextView mTitle;

    /**
     * The four row delegates are built in setupViews with flag false when embedded and true
     * otherwise; topic tag clicks later switch their plate display on or off.
     */
    private ScoopNoPhotoViewDelegete noPhotoDelegate;
    private ScoopPhotoViewDelegete photoDelegate;
    private ScoopRadioViewDelegete radioDelegate;
    private ScoopVideoViewDelegete videoDelegate;
    
    /**
     * Starts empty and is replaced by the presenter's list in showTopics, with an "all" entry
     * prepended; the current list is handed to submission screens under "taglist".
     */
    private List<ScoopTopicBean> topics;

    /**
     * Kept so the menu can be collapsed after an item click.
     */
    private RapidFloatingActionHelper floatingHelper;
    /**
     * Outermost adapter; every change to scoopList is followed by notifyDataSetChanged on this
     * wrapper.
     */
    private EmptyWrapper emptyWrapper;
    /**
     * 爆料列表数据
     */
    private List<ScoopListBean> scoopList;
    /**
     * Created in initViews; its callbacks arrive through the ScoopHomeView methods of this
     * fragment.
     */
    private ScoopHomePresenter presenter;
    /**
     * Paging cursor sent with each list request: "0" asks for the first page, and after
     * showBrokeList it holds the id of the last item received.
     */
    private String lastId = "0";
    // 加载更多标志
    private boolean loadingMore;
    /**
     * Lives inside the header view, not the fragment layout, and allows one selected tag at a
     * time.
     */
    public TagFlowLayout topicLayout;
    /**
     * Initial topic from the arguments; it is what submission screens receive as "topId", and tag
     * clicks do not change it.
     */
    private int topId = 0;
    /**
     * Index of the selected tag in topics, where 0 is the "all" entry; it is kept across
     * showTopics calls so a refresh restores the selection.
     */
    private int tabIndex = 0;
    private boolean showBack = false;
    private String title;
    //选中的话题id
    private int selectedTopicId;
    private boolean embedded = false;

    /**
     * 初始化
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the root view is returned for the base class to use.
        View view = inflater.inflate(R.layout.broke_fragment_scoop_home, null);
        return view;
    }

    /**
     * 初始化视图数据
     */
    @Override
    public void initViews() {
        // Arguments exist for newInstanceWithBack and newInstanceForTopic; with newInstance there
        // are none, so the fields set through the setters stay as they are.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            showBack = getArguments().getBoolean("showBack");
            embedded = getArguments().getBoolean("embedded");
            topId = getArguments().getInt("topicId");
            // Starting the selection at the given topic lets embedded mode request that topic's
            // list in loadData.
            selectedTopicId = topId;
        }
        // Created before setupViews and loadData, because loadData calls it immediately.
        presenter = new ScoopHomePresenter(this);

        setupViews();

        // Runs after setupViews, since the presenter callbacks touch the mask, the refresh layout
        // and the adapter built there.
        loadData();
    }

    private void setupViews() {
        // The mask stays in the loading state until one of the presenter callbacks sets another
        // status.
        loadMask.setStatus(LoadingLayout.Loading);
        if (showBack) {
            backBtn.setVisibility(View.VISIBLE);
        } else {
            backBtn.setVisibility(View.GONE);
        }
        //注册EventBus
        BusFactory.getBus().register(this);

        // scoopList is handed to the item adapter below and is only cleared and refilled
        // afterwards, never reassigned, so the adapter keeps seeing the same list.
        topics = new ArrayList<>();
        scoopList = new ArrayList<>();

        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));

        //创建并设置Content
        RapidFloatingActionContentLabelList rfaContent = new RapidFloatingActionContentLabelList(getContext());
        rfaContent.setOnRapidFloatingActionContentLabelListListener(this);
        List<RFACLabelItem> items = new ArrayList<>();
        // Item order matters: the menu reports a click by position, and checkPermissionAndOpen
        // treats positions 0, 1 and 2 as photo, video and voice, matching the wrapper values 0, 1
        // and 2.
        RFACLabelItem item = new RFACLabelItem<Integer>();

        // The same site-id check picks a shorter or longer label for each of the three items.
        if (CommonUtils.getInstance().getSiteId() == 174) {
            item.setLabel("图文");
        } else {
            item.setLabel("图文内容");

        }

        item.setResId(R.drawable.scoop_photo)
                .setIconNormalColor(getContext().getResources().getColor(R.color.white))
                .setIconPressedColor(getContext().getResources().getColor(R.color.scoop_add_press))
                .setLabelColor(getContext().getResources().getColor(R.color.global_gray_lv2))
                .setLabelSizeSp(15)
                .setWrapper(0);
        items.add(item);
        item = new RFACLabelItem<Integer>();

        if (CommonUtils.getInstance().getSiteId() == 174) {
            item.setLabel("视频");
        } else {
            item.setLabel("视频内容");

        }
        item.setIconNormalColor(getContext().getResources().getColor(R.color.white))
                .setIconPressedColor(getContext().getResources().getColor(R.color.scoop_add_press))
                .setResId(R.drawable.scoop_video)
                .setLabelColor(getContext().getResources().getColor(R.color.global_gray_lv2))
                .setLabelSizeSp(15)
                .setWrapper(1);
        items.add(item);
        item = new RFACLabelItem<Integer>();

        if (CommonUtils.getInstance().getSiteId() == 174) {
            item.setLabel("语音");
        } else {
            item.setLabel("语音内容");

        }
        item.setIconNormalColor(getContext().getResources().getColor(R.color.white))
                .setIconPressedColor(getContext().getResources().getColor(R.color.scoop_add_press))
                .setResId(R.drawable.scoop_button_voice)
                .setLabelColor(getContext().getResources().getColor(R.color.global_gray_lv2))
                .setLabelSizeSp(15)
                .setWrapper(2);
        items.add(item);
        // Shadow radius and offsets are 5 dp each, converted to pixels for the current screen
        // density.
        rfaContent
                .setItems(items)
                .setIconShadowRadius(ABTextUtil.dip2px(getContext(), 5))
                .setIconShadowColor(getContext().getResources().getColor(R.color.global_gray_lv4))
                .setIconShadowDx(ABTextUtil.dip2px(getContext(), 5))
                .setIconShadowDy(ABTextUtil.dip2px(getContext(), 5));
        // build() returns the helper that links the layout, button and content; it is stored for
        // collapseContent.
        floatingHelper = new RapidFloatingActionHelper(
                getContext(),
                rfaLayout,
                rfaButton,
                rfaContent
        ).build();

        //加入头部
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.broke_header_scoop_item, null);
        // Looked up on the header view because the tag layout belongs to the list header, not to
        // the fragment layout.
        topicLayout = headView.findViewById(R.id.scoop_tag_layout);
        // The boolean given to every delegate is false in embedded mode and true otherwise.
        if (embedded) {
            noPhotoDelegate = new ScoopNoPhotoViewDelegete(false,getActivity());
            photoDelegate = new ScoopPhotoViewDelegete(false,getActivity());
            radioDelegate = new ScoopRadioViewDelegete(false,getActivity());
            videoDelegate = new ScoopVideoViewDelegete(false,getActivity());
        } else {
            noPhotoDelegate = new ScoopNoPhotoViewDelegete(true,getActivity());
            photoDelegate = new ScoopPhotoViewDelegete(true,getActivity());
            radioDelegate = new ScoopRadioViewDelegete(true,getActivity());
            videoDelegate = new ScoopVideoViewDelegete(true,getActivity());
        }
        // 各种类型布局代理设置
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter<>(getContext(), scoopList);
        // The multi-type adapter chooses one of these delegates for each ScoopListBean row.
        adapter.addItemViewDelegate(noPhotoDelegate);
        adapter.addItemViewDelegate(photoDelegate);
        adapter.addItemViewDelegate(radioDelegate);
        adapter.addItemViewDelegate(videoDelegate);

        // In embedded mode the header is hidden but still added to the wrapper, so it keeps
        // adapter position 0 in both modes.
        if (embedded) {
            titleLayout.setVisibility(View.GONE);
            headView.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            headView.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
        //添加头部
        HeaderAndFooterWrapper headerWrapper = new HeaderAndFooterWrapper(adapter);
        // The header takes position 0, which shifts every post down by one adapter position.
        headerWrapper.addHeaderView(headView);

        emptyWrapper = new EmptyWrapper<>(headerWrapper);
        emptyWrapper.setEmptyView(R.layout.layout_common_emptyview);

        // Divider between rows, drawn in the global background color.
        listview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 5, ContextCompat.getColor(getContext(), R.color.global_background)));
        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        listview.setAdapter(emptyWrapper);
        // The click position counts the header, so post data is read at position - 1; for example,
        // position 3 opens scoopList.get(2), and position 0, the header, does nothing.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (position != 0) {
                    Bundle bundle = new Bundle();
                    // The post id is passed to the detail route as a string.
                    bundle.putString("id", scoopList.get(position - 1).getBrokeNews().getId() + "");
                    RouterManager.router("/broke/detail", bundle);
                    ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "speciaDetail");

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Embedded mode resets the cursor and loads the list directly for selectedTopicId; otherwise
     * loading topics comes first, and showTopics then requests the list.
     */
    private void loadData() {
        //如果是专题 直接传专题id
        if (embedded) {
            lastId = "0";
            String userId = CommonUtils.getInstance().getUserId();
            presenter.loadBrokeList(userId, "" + selectedTopicId, lastId);
        } else {
            presenter.loadTopics(true);
        }
    }

    /**
     * 判断权限
     *
     * @param resId
     */
    private void checkPermissionAndOpen(int resId) {
        // One bundle is shared by all three branches; it carries the current topics, including the
        // "all" entry added in showTopics, and gains "topId" only after login is confirmed.
        Bundle bunle = new Bundle();
        bunle.putSerializable("taglist", (Serializable) topics);
        // resId is the wrapper value set on each floating menu item: 0 opens photo, 1 video, 2 voice.
        switch (resId) {
            // Photo: request code 10, storage permission only; the result reaches the listener
            // through onRequestPermissionsResult, which forwards to MPermissionUtils.
            case 0:
                MPermissionUtils.requestPermissionsForSupportFragment(this, 10,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // Login is checked only after the permission is granted; a
                                // logged-in user is routed with the up/down animation pair.
                                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                    @Override
                                    public void onLoginState(boolean isLogin) {
                                        if (isLogin) {
                                            // The initial topId is sent, not the tag currently
                                            // selected in the header.
                                            bunle.putInt("topId", topId);
                                            RouterManager.routerWithAnim("/broke/scoopPic", bunle, R.anim.open_up, R.anim.close_down);
                                            ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "brokeAdd");

                                        } else {
                                            // A user who is not logged in is sent to the login
                                            // screen instead of the submission screen.
                                            RouterManager.routerLogin(getContext(), 0);
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        Toasty.normal(getContext(), error, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onPermissionDenied() {
                                // Denial shows the permission dialog and opens nothing.
                                MPermissionUtils.showPermissionDeniedDialog(getActivity());
                            }
                        });

                break;
            // Video follows the photo flow with request code 11 and the video submission route.
            case 1:
                MPermissionUtils.requestPermissionsForSupportFragment(this, 11,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                    @Override
                                    public void onLoginState(boolean isLogin) {
                                        if (isLogin) {
                                            bunle.putInt("topId", topId);
                                            RouterManager.routerWithAnim("/broke/scoopVideo", bunle, R.anim.open_up, R.anim.close_down);
                                            ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "brokeAdd");

                                        } else {
                                            RouterManager.routerLogin(getContext(), 0);
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        Toasty.normal(getContext(), error, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showPermissionDeniedDialog(getActivity());
                            }
                        });

                break;
            // Voice also asks for RECORD_AUDIO and reuses request code 11, the same code as video.
            case 2:
                MPermissionUtils.requestPermissionsForSupportFragment(this, 11,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                    @Override
                                    public void onLoginState(boolean isLogin) {
                                        if (isLogin) {
                                            bunle.putInt("topId", topId);
                                            RouterManager.routerWithAnim("/broke/scoopRadio", bunle, R.anim.open_up, R.anim.close_down);
                                            ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "brokeAdd");

                                        } else {
                                            RouterManager.routerLogin(getContext(), 0);
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        Toasty.normal(getContext(), error, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showPermissionDeniedDialog(getActivity());
                            }
                        });

                break;
        }
    }


    /**
     * Sets only the title field, without an arguments bundle, so initViews keeps the defaults for
     * showBack, embedded and topics.
     */
    public static ScoopHomeFragment newInstance(String tittle) {
        ScoopHomeFragment fragment = new ScoopHomeFragment();
        fragment.setTitle(tittle);
        return fragment;
    }


    /**
     * Writes the values both into the arguments, which initViews reads back, and into the fields.
     */
    public static ScoopHomeFragment newInstanceWithBack(String tittle, boolean showBack) {
        ScoopHomeFragment fragment = new ScoopHomeFragment();
        Bundle args = new Bundle();
        args.putString("title", tittle);
        args.putBoolean("showBack", showBack);
        fragment.setArguments(args);
        fragment.setTitle(tittle);
        fragment.setShowBack(showBack);
        return fragment;
    }

    /**
     * The topic becomes both topId and the initial selectedTopicId, so an embedded fragment lists
     * that topic first.
     */
    public static ScoopHomeFragment newInstanceForTopic(boolean embedded, int topicId) {
        ScoopHomeFragment fragment = new ScoopHomeFragment();
        Bundle args = new Bundle();
        args.putBoolean("embedded", embedded);
        args.putInt("topicId", topicId);
        fragment.setArguments(args);
        fragment.setEmbedded(embedded);
        fragment.setTopId(topicId);
        fragment.setSelectedTopicId(topicId);
        return fragment;
    }

    /**
     * 监听事件
     */
    @Override
    public void initData() {
        // The listeners call the presenter and use the bound views, so initViews has to have run
        // before them.
        bindListeners();
    }

    private void bindListeners() {
        // A pull to refresh starts paging over from "0" and clears loadingMore, so an empty result
        // shows the empty state rather than keeping the list.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                lastId = "0";
                loadingMore = false;
                if (embedded) {
                    String userId = CommonUtils.getInstance().getUserId();
                    presenter.loadBrokeList(userId, "" + selectedTopicId, lastId);
                } else {
                    presenter.loadTopics(true);
                }

                //刷新停止播放
                MediaManager manager = MediaManager.getInstance();
                // Stopping audio means releasing the player, resetting the playing button and
                // restoring its label to the clip's duration; the same steps appear in onPause,
                // tag clicks and setUserVisibleHint.
                if (manager.isPlaying()) {
                    manager.release();
                    manager.getCurrentButton().reset();
                    manager.getCurrentButton().setContent(manager.getCurrentBean().getBrokeNews().getAudioDuration());
                }


            }
        });

        // Load-more sends the cursor left by the last showBrokeList and the current topic; setting
        // loadingMore lets showRefreshMessage keep the list visible when nothing more arrives.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadingMore = true;
                String userId = CommonUtils.getInstance().getUserId();
                presenter.loadBrokeList(userId, "" + selectedTopicId, lastId);

            }
        });

        // Retrying from the mask resets paging exactly as a pull to refresh does and shows a
        // loading label on the button.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                lastId = "0";
                loadingMore = false;
                loadMask.setReloadButtonText("加载中...");
                if (embedded) {
                    String userId = CommonUtils.getInstance().getUserId();
                    presenter.loadBrokeList(userId, "" + selectedTopicId, lastId);
                } else {
                    presenter.loadTopics(true);
                }
            }
        });

        // The fragment does not finish the activity itself; it posts the event on the bus.
        backBtn.setOnClickListener(v -> {
            BusFactory.getBus().post(new Event.finishActivity());
        });
    }

    @Override
    public void initImmersionBar() {
        // Light status bar with dark icons; fitsSystemWindows keeps content below the bar.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).fitsSystemWindows(true).init();
    }

    /**
     * 显示错误信息
     *
     * @param error
     */
    @Override
    public void showTitle(String error) {
        // Ends both refresh and load-more animations and replaces the content with the mask's
        // error view showing the message.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Error);


    }

    @Override
    public void showErrorToast(String error) {
        // Ends only the refresh animation; the list and the mask status stay unchanged.
        refresh.finishRefresh();
        Toasty.normal(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadMoreError(String error) {
        // Setting Success keeps the current list visible; the message is only a toast.
        loadMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // The toast is shown only while the fragment is user-visible and still attached.
        if (getUserVisibleHint() && getContext() != null) {
            Toasty.normal(getContext(), error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showRefreshFailure(String loadDataError) {
        // Shows the mask's no-network view with the given text after ending both animations.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(loadDataError);
        loadMask.setStatus(LoadingLayout.No_Network);

    }

    @Override
    public void showFailure(String error) {
        // Also hides the submission button; showTopics makes it visible again.
        refresh.finishRefresh();
        rfaButton.setVisibility(View.GONE);
        loadMask.setErrorText(error);
        loadMask.setErrorImage(R.drawable.error_content);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmptyMessage(String empty) {
        // Uses the Error status with the empty-content image, not the mask's Empty status, so the
        // retry button is available.
        refresh.finishRefresh();
        rfaButton.setVisibility(View.GONE);
        loadMask.setErrorText(empty);
        loadMask.setErrorImage(R.drawable.empty_content);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");

    }

    @Override
    public void showToast(String toast) {
        // Like showRefreshFailure, but it also hides the submission button and sets the retry
        // label.
        refresh.finishRefresh();
        rfaButton.setVisibility(View.GONE);
        loadMask.setNoNetworkText(toast);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showRefreshMessage(String refreshData) {

        // With loadingMore set the existing list stays visible; otherwise the mask switches to its
        // empty state with the given text.
        refresh.finishLoadMore();
        refresh.finishRefresh();

        if (loadingMore) {
            loadMask.setStatus(LoadingLayout.Success);
        } else {
            loadMask.setEmptyText(refreshData);
            loadMask.setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    public void showLoadMoreMessage(String loadMoreData, boolean isEmpty) {
        // When isEmpty is false the list is cleared and redrawn; when it is true the list is left
        // as it is.
        loadMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (!isEmpty) {
            scoopList.clear();
            emptyWrapper.notifyDataSetChanged();
        }
    }

    /**
     * 显示爆料列表数据
     *
     * @param brokeLists
     * @param isForEnd
     */
    @Override
    public void showBrokeList(List<ScoopListBean> brokeLists, boolean isForEnd) {
        // The reload button text is restored here because onReload changes it to a loading label.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        // isForEnd appends a page; otherwise the list is replaced with the first page.
        if (isForEnd) {
            scoopList.addAll(brokeLists);
        } else {
            scoopList.clear();
            scoopList.addAll(brokeLists);
        }

        // brokeLists has to contain at least one item, since the new cursor is the id of its last
        // element; for example, ids 130, 125, 120 leave lastId at "120" for the next load-more.
        lastId = brokeLists.get(brokeLists.size() - 1).getBrokeNews().getId() + "";
        emptyWrapper.notifyDataSetChanged();

    }

    /**
     * 显示头部话题列表
     *
     * @param topics
     */
    @Override
    public void showTopics(List<ScoopTopicBean> topics) {
        // Undoes the hiding done by the failure and empty callbacks.
        rfaButton.setVisibility(View.VISIBLE);
        // The presenter's list is kept and changed in place: the "all" entry with id -1 goes to
        // index 0, so topic indices line up with tag positions.
        this.topics = topics;
        ScoopTopicBean all = new ScoopTopicBean();
        all.setName("全部");
        all.setId(-1);
        this.topics.add(0, all);
        // Single selection, so each tag click replaces the previous choice.
        topicLayout.setMaxSelectCount(1);

        topicLayout.setAdapter(new TagAdapter<ScoopTopicBean>(this.topics) {

            @SuppressLint("SetTextI18n")
            @Override
            public View getView(FlowLayout parent, int position, ScoopTopicBean s) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.broke_item_scoop_add_tag, topicLayout, false);
                // The "all" entry shows its plain name; topics are shown as "#name#".
                if (position == 0) {
                    tv.setText(s.getName());
                } else {
                    tv.setText("#" + s.getName() + "#");
                }
                return tv;
            }
        });

        topicLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //停止音频播放
                MediaManager manager = MediaManager.getInstance();
                if (manager.isPlaying()) {
                    manager.release();
                    manager.getCurrentButton().reset();
                    manager.getCurrentButton().setContent(manager.getCurrentBean().getBrokeNews().getAudioDuration());
                }
                //停止视频播放
                GSYVideoManager.releaseAllVideos();

                // The tag position indexes topics directly because "all" occupies index 0.
                tabIndex = position;
                selectedTopicId = topics.get(tabIndex).getId();

                // Plate labels on rows are shown only for the "all" view (id -1) and hidden when
                // one topic is selected.
                if (selectedTopicId == -1) {
                    videoDelegate.setShowPlateTag(true);
                    radioDelegate.setShowPlate(true);
                    noPhotoDelegate.setShowPlate(true);
                    photoDelegate.setShowPlateTag(true);
                } else {
                    videoDelegate.setShowPlateTag(false);
                    radioDelegate.setShowPlate(false);
                    noPhotoDelegate.setShowPlate(false);
                    photoDelegate.setShowPlateTag(false);
                }

                //从头加载
                loadingMore = false;
                String userId = CommonUtils.getInstance().getUserId();
                // The request uses "0" for the first page; lastId is updated when showBrokeList
                // receives the result.
                presenter.loadBrokeList(userId, "" + selectedTopicId, "0");
                // Returning false leaves the selection handling to the tag layout.
                return false;
            }
        });
        // Restores the previous selection after topics reload; in non-embedded mode index 0
        // overrides the topicId from the arguments with -1.
        if (tabIndex == 0) {
            selectedTopicId = -1;
        } else {
            // If the stored index no longer fits the new list, for example tabIndex 5 with only
            // three topics, the lookup fails and the selection falls back to "all".
            try {
                selectedTopicId = topics.get(tabIndex).getId();
            } catch (Exception e) {
                tabIndex = 0;
                selectedTopicId = -1;
            }
        }
        // Highlights the restored tag before its list is requested.
        topicLayout.getAdapter().setSelectedList(tabIndex);
        String userId = CommonUtils.getInstance().getUserId();
        // Uses lastId, which refresh, reload and the initial state leave at "0".
        presenter.loadBrokeList(userId, "" + selectedTopicId, lastId);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage loginMessage) {
        String userId = CommonUtils.getInstance().getUserId();
        if (loginMessage != null) {
            lastId = "0";
            // Both outcomes reload the first page of the current topic, and the cursor is reset
            // first.
            if (loginMessage.getLoggedIn()) {
                //重新刷新列表
                presenter.loadBrokeList(userId, "" + selectedTopicId, lastId);
            } else {
                //取消重新刷新一次列表
                presenter.loadBrokeList(userId, "" + selectedTopicId, lastId);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in setupViews so the bus no longer delivers events to this
        // fragment.
        BusFactory.getBus().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only video is stopped on hide; audio is stopped in onPause and in setUserVisibleHint.
        if (hidden) {
            //停止视频播放
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        //停止音频播放
        MediaManager manager = MediaManager.getInstance();
        // Playback is stopped before super.onPause, then the analytics page and session are
        // closed.
        if (manager.isPlaying()) {
            manager.release();
            manager.getCurrentButton().reset();
            manager.getCurrentButton().setContent(manager.getCurrentBean().getBrokeNews().getAudioDuration());
        }
        //停止视频播放
        GSYVideoManager.releaseAllVideos();

        super.onPause();
        MobclickAgent.onPageEnd("内容首页");
        MobclickAgent.onPause(getContext());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the analytics page under the same name that onPause closes.
        MobclickAgent.onPageStart("内容首页");
        MobclickAgent.onResume(getContext());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(Event.refreshMessage refreshMessage) {
        // Copies the attention flag and count onto every row whose post id matches the event's
        // post, then redraws the whole list.
        if (refreshMessage != null) {
            ScoopListBean tempNews = refreshMessage.getScoopList();
            for (int i = 0; i < scoopList.size(); i++) {
                if (scoopList.get(i).getBrokeNews().getId() == tempNews.getBrokeNews().getId()) {
                    scoopList.get(i).setIsAttention(tempNews.getIsAttention());
                    scoopList.get(i).setAttention(tempNews.getAttention());
                }
            }
            emptyWrapper.notifyDataSetChanged();
        }
    }

    /**
     * 可见性变化时记录页面，不可见时停止播放
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible starts the page log; losing visibility records the visit and stops both
        // video and audio.
        if (isVisibleToUser) {
            ActionLogUtils.getInstance().onPageStart(getActivity(), "brokeHome");
        } else {
            ActionLogUtils.getInstance().logPageVisit(getActivity(), "brokeHome");
            //停止视频播放
            GSYVideoManager.releaseAllVideos();
            //停止音频播放
            MediaManager manager = MediaManager.getInstance();
            if (manager.isPlaying()) {
                manager.release();
                manager.getCurrentButton().reset();
                manager.getCurrentButton().setContent(manager.getCurrentBean().getBrokeNews().getAudioDuration());
            }
        }
    }

    //-------setter---getter ---

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    /**
     * Stored value is what submission screens receive as "topId".
     */
    public void setTopId(int topId) {
        this.topId = topId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    /**
     * The reported position is the item's index in the menu, which matches the switch cases in
     * checkPermissionAndOpen; the menu is collapsed afterwards.
     */
    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        checkPermissionAndOpen(position);
        floatingHelper.collapseContent();
    }

    /**
     * Clicking the label behaves the same as clicking the icon.
     */
    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {
        checkPermissionAndOpen(position);
        floatingHelper.collapseContent();
    }

    /**
     * Used by newInstanceForTopic; in non-embedded mode showTopics overwrites it from the selected
     * tag.
     */
    public void setSelectedTopicId(int selectedTopicId) {
        this.selectedTopicId = selectedTopicId;
    }

    /**
     * Left empty: loading starts in initViews, and visibility changes are handled in
     * setUserVisibleHint.
     */
    @Override
    public void lazyLoadData() {}

    @Override
    public void onUserInvisible() {}

    @Override
    public void onUserVisibleResume() {}

    /**
     * Forwards the result to MPermissionUtils, which holds the listeners given to it in
     * checkPermissionAndOpen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
