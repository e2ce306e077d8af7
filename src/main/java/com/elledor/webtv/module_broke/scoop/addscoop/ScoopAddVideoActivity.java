/*
 * Builds a post with an optional video from a title, optional content, a topic, contact text, an
 * optional located address, an anonymity toggle and a public/private choice, and hands it to
 * ScoopAddPresenter for upload. Pressing commit first runs a login check; submit() then validates
 * the form and calls presenter.submitScoopWithFile with the upload token that presenter.getToken()
 * delivers to onTokenSuccess. A video picked in the gallery comes back through onActivityResult,
 * which stores videoPath, writes a PNG cover from one of its frames and sets up the player. The
 * canCommit flag and the commit button's enabled state block double submission; validation
 * failures, showError, hideLoading and showMessage each reset them. Upload progress reaches the
 * loading dialog through a Handler.
 */
package com.elledor.webtv.module_broke.scoop.addscoop;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.broke.ScoopTopicBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_broke.R;
import com.elledor.webtv.module_broke.R2;
import com.elledor.webtv.module_broke.common.BrokeUrl;
import com.elledor.webtv.module_broke.utils.view.RulePopup;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import razerdp.basepopup.BasePopupWindow;

/**
 * Registered under this router path. The launching Intent supplies topId, and when topId is 0 it
 * must also carry a serializable "taglist" in its extras.
 */
@Route(path = "/broke/scoopVideo")
public class ScoopAddVideoActivity extends BaseActivity implements ScoopAddContract.ScoopAddView {

