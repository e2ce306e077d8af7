/*
 * Builds a dynamic sign-up form for one activity, checks the user's answers and submits them
 * together with any files the user picked. On start the presenter loads the form description, and
 * showViews adds one child view per field to mRoomView; the field's list index i is the key used
 * by the callbacks and SparseArrays that record the answers. submit walks the same indexes to
 * check required fields and collect text results and single-image upload entries. uploadAndSubmit
 * then adds the works images, video and cover, uploads the files, and calls presenter.submitWork.
 * If no upload token is cached yet, it requests one, and onUpTokenReceived runs submit again.
 */
package com.elledor.module_activities.act.signup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elledor.module_activities.R;
import com.elledor.module_activities.R2;
import com.elledor.module_activities.utils.ViewUtils;
import com.elledor.module_activities.utils.inter.ActCheckBoxCallBack;
import com.elledor.module_activities.utils.inter.ActImageCallBack;
import com.elledor.module_activities.utils.inter.ActPopupCallBack;
import com.elledor.module_activities.utils.inter.ActRadioButtonCallBack;
import com.elledor.module_activities.utils.inter.ActVideoCallBack;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.act.ActivityViewBean;
import com.elledor.webtv.commonlib.entity.act.PlayerResultBean;
import com.elledor.webtv.commonlib.entity.act.UploadBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.qiniu.QiniuUpload;
import com.elledor.webtv.commonlib.utils.qiniu.UploadResultListener;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Implements the view side of the sign-up contract and receives answer changes from the field
 * views built by ViewUtils. The field views report their index, and this class stores answers and
 * reads child views by that same index.
 */
