/*
 * Builds a screen where a user writes text, picks up to nine images and posts them through
 * AddMeetingPresenter, using the street id and rule that the generated injector copies from the
 * launching intent. selectedMedia drives a three-column grid and by convention ends with the
 * addMedia placeholder, so real images sit at indices 0 to size-2. The adapter, the item handlers
 * and onActivityResult all remove or re-append that placeholder to keep it last. On submit, images
 * are first uploaded through QiniuUpload with a token fetched at start-up, then their comma-joined
 * URLs go to the presenter, while text-only posts skip the upload. showSuccess and showError close
 * the loading dialog that submit opened.
 */
package com.elledor.webtv.module_news.news.union.town.addmeeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.act.UploadBean;
import com.elledor.webtv.commonlib.utils.qiniu.QiniuUpload;
import com.elledor.webtv.commonlib.utils.qiniu.UploadResultListener;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import com.luck.picture.lib.config.PictureConfig;

/**
 * Reached through ARouter at this path; rule must parse as an integer because showSuccess calls
 * Integer.parseInt on it.
 */
@Route(path = "/news/addMeeting")
public class AddMeetingActivity extends BaseActivity implements AddMeetingContract.AddMeetingView {

    @BindView(R2.id.add_cancel)
    public TextView addCancel;
    @BindView(R2.id.add_submit)
    public ImageView addSubmit;
    //拍摄视频封面
    @BindView(R2.id.video_cover_img)
    public ImageView videoCoverImg;
    //拍摄视频布局
    @BindView(R2.id.video_cover_layout)
    public FrameLayout videoCoverLayout;
    @BindView(R2.id.video_image_delete)
    public ImageView videoImageDelete;
    //拍摄视频布局
    @BindView(R2.id.add_video_layout)
    public LinearLayout addVideoLayout;
    @BindView(R2.id.add_video_img)
    public ImageView addVideoImg;
    @BindView(R2.id.add_circle_image)
    public RecyclerView addCircleImage;
    @BindView(R2.id.content)
    public EditText mContent;

    /**
     * Filled from the "id" extra by the generated injector and sent as the first argument of each
     * presenter.submit call.
     */
    @Autowired(name = "id")
    public String streetId;
    /**
     * Filled from the "rule" extra; "1" makes showSuccess return RESULT_OK, any other integer only
     * finishes.
     */
    @Autowired(name = "rule")
    public String rule;

    public static final int REQUEST_CODE_SELECT_MEDIA = 200;
    /**
     * Chosen images followed by the addMedia placeholder; the grid shows one cell per entry, so
     * two images give three cells.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private RecyclerViewAdatper mediaAdapter;
    /**
     * Single placeholder instance, re-appended wherever the list's last entry lacks the marker
     * path.
     */
    private LocalMedia addMedia;