    private static final String VIDEO_PATH = Environment.getExternalStorageDirectory().getPath() + BrokeUrl.VIDEO_BASE_URL;
    /**
     * videoPath is null while no video is chosen; onActivityResult sets it and the delete button
     * clears it, and submit() uses it to choose between the two upload calls.
     */
    private String videoPath, locationAddress;
    /**
     * Set only by onTokenSuccess; submit() will not upload while this is null.
     */
    private UpTokenBean upTokenBean;
    /**
     * Path of the PNG that createCover writes; onDestroy deletes the file it names.
     */
    private String coverPath;
    private LoadingDialog.Builder loadingDialog;
    private RequestOptions requestOptions;
    /**
     * When non-empty, onDestroy deletes every file beneath this path.
     */
    private String cacheDirPath;
    private ScoopAddPresenter presenter;
    /**
     * Column id from the Intent; 0 means the user must pick a topic in the tag cloud, and any
     * other value is used directly as columnId.
     */
    private int topId;
    @BindView(R2.id.add_cancel)
    public TextView addCancel;
    @BindView(R2.id.add_commit)
    public TextView addCommit;
    @BindView(R2.id.column_title)
    public TextView columnTitle;
    @BindView(R2.id.add_video)
    public ImageButton addVideo;
    @BindView(R2.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R2.id.scoop_type)
    public LinearLayout scooptype;
    @BindView(R2.id.layout_one)
    public LinearLayout layoutOne;
    @BindView(R2.id.rule)
    public TextView rule;
    @BindView(2995)
    public TagFlowLayout mTagFlowLayout;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.current_num)
    public TextView currentNum;
    @BindView(R2.id.delete)
    public ImageView delete;
    @BindView(R2.id.scoop_title)
    public EditText scoopTitle;
    @BindView(R2.id.scoop_content)
    public EditText scoopContent;
    @BindView(R2.id.contact)
    public EditText contact;
    @BindView(R2.id.location)
    public TextView mLocation;
    @BindView(R2.id.scoop_anonymous)
    public ToggleButton scoopAnonymous;
    @BindView(R2.id.video_player)
    public StandardGSYVideoPlayer videoPlayer;//视频播放器
    @BindView(R2.id.scoop_content_title)
    public TextView scoopContentTitle;
    @BindView(R2.id.video_layout)
    public RelativeLayout videoLayout;
    private List<LocalMedia> mediaList;
    private String anonymous;// 匿名标识（匿名为0，否则为1）
    private String titleText;// 爆料标题
    private String contentText;// 爆料内容
    private String siteId;// siteId
    private int columnId;// 爆料所属栏目类型
    private String userId;// 用户id
    private String userToken;// 用户token
    private String contactText;// 爆料联系方式
    private String addressText;// 所在地址
    /**
     * Topics from the Intent with the first entry removed, so a tag's position in mTagFlowLayout
     * indexes this list directly.
     */
    private List<ScoopTopicBean> tagList;
    private int privacy = 0; // 0：公开    1：隐私

    /**
     * Rebuilt on every submit from the tag cloud's selected positions; it holds at most one entry
     * because max select count is 1.
     */
    private List<Integer> selectedList;
    private Iterator<Integer> selectedIterator;
    /**
     * True while no commit is in flight. The click handler sets it false before the login check,
     * and every failure or finish path sets it back to true.
     */
    private boolean canCommit = true;

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    private String[] locationChoices = {"是","否"};
    /**
     * Index into locationChoices. It keeps its value between openings of the dialog, so the dialog
     * reopens with the last choice selected.
     */
    private int locationChoiceIndex = 0;
    /**
     * Receives location fixes from locationClient after the user confirms "是" in the location
     * dialog.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Error code 0 means a usable fix. The address is joined from district, street,
                // number, area name and building id, with no separators.
                if (aMapLocation.getErrorCode() == 0) {
                    // 获取地址
                    locationAddress = aMapLocation.getDistrict() + aMapLocation.getStreet() +
                            aMapLocation.getStreetNum() + aMapLocation.getAoiName() +
                            aMapLocation.getBuildingId();
                    mLocation.setText(locationAddress);
                } else {
                    Toasty.normal(ScoopAddVideoActivity.this, "定位失败！", Toast.LENGTH_SHORT).show();
                    mLocation.setText("所在地址");
                }
            }
            // Stops the client after every callback, success or not, so each tap gives a single
            // fix even though the option sets a 2000 ms interval.
            locationClient.stopLocation();
        }
    };
    /**
     * Static so it holds no implicit reference to the activity; the activity is reached through a
     * WeakReference instead. msg.what carries the integer percent that setProgress computed.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<ScoopAddVideoActivity> activityRef;

        public MyHandler(ScoopAddVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            activityRef.get().loadingDialog.updateProgress(msg.what);
        }
    }

    /**
     * Created with the activity and bound to that thread's Looper, so setProgress posts dialog
     * updates there instead of touching the dialog directly.
     */
    public Handler handler = new MyHandler(this);

    @Override
    public int getLayoutId() {
        return R.layout.broke_activity_scoop_add_video;
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        // The presenter must exist before initView, because initView calls presenter.getToken().
        presenter = new ScoopAddPresenter(this);

        // 栏目id，为0时需要选择类型
        topId = getIntent().getIntExtra("topId",0);
        if(topId==0){
            // 获取列表类型
            tagList = (List<ScoopTopicBean>) getIntent().getExtras().getSerializable("taglist");
            tagList.remove(0);
        }

        initView();
    }

    /**
     * Needs videoPath and coverPath, so onActivityResult calls it only after createCover. The
     * thumbnail falls back to the default cover if coverPath is missing or unreadable.
     */
    private void initPlayer() {
        ImageView imageView = new ImageView(this);
        Glide.with(this).load(coverPath).apply(new RequestOptions().centerCrop().error(R.drawable.cover_video_default).placeholder(R.drawable.cover_video_default)).into(imageView);
        videoPlayer.setThumbImageView(imageView); //设置封面图
        //设置播放链接
        videoPlayer.setUp(videoPath, true, "");
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player in a fullscreen window; the back key closes it again through
                // GSYVideoManager.backFromWindowFull in onKeyDown.
                videoPlayer.startWindowFullscreen(ScoopAddVideoActivity.this, true, true);
            }
        });
        // Checked once, at setup time: the back button is shown only if the player is already
        // fullscreen.
        if(videoPlayer.isIfCurrentIsFullscreen()){
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        }else {
            videoPlayer.getBackButton().setVisibility(View.GONE);
        }
    }

    private void initView() {
        // The upload token is fetched up front so it is ready by the time submit() runs; submit
        // requests it again if it is still missing.
        presenter.getToken();
        // Only the label texts differ between the two branches. A site code of 174 gets the
        // shorter labels; every other site gets the longer ones.
        if (CommonUtils.getInstance().getSiteCode() == 174) {
            title.setText("添加");
            columnTitle.setText("类型");
            scoopTitle.setHint("标题");
            scoopContentTitle.setText("内容  (");
            rule.setText("《协议》");
        }else {
            title.setText("添加内容");
            columnTitle.setText("内容类型");
            scoopTitle.setHint("内容标题");
            scoopContentTitle.setText("内容  (");
            rule.setText("《问答协议》");
        }

        // 视频相关数据初始化
        mediaList = new ArrayList<>();

        // 加载中移动转圈
        loadingDialog = new LoadingDialog.Builder(this);
        // submit() later changes this title to "提交中" when no video is attached.
        loadingDialog.setTitle("提交中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);

        // 图片加载配置
        requestOptions = new RequestOptions().centerCrop()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(4));

        //最多选择一个
        mTagFlowLayout.setMaxSelectCount(1);
        // 标签云设置
        mTagFlowLayout.setAdapter(new TagAdapter<ScoopTopicBean>(tagList) {
            // Builds one TextView per topic and wraps the name in '#'. For example, a topic named
            // "News" shows as "#News#".
            @Override
            public View getView(FlowLayout parent, int position, ScoopTopicBean scoopTopicBean) {
                TextView topic = (TextView) LayoutInflater.from(ScoopAddVideoActivity.this).inflate(R.layout.broke_item_scoop_add_tag,
                        mTagFlowLayout, false);
                topic.setText("#" + scoopTopicBean.getName() + "#");
                return topic;
            }
        });

        // The type row appears only when no column was given, matching the check in submit().
        if(topId==0){
            scooptype.setVisibility(View.VISIBLE);
        }else {
            scooptype.setVisibility(View.GONE);
        }

        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为低功耗模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //设置定位请求超时时间，单位是毫秒
        locationOption.setHttpTimeOut(15000);
        //设置发送定位请求的时间间隔
        locationOption.setInterval(2000);

        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // The client is only configured here; startLocation runs later, from the location dialog.
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Runs only after checkLogin reports a valid login and disableCommit has run. It requires a
     * non-empty title, allows empty content and contact, and requires a topic when topId is 0.
     * Every early return dismisses the dialog, re-enables commit and resets canCommit.
     */
    private void submit() {
        //爆料标题
        titleText = scoopTitle.getText().toString();
        if (StringUtils.isEmpty(titleText)){
            Toasty.normal(ScoopAddVideoActivity.this, "标题不能为空！", Toast.LENGTH_SHORT).show();
            enableCommit();
            loadingDialog.dismiss();
            canCommit = true;
            return;
        }
        //爆料内容
        contentText = scoopContent.getText().toString();
        if (StringUtils.isEmpty(contentText)) {
            contentText = "";
        }
        //爆料所属栏目
        if (topId != 0) {
            columnId = topId;
        } else {
            selectedList = new ArrayList<>();
            // Copies the selected positions into a list so the first one can be read by index.
            selectedIterator = mTagFlowLayout.getSelectedList().iterator();
            while (selectedIterator.hasNext()) {
                selectedList.add(selectedIterator.next());
            }
            if (selectedList.size() <= 0) {
                Toasty.normal(ScoopAddVideoActivity.this, "请选择类型！", Toast.LENGTH_SHORT).show();
                enableCommit();
                loadingDialog.dismiss();
                canCommit = true;
                return;
            }
            // The selected value is a position in the tag cloud. For example, picking the third
            // tag gives 2, so columnId becomes tagList.get(2).getId(), which was index 3 in the
            // Intent's list before its first entry was removed.
            columnId = tagList.get(selectedList.get(0)).getId();
        }
        // 爆料联系方式
        contactText = contact.getText().toString();
        if (StringUtils.isEmpty(contactText)) {
            contactText = "";
        }
        // 所在地址
        addressText = mLocation.getText().toString();
        // "所在地址" is the placeholder that the listener and the "否" choice write back, so it counts
        // as no address.
        if ("所在地址".equals(addressText) || StringUtils.isEmpty(addressText)) {
            addressText = "";
        }
        // These locals shadow the fields of the same name; they are copied into the fields and the
        // upload call reads the fields.
        String userId = CommonUtils.getInstance().getUserId();
        String userToken = CommonUtils.getInstance().getToken();
        this.userId = userId;
        this.userToken = userToken;
        siteId = "" + CommonUtils.getInstance().getSiteId();

        // A checked toggle means anonymous ("0"), matching the field comment.
        if (scoopAnonymous.isChecked()) {
            anonymous = "0";
        } else {
            anonymous = "1";
        }

        // With no token yet, a new request is sent and showError re-enables commit, so the user
        // must press commit again after onTokenSuccess has stored a token.
        if (upTokenBean == null) {
            presenter.getToken();
            showError("提交失败，请重试！");
            return;
        }

        // 视频爆料
        if (videoPath == null) {
            // The title drops the trailing dots only for a post without a video.
            loadingDialog.setTitle("提交中");
            // With no video the same upload call is made with a null file and cover; upTokenBean
            // has been checked above.
            presenter.submitScoopWithFile(anonymous, titleText, contentText, "1", siteId, "" + columnId, this.userId, this.userToken, "", contactText, addressText, null, null, privacy, upTokenBean.getUptoken(), upTokenBean.getPrefix());
        } else {
            // The video is passed as a File together with the cover path that createCover produced
            // for it.
            presenter.submitScoopWithFile(anonymous, titleText, contentText, "1", siteId, "" + columnId, this.userId, this.userToken, "", contactText, addressText, new File(videoPath), coverPath, privacy, upTokenBean.getUptoken(), upTokenBean.getPrefix());
        }

    }

    /**
     * 删除生成的封面图
     **/
    private void deleteCoverFile() {
        try {
            // If no video was ever picked, coverPath is null; the File constructor then throws
            // NullPointerException and the empty catch absorbs it.
            File av = new File(coverPath);
            if (av.exists()) {
                av.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 删除文件，目录则递归删除其中的文件
     * @param file 要删除的文件或目录
     */
    private void deleteFiles(File file) {
        // Recurses depth-first but deletes only non-directory entries, so the directories
        // themselves remain.
        if(file.isDirectory()){
            File files[] = file.listFiles();
            for(int i=0;i<files.length;i++){
                this.deleteFiles(files[i]);
            }
        }else if(file.exists()){
            file.delete();
        }
    }

    /**
     * 随机生产文件名
     */
    private String randomFileName() {
        // A random UUID gives each cover a distinct name, for example "3f2a…-….png".
        return UUID.randomUUID().toString() + ".png";
    }

    private void enableCommit() {
        // Restores the button's enabled look; disableCommit below is its exact counterpart.
        addCommit.setEnabled(true);
        addCommit.setTextColor(getResources().getColor(R.color.global_base));
        addCommit.setBackgroundResource(R.drawable.scoop_commit_on);
    }

    private void disableCommit() {
        addCommit.setEnabled(false);
        addCommit.setTextColor(getResources().getColor(R.color.global_gray_lv2));
        addCommit.setBackgroundResource(R.drawable.scoop_commit_off);
    }

    @Override
    public void initData() {
        // Attaches listeners after the views exist. It relies on loadingDialog having been built
        // in initView, because the dismiss listener below is set on it.
        initListener();
    }

    private void initListener() {
        // 公开或隐私
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only these two ids change privacy; any other id leaves the previous value.
                if (checkedId == R.id.private_button) {
                    privacy = 1;
                } else if (checkedId == R.id.public_button) {
                    privacy = 0;
                }
            }
        });
        // 《爆料协议》
        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasePopupWindow ruleView = new RulePopup(ScoopAddVideoActivity.this);
                ruleView.setPopupWindowFullScreen(true);
                ruleView.showPopupWindow();
            }
        });
        // 取消
        addCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 提交
        addCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap while the login check or upload is pending is ignored, because
                // canCommit is already false.
                if (canCommit) {
                    canCommit = false;
                    loadingDialog.show();
                    //是否登录且token是否有效检测
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean isOnTime) {
                            // A valid login disables the button and submits. Otherwise the user is
                            // routed to login and canCommit is reset, so they can try again after
                            // returning.
                            if (isOnTime) {
                                disableCommit();
                                submit();
                            } else {//token失效了
                                loadingDialog.dismiss();
                                //跳转到登录页
                                RouterManager.routerLogin(ScoopAddVideoActivity.this, 0);
                                Toasty.normal(ScoopAddVideoActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                canCommit = true;
                            }
                        }

                        // A login check failure dismisses the loading dialog and resets canCommit,
                        // so commit can be pressed again.
                        @Override
                        public void onFailure(String loginMessage) {
                            loadingDialog.dismiss();
                            canCommit = true;

                        }
                    });
                }
            }
        });
        mLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses request code 1; onRequestPermissionsResult forwards the result to
                // MPermissionUtils, which then calls one of the two methods below.
                MPermissionUtils.requestPermissionsForActivity(ScoopAddVideoActivity.this, 1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(ScoopAddVideoActivity.this);
                        dialog.setTitle("是否显示当前所在地理位置？");
                        dialog.setSingleChoiceItems(locationChoices, locationChoiceIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only records the choice; nothing happens until the positive
                                // button is pressed.
                                locationChoiceIndex = which;
                            }
                        });
                        dialog.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // "是" starts one location request, whose result arrives in
                                // locationListener. "否" puts the placeholder back, which submit()
                                // sends as an empty address.
                                if ("是".equalsIgnoreCase(locationChoices[locationChoiceIndex])) {
                                    locationClient.startLocation();
                                } else {
                                    mLocation.setText("所在地址");
                                }
                                dialog.dismiss();
                            }
                        }).show();

                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showPermissionDeniedDialog(ScoopAddVideoActivity.this);
                    }
                });
            }
        });
        // 爆料内容
        scoopContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows the content length in chars. For example, typing "你好" shows "2".
                currentNum.setText(scoopContent.getText().toString().length() + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // 爆料标题
        scoopTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty title greys out commit, and any text re-enables it. canCommit is
                // separate and is not touched here.
                if (StringUtils.isEmpty(editable.toString())) {
                    disableCommit();
                } else {
                    enableCommit();
                }
            }
        });
        // 添加视频
        addVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows one video, between 2 and 120 seconds when the site code is 176 and up to
                // 15 seconds otherwise, with camera recording capped the same way. The result
                // returns to onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(ScoopAddVideoActivity.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .imageSpanCount(4)
                        .previewVideo(true)
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(false)
                        .videoMaxSecond(CommonUtils.getInstance().getSiteCode() == 176 ? 120 : 15)
                        .videoMinSecond(2)
                        .recordVideoSecond(CommonUtils.getInstance().getSiteCode() == 176 ? 120 : 15)
                        .videoQuality(0)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        // 删除视频
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the picker state; with videoPath null, submit() takes the no-video
                // branch.
                addVideo.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                videoPath = null;
            }
        });
        // 加载框关闭监听
        loadingDialog.getLoadingDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and above, draws a tinted status bar with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black_40per));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics page start and end calls use the same page name in onResume and onPause so
        // the two pair up.
        StatService.onPause(this);
        StatService.onPageEnd(this, "添加视频内容");
        MobclickAgent.onPageEnd("添加视频内容");
        MobclickAgent.onPause(this);
        //暂停 gsyVideoPlayer
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "添加视频内容");
        MobclickAgent.onPageStart("添加视频内容");
        MobclickAgent.onResume(this);
        //恢复 gsyVideoPlayer
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //删除封面图
        deleteCoverFile();
        //移除资源
        if (StringUtils.isNotEmpty(cacheDirPath)) {
            deleteFiles(new File(cacheDirPath));
        }
        // Releases the player, then stops and destroys the location client if initView created
        // one.
        GSYVideoManager.releaseAllVideos();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When a fullscreen player window is open, back closes only that window and the key is
            // consumed.
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 视频选择结果回调
                mediaList = PictureSelector.obtainMultipleResult(data);
                // A null or empty result returns early and keeps any earlier video.
                if (!(mediaList != null && mediaList.size() > 0)) return;
                videoPath = mediaList.get(0).getPath();
                addVideo.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
                //生成封面图
                createCover();
                //播放器初始化
                initPlayer();
                break;
        }

    }

    public void createCover() {
        // Takes one frame from the video with MediaMetadataRetriever, saves it as a PNG under the
        // external storage picture directory, and stores the path in coverPath for initPlayer and
        // the upload.
        File video = new File(videoPath);
        if (video.exists()) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);
            Bitmap bitmap = mmr.getFrameAtTime();
            try {
                mmr.release();
            } catch (Exception e) {
            }
            String path = Environment.getExternalStorageDirectory().getPath()
                    + BrokeUrl.PICTURE_BASE_URL;
            File file = new File(path);
            // Creates the picture directory on first use so the FileOutputStream can open the
            // file.
            if (!file.exists()) {
                file.mkdirs();
            }
            // Each call generates a new name, so picking another video writes a separate cover
            // file.
            coverPath = Environment.getExternalStorageDirectory().getPath()
                    + BrokeUrl.PICTURE_BASE_URL
                    + File.separator
                    + randomFileName();
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(coverPath);
                // If no frame could be extracted, bitmap is null; the resulting exception is
                // caught below and the "生成封面图失败！" toast is shown.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
                Toasty.normal(ScoopAddVideoActivity.this, "生成封面图失败！", Toast.LENGTH_SHORT).show();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            Toasty.normal(ScoopAddVideoActivity.this, "视频路径不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setProgress(float progress) {
        // Scales a 0–1 fraction to a whole percent by truncation. For example, 0.457 becomes 45,
        // which is sent as the message's what value for MyHandler.
        int prog = (int) (progress * 100);
        if (prog % 1 == 0) {
            handler.sendEmptyMessage(prog);
        }
    }

    @Override
    public void onTokenSuccess(UpTokenBean upTokenBean) {
        // Later calls replace the stored token; submit() reads whichever token arrived last.
        this.upTokenBean = upTokenBean;
    }

    @Override
    public void showMessage(String message) {
        // Dismisses the dialog, shows the message and closes the screen, so no further commit
        // follows.
        loadingDialog.dismiss();
        Toasty.normal(ScoopAddVideoActivity.this, message).show();
        canCommit = true;
        finish();
    }

    @Override
    public void showError(String message) {
        // Leaves the screen open with its input intact and commit available again.
        loadingDialog.dismiss();
        Toasty.normal(ScoopAddVideoActivity.this, message, Toast.LENGTH_SHORT).show();
        enableCommit();
        canCommit = true;
    }

    @Override
    public void hideLoading() {
        // Re-enables commit without dismissing the loading dialog.
        canCommit = true;
        enableCommit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to MPermissionUtils, which completes the request started from the
        // location click.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
