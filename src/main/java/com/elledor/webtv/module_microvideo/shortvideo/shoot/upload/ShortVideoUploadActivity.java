/*
 * Lets the user describe a recorded short video, optionally attach a topic, and publish it. The
 * publish button leads to submitComment. That method checks the description, the user's audit
 * status and the two file paths. If no upload token is cached yet, it asks the presenter for one,
 * and showUpToken calls submitComment again once the token arrives. It then uploads the video and
 * the cover through QiniuUpload and passes the resulting URLs to presenter.submitVideo. The
 * presenter's showSuccess or showError ends the flow. The uploading flag blocks double submission
 * and is cleared on every path that ends a submit.
 */
package com.elledor.webtv.module_microvideo.shortvideo.shoot.upload;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.act.UploadBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.qiniu.QiniuUpload;
import com.elledor.webtv.commonlib.utils.qiniu.UploadResultListener;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/micro/short_video_upload")
public class ShortVideoUploadActivity extends BaseActivity implements ShortVideoUploadContract.ShortVideoUploadView {

    @BindView(R2.id.comment_btn)
    public Button commentBtn;

    @BindView(R2.id.content)
    public EditText content;

    @BindView(R2.id.cover)
    public ImageView cover;

    @BindView(R2.id.content_num)
    public TextView contentNum;
    /**
     * Built in initViews rather than through createPresenter, which returns null; all presenter
     * calls here go through this field.
     */
    private ShortVideoUploadPresenter presenter;
    @BindView(R2.id.tag_name)
    public TextView tagName;

    @BindView(R2.id.tag_delete)
    public ImageView tagDelete;

    /**
     * videoCover and videoPath are the local files that get uploaded; both must be non-empty for
     * submitComment to upload anything.
     */
    @Autowired(name = "cover")
    public String videoCover;

    @Autowired(name = "path")
    public String videoPath;

    @Autowired(name = "id")
    public String activityId;

    /**
     * 0 means no topic is attached. submitVideo receives it as a string, so the default sends "0".
     * tag_delete restores this value.
     */
    private int tagId = 0;
    private String tagTitle;

    /**
     * Null until the presenter delivers a token through showUpToken; submitComment fetches one on
     * demand while it is null.
     */
    private UpTokenBean upToken;

    /**
     * Re-entry guard for submitComment; true from the start of a submit until success, failure or
     * a validation exit.
     */
    private boolean uploading = false;

    @Override
    public int getLayoutId() {
        return R.layout.micro_activity_short_video_upload;
    }

    @Override
    public void initViews() {
        presenter = new ShortVideoUploadPresenter(this);
        // Shows the cover image as soon as the views exist, using the injected videoCover.
        loadCover();
    }

    /**
     * Posts a finishActivity event on the bus before closing this screen, so other subscribers can
     * react to a finished upload.
     */
    @Override
    public void showSuccess(String result) {
        dismissLoadingDialogs();
        uploading = false;
        showToastWithType(result, 4);
        BusFactory.getBus().post(new Event.finishActivity());
        finish();
    }

    @Override
    public void showError(String msg) {
        dismissLoadingDialogs();
        uploading = false;
        showToastWithType(msg, 4);
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        addTextWatcher();
    }

