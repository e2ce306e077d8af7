/*
 * Screen where a volunteer attaches photos and a description and submits them against a service
 * activity. The activity is either the one whose id arrives in the intent, or one the user picks
 * from a list fetched for the volunteer. initViews reads the extras and builds the presenter,
 * which forwards work to the model's network calls and routes the answers back to the view
 * callbacks here. validateAndSubmit checks review status, activity choice, text and photos,
 * fetches an upload token on first use, uploads the compressed images, then submits their joined
 * URLs. selectedMedia is shared by the picker result, the grid's delete handler and the upload
 * step.
 */
package com.elledor.module_practice.activity.detail.apply;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.act.UploadBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.ninephotolayout.BGASortableNinePhotoLayout;
import com.elledor.webtv.commonlib.utils.qiniu.QiniuUpload;
import com.elledor.webtv.commonlib.utils.qiniu.UploadResultListener;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through this router path. Callers pass the extras id, userName and volId, which initViews
 * reads.
 */
@Route(path = "/practice/practice_apply")
public class PracticeActApplyActivity extends BaseActivity implements PracticeActApplyContract.PracticeActApplyView, BGASortableNinePhotoLayout.Delegate {

    @BindView(R2.id.upload_btn)
    public TextView uploadBtn;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.summary)
    public EditText summary;
    @BindView(R2.id.NinePhotoLayout)
    public BGASortableNinePhotoLayout NinePhotoLayout;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;


    /**
     * Built by hand in initViews; createPresenter is not used to supply it.
     */
    private PracticeActApplyPresenter presenter;
    /**
     * One builder is reused for every show and dismiss across repeated submit attempts.
     */
    private LoadingDialog.Builder loadingDialog;

    private String content;
    private String userName;
    private String activityId;
    private String volunteerId;
    /**
     * Null until the first token response arrives, then cached, so later submits skip the token
     * request.
     */
    private UpTokenBean upTokenBean;
    /**
     * Replaced as a whole by each non-empty picker result and handed back to the picker as the
     * preselection. Its compressed paths feed both the grid and the upload.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    public static final int REQUEST_PICK_IMAGE = 200;

    /**
     * True only when no activity id came in the intent, meaning the user must choose one from the
     * list before submitting.
     */
    private boolean hasActivities = false;
    private CommonAdapter adapter;
    /**
     * The adapter holds this same list instance, so it must be changed in place, never reassigned.
     */
    private List<PracticeAcitivityBean> activityList = new ArrayList<>();

    @Override
    public void initViews() {
        presenter = new PracticeActApplyPresenter(this);
        // A missing or empty id switches the screen into list-picking mode in initView.
        activityId = getIntent().getStringExtra("id");
        userName = getIntent().getStringExtra("userName");
        volunteerId = getIntent().getStringExtra("volId");
        initView();
    }

    /**
     * 初始化活动列表
     */
    private void initView() {
        // List mode: show the loading mask, fetch this volunteer's activities and set up a
        // single-choice list. The mask stays in its loading state until showActivities or
        // showLoadError runs.
        if (StringUtils.isEmpty(activityId)) {
            loadMask.setVisibility(View.VISIBLE);
            loadMask.setStatus(LoadingLayout.Loading);
            presenter.loadActivities(volunteerId);
            title.setText("服务上传");
            hasActivities = true;
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            // Each row shows the activity name and an on or off icon taken from the bean's
            // selected flag.
            adapter = new CommonAdapter<PracticeAcitivityBean>(this, R.layout.practice_item_act_apply, activityList) {
                @Override
                public void convert(ViewHolder holder, PracticeAcitivityBean bean, int position) {
                    holder.setText(R.id.title, bean.getName());
                    if (bean.isSelected()) {
                        holder.setImageResource(R.id.select, R.drawable.practice_search_org_on);
                    } else {
                        holder.setImageResource(R.id.select, R.drawable.practice_search_org_off);
                    }
                }
            };
            recycleView.setAdapter(adapter);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Enforces single selection. For example, tapping position 2 in a four-row
                    // list sets index 2 true and indexes 0, 1 and 3 false. The full refresh then
                    // redraws every icon.
                    for (int i = 0; i < activityList.size(); i++) {
                        if (i == position) {
                            activityList.get(i).setSelected(true);
                        } else {
                            activityList.get(i).setSelected(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            // Fixed-activity mode: there is no list to load, so the mask is hidden and marked
            // successful.
            loadMask.setVisibility(View.GONE);
            loadMask.setStatus(LoadingLayout.Success);
            title.setText("上传活动照片");
            hasActivities = false;
        }
        // The loading dialog is built in both modes because validateAndSubmit shows it in either.
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setTitle("提交中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        // Add, delete, tap and reorder events from the photo grid come back through the Delegate
        // methods below.
        NinePhotoLayout.setDelegate(this);
    }

    /**
     * 重新加载活动
     */
    private void reloadActivities(View view) {
        // The label shows a loading text while the request runs; showActivities and showLoadError
        // both set it back to the retry text.
        loadMask.setReloadButtonText("加载中...");
        presenter.loadActivities(volunteerId);
    }

    /**
     * 活动加载成功
     */
    @Override
    public void showActivities(List<PracticeAcitivityBean> list) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Cleared and refilled in place because the adapter reads this exact list.
        activityList.clear();
        activityList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * 活动加载失败
     */
    @Override
    public void showLoadError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(msg);
        // The model's "nothing available" message, sent for code 202 or an empty list, contains
        // this substring, so it gets the empty-content image. Every other error gets the error
        // image.
        if (msg.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
        }
    }

    @Override
    public void initData() {
        // The reload listener only matters in list mode, the only mode where the mask is visible.
        loadMask.setOnReloadListener(v -> reloadActivities(v));
        summary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The upload button is enabled only while the description is non-empty.
                // validateAndSubmit still checks the text again.
                if (StringUtils.isNotEmpty(s.toString())) {
                    uploadBtn.setEnabled(true);
                } else {
                    uploadBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * 上传token加载完成
     */
    @Override
    public void onUpTokenLoaded(UpTokenBean upTokenBean, boolean needSubmit) {
        // The token is cached first. When needSubmit is true, the request came from inside
        // validateAndSubmit, so that method runs again; this time it passes the token check and
        // starts the upload.
        this.upTokenBean = upTokenBean;
        if (needSubmit) {
            validateAndSubmit();
        }
    }

    /**
     * 提交成功
     */
    @Override
    public void onSubmitSuccess(String msg) {
        // Closes the dialog opened by validateAndSubmit. It then posts a refresh event for other
        // listeners and closes the screen.
        loadingDialog.dismiss();
        showToastWithType(msg, 4);
        BusFactory.getBus().post(new Event.PracticeActRefresh(0));
        finish();
    }


    /**
     * 提交失败
     */
    @Override
    public void showSubmitError(String msg) {
        loadingDialog.dismiss();
        showToastWithType(msg, 4);
    }

    /**
     * 上传失败
     */
    @Override
    public void onUploadFailed(boolean needSubmit) {
        // With needSubmit true, the loading dialog was left open by validateAndSubmit while it
        // waited for the token, so it is closed here. With needSubmit false, nothing is shown.
        if (needSubmit) {
            loadingDialog.dismiss();
            Toasty.normal(this, "上传失败！").show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_act_apply;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // The presenter is created in initViews instead of through this hook.
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // logged as one page span.
        ActionLogUtils.getInstance().onPageStart(this, "practiceApply");
    }

    @Override
    public void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPageEnd(this, "practiceApply");
    }

    @OnClick({R2.id.back_btn, R2.id.upload_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.upload_btn) {
            // Upload asks for confirmation first. Only the commit button runs validateAndSubmit;
            // the cancel button just closes the dialog.
            new OtherDialog.Builder(this)
                    .setContentView(R.layout.practice_apply_dialog)
                    .setCancelOnClick(R.id.cancel_btn)
                    .setClickListener(R.id.commit_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            validateAndSubmit();
                        }
                    }).show();
        }
    }

    /**
     * 验证并提交
     */
    private void validateAndSubmit() {
        // The dialog is shown before any check. Every early return dismisses it, except the
        // token-request path, which leaves it open until onUpTokenLoaded or onUploadFailed.
        loadingDialog.show();
        //处理志愿者审核状态
        if (!CommonUtils.getInstance().getUserCheckStatus().equals("1")&&CommonUtils.getInstance().getSiteId() == 217) {
            // Users whose check status is not "1" are blocked on the site with id 217 only.
            showToastWithType("用户信息审核中，暂时无法使用该功能！", TOAST_KIND_TWO);
            loadingDialog.dismiss();
            return;
        }
        if (hasActivities) {
            // The last selected row wins. The click handler keeps at most one row selected.
            for (int i = 0; i < activityList.size(); i++) {
                if (activityList.get(i).isSelected()) {
                    activityId = activityList.get(i).getId() + "";
                }
            }
            // With no row selected, activityId stays empty and the submit stops here.
            if (StringUtils.isEmpty(activityId)) {
                showToastWithType("请选择活动", 4);
                loadingDialog.dismiss();
                return;
            }
        }
        content = summary.getText().toString();
        if (StringUtils.isEmpty(content)) {
            showToastWithType("请填写描述！", 4);
            loadingDialog.dismiss();
            return;
        }

        // At least one photo is required; the else branch below reports that none was chosen.
        if (selectedMedia != null && selectedMedia.size() > 0) {
            // Without a token, request one with needSubmit true and stop. onUpTokenLoaded calls
            // this method again once the token arrives.
            if (upTokenBean == null) {
                presenter.requestUpToken(true);
                return;
            }
            List<UploadBean> uploadBeans = new ArrayList<>();
            // Each selected image is uploaded from its compressed path, wrapped with fixed type
            // and position values.
            for (int i = 0; i < selectedMedia.size(); i++) {
                LocalMedia localMedia = selectedMedia.get(i);
                UploadBean uploadBean = new UploadBean();
                uploadBean.setType(2);
                uploadBean.setPath(localMedia.getCompressPath());
                uploadBean.setPostion(0);
                uploadBeans.add(uploadBean);
            }
            QiniuUpload.getInstance().upload(uploadBeans, upTokenBean.getUptoken(), upTokenBean.getPrefix(), new UploadResultListener() {
                @Override
                public void onProgress(double percent) {

                }

                @Override
                public void onSuccess(List<UploadBean> uploadBeans) {
                    // Joins the returned URLs with commas. For example, three URLs a, b and c
                    // become "a,b,c", and a single URL gets no comma.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < uploadBeans.size(); i++) {
                        if (i == uploadBeans.size() - 1) {
                            builder.append(uploadBeans.get(i).getUrl());
                        } else {
                            builder.append(uploadBeans.get(i).getUrl());
                            builder.append(",");
                        }
                    }
                    // The title is sent empty. The loading dialog stays up until onSubmitSuccess
                    // or showSubmitError dismisses it.
                    presenter.submitApply(volunteerId, "", content, activityId, userName, builder.toString());
                }

                @Override
                public void onFailure() {
                    loadingDialog.dismiss();
                    showToastWithType("上传图片出错", TOAST_KIND_TWO);
                }
            });
        } else {
            loadingDialog.dismiss();
            showToastWithType("请选择上传的图片", 4);
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
        // Opens the image gallery in multiple-selection mode: up to 9 images in 4 columns, with
        // camera and preview allowed. Compression is on, with a minimum compress size of 100.
        // Passing selectedMedia preselects the current photos, so reopening edits the set instead
        // of adding to it. The result arrives in onActivityResult under REQUEST_PICK_IMAGE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(9)
                .selectionMode(2)
                .isCamera(true)
                .previewImage(true)
                .isZoomAnim(true)
                .compress(true)
                .selectionMedia(selectedMedia)
                .minimumCompressSize(100).forResult(REQUEST_PICK_IMAGE);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // Drops every entry whose compressed path equals the grid's path at index i. This runs
        // before the grid item is removed, so the upload list and the grid stay in step.
        for (int j = 0; j < selectedMedia.size(); j++) {
            if (selectedMedia.get(j).getCompressPath().equals(NinePhotoLayout.getData().get(i))) {
                selectedMedia.remove(j);
            }
        }
        NinePhotoLayout.removeItem(i);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // Opens a full-screen browser at the tapped index over all grid paths.
        MNImageBrowser.showImageBrowser(PracticeActApplyActivity.this, view, i, arrayList);
    }

    /**
     * Reordering the grid leaves selectedMedia's order unchanged, so uploads follow the picker's
     * order.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout helper, int fromPosition, int toPosition, ArrayList<String> arrayList) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker request is handled; the result code is not examined.
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // A null or empty result keeps the previous selection.
                if (selectList != null && selectList.size() > 0)
                {
                    selectedMedia.clear();
                    selectedMedia.addAll(selectList);
                }
                // The grid is rebuilt from selectedMedia's compressed paths on every picker
                // return.
                ArrayList<String> pics = new ArrayList<>();
                for (int i = 0; i < selectedMedia.size(); i++) {
                    pics.add(selectedMedia.get(i).getCompressPath());
                }
                NinePhotoLayout.setData(pics);
                break;
        }
    }
}