@Route(path = "/act/signUp")
public class SignUpActActivity extends BaseActivity implements ActPopupCallBack, SignUpActContract.SignUpActView,
        ActRadioButtonCallBack, ActCheckBoxCallBack, ActImageCallBack, ActVideoCallBack {

    /**
     * Id of the activity being signed up for. It is injected from the route's "actId" extra and
     * passed to both loadActivityViews and submitWork.
     */
    @Autowired(name = "actId")
    public int mActId;
    @BindView(R2.id.act_sign_video)
    public ImageView mSignVideo;
    @BindView(R2.id.loadingLayout)
    public LoadingLayout mLoadingLayout;
    @BindView(R2.id.roomView)
    public LinearLayout mRoomView;
    private ChangeNameDialog changeNameDialog;//更改作品集名称
    private SignUpActPresenter presenter;
    private List<ActivityViewBean> activityViews;
    /**
     * Checkbox answers keyed by field index. Each entry is a list of the option values currently
     * ticked, maintained by onCheckBoxChanged and read in submit's "checkbox" case.
     */
    private SparseArray<List<String>> checkboxSelections = new SparseArray<>();
    private SparseArray<String> radioSelections = new SparseArray<>();
    private SparseArray<String> selectSelections = new SparseArray<>();
    private SparseArray<String> imageSelections = new SparseArray<>();
    /**
     * Images picked for the "image_works" grid, always followed by the add-slot entry
     * currentMedia. The size therefore counts one more than the real images: two picks make a size
     * of 3.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Shared add-slot entry whose path is set to "1" in initLoading. The same instance is
     * re-appended to mediaList wherever the code needs the add slot back at the end.
     */
    private LocalMedia currentMedia;
    /**
     * Id of the field whose isShow is 2, found in showViews and returned through
     * getSelectedViewId. It stays 0 if no field has that value.
     */
    private int selectedViewId = 0;
    private String videoUrl;//视频地址
    private String coverPath;//视频封面路径
    /**
     * The list of single-image entries built by the last submit. uploadAndSubmit receives this
     * same list object and appends the works, video and cover entries to it.
     */
    private List<UploadBean> uploadBeans;//用于存储上传文件
    /**
     * Non-file answers from the last submit. These are the results whose viewId was set to a
     * nonzero id.
     */
    private List<PlayerResultBean> playerResults;//用于存储除文件外的其他的报名信息
    /**
     * Upload token cached by onUpTokenReceived. It is null until the first token request returns,
     * and while it is null uploadAndSubmit requests one instead of uploading.
     */
    private UpTokenBean upToken;

    /**
     * 请求码
     */
    public static final int REQUEST_IMAGE_WORKS = 188;//作品集

    /**
     * Request code for a single-image field. The result is stored under currentPosition in
     * onActivityResult.
     */
    public static final int REQUEST_IMAGE = 189;//单图

    /**
     * Request code for the video picker. The result sets videoUrl and coverPath.
     */
    public static final int REQUEST_VIDEO = 191;//视频

    @BindView(R2.id.nestedscrollview)
    public NestedScrollView nestedscrollview;

    @BindView(R2.id.act_video_del)
    public ImageView mImageDel;

    @BindView(R2.id.videoLayout)
    public RelativeLayout videoLayout;

    @BindView(R2.id.videoTips)
    public TextView videoTips;

    @BindView(R2.id.video_work_name)
    public TextView video_work_name;

    @BindView(R2.id.sign_act_phone_edit)
    public EditText sign_act_phone_edit;

    /**
     * Id of the field whose isShow is 1 in the loaded form; when several fields have it, the last
     * one wins. In submit, a result gets isShow 1 only when its field id equals this value.
     */
    public int defaultViewId;


    /**
     * Opens the gallery for the works grid and caps the selection at nine images. mediaList is
     * passed in as the pre-selected set, so the caller removes the add-slot entry before calling
     * this method.
     */
    private void openWorkImagePicker() {
        // 选择作品集图片
        PictureSelector.create(SignUpActActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(9)
                .selectionMode(1)
                .isCamera(true)
                .previewImage(true)
                .isZoomAnim(true)
                .compress(true)
                .selectionMedia(mediaList)// 传入已选图片
                .minimumCompressSize(100)
                .forResult(REQUEST_IMAGE_WORKS);

    }

    /**
     * Opens the gallery for one image with compression on. onActivityResult reads the compressed
     * path, so compression has to stay enabled for that path to be set.
     */
    private void openImagePicker(int type) {
        // 选择单张图片
        PictureSelector.create(SignUpActActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(1)
                .isCamera(true)
                .previewImage(true)
                .isZoomAnim(true)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(type);
    }

    /**
     * Opens the gallery for one video between 2 and 15 seconds long, with camera recording capped
     * at 15 seconds. The result is handled in onActivityResult under REQUEST_VIDEO.
     */
    private void openVideoPicker() {
        // 选择视频
        PictureSelector.create(SignUpActActivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .imageSpanCount(4)
                .previewVideo(true)
                .maxSelectNum(1)
                .selectionMode(1)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .videoMaxSecond(15)
                .videoMinSecond(2)
                .recordVideoSecond(15)
                .videoQuality(1)
                .forResult(REQUEST_VIDEO);

    }


    /**
     * Handles the fixed header and video controls: back, submit, clearing or picking the top-level
     * video, and renaming the video work.
     */
    @OnClick({R2.id.act_sign_video, R2.id.back, R2.id.add_commit, R2.id.act_video_del, R2.id.video_work_name})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            this.finish();
        } else if (id == R.id.add_commit) {
            submit();
        } else if (id == R.id.act_video_del) {
            //删除视频选择
            mSignVideo.setImageResource(R.drawable.scoop_add_video);
            // Clearing both strings means uploadAndSubmit adds no video (type 3) or cover (type 4)
            // entry, because both checks skip empty values.
            coverPath = "";
            videoUrl = "";
            mImageDel.setVisibility(View.GONE);

        } else if (id == R.id.act_sign_video) {
            //选择视频
            openVideoPicker();

        } else if (id == R.id.video_work_name) {
            //作品集名称编辑
            if (null == changeNameDialog) {
                //创建dialog实例
                changeNameDialog = new ChangeNameDialog(SignUpActActivity.this);
                //定义确定操作
                changeNameDialog.setListener(new ChangeNameDialog.ChangeNameListener() {
                    @Override
                    public void onNameChosen(String workName) {
                        video_work_name.setText(workName);
                    }
                });
            }
            // The dialog is created once and then reused. The chosen name goes into
            // video_work_name, and submit reads it back as videoWorkName.
            changeNameDialog.show();
        }
    }

    private String workName;
    private String workIntro;
    private String phone;
    private String videoWorkName;
    private String videoViewText;
    /**
     * Id and label of the "video" field, recorded in submit and attached to the type 3 upload
     * entry in uploadAndSubmit. They stay null when the form has no video field.
     */
    private Integer videoViewId;

    /**
     * Checks every field in form order and stops at the first required field that is empty,
     * showing a toast naming that field. The answers collected on the way are stored in the two
     * fields and then passed to uploadAndSubmit. onUpTokenReceived calls this method again after a
     * token arrives, so each run rebuilds both lists from scratch.
     */
    private void submit() {
        // Blocks submission only when both conditions hold: the verify state is not "1" and the
        // site id equals 217.
        if (!CommonUtils.getInstance().getVerifyState().equals("1") && CommonUtils.getInstance().getSiteId() == 217) {
            showToastWithType("用户信息审核中，暂时无法使用该功能！", TOAST_KIND_TWO);
            return;
        }
        // The phone number is checked before any form field and is always mandatory, whatever the
        // form says.
        videoWorkName = video_work_name.getText().toString();
        phone = sign_act_phone_edit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToastWithType("手机号码为必填项", TOAST_KIND_TWO);
            return;
        }

        List<PlayerResultBean> playerResultBeans = new ArrayList<>();
        List<UploadBean> uploadBeans = new ArrayList<>();

        // Index j addresses three things at once: activityViews, the j-th child of mRoomView, and
        // the answer SparseArrays. This requires that showViews added one child for each bean, in
        // the same order.
        for (int j = 0; j < activityViews.size(); j++) {
            ActivityViewBean viewBean = activityViews.get(j);
            View view = mRoomView.getChildAt(j);
            PlayerResultBean result = new PlayerResultBean();
            // Every result is first marked with isShow 1 or 0, but only results whose viewId is
            // set below are kept.
            if (viewBean.getActivityView().getId() == defaultViewId) {
                result.setIsShow(1);
            } else {
                result.setIsShow(0);
            }
            switch (viewBean.getTypeName()) {
                case "image_works":
                    EditText work_edit = (EditText) view.findViewById(R.id.pic_work_name_text);
                    EditText work_edit_Intro = (EditText) view.findViewById(R.id.pic_work_introduce_text);
                    workName = work_edit.getText().toString();
                    workIntro = work_edit_Intro.getText().toString();
                    Integer work_required = viewBean.getActivityView().getIsRequired();
                    if (work_required == 1) {
                        // mediaList always holds the add-slot entry, so a size of 1 means no real
                        // image. For example, one picked image gives a size of 2, which passes
                        // this check.
                        if (mediaList.size() <= 1) {
                            showToastWithType(viewBean.getActivityView().getViewText() + "为必填项", TOAST_KIND_TWO);
                            return;
                        } else if (TextUtils.isEmpty(workName)) {
                            showToastWithType(viewBean.getActivityView().getViewText() + "作品集名为必填项", TOAST_KIND_TWO);
                            return;
                        } else if (TextUtils.isEmpty(workIntro)) {
                            workIntro = "";
                        }
                    }
                    break;

                case "checkbox":
                    Integer checkboxRequired = viewBean.getActivityView().getIsRequired();
                    // get returns null when the user never touched this checkbox group. That case
                    // is treated the same as an empty list.
                    List<String> options = checkboxSelections.get(j);
                    if (options == null || options.size() == 0) {
                        if (checkboxRequired == 1) {
                            showToastWithType(viewBean.getActivityView().getViewText() + "为必填项", TOAST_KIND_TWO);
                            return;
                        }
                    } else {
                        result.setType(viewBean.getTypeName());
                        result.setResultText(presenter.joinIds(options));
                        result.setViewText(viewBean.getActivityView().getViewText());
                        result.setViewId(viewBean.getActivityView().getId());
                        result.setOptionsIds(presenter.getOptionIds(options, viewBean.getViewOptions()));
                    }
                    break;
                case "video":
                    // The video field produces no result here; its id and label only travel with
                    // the uploaded file in uploadAndSubmit.
                    videoViewId = viewBean.getActivityView().getId();
                    videoViewText = viewBean.getActivityView().getViewText();
                    break;
                case "textarea":
                    Integer multiRequired = viewBean.getActivityView().getIsRequired();
                    EditText multiEditText = (EditText) view.findViewById(R.id.sign_act_multi_edit);
                    String multi = multiEditText.getText().toString();
                    if (StringUtils.isEmpty(multi)) {
                        if (multiRequired == 1) {
                            showToastWithType(viewBean.getActivityView().getViewText() + "为必填项", TOAST_KIND_TWO);
                            return;
                        }
                    } else {
                        result.setType(viewBean.getTypeName());
                        result.setResultText(multi);
                        result.setViewId(viewBean.getActivityView().getId());
                        result.setViewText(viewBean.getActivityView().getViewText());
                    }
                    break;
                case "image":
                    Integer imageRequired = viewBean.getActivityView().getIsRequired();
                    // The path was stored under this same index by onActivityResult, and
                    // onImageRemoved removes it again.
                    String imagePath = imageSelections.get(j);
                    if (StringUtils.isEmpty(imagePath)) {
                        if (imageRequired == 1) {
                            showToastWithType(viewBean.getActivityView().getViewText() + "为必填项", TOAST_KIND_TWO);
                            return;
                        }
                    } else {
                        UploadBean bean = new UploadBean();
                        bean.setType(1);
                        bean.setPath(imagePath);
                        // A single image keeps its field index as its position, unlike the works,
                        // video and cover entries, which all use position 0.
                        bean.setPostion(j);
                        bean.setViewId(viewBean.getActivityView().getId());
                        bean.setViewText(viewBean.getActivityView().getViewText());
                        uploadBeans.add(bean);
                    }
                    break;
                case "input":
                    Integer inputRequired = viewBean.getActivityView().getIsRequired();
                    EditText editText = (EditText) view.findViewById(R.id.sign_act_edit);
                    String input = editText.getText().toString();
                    if (StringUtils.isEmpty(input)) {
                        if (inputRequired == 1) {
                            showToastWithType(viewBean.getActivityView().getViewText() + "为必填项", TOAST_KIND_TWO);
                            return;
                        }
                    } else {
                        result.setType(viewBean.getTypeName());
                        result.setResultText(input);
                        result.setViewId(viewBean.getActivityView().getId());
                        result.setViewText(viewBean.getActivityView().getViewText());
                    }
                    break;

                case "datetime":
                    Integer datetimeRequired = viewBean.getActivityView().getIsRequired();
                    TextView textTime = (TextView) view.findViewById(R.id.text_time);
                    String timeText = textTime.getText().toString();
                    if (StringUtils.isEmpty(timeText)) {
                        if (datetimeRequired == 1) {
                            showToastWithType(viewBean.getActivityView().getViewText() + "为必填项", TOAST_KIND_TWO);
                            return;
                        }
                    } else {
                        result.setType(viewBean.getTypeName());
                        result.setResultText(timeText);
                        result.setViewId(viewBean.getActivityView().getId());
                        result.setViewText(viewBean.getActivityView().getViewText());
                    }
                    break;

                case "radio":
                    Integer radioRequired = viewBean.getActivityView().getIsRequired();
                    String radioResult = radioSelections.get(j);
                    if (StringUtils.isEmpty(radioResult)) {
                        if (1 == radioRequired) {
                            showToastWithType(viewBean.getActivityView().getViewText() + "为必填项", TOAST_KIND_TWO);
                            return;
                        }
                    } else {
                        result.setType(viewBean.getTypeName());
                        result.setResultText(radioResult);
                        result.setViewId(viewBean.getActivityView().getId());
                        result.setViewText(viewBean.getActivityView().getViewText());
                    }
                    break;

                case "select":
                    Integer selectRequired = viewBean.getActivityView().getIsRequired();
                    String selectResult = selectSelections.get(j);
                    if (StringUtils.isEmpty(selectResult)) {
                        if (1 == selectRequired) {
                            showToastWithType(viewBean.getActivityView().getViewText() + "为必填项", TOAST_KIND_TWO);
                            return;
                        }
                    } else {
                        result.setType(viewBean.getTypeName());
                        result.setResultText(selectResult);
                        result.setViewId(viewBean.getActivityView().getId());
                        result.setViewText(viewBean.getActivityView().getViewText());
                    }
                    break;

                default:
                    result.setType("other");
                    break;
            }
            // Only results whose viewId was set to a nonzero id in the switch are kept. The
            // image_works, video, image and default branches never set it, so those fields add
            // nothing to this list.
            if (result.getViewId() != 0) {
                playerResultBeans.add(result);
            }
        }
        playerResults = playerResultBeans;
        this.uploadBeans = uploadBeans;
        uploadAndSubmit(playerResultBeans, uploadBeans);

    }

    /**
     * 上传文件并提交报名
     */
    private void uploadAndSubmit(List<PlayerResultBean> playerResultBeans, List<UploadBean> uploadBeans) {
        // The upload dialog is shown before it is known whether any upload or token request is
        // needed.
        showUploadDialog("uploadImage");
        // Stopping at size - 1 skips the trailing add-slot entry. For example, with three picks
        // plus the add slot the size is 4, and i runs 0 to 2, adding three type 2 entries with
        // their compressed paths.
        for (int i = 0; i < mediaList.size() - 1; i++) {
            UploadBean bean = new UploadBean();
            bean.setType(2);
            bean.setPath(mediaList.get(i).getCompressPath());
            bean.setPostion(0);
            uploadBeans.add(bean);
        }
        // The video is uploaded from its local path, with the video field's id and label taken
        // from the last submit.
        if (!StringUtils.isEmpty(videoUrl)) {
            UploadBean bean = new UploadBean();
            bean.setType(3);
            bean.setViewId(videoViewId);
            bean.setViewText(videoViewText);
            bean.setPath(videoUrl);
            bean.setPostion(0);
            uploadBeans.add(bean);
        }
        // The cover is the PNG written by createVideoCover. It is added only when coverPath is
        // non-empty.
        if (!StringUtils.isEmpty(coverPath)) {
            UploadBean bean = new UploadBean();
            bean.setType(4);
            bean.setPath(coverPath);
            bean.setPostion(0);
            uploadBeans.add(bean);
        }
        // With nothing to upload, the work is submitted directly with the text results and the
        // empty list.
        if (uploadBeans.isEmpty()) {
            presenter.submitWork(playerResultBeans, uploadBeans, mActId, workName, workIntro, phone, videoWorkName);
        } else {
            // The token request is made with isSubmit true, so onUpTokenReceived runs submit
            // again, and that second run reaches the upload once upToken is set.
            if (null == upToken) {
                presenter.requestUpToken(true);
                return;
            }
            //发起上传
            QiniuUpload.getInstance().uploadBeans(uploadBeans, upToken.getUptoken(), upToken.getPrefix(), new UploadResultListener() {
                @Override
                public void onFailure() {
                    // On a failed upload, the dialog is dismissed and a toast is shown; submitWork
                    // is not called.
                    dismissLoadingDialogs();
                    showToastWithType("上传图片出错", TOAST_KIND_TWO);
                }

                @Override
                public void onSuccess(List<UploadBean> beans) {
                    // The entries returned by the upload replace the local list in the submission,
                    // while the text results come from this method's argument.
                    presenter.submitWork(playerResultBeans, beans, mActId, workName, workIntro, phone, videoWorkName);
                }

                @Override
                public void onProgress(double i) {
                    // The progress value is truncated to an int, so for example 42.7 becomes 42.
                    setUploadProgress((int) i);
                }
            });
        }
    }

    /**
     * Puts the add-slot entry in mediaList first, so the works grid starts with only the add
     * button. It then starts loading the form and fetches the upload token.
     */
    private void initLoading() {
        currentMedia = new LocalMedia();
        currentMedia.setPath("1");
        mediaList.add(currentMedia);
        // 加载中
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        presenter.loadActivityViews(mActId);
        // isSubmit is false here, so the token is only cached and no submit runs.
        presenter.requestUpToken(false);
        // Reloading after an error requests only the form again, not the token.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadingLayout.setStatus(LoadingLayout.Loading);
                presenter.loadActivityViews(mActId);
            }
        });
    }

    /**
     * Adapter for the works grid. Every bind and click reads and changes mediaList directly, and
     * each handler keeps the add-slot entry as the last element.
     */
    public class RecyclerViewAdatper extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflaterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.act_item_content_img_list, parent, false);
            return new ViewHolder(inflaterView);
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // An entry whose getPath() value ends with "1" is the add-button placeholder built in
            // initLoading; it gets the add icon and no delete button.
            if (mediaList.get(position).getPath().endsWith("1")) {
                holder.deleteImage.setVisibility(View.GONE);
                holder.contentImg.setImageResource(R.drawable.icon_add_iamge);
                holder.contentImg.setOnTouchListener(null);
            } else {
                holder.deleteImage.setVisibility(View.VISIBLE);
                holder.deleteImage.setTag(position);
                holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Puts the add slot back at the end if it is missing, before removing the
                        // tapped entry. This keeps the add slot in place after the removal.
                        if (!mediaList.get(mediaList.size() - 1).getPath().endsWith("1")) {
                            mediaList.add(currentMedia);
                        }
                        // The tag holds the position captured at bind time. notifyDataSetChanged
                        // rebinds every item, so each tag is refreshed after a removal.
                        int tag = (int) v.getTag();
                        mediaList.remove(tag);
                        adapter.notifyDataSetChanged();

                    }
                });
                // The last slot is drawn as the add icon with no touch listener, even when its
                // entry is a real image. This matches the rule, used in the click handler, that
                // the last position opens the picker.
                if (position == mediaList.size() - 1) {
                    holder.contentImg.setImageResource(R.drawable.icon_add_iamge);
                    holder.contentImg.setOnTouchListener(null);
                } else {
                    Glide.with(SignUpActActivity.this).load(mediaList.get(position).getCompressPath()).into(holder.contentImg);
                    holder.contentImg.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // On touch-down, the add slot is re-appended if it is missing, so the
                            // click handler that follows sees the usual layout.
                            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                                if (!mediaList.get(mediaList.size() - 1).getPath().endsWith("1")) {
                                    mediaList.add(currentMedia);
                                }
                            }
                            // Returning false lets the touch continue to the item's click
                            // listener.
                            return false;
                        }
                    });
                }
            }
        }
    }


    /**
     * Holds the image and delete views for one grid item. The item click either opens the picker
     * or opens the image browser.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView contentImg;
        public ImageView deleteImage;

        public ViewHolder(final View itemView) {
            super(itemView);
            contentImg = itemView.findViewById(R.id.content_img);
            deleteImage = itemView.findViewById(R.id.image_delete);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Makes sure the add slot is last before the clicked position is compared
                    // against the end of the list.
                    if (mediaList.size() == 0 || !mediaList.get(mediaList.size() - 1).getPath().endsWith("1")) {
                        mediaList.add(currentMedia);
                    }
                    int position = getLayoutPosition();
                    // Clicking the last position removes the add slot, so the picker receives only
                    // the real images as its pre-selection. onActivityResult appends the add slot
                    // again.
                    if (position == mediaList.size() - 1) {
                        mediaList.remove(mediaList.size() - 1);
                        openWorkImagePicker();
                    } else {
                        ArrayList<String> paths = new ArrayList<>();

                        // Collects the paths of all real images, leaving out the add slot. The
                        // browser then opens at the clicked position within that list.
                        for (int i = 0; i < mediaList.size() - 1; i++) {
                            paths.add(mediaList.get(i).getPath());
                        }
                        MNImageBrowser.showImageBrowser(SignUpActActivity.this, v, getLayoutPosition(), paths);
                    }
                }
            });
        }
    }


    /**
     * Created in showViews only when the form has an "image_works" field; onActivityResult
     * refreshes it after a works pick.
     */
    private RecyclerViewAdatper adapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_activity_sign_up_act;
    }

    /**
     * Returns null because the presenter is built by hand in initViews and kept in the presenter
     * field.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        // The presenter must exist before initLoading, because initLoading calls it right away.
        presenter = new SignUpActPresenter(this);
        initLoading();
    }

    @Override
    public void initData() {

    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }


    /**
     * Shows the upload-failed toast only when the flag is true; false does nothing.
     */
    @Override
    public void setLoadingState(boolean isLoading) {
        if (isLoading) {

            showToastWithType("上传失败！", 4);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the works grid, a non-empty result replaces all earlier picks. If the result is
        // empty or the user cancels, the earlier picks stay. Either way the add slot is appended
        // again, because it was removed before the picker opened.
        if (requestCode == REQUEST_IMAGE_WORKS) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                mediaList.clear();
                mediaList.addAll(selectList);
            }
            mediaList.add(currentMedia);
            adapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_IMAGE) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // The compressed path of the first pick is stored under currentPosition, which
            // onImageClick set before opening the picker.
            if (result.size() != 0) {
                LocalMedia localMedia = result.get(0);
                String imagePath = localMedia.getCompressPath();
                imageSelections.put(currentPosition, imagePath);
                showImage(imagePath);
            }
        } else if (requestCode == REQUEST_VIDEO) {
            List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
            if (obtainMultipleResult != null && obtainMultipleResult.size() > 0) {
                // createVideoCover runs synchronously and sets coverPath, so showVideoCover below
                // already receives the new cover path.
                videoUrl = obtainMultipleResult.get(0).getPath();
                //生成视频封面
                createVideoCover(videoUrl);

                this.showVideoCover(coverPath);
                dismissLoadingDialogs();
            }
        }
    }

    /**
     * Index of the image or video field being edited. The callbacks set it, and the picker results
     * and preview helpers read it.
     */
    private int currentPosition;

    /**
     * Loads the picked image into the field view at currentPosition and shows its delete button.
     */
    private void showImage(String imagePath) {
        View view = mRoomView.getChildAt(currentPosition);
        ImageView image = (ImageView) view.findViewById(R.id.act_sign_image);
        ImageView del = (ImageView) view.findViewById(R.id.act_sign_del);
        Glide.with(this).load(imagePath).into(image);
        del.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the cover into the video field view at currentPosition and shows that view's delete
     * button.
     */
    private void showVideoCover(String coverPath) {
        View view = mRoomView.getChildAt(currentPosition);
        ImageView video = (ImageView) view.findViewById(R.id.act_sign_video);
        ImageView del = (ImageView) view.findViewById(R.id.act_sign_del);
        Glide.with(this).load(coverPath).into(video);
        del.setVisibility(View.VISIBLE);
    }

    /**
     * 生成视频截图
     *
     * @param videoPath
     */
    public void createVideoCover(String videoPath) {
        // A missing file only shows a toast; coverPath keeps its previous value.
        File file = new File(videoPath);
        if (file.exists()) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(videoPath);
            // Takes a frame from the video and releases the retriever right away. Only the bitmap
            // is needed after that point.
            Bitmap bitmap = media.getFrameAtTime();//获取一帧图片
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            CommonUtils.getInstance().getSiteId();
            String path = PathConfigConstant.IMAGE_SAVE_PATH;
            // The save folder sits under external storage at IMAGE_SAVE_PATH and is created if it
            // does not exist yet.
            path = Environment.getExternalStorageDirectory().getPath() + path;
            File fileSave = new File(path);
            if (!fileSave.exists()) {
                fileSave.mkdirs();
            }

            // A random UUID file name keeps each generated cover from overwriting an earlier one.
            String imgSavePath = UUID.randomUUID().toString() + ".png";
            //截取的图片保存位置
            coverPath = Environment.getExternalStorageDirectory().getPath() +
                    PathConfigConstant.IMAGE_SAVE_PATH + File.separator + imgSavePath;

            // Writes the frame as a PNG at quality 100. If the write fails, a toast is shown, but
            // coverPath has already been set.
            try {
                FileOutputStream out = new FileOutputStream(coverPath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                showToastWithType("生成封面图失败", TOAST_KIND_TWO);
            }
        } else {
            showToastWithType("视频路径不存在", TOAST_KIND_TWO);
        }
    }





    @Override
    public void onPopupConfirm(int spinner, String value) {
        // Stores the chosen value of a select field under its index. A later choice overwrites the
        // earlier one.
        selectSelections.put(spinner, value);
    }

    @Override
    public boolean onCheckBoxChanged(int checkbox, String value, boolean isChecked) {
        List<String> values;
        // When a group already has a list, checking adds the value and unchecking removes its
        // first match. For example, checking A, checking B, then unchecking A leaves [B].
        if (checkboxSelections.get(checkbox) != null) {
            if (isChecked) {
                values = checkboxSelections.get(checkbox);
                values.add(value);
            } else {
                values = checkboxSelections.get(checkbox);
                values.remove(value);
            }
        } else {
            // The first event for a group creates its list with the value in it, whatever
            // isChecked says.
            values = new ArrayList<>();
            values.add(value);
            checkboxSelections.put(checkbox, values);
        }
        // Always returns true, whatever the input.
        return true;
    }

    @Override
    public void onCheckComplete() {

    }

    @Override
    public int getSelectedViewId() {
        return selectedViewId;
    }

    @Override
    public void showViews(List<ActivityViewBean> viewBeans) {
        // 加载完成
        mLoadingLayout.setStatus(LoadingLayout.Success);
        // The beans are kept so that submit can walk them in the same order as the child views
        // added below.
        this.activityViews = viewBeans;
        if (viewBeans != null && !viewBeans.isEmpty()) {
            mRoomView.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < viewBeans.size(); i++) {

            ActivityViewBean bean = viewBeans.get(i);
            // isShow 1 marks the default field and isShow 2 marks the selected field; if several
            // fields share a value, the last one wins.
            if (bean.getActivityView().getIsShow() == 1) {
                defaultViewId = bean.getActivityView().getId();
            }
            if (bean.getActivityView().getIsShow() == 2) {
                selectedViewId = bean.getActivityView().getId();
            }

            View view = null;
            // Each field view gets its index i, which it passes back through the callbacks as the
            // key for its answer. A type name not listed here produces no view.
            switch (bean.getTypeName()) {
                case "checkbox":
                    view = ViewUtils.createCheckBoxView(this, mRoomView, bean.getActivityView().getViewText(), bean.getViewOptions(), bean.getActivityView().getIsRequired(), i, bean.getActivityView().getDescription(), this);
                    break;
                case "radio":
                    view = ViewUtils.createRadioView(this, mRoomView, bean.getActivityView().getViewText(), bean.getViewOptions(), bean.getActivityView().getIsRequired(), i, bean.getActivityView().getDescription(), this);
                    break;
                case "input":
                    view = ViewUtils.createInputView(this, mRoomView, bean.getActivityView().getViewText(), bean.getActivityView().getDescription(), bean.getActivityView().getIsRequired(), i);
                    break;
                case "textarea":
                    view = ViewUtils.createTextAreaView(this, mRoomView, bean.getActivityView().getViewText(), bean.getActivityView().getDescription(), bean.getActivityView().getIsRequired(), i);
                    break;
                case "select":
                    view = ViewUtils.createSelectView(this, mRoomView, bean.getActivityView().getViewText(), bean.getViewOptions(), bean.getActivityView().getIsRequired(), i, this);
                    break;
                case "image_works":
                    // A new adapter is created for each "image_works" field, and it is bound to
                    // the shared mediaList.
                    adapter = new RecyclerViewAdatper();
                    view = ViewUtils.createImageWorksView(this, mRoomView, bean.getActivityView().getViewText(), bean.getActivityView().getDescription(), bean.getActivityView().getIsRequired(), adapter, i);
                    break;
                case "image":
                    view = ViewUtils.createImageView(this, mRoomView, bean.getActivityView().getViewText(), bean.getActivityView().getDescription(), bean.getActivityView().getIsRequired(), i, this);
                    break;
                case "video":
                    view = ViewUtils.createVideoView(this, mRoomView, bean.getActivityView().getViewText(), bean.getActivityView().getDescription(), bean.getActivityView().getIsRequired(), i, this);
                    break;
                case "datetime":
                    view = ViewUtils.createDateTimeView(this, mRoomView, bean.getActivityView().getViewText(), bean.getActivityView().getIsRequired(), i);
                    break;
            }
            if (null != view) {
                mRoomView.addView(view);
            }
        }


    }

    @Override
    public void onSuccess() {
        ActionLogUtils.getInstance().logAction("signActivity");
        dismissLoadingDialogs();
        showToastWithType("报名成功", TOAST_KIND_TWO);
        // Finishes with result code 666 for the caller, after logging the sign-up action and
        // showing a success toast.
        setResult(666);
        finish();

    }

    @Override
    public void showEmpty() {
        showEmptyState(mLoadingLayout);
    }

    @Override
    public void showMessage(String grade) {
        showToastWithType(grade, TOAST_KIND_TWO);
    }

    @Override
    public void showSignError(int code, String message) {
        dismissLoadingDialogs();
        // Codes 209, 210, 212, 213 and 214 map to fixed messages: not started, activity ended,
        // sign-up ended, and already signed up. Any other code shows the message from the server.
        switch (code) {
            case 209:
                showToastWithType("活动未开始", TOAST_KIND_TWO);
                break;
            case 210:
                showToastWithType("活动已结束", TOAST_KIND_TWO);
                break;
            case 212:
                showToastWithType("报名已结束", TOAST_KIND_TWO);
                break;
            case 213:
            case 214:
                showToastWithType("您已报名", TOAST_KIND_TWO);
                break;
            default:
                showToastWithType(message, TOAST_KIND_TWO);
                break;
        }
    }

    @Override
    public void onRadioChecked(int radio, String value, boolean isChecked) {
        // Only the latest checked value is kept for each radio field; isChecked is not read.
        radioSelections.put(radio, value);
    }

    @Override
    public void onImageClick(int position) {
        // Records which image field the picker result belongs to before the picker opens.
        currentPosition = position;
        openImagePicker(REQUEST_IMAGE);
    }

    @Override
    public void onImageRemoved(int position) {
        currentPosition = position;
        View view = mRoomView.getChildAt(position);
        ImageView image = (ImageView) view.findViewById(R.id.act_sign_image);
        ImageView del = (ImageView) view.findViewById(R.id.act_sign_del);
        del.setVisibility(View.GONE);
        image.setImageResource(R.drawable.add_image);
        // Removing the stored path makes submit treat the field as empty, so a required image
        // field fails its check.
        imageSelections.remove(position);
    }

    @Override
    public void onVideoComplete(int position) {
        currentPosition = position;
        // With a cover present, this opens the player route with the video path and the cover;
        // without one, it opens the video picker.
        if (StringUtils.isNotEmpty(coverPath)) {
            Bundle bundle = new Bundle();
            bundle.putString("IntentKey_VideoUrl", videoUrl);
            bundle.putString("IntentKey_VideoCover", coverPath);
            RouterManager.navigate("/player/videoEmptyControl", bundle);
        } else {
            openVideoPicker();

        }
    }

    @Override
    public void onVideoPlay(int position) {
        currentPosition = position;
        View view = mRoomView.getChildAt(position);
        ImageView image = (ImageView) view.findViewById(R.id.act_sign_video);
        ImageView del = (ImageView) view.findViewById(R.id.act_sign_del);
        del.setVisibility(View.GONE);
        image.setImageResource(R.drawable.active_applylist_button_addvideo);
        coverPath = "";
        videoUrl = "";
    }

    @Override
    public void onError(String grade) {
        showErrorState(grade, mLoadingLayout);
    }

    @Override
    public void onUpTokenReceived(UpTokenBean upTokenBean, boolean isSubmit) {
        this.upToken = upTokenBean;
        // A true flag means this token was requested by uploadAndSubmit. submit then runs again,
        // checking the form once more before the upload starts.
        if (isSubmit) {
            submit();
        }
    }
}