    /**
     * Keeps the counter and the publish button in step with the description. Typing "hello" shows
     * "5/50" and enables the button; clearing the text disables it.
     */
    private void addTextWatcher() {
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                contentNum.setText(s.toString().length() + "/50");
                if (StringUtils.isNotEmpty(s.toString())) {
                    commentBtn.setEnabled(true);
                } else {
                    commentBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * submit is true only when the request came from submitComment; that retries the publish, now
     * with a cached token.
     */
    @Override
    public void showUpToken(UpTokenBean upToken, boolean submit) {
        this.upToken = upToken;
        if (submit) {
            submitComment();
        }
    }

    /**
     * Always clears uploading. The dialog and toast are handled only for a request made by the
     * publish flow.
     */
    @Override
    public void showUpTokenError(boolean submit) {
        uploading = false;
        if (submit) {
            dismissLoadingDialogs();
            Toasty.normal(this, "上传失败！").show();
        }
    }

    /**
     * Handles the result of the topic picker. A back press there returns RESULT_OK with id -1 and
     * an empty title; the id is taken only along with a title, so tagId and the label keep what
     * they had.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code is handled here; the topic picker is launched with request code 7.
        if (resultCode == RESULT_OK) {
            tagTitle = data.getStringExtra("title");
            if (StringUtils.isNotEmpty(tagTitle)) {
                tagId = data.getIntExtra("id", -1);
                tagName.setText("#" + tagTitle + "#");
                // Disabling the label stops a second picker launch until tag_delete re-enables it.
                tagName.setEnabled(false);
                tagName.setTextColor(getResources().getColor(R.color.global_black_lv1));
                tagDelete.setVisibility(View.VISIBLE);

                // Mirrors the text watcher: a topic alone does not enable publishing without a
                // description.
                if (StringUtils.isNotEmpty(content.getText().toString())) {
                    commentBtn.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Dispatches all bound buttons. The cover opens a player for the local video. The topic label
     * opens the picker with activityId, and its answer arrives in onActivityResult.
     */
    @OnClick({R2.id.back_btn, R2.id.comment_btn, R2.id.tag_delete, R2.id.tag_name, R2.id.cover})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.comment_btn) {//发布
            // Connectivity is checked only here; the retry that showUpToken triggers calls
            // submitComment directly.
            if (NetUtil.isNetworkConnected(this)) {
                submitComment();
            } else {
                showToastWithType("网络异常，请检查您的网络！", 4);
            }
        } else if (id == R.id.cover) {
            Bundle bundle = new Bundle();
            bundle.putString("IntentKey_VideoUrl", videoPath);
            bundle.putString("IntentKey_VideoCover", videoCover);
            RouterManager.navigate("/player/videoEmptyControl", bundle);
        } else if (id == R.id.tag_delete) {//删除话题
            // Returns the topic UI to its placeholder state. tagTitle keeps its old text, but only
            // tagId is sent on submit.
            tagId = 0;
            tagDelete.setVisibility(View.GONE);
            tagName.setText("#点击添加主题#");
            tagName.setTextColor(getResources().getColor(R.color.micro_short_video_theme_tag_txt));
            tagName.setEnabled(true);
        } else if (id == R.id.tag_name) {//选择话题
            Bundle bundle = new Bundle();
            bundle.putString("id", activityId);
            RouterManager.navigateForResult(ShortVideoUploadActivity.this, "/micro/short_video_tag_select", bundle, 7);
        }
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * Every early return dismisses the mask dialog and clears uploading, because both are set
     * before any check runs.
     */
    private void submitComment() {
        if (!uploading) {
            uploading = true;
            showMaskLoadingDialog();
            final String comment = content.getText().toString();

            if (StringUtils.isEmpty(comment)) {
                showToastWithType("视频描述不能为空！", 4);
                dismissLoadingDialogs();
                uploading = false;
                return;
            }

            // Only on site 217 is an audit status other than "1" blocked. Other sites skip this
            // check.
            if (!CommonUtils.getInstance().getUserAuditStatus().equals("1") && CommonUtils.getInstance().getSiteId() == 217) {
                showToastWithType("用户信息审核中，暂时无法使用该功能！", TOAST_KIND_TWO);
                dismissLoadingDialogs();
                uploading = false;
                return;
            }

            if (StringUtils.isNotEmpty(videoCover) && StringUtils.isNotEmpty(videoPath)) {
                // uploading is cleared before asking for a token so that the later call from
                // showUpToken passes the re-entry guard.
                if (upToken == null) {
                    dismissLoadingDialogs();
                    uploading = false;
                    presenter.requestUpToken(true);
                    return;
                }
                // Two items go up together: type 3 is the video and type 4 is the cover, both at
                // position 0. The callback tells them apart by these types.
                List<UploadBean> uploadBeans = new ArrayList<>();
                UploadBean videoBean = new UploadBean();
                videoBean.setType(3);
                videoBean.setPath(videoPath);
                videoBean.setPostion(0);
                uploadBeans.add(videoBean);

                UploadBean coverBean = new UploadBean();
                coverBean.setType(4);
                coverBean.setPath(videoCover);
                coverBean.setPostion(0);
                uploadBeans.add(coverBean);

                QiniuUpload.getInstance().uploadBeans(uploadBeans, upToken.getUptoken(), upToken.getPrefix(), new UploadResultListener() {
                    /**
                     * 文件写入七牛之后
                     */
                    @Override
                    public void onSuccess(List<UploadBean> resultBeans) {

                        // URLs are matched by type, not by list order. A type absent from the
                        // result leaves its URL as "".
                        if (resultBeans != null && resultBeans.size() > 0) {
                            String url = "";
                            String coverUrl = "";
                            for (int i = 0; i < resultBeans.size(); i++) {
                                UploadBean bean = resultBeans.get(i);
                                if (bean.getType() == 3) {
                                    url = bean.getUrl();
                                } else if (bean.getType() == 4) {
                                    coverUrl = bean.getUrl();
                                }
                            }
                            String userId = CommonUtils.getInstance().getUserId();
                            // uploading stays true and the dialog stays up until the presenter
                            // reports back through showSuccess or showError.
                            presenter.submitVideo(comment, url, coverUrl, userId, tagId + "", activityId);
                        } else {
                            dismissLoadingDialogs();
                            uploading = false;
                            showToastWithType("上传出错", 4);
                        }
                    }

                    /**
                     * 上传失败
                     */
                    @Override
                    public void onFailure() {
                        dismissLoadingDialogs();
                        uploading = false;
                        showToastWithType("上传出错", 4);
                    }

                    @Override
                    public void onProgress(double percent) {
                        // The cast truncates, so 57.9 percent is shown as 57.
                        setUploadProgress((int) percent);
                    }
                });

            } else {
                showToastWithType("视频地址或封面不能为空！", 4);
                uploading = false;
                dismissLoadingDialogs();
            }
        }
    }

    /**
     * The same default drawable is used while loading and when the cover cannot be loaded.
     */
    private void loadCover() {
        Glide.with(this)
                .load(videoCover)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.cover_large_default)
                        .error(R.drawable.cover_large_default)
                ).into(cover);
    }
}