    private AddMeetingPresenter presenter;
    private LoadingDialog.Builder loadingDialog;
    /**
     * Null until the first token arrives; submit fetches one on demand if an image post finds it
     * null.
     */
    private UpTokenBean upTokenBean;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_add_meeting;
    }

    @Override
    public void initViews() {
        // The presenter is created before the token request at the end, and the dialog and grid
        // exist before any click can reach submit or the adapter.
        presenter = new AddMeetingPresenter(this);
        initLoadingDialog();
        initImageList();
        initData();
        // Prefetches the upload token with showToast false, so onTokenReceived only stores it and
        // onTokenFailed stays silent.
        presenter.requestToken(false);
    }

    @Override
    public void initData() {
        setListener();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    /**
     * Seeds selectedMedia with the placeholder so the grid starts with a single add cell.
     */
    private void initImageList() {
        addCircleImage.setVisibility(View.VISIBLE);
        mediaAdapter = new RecyclerViewAdatper();
        addMedia = new LocalMedia();
        // Code below treats any entry whose getPath() ends in "1" as the add tile.
        addMedia.setPath("1");
        selectedMedia.add(addMedia);
        GridLayoutManager mediaManager = new GridLayoutManager(this, 3);
        addCircleImage.setLayoutManager(mediaManager);
        addCircleImage.setItemAnimator(new DefaultItemAnimator());
        addCircleImage.setAdapter(mediaAdapter);
    }

    @Override
    public void onTokenReceived(UpTokenBean tokenBean, boolean showToast) {
        this.upTokenBean = tokenBean;
        // A token requested from submit arrives with showToast true, so submit runs again, now
        // finds the token and goes on to the upload while its dialog stays up.
        if (showToast) {
            submit();
        }
    }

    @Override
    public void onTokenFailed(boolean showToast) {
        // A failed prefetch is ignored; only a failure during submit closes the dialog and reports
        // it.
        if (showToast) {
            loadingDialog.dismiss();
            Toasty.normal(this, "上传失败！").show();
        }
    }

    @Override
    public void showSuccess(String msg) {
        loadingDialog.dismiss();
        // "1" shows the server message and returns RESULT_OK; other values show a fixed message
        // and finish without setting a result.
        if (Integer.parseInt(rule) == 1) {
            Toasty.normal(this, msg).show();
            setResult(RESULT_OK);
            finish();
        } else {
            Toasty.normal(this, "发布成功，等待审核！").show();
            finish();
        }
    }

    @Override
    public void showError(String msg) {
        loadingDialog.dismiss();
        Toasty.normal(this, msg).show();
    }


    /**
     * Built once; back press may cancel the dialog but a touch outside it may not.
     */
    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setTitle("提交中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
    }

    private void setListener() {
        addCancel.setOnClickListener(view -> onCancelClick(view));
        addSubmit.setOnClickListener(view -> onSubmitClick(view));
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void onSubmitClick(View view) {
        submit();
    }

    /**
     * Validates, then posts text only or uploads the images and posts their URLs; each early
     * return closes the dialog it opened, except the token fetch, which leaves it to the token
     * callbacks.
     */
    private void submit() {
        loadingDialog.show();
        // Blocks posting only when the audit status is not "1" and the site id is 217; any other
        // combination continues.
        if (!(CommonUtils.getInstance().getAuditStatus().equals("1"))) {
            if (CommonUtils.getInstance().getSiteId() == 217) {
                showToastWithType("用户信息审核中，暂时无法使用该功能！", TOAST_KIND_TWO);
                loadingDialog.dismiss();
                return;
            }
        }
        final String content = mContent.getText().toString();
        // Empty text is rejected even when images were chosen.
        if (StringUtils.isEmpty(content)) {
            showToastWithType("不能发布空内容", TOAST_KIND_TWO);
            loadingDialog.dismiss();
            return;
        }
        // More than one entry means at least one real image besides the trailing placeholder.
        if (selectedMedia != null && selectedMedia.size() > 1) {
            if (upTokenBean == null) {
                presenter.requestToken(true);
                return;
            }
            List<UploadBean> list = new ArrayList<>();
            // Stops before the last index to skip the placeholder: three images make four entries
            // and i runs 0 to 2, each uploading the compressed file.
            for (int i = 0; i < selectedMedia.size() - 1; i++) {
                LocalMedia localMedia = selectedMedia.get(i);
                UploadBean uploadBean = new UploadBean();
                uploadBean.setType(2);
                uploadBean.setPath(localMedia.getCompressPath());
                uploadBean.setPostion(0);
                list.add(uploadBean);
            }
            QiniuUpload qiniuUpload = QiniuUpload.getInstance();
            qiniuUpload.upload(list, upTokenBean.getUptoken(), upTokenBean.getPrefix(), new UploadResultListener() {
                @Override
                public void onProgress(double progress) {

                }

                @Override
                public void onSuccess(List<UploadBean> imgList) {
                    // Joins URLs in upload-list order with commas and no trailing comma, so URLs
                    // a, b and c become "a,b,c".
                    StringBuffer imgurls = new StringBuffer();
                    for (int i = 0; i < imgList.size(); i++) {
                        if (i == imgList.size() - 1) {
                            imgurls.append(imgList.get(i).getUrl());
                        } else {
                            imgurls.append(imgList.get(i).getUrl() + ",");
                        }
                    }
                    // Type "2" marks a post with images; content is the text read before the
                    // upload started.
                    presenter.submit(streetId, content, "2", imgurls.toString());
                }

                @Override
                public void onFailure() {
                    // Any upload failure closes the dialog; the token is kept for the next try.
                    loadingDialog.dismiss();
                    showToastWithType("上传图片出错",TOAST_KIND_TWO);
                }
            });
        } else {
            // A text-only post sends type "1" and no image string.
            presenter.submit(streetId, content, "1", null);
        }

    }

    /**
     * 调出selector
     */
    private void startPictureSelector() {
        // Opens a multi-select image gallery with camera, preview and compression, capped at nine
        // picks in four columns and pre-checked with selectedMedia, from which onItemClick has
        // already removed the placeholder.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(9)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .previewImage(true)
                .isZoomAnim(true)
                .compress(true)
                .selectionMedia(selectedMedia)
                .minimumCompressSize(100)
                .forResult(REQUEST_CODE_SELECT_MEDIA);

    }

    /**
     * Rebuilds selectedMedia from the selector result and re-appends the placeholder that
     * onItemClick removed before opening it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SELECT_MEDIA:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // An empty or null result keeps the earlier images, which still lack the
                // placeholder, so the append below restores it either way.
                if (selectList != null && selectList.size() > 0) {
                    selectedMedia.clear();
                    selectedMedia.addAll(selectList);
                }
                selectedMedia.add(addMedia);
                mediaAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Grid cell with an image and a delete button; tapping opens the selector for the add cell or
     * the image browser for any other.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView contentImage;
        public ImageView deleteImage;

        public ViewHolder(View view) {
            super(view);
            contentImage = view.findViewById(R.id.content_img);
            deleteImage = view.findViewById(R.id.image_delete);
            view.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // Restores the placeholder first if it is missing, so the last index below always
            // means the add cell.
            if (selectedMedia.size() == 0 || !(selectedMedia.get(selectedMedia.size() - 1).getPath().endsWith("1"))) {
                selectedMedia.add(addMedia);
            }
            if (getLayoutPosition() == selectedMedia.size() - 1) {
                // Removing the placeholder before launching leaves selectedMedia holding only real
                // images while they are pre-checked.
                selectedMedia.remove(selectedMedia.size() - 1);
                startPictureSelector();
            } else {
                ArrayList<String> pathList = new ArrayList<>();
                // Uses original paths of all entries but the placeholder, so the tapped position
                // indexes straight into this list.
                for (int i = 0; i < selectedMedia.size() - 1; i++) {
                    pathList.add(selectedMedia.get(i).getPath());
                }
                MNImageBrowser.showImageBrowser(AddMeetingActivity.this, view, getLayoutPosition(), pathList);
            }
        }
    }

    public class RecyclerViewAdatper extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return selectedMedia.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_item_content_img_list, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(item);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // Entries whose path ends in "1" get the add icon, no delete button and no touch
            // handler.
            if (selectedMedia.get(i).getPath().endsWith("1")) {
                viewHolder.deleteImage.setVisibility(View.GONE);
                viewHolder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                viewHolder.contentImage.setOnTouchListener(null);
            } else {
                viewHolder.deleteImage.setVisibility(View.VISIBLE);
                // The tag records this cell's position for the delete handler to read at click
                // time.
                viewHolder.deleteImage.setTag(i);
                viewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断是不是最后一个没有就添加
                        if (!(selectedMedia.get(selectedMedia.size() - 1).getPath().endsWith("1"))) {
                            selectedMedia.add(addMedia);
                        }
                        // The placeholder append above only adds after the tagged index, so the
                        // position stays valid; notifyDataSetChanged rebinds every cell so tags
                        // match the new indices.
                        int position = (int) v.getTag();
                        selectedMedia.remove(position);
                        mediaAdapter.notifyDataSetChanged();
                    }
                });
                // A real image in the last slot means the placeholder is missing, so this cell is
                // drawn as an add cell.
                if (i == selectedMedia.size() - 1) {
                    viewHolder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                    viewHolder.contentImage.setOnTouchListener(null);
                } else {
                    // Thumbnails load from the compressed path, the same file submit uploads.
                    Glide.with(AddMeetingActivity.this).load(selectedMedia.get(i).getCompressPath()).into(viewHolder.contentImage);
                    viewHolder.contentImage.setOnTouchListener(this::onItemTouch);
                }
            }
        }

        /**
         * On each press, re-appends the placeholder if missing; returning false leaves the event
         * unconsumed so the item click still runs.
         */
        private boolean onItemTouch(View view, MotionEvent event) {
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                if (!(selectedMedia.get(selectedMedia.size() - 1).getPath().endsWith("1"))) {
                    selectedMedia.add(addMedia);
                }

            }
            return false;
        }
    }
}
