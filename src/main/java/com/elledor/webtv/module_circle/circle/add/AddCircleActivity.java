/*
 * Lets the user write and publish a circle post made of text, tags and location, plus either up to
 * nine images or one video. Picked images live in mediaList, whose last entry is normally a
 * placeholder that the grid draws as the add tile; a picked video lives in the path fields. Tags
 * come from the presenter and the location from a single AMap fix. Publishing first checks the
 * user status and publishState, then either posts text directly or uploads files through
 * QiniuUpload with a cached or newly fetched token. Presenter callbacks finish the flow, and a
 * successful post may be cached in Hawk and posted on the event bus before an optional coin reward
 * and finish().
 */
package com.elledor.webtv.module_circle.circle.add;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.act.UploadBean;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.qiniu.QiniuUpload;
import com.elledor.webtv.commonlib.utils.qiniu.UploadResultListener;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.R2;
import com.elledor.webtv.module_circle.common.CircleUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import com.luck.picture.lib.config.PictureConfig;

/**
 * Opened through the /circle/add route; the caller's "type" extra becomes pageType and its
 * optional "id" extra becomes topicId.
 */
@Route(path = "/circle/add")
public class AddCircleActivity extends BaseActivity implements AddCircleContract.AddCircleView {

    /**
     * Request codes handed to PictureSelector; onActivityResult uses them to tell an image result
     * from a video result.
     */
    public static final int REQUEST_IMAGE = 188;
    public static final int REQUEST_VIDEO = 191;
    @BindView(R2.id.add_circle_content)
    public EditText mAddCircleContent;
    @BindView(R2.id.content_num)
    public TextView contentNum;
    @BindView(R2.id.add_circle_image)
    public RecyclerView mAddCircleImage;
    @BindView(R2.id.add_circle_location)
    public TextView mAddCircleLocation;
    @BindView(R2.id.tag_list_layout)
    public LinearLayout taglistLayout;
    @BindView(R2.id.circle_tag)
    public TagFlowLayout mCircleTags;
    @BindView(R2.id.add_video_content_layout)
    public LinearLayout mAddVideoLayout;
    @BindView(R2.id.video_cover_image)
    public ImageView mVideoCover;
    @BindView(R2.id.video_cover_layout)
    public FrameLayout mVideoYu;
    /**
     * Marker entry with path "1"; the adapter treats any entry whose path ends in "1" as the add
     * tile, so this object is removed and re-added to keep it at the end of mediaList.
     */
    private LocalMedia addPlaceholder;
    /**
     * Real selections followed by the placeholder, so size 1 means no images were picked, and
     * every loop that reads images stops at size - 1.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private RecyclerViewAdatper adapter;
    private AddCirclePresenter presenter;
    private UpTokenBean upToken;
    private List<CircleHomeBean.TagList> tagList;
    /**
     * Comma-terminated tag ids sent with the post; for example, topic 5 with selected tags 7 and
     * 12 gives "5,7,12,".
     */
    private StringBuffer tagIds;
    /**
     * Code from onConnectResult: 0 blocks publish() and makes submit re-query the state, and 1
     * makes a successful post show the awaiting-review toast and skip the local cache.
     */
    private int publishState;

    /**
     * setupViews shows the image grid only for 1, 3 and 5, while publish() and onTokenReceived
     * take the video route only for 2, 4 and 6; 5 and 6 also hide the tag picker and pre-fill
     * tagIds with topicId.
     */
    public int pageType = 0; //1、3、5选图片，其余选视频

    public String address = "";


    private String coverPath; //视频封面地址
    private String videoPath; //视频地址
    /**
     * onTagsLoaded parses this with Integer.parseInt, so when present it must hold a plain
     * integer.
     */
    public String topicId; // 话题id


    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;
    //定位参数
    public AMapLocationClientOption locationOption = null;


