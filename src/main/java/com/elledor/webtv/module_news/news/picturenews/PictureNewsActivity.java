/*
 * Shows a picture news item as a swipeable gallery with a caption panel, a bottom edit bar and a
 * loading mask. initViews creates the presenter and reads the id and section from the intent.
 * initData then wires the listeners and asks the presenter to count the view and load the
 * pictures, and the presenter answers through showPictures or one of the failure, network-error or
 * empty callbacks. Collect and uncollect requests pass through a login check and are serialized by
 * actionEnabled; every result callback dismisses the loading dialog and reopens that gate.
 */
package com.elledor.webtv.module_news.news.picturenews;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.ninegrid.preview.HackyViewPager;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.PictureBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBarOnClickListenerImpl;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.ZoomOutPageTransformer;
import com.elledor.webtv.module_news.utils.view.bottomview.TestBottomLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片新闻详情
 */
@Route(path = "/news/picture")
public class PictureNewsActivity extends BaseActivity implements PictureNewsContract.PictureNewsView, BaseActivity.InputListener {

    @BindView(R2.id.viewPager)
    public HackyViewPager viewPager;
    @BindView(R2.id.bottom_layout)
    public TestBottomLayout bottomLayout;
    @BindView(R2.id.editbar)
    public EditBar editbar;
    @BindView(R2.id.text_text)
    public LinearLayout mNesToolBar;
    /**
     * Glide options shared by every page the adapter creates, built once in setupViews. The
     * adapter reads this field in instantiateItem, so it must be set before showPictures installs
     * the adapter.
     */
    private RequestOptions requestOptions;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    private PictureNewsPresenter presenter;
    /**
     * Read from the intent extra "id". It is the key for every presenter call, the comment screen
     * and the share board.
     */
    public String newsId;
    /**
     * Read from the intent extra "section" and only passed on to the comment screen.
     */
    public String sectionId;
    /**
     * Null until showPictures runs. The comment and share handlers and the page listener all read
     * it, so they depend on a successful load.
     */
    private PictureBean pictureBean;
    private boolean isCollected;
    private SamplePagerAdapter pagerAdapter;
    private LoadingDialog.Builder loadingDialogBuilder;
    /**
     * Gate that lets only one collect or uncollect request run at a time. It is cleared when a
     * request starts and set again on every way the request ends: not logged in, login-check
     * failure, and each success or error callback.
     */
    private boolean actionEnabled = true;
    @BindView(R2.id.activity_main)
    public LinearLayout activityMain;
    /**
     * Whether the window is currently in full-screen mode. toggleFullScreen flips it after
     * applying or removing the window flags.
     */
    public boolean fullScreen = false;

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_news_picture;
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
    }

    @Override
    public void initViews() {
        // The presenter is created here because initData calls it straight away.
        presenter = new PictureNewsPresenter(this);
        newsId = getIntent().getStringExtra("id");
        sectionId = getIntent().getStringExtra("section");
        setupViews();
    }

    private void setupViews() {
        addInputListener(this);
        // Blanks the caption panel so nothing shows until showPictures fills it.
        bottomLayout.setTtitle("");
        bottomLayout.setData("");
        bottomLayout.setSource("");
        bottomLayout.setScan("");

        //底部工具栏
        editbar.setEditOnContentClick(false)
                .setShareImageRes(R.drawable.share_more_icon);
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_error_large_default)
                .priority(Priority.HIGH);
        // One builder serves every collect and cancel request. Each result callback and
        // hideLoading dismiss it.
        loadingDialogBuilder = new LoadingDialog.Builder(this);
        loadingDialogBuilder.setTitle("请稍等...");
        loadingDialogBuilder.setCanceledOnTouchOutside(false);
        loadingDialogBuilder.setCancelable(true);

    }

    /**
     * Reloads the same newsId when a retry is triggered. The view count is not sent again.
     */
    private void retryLoad(View view) {
        loadMask.setReloadButtonText("加载中...");
        presenter.loadPicture(newsId);
    }

    private void setListeners() {
        // Status 4 is set before the first request and status 0 once showPictures runs. The error
        // callbacks below use 1, 2 and 3.
        loadMask.setStatus(LoadingLayout.Loading);
        loadMask.setOnReloadListener(view -> retryLoad(view));
        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onCollectClick(boolean isCollected) {
                // Taps are ignored while an earlier request is pending, so repeated taps send only
                // one request.
                if (actionEnabled){
                    actionEnabled = false;
                    loadingDialogBuilder.show();
                    // If the user is logged in, collect or cancel is sent depending on the
                    // requested state. Otherwise the dialog is dismissed, login opens with request
                    // code 0, and the gate reopens.
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean isLogin) {
                            if (isLogin){
                                if (isCollected){
                                    presenter.collect(newsId);
                                }else{
                                    presenter.cancelCollect(newsId);
                                }
                            }else{
                                loadingDialogBuilder.dismiss();
                                RouterManager.toLogin(PictureNewsActivity.this, 0);
                                actionEnabled = true;
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // Reopens the gate so the user can tap again after a failed login
                            // check.
                            loadingDialogBuilder.dismiss();
                            actionEnabled = true;
                        }
                    });
                }
            }

            @Override
            public void onCommentClick() {
                // Passes the title, section and news id to the comment screen, so this needs
                // pictureBean to be loaded.
                Bundle bundle = new Bundle();
                bundle.putString("title", pictureBean.getTitle());
                bundle.putString("sectionId", sectionId);
                bundle.putString("id", newsId);
                RouterManager.navigateWithBundle("/news/comment", bundle);
            }

            @Override
            public void onShareClick() {
                // Storage permission is requested with code 1 before sharing. The answer comes
                // back through onRequestPermissionsResult, which forwards it to MPermissionUtils.
                MPermissionUtils.requestPermissionsForActivity(PictureNewsActivity.this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // The share image is the first picture's file path, or an empty
                                // string when that path is null. The title and summary come from
                                // the loaded bean.
                                if (pictureBean == null) {
                                    return;
                                }
                                MShareBoard board = new MShareBoard(PictureNewsActivity.this, newsId,
                                        pictureBean.getTitle(),
                                        pictureBean.getContent().get(0).getFilepath()==null?"":pictureBean.getContent().get(0).getFilepath(),
                                        pictureBean.getSummary(), 2, true);
                                board.showPopupWindow();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showPermissionDeniedDialog(PictureNewsActivity.this);
                            }
                        });

            }

            @Override
            public void onLikeClick() {

            }
        });
        loadingDialogBuilder.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void showPictures(PictureBean pictureBean) {
        // Leaves the loading state first, then stores the bean so the listeners set earlier can
        // read it.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        this.pictureBean = pictureBean;
        // Only for site ids 148 or 145 is a visit start reported, with flag "0". onDestroy reports
        // the matching "1".
        if ((CommonUtils.getInstance().getSiteId() == 148 || CommonUtils.getInstance().getSiteId() == 145) && this.pictureBean != null) {
            StatisticsMainInit.newsInfoVisit(CommonUtils.getInstance().getUserId(), this.pictureBean.getID(), this.pictureBean.getTitle(),
                    this.pictureBean.getReferName(), "0");
        }
        //添加收藏信息
        if (StringUtils.isNotEmpty(this.pictureBean.getIscollect()) && "1".equals(this.pictureBean.getIscollect())) {
            isCollected = true;
        } else {
            isCollected = false;
        }
        // isCollected is true only when iscollect is exactly "1". An empty value or any other
        // value shows as not collected.
        editbar.setCollected(isCollected);

        // A new adapter is built on each load and holds this bean. Its page count is the size of
        // the content list.
        pagerAdapter = new SamplePagerAdapter(this.pictureBean);
        viewPager.setAdapter(pagerAdapter);
        bottomLayout.setTtitle(this.pictureBean.getTitle());
        bottomLayout.setAuthor(this.pictureBean.getWriter());
        bottomLayout.setData(DateUtils.formatDate(this.pictureBean.getPublishDate()));
        bottomLayout.setSource(this.pictureBean.getReferName());

        // The hit count is shown only when the configured threshold is non-zero and the count
        // reaches it. For example, threshold "100" with count "250" shows formatCount("250"),
        // count "50" shows nothing, and threshold "0" always hides the count. If either string is
        // not a number, the exception is caught and the label keeps its earlier value.
        try {
            int clic = Integer.parseInt(CommonUtils.getInstance().getHitCountThreshold());
            if (clic == 0) {
                bottomLayout.setScan("");
            } else {
                if (StringUtils.isEmpty(this.pictureBean.getHitCount())) {
                    bottomLayout.setScan("");
                } else {
                    if (Integer.parseInt(this.pictureBean.getHitCount()) >= clic) {
                        bottomLayout.setScan(StringUtils.formatCount(this.pictureBean.getHitCount() + ""));
                    } else {
                        bottomLayout.setScan("");
                    }

                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // The counter starts at the first page, for example "1/5" for five pictures. The caption
        // comes from the first picture's info when the list is not empty.
        bottomLayout.setPage("1/" + this.pictureBean.getContent().size());
        if (this.pictureBean.getContent() != null && this.pictureBean.getContent().size() > 0) {
            bottomLayout.setContent(this.pictureBean.getContent().get(0).getInfo());
        }
        // Pages zoom out as they swipe. The listener keeps the caption panel in step with the
        // picture on screen.
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every field of the panel is refilled for the new page. For example, position 2
                // of five pictures shows "3/5" with picture 2's info. The date here goes through
                // DateUtils.toDisplayDate, while the first load used formatDate.
                bottomLayout.setTtitle(PictureNewsActivity.this.pictureBean.getTitle());
                bottomLayout.setContent(PictureNewsActivity.this.pictureBean.getContent().get(position).getInfo());
                bottomLayout.setPage((position + 1) + "/" + PictureNewsActivity.this.pictureBean.getContent().size());
                bottomLayout.setData(DateUtils.toDisplayDate(PictureNewsActivity.this.pictureBean.getPublishDate()));
                bottomLayout.setSource(PictureNewsActivity.this.pictureBean.getReferName());
                bottomLayout.setAuthor(PictureNewsActivity.this.pictureBean.getWriter());
                // Same threshold rule as in showPictures, applied again on each page change.
                try {
                    int clic = Integer.parseInt(CommonUtils.getInstance().getHitCountThreshold());
                    if (clic == 0) {
                        bottomLayout.setScan("");
                    } else {
                        if (StringUtils.isEmpty(PictureNewsActivity.this.pictureBean.getHitCount())) {
                            bottomLayout.setScan("");
                        } else {
                            if (Integer.parseInt(PictureNewsActivity.this.pictureBean.getHitCount()) >= clic) {
                                bottomLayout.setScan(StringUtils.formatCount(PictureNewsActivity.this.pictureBean.getHitCount() + ""));
                            } else {
                                bottomLayout.setScan("");
                            }

                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showFailure(String msg) {
        // Each failure case pairs its own message setter with its own mask status: 2 here, 3 for
        // network errors and 1 for empty results. The retry handler set in setListeners stays
        // attached in all three cases.
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNetworkError(String msg) {
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmpty(String msg) {
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showCollectSuccess(String msg) {
        // Ends a collect request: closes the dialog, shows the message, marks the bar as collected
        // and reopens the gate. For the same two site ids, the collect is also reported to
        // statistics.
        loadingDialogBuilder.dismiss();
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        editbar.setCollected(true);
        actionEnabled = true;
        if ((CommonUtils.getInstance().getSiteId() == 148
                || CommonUtils.getInstance().getSiteId() == 145) && pictureBean != null) {
            StatisticsMainInit.newsInfoCollect(CommonUtils.getInstance().getUserId(),
                    pictureBean.getID(), pictureBean.getTitle(), "3");
        }
    }

    @Override
    public void showCollectError(String msg) {
        loadingDialogBuilder.dismiss();
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        actionEnabled = true;
    }

    @Override
    public void showCancelSuccess() {
        // Unlike a collect success, a cancel posts CollectMessage(false) on the event bus so other
        // subscribers see the change.
        loadingDialogBuilder.dismiss();
        editbar.setCollected(false);
        BusFactory.getBus().post(new Event.CollectMessage(false));
        actionEnabled = true;
    }

    @Override
    public void showCancelError(String msg) {
        loadingDialogBuilder.dismiss();
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        actionEnabled = true;
    }

    @Override
    public void hideLoading() {
        // Only closes the dialog and leaves actionEnabled unchanged.
        loadingDialogBuilder.dismiss();
    }

    @Override
    public void initData() {
        // Listeners are wired before the requests go out, so the mask retry and the edit bar are
        // ready when results arrive. The view is counted once here and not on retry.
        setListeners();
        presenter.countView(newsId);
        presenter.loadPicture(newsId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI as well as to the superclass.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.PhotoBackTheme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports the end of the visit with flag "1", but only if a bean was loaded and the site
        // id is 148 or 145.
        if ((CommonUtils.getInstance().getSiteId() == 148
                || CommonUtils.getInstance().getSiteId() == 145) && pictureBean != null) {
            StatisticsMainInit.newsInfoVisit(CommonUtils.getInstance().getUserId(),
                    pictureBean.getID(), pictureBean.getTitle(),
                    pictureBean.getReferName(), "1");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This page name must match the one given to onPageStart in onResume so the two calls pair
        // up.
        MobclickAgent.onPageEnd("图片新闻详情");
        MobclickAgent.onPause(this);
        ActionLogUtils.getInstance().logPageVisit(this, "newsDetail");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissionUtils receives the result first, so the listener passed in onShareClick can
        // be dispatched.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("图片新闻详情");
        MobclickAgent.onResume(this);
        ActionLogUtils.getInstance().onPageStart(this, "newsDetail");
    }

    @Override
    public void onKeyboardShown() {
        editbar.showViewMode(this);
    }

    @Override
    public void onKeyboardHidden() {

    }

    /**
     * Pager adapter over one fixed PictureBean. It creates one PhotoView per content item on
     * demand and removes it when the pager drops that page.
     */
    public class SamplePagerAdapter extends PagerAdapter {

        private final PictureBean pictureBean;

        public SamplePagerAdapter(PictureBean pictureBean) {
            this.pictureBean = pictureBean;
        }

        @Override
        public int getCount() {
            // The page count is the size of the content list, so the bean must carry a non-null
            // list.
            return pictureBean.getContent().size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Glide loads the item's file path using the shared requestOptions. A tap on the photo
            // goes to toggleFullScreen.
            PhotoView photoView = new PhotoView(container.getContext());
            Glide.with(PictureNewsActivity.this)
                    .load(pictureBean.getContent().get(position).getFilepath())
                    .apply(requestOptions)
                    .into(photoView);
            photoView.setOnPhotoTapListener((view, x, y) -> {
                toggleFullScreen(view, x, y);
            });
            // The view is added to the container and returned as the page key. isViewFromObject
            // compares that key by identity, and destroyItem removes it.
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT,
                    ViewPager.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        private void toggleFullScreen(View view, float x, float y) {
            // Entering full screen sets FLAG_FULLSCREEN, lets the layout extend without limits and
            // hides the caption panel and the toolbar. Leaving full screen clears both flags and
            // shows the panel and toolbar again.
            if (!fullScreen) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // The flag is OR'ed in here and later removed with AND NOT, so other window flags
                // are left untouched.
                params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(params);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                bottomLayout.setVisibility(View.INVISIBLE);
                mNesToolBar.setVisibility(View.INVISIBLE);
            } else {
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                bottomLayout.setVisibility(View.VISIBLE);
                mNesToolBar.setVisibility(View.VISIBLE);
            }
            // The state flips only after the window has been updated, so it always names the mode
            // just applied.
            fullScreen = !fullScreen;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
