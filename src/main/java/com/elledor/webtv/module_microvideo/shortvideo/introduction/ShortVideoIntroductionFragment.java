/*
 * Shows an activity's introduction: cover image, name, participant count and an HTML description
 * rendered in a web view, behind a loading/error mask. initViews creates the presenter and shows
 * the loading state, initData wires the retry and scroll listeners and requests the introduction,
 * and showIntroduction or showError then settle the mask. The loaded bean is kept so the share
 * button can build a share board from it. That board's text action opens a font dialog whose
 * choice is stored as a level from 0 to 4 and applied as the web view's text zoom.
 */
package com.elledor.webtv.module_microvideo.shortvideo.introduction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoIntroductionBean;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.ResizableImageView;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.view.MyScrollView;
import com.elledor.webtv.commonlib.utils.view.MyWebView;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;
import com.elledor.webtv.module_microvideo.shortvideo.ShortVideoActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class ShortVideoIntroductionFragment extends BaseFragment implements ShortVideoIntroductionContract.ShortVideoIntroductionView {

    @BindView(R2.id.cover)
    public ResizableImageView cover;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.person_num)
    public TextView personNum;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.webview)
    public MyWebView webview;
    @BindView(R2.id.scroll_view)
    public MyScrollView scrollView;

    private ShortVideoIntroductionPresenter presenter;
    /**
     * Null until showIntroduction runs; the share button checks it to choose between opening the
     * share flow and showing a toast.
     */
    private ShortVideoIntroductionBean introduction;
    private String actId;

    /**
     * Parses the HTML with Jsoup and gives every img max-width and max-height attributes plus an
     * inline style, which replaces any style the image already had, so under CSS the pictures are
     * capped at the view width; returns the re-serialized document.
     */
    private String formatHtml(String oldHtml) {
        Element doc = Jsoup.parse(oldHtml);
        for (Element element : doc.select("img")) {
            element.attr("max-width", "100%")
                    .attr("max-height", "auto");
            element.attr("style", "max-width:100% !important;max-height:auto !important");
        }
        return doc.toString();
    }

    private void showLoading() {
        loadMask.setStatus(LoadingLayout.Loading);
    }

    /**
     * Runs again on every showIntroduction before the HTML loads, so the stored font level is read
     * anew each time.
     */
    private void initWebView() {
        // JavaScript stays off, so scripts inside the description do not run.
        webview.getSettings().setJavaScriptEnabled(false);
        webview.getSettings().setDefaultTextEncodingName("utf-8");//设置字符编码
        webview.getSettings().setUseWideViewPort(false);
        webview.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 使图片自适应屏幕
        webview.getSettings().setBlockNetworkImage(false);
        // The stored level defaults to 2, which setTextSize turns into 100 percent zoom.
        setTextSize(SpfManager.getInstance(getContext()).getInt("fontSize", 2));
    }

    /**
     * Retry shows a busy label; the next showIntroduction or showError sets it back.
     */
    private void onRetryClick(View v) {
        loadMask.setReloadButtonText("加载中...");
        presenter.loadIntroduction(actId);
    }

    /**
     * Passes the scroll value to the host; the cast requires ShortVideoActivity as the host and
     * throws ClassCastException for any other.
     */
    private void onScrollChanged(int y) {
        ((ShortVideoActivity) getActivity()).onChildScroll(y);
    }

    public static ShortVideoIntroductionFragment newInstance(String actId) {
        ShortVideoIntroductionFragment fragment = new ShortVideoIntroductionFragment();
        Bundle args = new Bundle();
        args.putString("actId", actId);
        fragment.setArguments(args);
        fragment.setActId(actId);
        return fragment;
    }

    /**
     * Reads the id from the arguments and overwrites any value set directly; newInstance puts the
     * same id in both places, and after recreation only the arguments still carry it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            actId = getArguments().getString("actId");
        }
    }

    /**
     * Maps a level to a zoom percentage: 0 gives 50, 1 gives 75, 2 gives 100, 3 gives 150 and 4
     * gives 200; any other value leaves the current zoom unchanged.
     */
    private void setTextSize(int size) {
        switch (size) {
            case 0:
                webview.getSettings().setTextZoom(50);
                break;
            case 1:
                webview.getSettings().setTextZoom(75);
                break;
            case 3:
                webview.getSettings().setTextZoom(150);
                break;
            case 4:
                webview.getSettings().setTextZoom(200);
                break;
            case 2:
                webview.getSettings().setTextZoom(100);
                break;
        }
    }

    private void initListener() {
        loadMask.setOnReloadListener(v -> {
            onRetryClick(v);
        });
        scrollView.setOnScrollListener(scrollY -> {
            onScrollChanged(scrollY);
        });
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void initViews() {
        // The presenter must exist before initData sends the first request through it.
        presenter = new ShortVideoIntroductionPresenter(this);
        showLoading();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.micro_fragment_short_video_introduction, null);
        return rootView;
    }

    @Override
    public void initData() {
        initListener();
        presenter.loadIntroduction(actId);
    }

    @Override
    public void showIntroduction(ShortVideoIntroductionBean introduction) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        this.introduction = introduction;

        // The cover loads asynchronously, with the default drawable as both the placeholder and
        // the failure fallback.
        Glide.with(getContext())
                .load(introduction.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default))
                .into(cover);
        this.title.setText(introduction.getName());
        // Appends the 参与 label directly after the count, so 120 shows as 120参与.
        this.personNum.setText(introduction.getParticipateNumber()+"参与");
        initWebView();
        // The formatted description is wrapped in html and body tags and loaded with a null base
        // URL, the text/html type and UTF-8 encoding.
        String html = "<html><body>" + formatHtml(introduction.getInformation()) + "</body></html>";
        webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void showError(String msg) {
        loadMask.setReloadButtonText("点击重试~");

        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        // Picks the mask image by message text, as the list fragment does: 网络 selects the network
        // image, 暂无 the empty image, and any other text the generic image.
        if (msg.contains("网络"))
            loadMask.setErrorImage(R.drawable.error_network);
        else if (msg.contains("暂无"))
            loadMask.setErrorImage(R.drawable.empty_content);
        else
            loadMask.setErrorImage(R.drawable.error_content);

    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    /**
     * Sharing is offered only once an introduction has loaded; before that the button only shows a
     * toast.
     */
    @OnClick(R2.id.share_btn)
    public void onViewClicked() {
        if (introduction != null) {
            // Asks for storage write permission with request code 1 before building the board; a
            // denial shows MPermissionUtils' denied dialog instead.
            MPermissionUtils.requestPermissionsForActivity(getActivity(), 1, new String[]{
                            "android.permission.WRITE_EXTERNAL_STORAGE"},
                    new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // Built from the activity id and the loaded name and logo; the
                            // remaining arguments are fixed.
                            MShareBoard shareBoard = new MShareBoard(getActivity(), actId,
                                    introduction.getName(), introduction.getLogo(), "",
                                    25, false, false, true);
                            shareBoard.setShareToolListener(new MShareBoard.ShareToolListener() {
                                // Uses the board's text action as a font-size picker: the radio
                                // button for the saved level is preselected, and each change is
                                // saved and applied at once.
                                @Override
                                public void onTextShare() {
                                    //弹出调整字体对话框
                                    int fontSize = SpfManager.getInstance(getContext()).getInt("fontSize", 2);
                                    // Starts at the middle button, and an unknown stored level
                                    // also lands there through the default branch; for example, a
                                    // stored level of 3 preselects textsize_lv4.
                                    int tag = R.id.textsize_lv3;
                                    switch (fontSize) {
                                        case 0:
                                            tag = R.id.textsize_lv1;
                                            break;
                                        case 1:
                                            tag = R.id.textsize_lv2;
                                            break;
                                        case 3:
                                            tag = R.id.textsize_lv4;
                                            break;
                                        case 4:
                                            tag = R.id.textsize_lv5;
                                            break;
                                        case 2:
                                        default:
                                            //中
                                            tag = R.id.textsize_lv3;
                                            break;
                                    }

                                    // The dialog is 80 percent of the screen width, closes on an
                                    // outside touch or on its cancel button, and passes each
                                    // checked radio id to saveFontSize.
                                    new OtherDialog.Builder(getContext())
                                            .setContentView(R.layout.micro_dialog_textsize_choice)
                                            .setWidthRatio(0.8f)
                                            .setCanceledOnTouchOutside(true)
                                            .setCheckedChangeListener(R.id.dialog_radioGroup,
                                                    tag, checkedId -> {
                                                        //保存字体大小
                                                        saveFontSize(checkedId);
                                                    })
                                            .setCancelOnClick(R.id.dialog_cancel)
                                            .show();
                                }

                                @Override
                                public void onCollect(boolean isCollect) {
                                }

                                // Reverses the preselection switch: it maps the radio id back to a
                                // level from 0 to 4, turns any unrecognized id into 2, stores the
                                // level and applies it at once, so the next initWebView reads the
                                // same level.
                                private void saveFontSize(int id) {
                                    int level = 2;
                                    if (id == R.id.textsize_lv1)
                                        level = 0;
                                    else if (id == R.id.textsize_lv2)
                                        level = 1;
                                    else if (id == R.id.textsize_lv4)
                                        level = 3;
                                    else if (id == R.id.textsize_lv5)
                                        level = 4;
                                    SpfManager.getInstance(getContext()).putInt("fontSize", level);
                                    setTextSize(level);
                                }
                            });
                            shareBoard.showShareBoard();
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showPermissionDeniedDialog(getActivity());
                        }
                    });
        } else
            showToastByType("暂无分享内容！", 4);

    }

}