    /**
     * Opens the gallery for a single video; the same limit caps both picked and recorded clips,
     * and the minimum length is 2 seconds.
     */
    private void openVideoPicker() {
        int maxLength = 0;
        // Site 176 allows 2 * 60 = 120 seconds, site 148 allows 180, and any other site allows 15.
        if (CommonUtils.getInstance().getSiteId() == 176) {
            maxLength = 2 * 60;
        }else if (CommonUtils.getInstance().getSiteId() == 148) {
            maxLength = 3 * 60;
        }else {
            maxLength = 15;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .imageSpanCount(4)
                .previewVideo(true)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isZoomAnim(true)
                .compress(true)
                .videoMaxSecond(maxLength)
                .videoMinSecond(2)
                .videoQuality(1)
                .recordVideoSecond(maxLength).forResult(REQUEST_VIDEO);
    }

    /**
     * After this runs, localVideoPath is empty, so publish() sends a video page as a text-only
     * post.
     */
    private void clearVideo() {
        coverPath = "";
        videoPath = "";
        localVideoPath = "";
        mVideoYu.setVisibility(View.GONE);
    }

    /**
     * Set when a video is picked and used for preview; publish() copies it into videoPath just
     * before uploading.
     */
    private String localVideoPath; //视频的本地播放地址

    @Override
    public void onTagsLoaded(List<CircleHomeBean.TagList> tags) {
        dismissLoadingDialogs();
        tagList = tags;
        // Each tag is inflated from the item layout and shown wrapped in # marks; positions in the
        // adapter match indexes in tagList, which publish() and onPublishSuccess rely on.
        mCircleTags.setAdapter(new TagAdapter<CircleHomeBean.TagList>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, CircleHomeBean.TagList tag) {
                TextView textView = (TextView) LayoutInflater.from(AddCircleActivity.this)
                        .inflate(R.layout.circle_item_add_circle_tag, mCircleTags, false);
                textView.setText("#" + tag.getName() + "#");
                return textView;
            }
        });
        // When the screen was opened from a topic, the tag whose id equals topicId is
        // pre-selected.
        if (StringUtils.isNotEmpty(topicId)){
            for (int i = 0; i < tagList.size(); i++) {
                if (tagList.get(i).getId() == Integer.parseInt(topicId)){
                    mCircleTags.getAdapter().setSelectedList(i);
                }
            }
        }
    }

    @Override
    public void onTagsLoadFailed() {
        dismissLoadingDialogs();
        showToastWithType("获取标签失败", TOAST_KIND_TWO);
    }

    @Override
    public void onTokenReceived(UpTokenBean tokenBean, boolean isUpload) {
        this.upToken = tokenBean;
        // isUpload is true only when the token was fetched from publish() because none was cached;
        // then the upload of the page's video or images continues immediately.
        if (isUpload) {
            if (pageType == 2 || pageType == 4 || pageType == 6) {
                uploadVideoAndPublish();
            } else {
                uploadImagesAndPublish();
            }
        }
    }

    @Override
    public void onUploadInfoFailed() {
        dismissLoadingDialogs();
        showToastWithType("获取上传信息失败", TOAST_KIND_TWO);
    }

    @Override
    public void onConnectResult(int code, boolean isPublic) {
        publishState = code;
        if (isPublic) {
            publish();
        }
    }

    public int count = 0;

    @Override
    public void onPublishSuccess(int id) {
        dismissLoadingDialogs();
        // State 1 only shows the review notice; the post is not added to the local list.
        if (publishState == 1) {
            showToastWithType("发布成功,等待审核！", TOAST_KIND_TWO);
        } else {
            showToastWithType("发布成功", TOAST_KIND_TWO);
            List<CircleHomeBean.PicList> list = new ArrayList<>();
            int type = 2;
            // Post type for the local copy: 3 for video pages, 1 when mediaList holds only the
            // placeholder, otherwise 2 with one PicList per image.
            if (pageType == 2 || pageType == 4) { //视频
                type = 3;
            } else {
                if (mediaList.size() == 1) {
                    type = 1;
                } else {
                    if (mediaList.size() != 0) {

                        // The loop stops before the placeholder; with [img0, img1, add], i runs 0
                        // and 1 and adds two entries, each using the compressed path for both
                        // fields.
                        for (int i = 0; i < mediaList.size() - 1; i++) {
                            type = 2;
                            list.add(new CircleHomeBean.PicList(mediaList.get(i).getCompressPath(), mediaList.get(i).getCompressPath()));
                        }
                    }
                }
            }
            List<CircleHomeBean.TagList> tagLists = new ArrayList<>();
            // Selected positions are mapped back through tagList to rebuild name and id pairs for
            // the local copy.
            for (int index : mCircleTags.getSelectedList()) {
                tagLists.add(new CircleHomeBean.TagList(tagList.get(index).getName(), tagList.get(index).getId()));
            }
            String name = CommonUtils.getInstance().getNickName();
            String userName = CommonUtils.getInstance().getUserName();
            String avatar = CommonUtils.getInstance().getAvatar();
            CircleHomeBean bean = new CircleHomeBean(true, false,
                    false, null, null, 0,
                    type, mAddCircleContent.getText().toString(), coverPath,
                    DateUtils.getCurrentTime(), CommonUtils.getInstance().getSiteId(), address, id,
                    1, videoPath, 0, 0, list,null,
                    new CircleHomeBean.User(name, avatar, userName, false), null, null, tagLists);

            //保存到本地列表
            List<CircleHomeBean> circleLocalList = new ArrayList<>();

            // Reads the cached list under "circle_local" if one exists, appends the new post, and
            // writes the whole list back before the event tells other screens about it.
            if (Hawk.contains("circle_local")) {
                circleLocalList = Hawk.get("circle_local");
            }
            circleLocalList.add(bean);
            Hawk.put("circle_local", circleLocalList);
            BusFactory.getBus().post(new Event.circleLocalAdd(bean));
        }

        String userName = CommonUtils.getInstance().getUserName();
        // With the coin switch at "1", the screen stays open until onPublishReward or
        // onRequestFailed calls finish().
        if (CommonUtils.getInstance().getCoinSwitch().equals("1")) {
            presenter.getPublishReward(userName);
        } else {
            finish();
        }
    }

    @Override
    public void onPublishError(String error) {
        dismissLoadingDialogs();
        showToastWithType(error, TOAST_KIND_TWO);
    }

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_add_circle;
    }

    @Override
    public void initViews() {
        presenter = new AddCirclePresenter(this);
        // pageType and topicId must be read before setupViews, which chooses the layout and
        // pre-fills tagIds from them.
        pageType = getIntent().getIntExtra("type", 0);
        topicId =getIntent().getStringExtra("id");
        setupViews();
        // Initial state query; the submit button queries again when the state is still 0.
        presenter.getPublishState(false);

        // Fetches an upload token up front so publish() can usually start uploading without
        // waiting for one.
        presenter.getToken();
    }

    @Override
    public void initData() {

    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    private void openImagePicker() {
        // Passing mediaList as the preselection is why the placeholder is removed before this is
        // called; a result replaces the list in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(9)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .selectionMedia(mediaList)
                .minimumCompressSize(100)
                .forResult(REQUEST_IMAGE);
    }

    private void setupViews() {
        // Cleared here; for topic pages the topic id is appended below before any tag ids from
        // publish().
        tagIds = new StringBuffer();
        if (pageType == 1 || pageType == 3 || pageType == 5){//图片
            mAddCircleImage.setVisibility(View.VISIBLE);
            mAddVideoLayout.setVisibility(View.GONE);
        }else{
            mAddVideoLayout.setVisibility(View.VISIBLE);
            mAddCircleImage.setVisibility(View.GONE);
        }
        addPlaceholder = new LocalMedia();
        // The "1" path is the sentinel the adapter and click handlers test with endsWith("1").
        addPlaceholder.setPath("1");
        mediaList.add(addPlaceholder);
        mAddCircleImage.setLayoutManager(new GridLayoutManager(this, 3));
        mAddCircleImage.setItemAnimator(new DefaultItemAnimator());
        mAddCircleImage.setAdapter(adapter = new RecyclerViewAdatper());
        mAddCircleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 500, e.g. "42/500".
                contentNum.setText(s.length() + "/500");
            }
        });

        // Starts a location request when the screen opens; the listener fills address, which is
        // sent with every publish call.
        startLocation();
        if (pageType == 5 || pageType == 6){  //话题进的隐藏
            taglistLayout.setVisibility(View.GONE);
            mCircleTags.setVisibility(View.GONE);
            // Topic pages hide the tag picker, so the topic id is the only tag sent unless tags
            // were chosen elsewhere.
            tagIds.append(topicId).append(",");
        }else{
            taglistLayout.setVisibility(View.VISIBLE);
            mCircleTags.setVisibility(View.VISIBLE);
        }

        presenter.getTags();
    }

    private void startLocation() {
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置是否返回地址信息（默认返回地址信息）
        locationOption.setNeedAddress(true);
        locationOption.setHttpTimeOut(15 * 1000);//设置网络请求超时时间
        // The 2-second interval only matters until the first callback, because the listener stops
        // the client after one result.
        locationOption.setInterval(2000);//设置定位间隔
        //给定位客户端对象设置定位参数
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
        mAddCircleLocation.setText("定位中...");
        //启动定位
        locationClient.startLocation();
    }

    //声明定位回调监听器
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result leaves the label unchanged, but the client is still stopped below.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    address = amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum() + amapLocation.getAoiName() +amapLocation.getBuildingId();
                    mAddCircleLocation.setText(address);
                } else {
                    //定位失败时，可以通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    mAddCircleLocation.setText("定位失败!");
                }
            }
            // Stopping after any callback makes each startLocation call a single attempt; tapping
            // the location label starts a new one.
            locationClient.stopLocation();
        }
    };



    /**
     * 播放视频（预览视频）
     */
    private void playVideo() {
        // Plays the local file with its generated cover through the router; nothing is uploaded
        // for a preview.
        Bundle bundle = new Bundle();
        bundle.putString("IntentKey_VideoUrl", localVideoPath);
        bundle.putString("IntentKey_VideoCover", coverPath);
        RouterManager.router("/player/videoEmptyControl", bundle);
    }

    /**
     * Uploads the video as type 3 and its cover as type 4 in one batch, then publishes the
     * uploaded results as a type-3 post; upToken must already be set.
     */
    private void uploadVideoAndPublish() {
        String content = mAddCircleContent.getText().toString();
        List<UploadBean> list = new ArrayList<>();
        UploadBean bean = new UploadBean();
        bean.setType(3);
        bean.setPath(videoPath);
        bean.setPostion(0);
        list.add(bean);
        UploadBean bean2 = new UploadBean();
        bean2.setType(4);
        bean2.setPath(coverPath);
        bean2.setPostion(0);
        list.add(bean2);
        QiniuUpload.getInstance().uploadBeans(list, upToken.getUptoken(),
                upToken.getPrefix(), new UploadResultListener() {
                    @Override
                    public void onFailure() {
                        dismissLoadingDialogs();
                        showToastWithType("上传图片出错", TOAST_KIND_TWO);
                    }

                    @Override
                    public void onSuccess(List<UploadBean> resultList) {
                        // The content was read before the upload began, so edits made during the
                        // upload are not sent.
                        presenter.publishVideo(content, tagIds.toString(),
                                address, 3, resultList);
                    }

                    @Override
                    public void onProgress(double pro) {
                        setUploadProgress((int) pro);
                    }
                });
    }

    /**
     * Uploads each compressed image as type 2, with index i giving its order, then publishes the
     * results as a type-2 post.
     */
    private void uploadImagesAndPublish() {
        String content = mAddCircleContent.getText().toString();
        List<UploadBean> list = new ArrayList<>();
        if (mediaList.size() != 0) {

            // Stopping at size - 1 skips the placeholder, so [a, b, add] uploads a at index 0 and
            // b at index 1.
            for (int i = 0; i < mediaList.size() - 1; i++) {
                LocalMedia image = mediaList.get(i);
                UploadBean imageBean = new UploadBean();
                imageBean.setType(2);
                imageBean.setPath(image.getCompressPath());
                imageBean.setPostion(0);
                imageBean.setIndex(i);
                list.add(imageBean);
            }
        }
        QiniuUpload.getInstance().uploadBeans(list, upToken.getUptoken(),
                upToken.getPrefix(), new UploadResultListener() {
                    @Override
                    public void onFailure() {
                        dismissLoadingDialogs();
                        showToastWithType("上传图片出错", TOAST_KIND_TWO);
                    }

                    @Override
                    public void onSuccess(List<UploadBean> resultList) {
                        presenter.publishImages(content, tagIds.toString(),
                                address, 2, resultList);
                    }

                    @Override
                    public void onProgress(double pro) {
                        setUploadProgress( (int)pro);
                    }
                });
    }

    /**
     * Validates, collects tag ids, then branches: text posts go straight to the presenter, while
     * media posts upload first, fetching a token when none is cached so that onTokenReceived
     * resumes the upload.
     */
    private void publish() {
        // Publishing is allowed when the check status is "1" or the site is not 217; otherwise the
        // user sees the review message.
        if (CommonUtils.getInstance().getUserCheckStatus().equals("1") || CommonUtils.getInstance().getSiteId() != 217) { //验证通过
        }else {
            showToastWithType("用户信息审核中，暂时无法使用该功能！", TOAST_KIND_TWO);
            return;
        }
        if (publishState == 0) {
            Toasty.normal(this, "服务器连接失败！").show();
            return;
        }
        String content = mAddCircleContent.getText().toString();
        // Empty means no text, only the placeholder in mediaList and no picked video.
        if (StringUtils.isEmpty(content) && mediaList.size() == 1 && StringUtils.isEmpty(localVideoPath)) {
            showToastWithType("不能发布空内容", TOAST_KIND_TWO);
            return;
        }
        // Each call appends the selected tag ids to tagIds with trailing commas.
        for (int index : mCircleTags.getSelectedList()) {
            int id = tagList.get(index).getId();
            tagIds.append(id).append(",");
        }
        //选的视频发布
        if (pageType == 2 || pageType == 4 || pageType == 6) {//视频
            // A video page with no picked video is published as a plain text post of type 1.
            if (StringUtils.isEmpty(localVideoPath)) {
                showLoadingDialogWithMessage("发布中..");
                presenter.publishText(content, tagIds, address, 1);
            } else {
                showLoadingDialogWithMessage("发布中..");
                // The local file path becomes the upload path only at this point.
                videoPath = localVideoPath;
                if (upToken == null) {
                    presenter.getToken();
                } else {
                    uploadVideoAndPublish();
                }
            }
        } else {
            // Size 1 means only the placeholder, so the post is text-only.
            if (mediaList.size() == 1) {//文本
                showLoadingDialogWithMessage("发布中..");
                presenter.publishText(content, tagIds, address, 1);
            } else {
                showUploadDialog("uploadImage");
                if (upToken == null) {
                    presenter.getToken();
                } else {
                    uploadImagesAndPublish();
                }
            }
        }

    }

    public class 
    RecyclerViewAdatper extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The placeholder row shows the add icon with no delete button and no touch handler.
            if (mediaList.get(position).getPath().endsWith("1")) {
                holder.deleteButton.setVisibility(View.GONE);
                holder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                holder.contentImage.setOnTouchListener(null);
            } else {
                holder.deleteButton.setVisibility(View.VISIBLE);
                // The delete button carries its row position in its tag, which the click handler
                // reads to know which entry to remove.
                holder.deleteButton.setTag(position);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restores the placeholder first if it is missing, so the list still ends
                        // with the add tile after the removal.
                        if (!(mediaList.get(mediaList.size()-1).getPath().endsWith("1"))) {
                            mediaList.add(addPlaceholder);
                        }
                        int intPosition = (int) v.getTag();
                        mediaList.remove(intPosition);
                        adapter.notifyDataSetChanged();
                    }
                });

                // A real entry that sits last, because the placeholder is missing, is drawn as the
                // add tile.
                if (position == mediaList.size() - 1) {
                    holder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                    holder.contentImage.setOnTouchListener(null);
                } else {
                    Glide.with(AddCircleActivity.this)
                            .load(mediaList.get(position).getCompressPath())
                            .into(holder.contentImage);
                    // On touch-down the placeholder is restored if missing; returning false lets
                    // the row's click listener still run.
                    holder.contentImage.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int action = MotionEventCompat.getActionMasked(event);
                            switch (action) {
                                case MotionEvent.ACTION_DOWN:
                                    if (!(mediaList.get(mediaList.size()-1).getPath().endsWith("1"))) {
                                        mediaList.add(addPlaceholder);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            return false;
                        }
                    });
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_item_content_img_list, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView contentImage;
        public ImageView deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            contentImage = (ImageView) itemView.findViewById(R.id.content_img);
            deleteButton = (ImageView) itemView.findViewById(R.id.image_delete);
            // Row clicks either open the picker from the add tile or open the image browser at the
            // tapped image.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ensures the list ends with the placeholder, even when empty, so the position
                    // check below finds the add tile last.
                    if (mediaList.size() == 0 || !(mediaList.get(mediaList.size()-1).getPath().endsWith("1"))) {
                        mediaList.add(addPlaceholder);
                    }
                    if (getLayoutPosition() == mediaList.size() - 1) {
                        // The placeholder is taken out before the picker opens so it is not passed
                        // as a preselection; onActivityResult appends it again.
                        mediaList.remove(mediaList.size() - 1);
                        openImagePicker();
                    } else {
                        ArrayList<String> imageArray = new ArrayList<>();
                        // The browser receives the original paths of every real image, skipping
                        // the placeholder, and starts at the tapped position.
                        for (int i = 0; i < mediaList.size() - 1; i++) {
                            imageArray.add(mediaList.get(i).getPath());
                        }
                        MNImageBrowser.showImageBrowser(AddCircleActivity.this, v, getLayoutPosition(), imageArray);
                    }
                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // A non-empty selection replaces the list; when the selection is empty, the
                // previous images are kept.
                mediaList.clear();
                mediaList.addAll(selectList);
            }
            // Always re-added because the add-tile click removed it before opening the picker.
            mediaList.add(addPlaceholder);
            adapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_VIDEO){
            /**
             * 视频
             */
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first pick is used, since the video picker allows one item.
            if (selectList != null && selectList.size() > 0){
                LocalMedia selectMedia = selectList.get(0);
                String path = selectMedia.getPath(); // 视频地址
                extractVideoCover(path); // 视频封面
                localVideoPath = path;
                mVideoYu.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取视频缩略图
     *
     * @param path 视频地址
     */
    public void extractVideoCover(String path) {
        // When the file is missing, no cover is made and coverPath keeps its previous value.
        File file = new File(path);
        if (file.exists()) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();

            media.setDataSource(path);
            // A frame from the video becomes the cover bitmap.
            Bitmap bitmap = media.getFrameAtTime();
            String storage = Environment.getExternalStorageDirectory().getPath();

            String dirName = CircleUtils.FILE_PATH;
            String fileDir = storage + dirName;
            File dir = new File(fileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A random UUID name keeps each cover in its own file under the external storage
            // directory plus CircleUtils.FILE_PATH.
            String cropFileName = UUID.randomUUID().toString() + ".png";
            String localPath = Environment.getExternalStorageDirectory().getPath() + dirName + File.separator
                    + cropFileName;
            // coverPath is set before the file is written, so uploads and playback use this path
            // even when writing fails.
            coverPath = localPath;
            Glide.with(this).load(localPath).into(mVideoCover);
            try {
                FileOutputStream fos = new FileOutputStream(coverPath);
                // Saved as PNG; the quality value of 100 has no effect on this lossless format.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                showToastWithType("生成封面图失败", TOAST_KIND_TWO);
            }
        } else {
            showToastWithType("视频路径不存在", TOAST_KIND_TWO);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }




    /**
     * One handler for every bound click, dispatched by view id.
     */
    @OnClick({R2.id.video_cover_layout, R2.id.add_circle_cancel,R2.id.video_image_delete, R2.id.add_circle_submit, R2.id.add_circle_location,R2.id.add_video_img})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.add_circle_cancel) {
            finish();
        } else if (id == R.id.add_circle_submit) {
            // While the state is still 0, the button re-queries it with true, and onConnectResult
            // then continues with publish().
            if (publishState == 0) {
                presenter.getPublishState(true);
            } else {
                publish();
            }
        } else if (id == R.id.add_circle_location) {
            // 获取定位权限
            MPermissionUtils.requestPermissionsForActivity(this, 1, new String[]{Manifest.permission
                            .ACCESS_FINE_LOCATION},
                    new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // Once the permission is granted, a new single-shot location request
                            // runs and resets the label to the locating text.
                            startLocation();
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showPermissionDeniedDialog(AddCircleActivity.this);
                        }
                    });
        }else if (id ==R.id.video_image_delete){
            clearVideo();
        }else if (id ==R.id.add_video_img){
            openVideoPicker();
        }else if (id ==R.id.video_cover_layout){
            playVideo();
        }
    }

    @Override
    public void onRequestFailed(String error) {
        finish();
    }

    @Override
    public void onPublishReward(CoinBean coinBean) {
        Toasty.normal(this, "发布帖子，获得" + coinBean.getCoin() + "金币！").show();
        finish();
    }
}
