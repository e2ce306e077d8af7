package com.elledor.webtv.module_user.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.velravex.bannerview.holder.SimpleHolder;
import com.velravex.bannerview.view.SimpleBannerView;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.VersionBean;
import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.elledor.webtv.commonlib.entity.intergral.ExchangerRateBean;
import com.elledor.webtv.commonlib.entity.intergral.IntegralUserInfoBean;
import com.elledor.webtv.commonlib.entity.user.LuckDrawAdvBean;
import com.elledor.webtv.commonlib.entity.user.MessageUnreadBean;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;
import com.elledor.webtv.commonlib.utils.push.PushTools;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.CircleImageView;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.common.UserUrl;
import com.elledor.webtv.module_user.util.LoginUtils;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class UserCenterFragment extends BaseFragment implements UserCenterContract.UserCenterView {

    @BindView(R2.id.head_icon)
    public CircleImageView headIcon;
    @BindView(R2.id.btn_signin)
    public Button btn_signin;
    @BindView(R2.id.invite_code)
    public EditText inviteCode;
    @BindView(R2.id.checkoutNew)
    public TextView checkoutNew;
    @BindView(R2.id.commit_code_button)
    public TextView commitCodeButton;
    @BindView(R2.id.user_my_scoop)
    public RelativeLayout userMyScoop;
    @BindView(3283)
    public TextView userMyFollowTxt;
    @BindView(3287)
    public TextView userMyScoopTxt;

    @BindView(R2.id.message)
    public TextView message;

    @BindView(R2.id.user_scoop_follow)
    public RelativeLayout userScoopFollow;
    @BindView(R2.id.user_my_collection)
    public RelativeLayout userMyCollection;
    @BindView(R2.id.user_my_activity)
    public RelativeLayout userMyActivity;
    @BindView(R2.id.user_setting)
    public RelativeLayout userSetting;
    @BindView(R2.id.user_top_layout)
    public RelativeLayout user_top_layout;
    @BindView(R2.id.gold_coin)
    public TextView gold_coin;

    @BindView(R2.id.user_check)
    public TextView userCheck;
    @BindView(R2.id.user_nickname)
    public TextView userNickname;
    @BindView(R2.id.user_my_exchange)
    public RelativeLayout user_my_exchange;
    @BindView(R2.id.gold_exchangerate)
    public TextView gold_exchangerate;
    @BindView(R2.id.exchange_layout)
    public LinearLayout exchangeLayout;
    @BindView(R2.id.score_layout)
    public CardView scoreLayout;
    @BindView(R2.id.user_my_home)
    public RelativeLayout userMyHome;
    @BindView(R2.id.recommend)
    public RelativeLayout recommend;
    @BindView(R2.id.scrollview)
    public ScrollView scrollview;
    @BindView(R2.id.taskcenter)
    public RelativeLayout taskcenter;
    @BindView(R2.id.divider_taskcenter)
    public View dividerTaskcenter;
    @BindView(R2.id.signin_img)
    public ImageView signin_img;
    @BindView(R2.id.sign_in_text)
    public TextView signin_txt;
    @BindView(R2.id.commonproblem)
    public RelativeLayout commonproblem;
    @BindView(R2.id.divider_comprogram)
    public View dividerComprogram;
    @BindView(R2.id.friend_fans)
    public RelativeLayout friend_fans;
    @BindView(R2.id.fengexian)
    public View fengexian;
    @BindView(R2.id.user_invite_code)
    public LinearLayout user_invite_code;
    @BindView(2502)
    public SimpleBannerView mAdvBanner;
    @BindView(2505)
    public LinearLayout advLayout;


    private static final float ZERO = 0.0F;
    private boolean hasScoopMenu = false;
    private boolean hasHomeMenu = false;
    private boolean pendingRefresh, pendingLogin;
    private UserCenterPresenter presenter;
    private RequestOptions headOptions;
    private LoadingDialog.Builder loadingDialog;
    private boolean canCommitCode = true;
    private IntegralUserInfoBean integralUserInfo;
    private int currCoin = 0;
    private QBadgeView badgeView;
    private List<LuckDrawAdvBean> advList = new ArrayList<>();
    public HomeActivityInterface activityInterface;

    public static UserCenterFragment newInstance(HomeActivityInterface w) {
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setActivityInterface(w);
        return fragment;
    }

    private void showGoldCoin(int currCoin) {
        SpanUtils spanUtils = new SpanUtils(getContext());
        spanUtils.append(String.valueOf(currCoin)).append("金币").setSpans(new TextAppearanceSpan(getActivity(), R.style.login_goldcointext));
        gold_coin.setText(spanUtils.create());
    }

    @Override
    public void initViews() {
        loadUnreadMessages();
        setupViews();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment_user_center, container, false);
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        presenter = new UserCenterPresenter(this);
        BusFactory.getBus().register(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            userMyScoop.setBackgroundResource(R.drawable.center_item_ripple);
            userScoopFollow.setBackgroundResource(R.drawable.center_item_ripple);
            userMyCollection.setBackgroundResource(R.drawable.center_item_ripple);
            userMyActivity.setBackgroundResource(R.drawable.center_item_ripple);
            userSetting.setBackgroundResource(R.drawable.center_item_ripple);
            userMyHome.setBackgroundResource(R.drawable.center_item_ripple);
            friend_fans.setBackgroundResource(R.drawable.center_item_ripple);
            recommend.setBackgroundResource(R.drawable.center_item_ripple);
            user_my_exchange.setBackgroundResource(R.drawable.center_item_ripple);

        }
        if (CommonUtils.getInstance().getSiteId() == 174) {
            userMyScoopTxt.setText("我的");
            userMyFollowTxt.setText("关注");
        }
        if (CommonUtils.getInstance().getScoreSwitch().equals("1")) {
            taskcenter.setVisibility(View.VISIBLE);
            dividerTaskcenter.setVisibility(View.VISIBLE);
            signin_img.setVisibility(View.VISIBLE);
            signin_txt.setVisibility(View.VISIBLE);
            commonproblem.setVisibility(View.VISIBLE);
            dividerComprogram.setVisibility(View.VISIBLE);
            exchangeLayout.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.VISIBLE);
            user_top_layout.setBackgroundResource(R.drawable.user_head);
            btn_signin.setTextColor(getResources().getColor(R.color.white));
            btn_signin.setBackgroundResource(R.drawable.login_btn_signin_bg);
            userNickname.setTextColor(getResources().getColor(R.color.white));
        } else {
            taskcenter.setVisibility(View.GONE);
            dividerTaskcenter.setVisibility(View.GONE);
            signin_img.setVisibility(View.GONE);
            signin_txt.setVisibility(View.GONE);
            commonproblem.setVisibility(View.GONE);
            dividerComprogram.setVisibility(View.GONE);
            exchangeLayout.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.GONE);
            user_top_layout.setBackgroundResource(R.drawable.user_head_old);
            btn_signin.setTextColor(getResources().getColor(R.color.global_black_lv2));
            btn_signin.setBackgroundResource(R.drawable.login_btn_signin_bg_two);
            userNickname.setTextColor(getResources().getColor(R.color.global_black_lv1));
        }
        AppConfigBean config = Hawk.get("config");
        List<AppConfigBean.tabMenus> menus = config.getTabMenus();
        List<AppConfigBean.SecMenus> seconedMenus = config.getSeconedMenus();
        for (int i = 0; i < menus.size(); i++) {
            if (menus.get(i).getTypeId() == 13) {
                hasScoopMenu = true;
            }

            if (menus.get(i).getTypeId() == 17) {
                hasHomeMenu = true;
            }
        }
        for (int i = 0; i < seconedMenus.size(); i++) {
            if (seconedMenus.get(i).getTypeId() == 19 || seconedMenus.get(i).getTypeId() == 23) {
                hasScoopMenu = true;
            }
        }
        if (hasScoopMenu) {
            userMyScoop.setVisibility(View.VISIBLE);
            userScoopFollow.setVisibility(View.VISIBLE);
        } else {
            userMyScoop.setVisibility(View.GONE);
            userScoopFollow.setVisibility(View.GONE);
        }

        if (hasHomeMenu) {
            userMyHome.setVisibility(View.VISIBLE);
            friend_fans.setVisibility(View.VISIBLE);
        } else {
            userMyHome.setVisibility(View.GONE);
            friend_fans.setVisibility(View.GONE);
        }
        loadingDialog = new LoadingDialog.Builder(getActivity());
        loadingDialog.setTitle("请稍等...");
        loadingDialog.setCancelable(false);
        loadingDialog.setShowMessage(true);
        headOptions = new RequestOptions().centerCrop().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).priority(Priority.HIGH);

        // 输入法事件监听
        inviteCode.setOnTouchListener((v, event) -> onInviteCodeTouch(v, event));

        inviteCode.setOnClickListener(this::onInviteCodeClicked);

        // 输入情况监听
        inviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    commitCodeButton.setEnabled(false);
                    commitCodeButton.setTextColor(getActivity().getResources().getColor(R.color.global_gray_lv2));
                } else {
                    commitCodeButton.setEnabled(true);
                    commitCodeButton.setTextColor(getActivity().getResources().getColor(R.color.global_base));
                }
            }
        });

        showGoldCoin(currCoin);
        if (Hawk.contains("login")) {
            userNickname.setVisibility(View.VISIBLE);
            btn_signin.setVisibility(View.GONE);
            presenter.loadLuckDrawAdvs();
            presenter.loadUserInfo();

            String nickUrl = CommonUtils.getInstance().getUserLogo();
            String nickStr = CommonUtils.getInstance().getNickName();
            userNickname.setText(nickStr);

            Glide.with(this).load(nickUrl).apply(headOptions).into(headIcon);
            // "0" 审核中，"2" 显示审核原因，其余隐藏
            String check = CommonUtils.getInstance().getUserCheck();
            switch (check) {
                case "0":
                    userCheck.setVisibility(View.VISIBLE);
                    userCheck.setText("(审核中)");
                    break;
                case "2":
                    userCheck.setVisibility(View.VISIBLE);
                    userCheck.setText("(" + CommonUtils.getInstance().getUserCheckReason() + ")");
                    break;
                default:
                    userCheck.setVisibility(View.GONE);
                    break;
            }
            if (CommonUtils.getInstance().getScoreSwitch().equals("1")) {
                gold_exchangerate.setVisibility(View.VISIBLE);
                gold_coin.setVisibility(View.VISIBLE);
            }
        }

        try {
            PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            VersionBean.DataBean bean = CommonUtils.getInstance().getVersionData();
            if (bean != null) {
                if (info.versionCode < bean.getCode()) {
                    checkoutNew.setVisibility(View.VISIBLE);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        presenter.loadExchangeRate();
    }

    @Override
    public void lazyLoadData() {
        loadUnreadMessages();
        if (Hawk.contains("login")) {
            presenter.loadLuckDrawAdvs();
            presenter.loadUserInfo();
        }
        if (StringUtils.isNotEmpty(CommonUtils.getInstance().getInviteCode())) {
            user_invite_code.setVisibility(View.GONE);
            fengexian.setVisibility(View.GONE);
        } else {
            user_invite_code.setVisibility(View.VISIBLE);
            fengexian.setVisibility(View.VISIBLE);
        }
    }

    private void loadUnreadMessages() {
        if (hasHomeMenu) {
            GetRequest request = EasyHttp.get(UserUrl.unreadMessageUrl)
                    .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                    .params("devType", "Android")
                    .params("sTime", SpfManager.getInstance(getContext()).getString("last_system_time", "0"))
                    .params("tTime", SpfManager.getInstance(getContext()).getString("last_tip_time", "0"))
                    .params("userName", CommonUtils.getInstance().getUserName());
            request.execute(new SimpleCallBack<MessageUnreadBean>() {
                @Override
                public void onSuccess(MessageUnreadBean messageUnreadBean) {
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean isLogin) {
                            if (isLogin) {
                                if (messageUnreadBean.getuInteractive() > 0 || messageUnreadBean.getuTips() > 0 || messageUnreadBean.getuSystem() > 0) {
                                    if (badgeView == null) {
                                        badgeView = new QBadgeView(getContext());
                                    }
                                    badgeView.bindTarget(message)
                                            .setGravityOffset(25f, -3, true)
                                            .setBadgeNumber(messageUnreadBean.getuSystem() + messageUnreadBean.getuTips() + messageUnreadBean.getuInteractive());
                                } else {
                                    //红点隐藏
                                    if (badgeView != null) {
                                        badgeView.hide(false);
                                    }
                                }
                            } else {
                                if (badgeView != null) {
                                    badgeView.hide(false);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    });
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }
    }

    @Override
    public void showLuckDrawAdvs(List<LuckDrawAdvBean> datas) {
        advList.clear();
        if (datas != null) {
            advList.addAll(datas);
            advLayout.setVisibility(View.VISIBLE);
            if (datas.size() == 0) {
                advLayout.setVisibility(View.GONE);
            } else if (datas.size() == 1) {
                advLayout.setVisibility(View.VISIBLE);
                mAdvBanner.setCanLoop(false);
            } else {
                advLayout.setVisibility(View.VISIBLE);
                mAdvBanner.setCanLoop(true);
            }
            mAdvBanner.setPages(this::createAdvHolder, datas)
                    .startTurning(4000)
                    .setPointViewVisible(false)
                    .setManualPageable(false)
                    .setPageTransformer((page, position) -> {
                        int pageWidth = page.getWidth();
                        if (position < -1) {
                            page.setAlpha(ZERO);
                        } else if (position <= 1) {
                            if (position < 0) {
                                page.setTranslationX(-pageWidth * position);
                            } else {
                                page.setTranslationX(pageWidth);
                                page.setTranslationX(-pageWidth * position);
                            }
                            page.setAlpha(Math.max(ZERO, 1 - Math.abs(position)));
                        } else {
                            page.setAlpha(ZERO);
                        }

                    })
                    .setCanTurn(true);
        } else {
            advLayout.setVisibility(View.GONE);
        }
        mAdvBanner.setOnItemClickListener(this::openLuckDraw);
    }

    private Object createAdvHolder() {
        return new AdvsImageHolderView();
    }

    public class AdvsImageHolderView implements SimpleHolder<LuckDrawAdvBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, LuckDrawAdvBean data) {
            Glide.with(context.getApplicationContext())
                    .load(data.getLogo()).apply(new RequestOptions().placeholder(R.drawable.adv_group_no_img).error(R.drawable.adv_group_no_img)).into(imageView);
        }
    }

    private void openLuckDraw(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("userName", CommonUtils.getInstance().getUserName());
        bundle.putInt("id", advList.get(position).getActId());
        RouterManager.routeWithBundle("/news/nineLuckDraw", bundle);
        ActionLogUtils.getInstance().logAction("flowScene", "userCenter", "lottery");
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(user_top_layout).init();
    }

    @Override
    public void showIntegralUserInfo(IntegralUserInfoBean userInfo) {
        this.integralUserInfo = userInfo;
        int currCoin = 0;
        if (userInfo.getCurrCoin() == null) {
            currCoin = 0;
        } else {
            currCoin = userInfo.getCurrCoin();
        }
        this.currCoin = currCoin;
        showGoldCoin(this.currCoin);

        gold_exchangerate.setText("今日金币：" + (userInfo.getTodayCoin() == null ? 0 : userInfo.getTodayCoin()));
        if (userInfo.getSign() == null || userInfo.getSign()) {
            signin_img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.user_signin_button_visited));
        }

    }

    @Override
    public void showExchangeRate(ExchangerRateBean bean) {

    }

    @Override
    public void showInviteResult(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "获取失败";
        }
        showShortToast(msg);
    }

    @OnClick({R2.id.head_icon, R2.id.commonproblem, R2.id.user_my_home, R2.id.message,
            R2.id.putforward, R2.id.signin_img, R2.id.waller, R2.id.taskcenter,
            R2.id.btn_signin, R2.id.recommend, R2.id.user_my_scoop, R2.id.user_scoop_follow,
            R2.id.user_my_collection, R2.id.user_my_activity, R2.id.user_setting,
            R2.id.commit_code_button, R2.id.user_my_exchange, R2.id.friend_fans})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.commonproblem) {
            RouterManager.route("/users/commonProblem");

        } else if (i == R.id.waller) {
            // 跳转我的钱包界面
            RouterManager.routeFrom(getContext(), "/inter/waller");
            ActionLogUtils.getInstance().logAction("flowScene", "home", "wallerHome");
        } else if (i == R.id.message) {
            // 跳转消息管理界面
            RouterManager.routeFrom(getContext(), "/home/newMessage");

        } else if (i == R.id.putforward) {
            //提现
            LoginUtils.requestLogin(new LoginUtils.LoginCallBack() {
                @Override
                public void onResult(boolean isLogin) {
                    if (isLogin) {
                        if (integralUserInfo != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("alipayName", integralUserInfo.getAlipayName());
                            bundle.putString("alipayAccount", integralUserInfo.getAlipayAccount());
                            bundle.putDouble("currMoney", integralUserInfo.getCurrMoney());
                            bundle.putString("wxName", integralUserInfo.getWxName());
                            bundle.putString("wxOpenid", integralUserInfo.getWxOpenid());
                            RouterManager.routeWithBundle("/inter/putforward", bundle);
                        }
                    } else {
                        RouterManager.routeToLogin(getContext(), 0);
                        Toasty.normal(getContext(), "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    showShortToast(errorMsg);
                }
            });
        } else if (i == R.id.signin_img || i == R.id.sign_in_text) {
            RouterManager.route("/inter/taskCenter");
            ActionLogUtils.getInstance().logAction("flowScene", "home", "signInHome");

        } else if (i == R.id.head_icon) {
            RouterManager.routeFrom(getContext(), "/users/userInfo");
            ActionLogUtils.getInstance().logAction("flowScene", "home", "editUserInfo");
        } else if (i == R.id.taskcenter) {
            // 跳转赚金币界面
            RouterManager.route("/inter/taskCenter");
            ActionLogUtils.getInstance().logAction("flowScene", "home", "signInHome");

        } else if (i == R.id.btn_signin) {
            // 带参数跳转登录界面
            RouterManager.routeToLogin(getContext(), 0);
        } else if (i == R.id.user_my_scoop) {
            RouterManager.routeFrom(getContext(), "/broke/scoopMine");
            ActionLogUtils.getInstance().logAction("flowScene", "home", "brokeMine");
        } else if (i == R.id.user_scoop_follow) {
            RouterManager.routeFrom(getContext(), "/broke/scoopAttention");
            ActionLogUtils.getInstance().logAction("flowScene", "home", "brokeMyConcern");
        } else if (i == R.id.user_my_collection) {
            RouterManager.routeFrom(getContext(), "/news/collect");
            ActionLogUtils.getInstance().logAction("flowScene", "home", "collect");
        } else if (i == R.id.user_my_activity) {
            RouterManager.routeFrom(getContext(), "/act/activityMine");
        } else if (i == R.id.user_setting) {
            RouterManager.route("/users/setting");
            ActionLogUtils.getInstance().logAction("flowScene", "home", "setting");
        } else if (i == R.id.commit_code_button) {
            if (canCommitCode) {
                canCommitCode = false;
                LoginUtils.requestLogin(new LoginUtils.LoginCallBack() {
                    @Override
                    public void onResult(boolean isLogin) {
                        if (isLogin) {
                            String mcode = inviteCode.getText().toString();
                            if (StringUtils.isNotEmpty(mcode)) {
                                loadingDialog.show();
                                presenter.submitInviteCode(mcode);
                                ActionLogUtils.getInstance().logEvent("commitInvitationCode");
                            } else {
                                Toasty.normal(getContext(), "邀请码不能为空！", Toast.LENGTH_SHORT).show();
                                canCommitCode = true;
                            }
                        } else {
                            RouterManager.routeToLogin(getContext(), 0);
                            Toasty.normal(getContext(), "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                            canCommitCode = true;
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        canCommitCode = true;
                    }
                });
            }
        } else if (i == R.id.user_my_home) {
            Bundle bundle = new Bundle();
            bundle.putString("dstusername", CommonUtils.getInstance().getUserName());
            RouterManager.routeFromWithBundle(getContext(), bundle, "/circle/user");
            ActionLogUtils.getInstance().logAction("flowScene", "home", "circleUser");
        } else if (i == R.id.recommend) {
            RouterManager.routeFrom(getContext(), "/users/shareHome");
            ActionLogUtils.getInstance().logAction("flowScene", "home", "shareQRcode");
        } else if (i == R.id.friend_fans) {
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginState(boolean isLogin) {
                    if (isLogin) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        RouterManager.routeWithBundle("/circle/userList", bundle);
                        ActionLogUtils.getInstance().logAction("flowScene", "home", "circleFans");
                    } else {
                        RouterManager.routeToLogin(getActivity(), 0);
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    showShortToast(errorMsg);
                }
            });

        } else if (i == R.id.user_my_exchange) {
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginState(boolean isLogin) {
                    if (isLogin) {
                        RouterManager.route("/users/exchange");
                    } else {
                        RouterManager.routeToLogin(getActivity(), 0);
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    showShortToast(errorMsg);
                }
            });
        }
    }

    private boolean onInviteCodeTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            inviteCode.requestFocus();
        }
        return false;
    }

    private void onInviteCodeClicked(View v) {
        activityInterface.onInviteCodeClick();
    }

    @Override
    public void showHeadUrl(String url) {
        user_invite_code.setVisibility(View.GONE);
        fengexian.setVisibility(View.GONE);
        UserInfoBean userBean = Hawk.get("login");
        userBean.setInviteCode(inviteCode.getText().toString());
        CommonUtils.getInstance().putValue("inviteCode", inviteCode.getText().toString());
        Hawk.put("login", userBean);

        loadingDialog.dismiss();
        showShortToast(url);
        // 还原原始状态
        inviteCode.setText("");
        canCommitCode = true;
        user_invite_code.setVisibility(View.GONE);
        fengexian.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void getMessage(Event.LoginMessage msg) {
        if (msg != null) {
            integralUserInfo = null;
            if (msg.getLoggedIn()) {
                userNickname.setVisibility(View.VISIBLE);
                if (CommonUtils.getInstance().getScoreSwitch().equals("1")) {
                    gold_exchangerate.setVisibility(View.VISIBLE);
                    gold_coin.setVisibility(View.VISIBLE);

                }
                btn_signin.setVisibility(View.GONE);

                presenter.loadLuckDrawAdvs();
                presenter.loadUserInfo();
                String nickUrl = CommonUtils.getInstance().getUserLogo();
                String nickStr = CommonUtils.getInstance().getNickName();
                userNickname.setText(nickStr);
                Glide.with(this).load(nickUrl).apply(headOptions).into(headIcon);
                String check = CommonUtils.getInstance().getUserCheck();
                switch (check) {
                    case "2":
                        userCheck.setVisibility(View.VISIBLE);
                        userCheck.setText("(" + CommonUtils.getInstance().getUserCheckReason() + ")");
                        break;
                    case "0":
                        userCheck.setVisibility(View.VISIBLE);
                        userCheck.setText("(审核中)");
                        break;
                    default:
                        userCheck.setVisibility(View.GONE);
                        break;
                }
            } else {
                signin_img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.user_signin_button_normal));

                if (Hawk.contains("token")) {
                    Hawk.delete("token");
                }

                if (Hawk.contains("login")) {
                    Hawk.delete("login");
                }

                CommonUtils.getInstance().putValue("nickName", "");
                CommonUtils.getInstance().putValue("userName", "");
                CommonUtils.getInstance().putValue("loginToken", "");
                userNickname.setVisibility(View.GONE);
                gold_exchangerate.setVisibility(View.GONE);
                gold_coin.setVisibility(View.GONE);

                btn_signin.setVisibility(View.VISIBLE);
                userCheck.setVisibility(View.GONE);
                Glide.with(this).load(R.drawable.comment_head_default).apply(headOptions).into(headIcon);
                PushTools.onLogout();

            }
        }
    }

    public void setActivityInterface(HomeActivityInterface w) {
        this.activityInterface = w;
    }


    @Override
    public void showMessageCount(String msg) {
        loadingDialog.dismiss();
        showShortToast(msg);
        inviteCode.setText("");
        canCommitCode = true;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowNum(Event.followNumRefresh event) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showToast(String info) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人中心");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("个人中心");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void onUserVisibleResume() {
        loadUnreadMessages();
        if (Hawk.contains("login")) {
            presenter.loadLuckDrawAdvs();
            presenter.loadUserInfo();

            int siteId = CommonUtils.getInstance().getSiteId();
            if (siteId == 217) {
                presenter.loadUserInfo();
            }
        }
        if (StringUtils.isNotEmpty(CommonUtils.getInstance().getInviteCode())) {
            user_invite_code.setVisibility(View.GONE);
            fengexian.setVisibility(View.GONE);
        } else {
            user_invite_code.setVisibility(View.VISIBLE);
            fengexian.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showUserInfo(UserInfoBean infoBean) {
        if (!CommonUtils.getInstance().getUserCheck().equals(infoBean.getChecked())) {
            final AppConfigUtil manager = AppConfigUtil.getInstance();
            manager.put("userCheck", infoBean.getChecked());
            manager.put("userCheckReason", infoBean.getFailReason());
            String check = infoBean.getChecked();
            switch (check) {
                case "2":
                    userCheck.setVisibility(View.VISIBLE);
                    userCheck.setText("(" + CommonUtils.getInstance().getUserCheckReason() + ")");
                    break;
                case "0":
                    userCheck.setVisibility(View.VISIBLE);
                    userCheck.setText("(审核中)");
                    break;
                default:
                    userCheck.setVisibility(View.GONE);
                    break;
            }
        }

    }
}
