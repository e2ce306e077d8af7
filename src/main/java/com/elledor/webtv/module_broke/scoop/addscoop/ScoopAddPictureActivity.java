/*
 * Runs a form screen for a picture-and-text submission: title, content, a type tag, picked images,
 * contact, optional location, anonymity and visibility, all sent through ScoopAddPresenter.
 * initViews reads the intent, builds the views, the location client and the image grid, then binds
 * the listeners. The grid is backed by selectedMedia, whose last entry is normally addPlaceholder.
 * Tapping that entry opens the picker, and onActivityResult rebuilds picPaths from the result. A
 * commit tap sets canSubmit, checks login, validates fields and calls submitScoopWithList with the token
 * fetched at start; the presenter answers through onSubmitSuccess, onSubmitFailure,
 * resetSubmitState and setProgress.
 */
package com.elledor.webtv.module_broke.scoop.addscoop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.broke.ScoopTopicBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.AddPictureView.GridImageView;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.elledor.webtv.module_broke.R;
import com.elledor.webtv.module_broke.R2;
import com.elledor.webtv.module_broke.utils.view.RulePopup;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import com.luck.picture.lib.config.PictureConfig;

/**
 * Registered under a router path. Callers pass an int extra topId, or leave it zero and supply a
 * Serializable topic list under taglist.
 */
@Route(path = "/broke/scoopPic")
public class ScoopAddPictureActivity extends BaseActivity implements ScoopAddContract.ScoopAddView {
    @BindView(R2.id.room_view)
    public LinearLayout mRootLayout;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.column_title)
    public TextView columnTitle;
    @BindView(R2.id.add_cancel)
    public TextView addCancel;
    @BindView(R2.id.add_commit)
    public TextView addCommit;
    @BindView(R2.id.scoop_anonymous)
    public ToggleButton scoopAnonymous;


    @BindView(R2.id.scoop_picture)
    public GridImageView mGridView;


    /**
     * Grid adapter whose item count is selectedMedia's size, so the add slot counts as an item.
     */
    private RecyclerViewAdatper adapter;
    // 添加按钮的占位项，路径以"1"结尾
    private LocalMedia addPlaceholder;
    /**
     * Scratch value that holds one item's path while onActivityResult rebuilds picPaths.
     */
    private String currentPath;
    private RequestOptions glideOptions;
    // 选择标签
    @BindView(R2.id.scoop_flowlayout)
    public TagFlowLayout mTagFlowLayout;

    /**
     * A non-zero value fixes the submission type and hides the tag selector. Zero makes the user
     * pick from topics.
     */
    private int topId;
    /**
     * Only filled when topId is 0. Its indexes match the tag layout positions, so a selected
     * position maps straight to a topic.
     */
    private List<ScoopTopicBean> topics;

    @BindView(R2.id.layout_one)
    public LinearLayout layoutOne;
    @BindView(R2.id.current_num)
    public TextView currentNum;
    @BindView(R2.id.scoop_title)
    public EditText scoopTitle;

    @BindView(R2.id.scoop_content)
    public EditText scoopContent;
    @BindView(R2.id.scoop_type)
    public LinearLayout scooptype;
    @BindView(R2.id.scoop_content_title)
    public TextView scoopContentTitle;
    @BindView(R2.id.content_images)
    public RecyclerView mContentRecyclerView;
    @BindView(R2.id.contact)
    public EditText contact;
    @BindView(R2.id.location)
    public TextView mLocation;
    @BindView(R2.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R2.id.rule)
    public TextView rule;


    /**
     * Copy of picPaths handed to submitScoopWithList. It is reassigned only when at least one path exists.
     */
    private List<String> picUrls;

    /**
     * Paths of the picked images. It is cleared and refilled on every picker result.
     */
    private List<String> picPaths;

    private String titleText;

    private String contentText;

    private String userAccount, userId, userNickname;

    private String contactInfo, location;
    /**
     * Scratch holders, refilled on each submit, for the positions selected in the tag layout.
     */
    private List<Integer> selectedTagIndexes;
    private Iterator<Integer> selectedTagIterator;

    /**
     * Sent to the presenter as a string.
     */
    private int typeId;

    private ScoopAddPresenter presenter;
    //上传用的token
    private UpTokenBean upToken;
    /**
     * Shown on commit and dismissed by every result path. Its progress is driven through handler.
     */
    private LoadingDialog.Builder loadingDialog;
    /**
     * Inverse of the toggle: "0" when scoopAnonymous is checked, "1" otherwise.
     */
    private String anonymousFlag;
    //是否可以提交 防重复点击
    private boolean canSubmit = true;

    /**
     * 是否对用户可见 0是可见 1是不可见
     **/
    private int visibility = 0;

    /**
     * Backing list of the image grid. While the grid is shown, its last element is expected to be
     * addPlaceholder.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Holds the list from the most recent picker result.
     */
    private List<LocalMedia> newMedia = new ArrayList<>();

    /**
     * Built from the location fields joined with no separators.
     */
    private String address;
    public AMapLocationClient locationClient = null;

    /**
     * Options of the location dialog. The first entry starts a location request.
     */
    private String[] locationChoices = {"是", "否"};
    /**
     * Kept across dialog openings, so the dialog reopens with the previous answer already checked.
     */
    private int selectedChoice = 0;

    /**
     * 定位监听
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                //解析定位结果
                if (location.getErrorCode() == 0) {
                    // Joins district, street, street number, AOI name and building id directly.
                    // For example "A区" + "B路" + "5号" gives "A区B路5号" before the last two parts are
                    // appended.
                    address = location.getDistrict() + location.getStreet() + location.getStreetNum() + location.getAoiName() + location.getBuildingId();
                    mLocation.setText(address);
                } else {
                    //定位失败
                    Toasty.normal(ScoopAddPictureActivity.this, "定位失败！", Toast.LENGTH_SHORT).show();
                    // Putting back the placeholder label makes submit treat the location as empty.
                    mLocation.setText("所在地址");
                }
            }
            // Stopping after the first callback turns each startLocation into a single fix,
            // despite the 2000 ms interval. It also runs when the result is null.
            locationClient.stopLocation();//定位后停止定位
        }
    };
    // 声明AMapLocationClientOption对象
    public AMapLocationClientOption locationOption = null;

    /**
     * Holds the activity weakly, so queued progress messages do not keep a closed screen in
     * memory. msg.what carries a percentage.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<ScoopAddPictureActivity> activityRef;

        public MyHandler(ScoopAddPictureActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            activityRef.get().loadingDialog.updateProgress(msg.what);
        }
    }

    /**
     * Passes selectedMedia as the current selection. Request code 188 is the case that
     * onActivityResult handles. The other builder arguments stand as given.
     */
    private void openPictureSelector() {
        PictureSelector.create(ScoopAddPictureActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(9)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .previewImage(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .selectionMedia(selectedMedia)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onTokenSuccess(UpTokenBean upTokenBean) {
        // submit calls submitScoopWithList only while this is non-null, so a commit before getToken answers
        // shows a token toast instead.
        upToken = upTokenBean;
    }

    @Override
    public void showMessage(String msg) {
        loadingDialog.dismiss();
        Toasty.normal(ScoopAddPictureActivity.this, msg, Toast.LENGTH_SHORT).show();
        // Clears the double-tap guard before the screen closes.
        canSubmit = true;
        finish();
    }

    @Override
    public void showError(String msg) {
        loadingDialog.dismiss();
        Toasty.normal(ScoopAddPictureActivity.this, msg, Toast.LENGTH_SHORT).show();
        // The screen stays open with its inputs kept. canSubmit allows a retry, and the button
        // stays disabled until resetSubmitState runs or the title changes.
        canSubmit = true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.broke_activity_scoop_add_pic;
    }

    @Override
    public void hideLoading() {
        // Restores both the button look and the guard flag, so the next tap is accepted.
        enableCommitButton();
        canSubmit = true;
    }


    @Override
    public void initViews() {
        presenter = new ScoopAddPresenter(ScoopAddPictureActivity.this);
        // A missing extra reads as 0, which means the user must choose a type.
        topId = getIntent().getIntExtra("topId", 0);
        if (topId == 0) {
            // In this case the intent must carry a taglist extra. The first entry is removed
            // before the list feeds the tag layout.
            topics = (List<ScoopTopicBean>) getIntent().getExtras().getSerializable("taglist");
            topics.remove(0);
        }
        // Must run before bindListeners, which uses loadingDialog and the location client created
        // in initView.
        initView();
        bindListeners();
    }

    private void initView() {
        // Requested first so the token is usually stored before the user can commit.
        presenter.getToken();
        // One site id gets a shorter label set and a different agreement text. Every other site
        // gets the generic labels.
        if (CommonUtils.getInstance().getSiteId() == 174) {
            title.setText("添加");
            columnTitle.setText("类型");
            scoopTitle.setHint("标题");
            scoopContentTitle.setText("内容  (");
            rule.setText("《协议》");
        } else {
            title.setText("添加内容");
            columnTitle.setText("内容类型");
            scoopTitle.setHint("内容标题");
            scoopContentTitle.setText("内容  (");
            rule.setText("《问答协议》");
        }

        addPlaceholder = new LocalMedia();
        addPlaceholder.setPath("1");
        // The placeholder is added to the list that exists at this point.
        selectedMedia.add(addPlaceholder);

        picPaths = new ArrayList<>();
        // The grid starts from this new empty list. onResume appends addPlaceholder when it finds
        // the list empty.
        selectedMedia = new ArrayList<>();


        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setTitle("提交中...");
        // Not cancelable, so the user cannot dismiss it while the request is in flight. Only code
        // paths dismiss it.
        loadingDialog.setCancelable(false);
        loadingDialog.setShowMessage(true);


        glideOptions = new RequestOptions().centerCrop();
        glideOptions = glideOptions.placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH);

        // 标签
        mTagFlowLayout.setMaxSelectCount(1);
        mTagFlowLayout.setAdapter(new TagAdapter<ScoopTopicBean>(topics) {
            @Override
            public View getView(FlowLayout parent, int position, ScoopTopicBean scoopTag) {
                // Each topic becomes an inflated TextView wrapped in hash marks. For example, a
                // name "新闻" shows as "#新闻#".
                TextView tag = (TextView) LayoutInflater.from(ScoopAddPictureActivity.this)
                        .inflate(R.layout.broke_item_scoop_add_tag, mTagFlowLayout, false);
                tag.setText("#" + scoopTag.getName() + "#");
                return tag;
            }
        });
        // The selector is shown only when the user must choose the type.
        if (topId == 0) {
            scooptype.setVisibility(View.VISIBLE);
        } else {
            scooptype.setVisibility(View.GONE);
        }

        // 定位
        locationOption = new AMapLocationClientOption();
        // Battery-saving mode with address output enabled, so district and street fields are
        // filled. Network requests time out after 15 s.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setNeedAddress(true);
        locationOption.setHttpTimeOut(15 * 1000);//设置网络请求超时时间
        locationOption.setInterval(2000);//设置定位间隔
        // 初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);

        // 多选
        mContentRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mContentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new RecyclerViewAdatper();
        mContentRecyclerView.setAdapter(adapter);
    }

    /**
     * Runs only after a successful login check. Title is the only required text. Content, contact
     * and location fall back to "". Every early return re-enables the button, dismisses the dialog
     * and clears canSubmit so the user can retry.
     */
    private void submit() {
        //  标题
        titleText = scoopTitle.getText().toString();
        if (StringUtils.isEmpty(titleText)) {
            Toasty.normal(this, "标题不能为空！", Toast.LENGTH_SHORT).show();
            enableCommitButton();
            loadingDialog.dismiss();
            canSubmit = true;
            return;
        }

        // 内容
        contentText = scoopContent.getText().toString();
        if (StringUtils.isEmpty(contentText)) {
            contentText = "";
        }

        // A type fixed by the intent overrides any tag selection.
        if (topId != 0) {
            typeId = topId;
        } else {
            //  标签
            selectedTagIndexes = new ArrayList<>();
            // The tag layout allows only one selection, so the first collected position is the
            // choice.
            selectedTagIterator = mTagFlowLayout.getSelectedList().iterator();
            while (selectedTagIterator.hasNext()) {
                selectedTagIndexes.add(selectedTagIterator.next());
            }
            if (selectedTagIndexes.size() <= 0) {
                Toasty.normal(this, "请选择类型！", Toast.LENGTH_SHORT).show();
                enableCommitButton();
                loadingDialog.dismiss();
                canSubmit = true;
                return;
            }
            // Example: tags shown as [A, B, C] with B tapped. getSelectedList yields {1}, so
            // typeId becomes topics.get(1).getId().
            typeId = topics.get(selectedTagIndexes.get(0)).getId();
        }

        // 图片
        if (picPaths.size() > 0) {
            picUrls = new ArrayList<>();
            picUrls.addAll(picPaths);
        }

        // 联系方式
        contactInfo = contact.getText().toString();
        if (StringUtils.isEmpty(contactInfo)) {
            contactInfo = "";
        }

        // 位置信息
        location = mLocation.getText().toString();
        // The placeholder label stands for no location. It is shown initially, after a failed fix,
        // and when the user declines.
        if ("所在地址".equals(location) || StringUtils.isEmpty(location)) {
            location = "";
        }

        // 用户信息
        userAccount = CommonUtils.getInstance().getUserName();
        userNickname = CommonUtils.getInstance().getNickName();
        userId = CommonUtils.getInstance().getUserId();


        // 是否匿名
        if (scoopAnonymous.isChecked()) {
            anonymousFlag = "0";
        } else {
            anonymousFlag = "1";
        }
        // The literal "0" and "" arguments are passed as they stand. visibility is 0 for public
        // and 1 for private.
        if (upToken != null) {
            presenter.submitScoopWithList(anonymousFlag, titleText, contentText, "0", userId, "" + typeId, userAccount, userNickname, "", contactInfo, location, picUrls, visibility, upToken.getUptoken(), upToken.getPrefix());
        } else {
            // Shows a toast and returns without calling the presenter.
            Toast.makeText(this, "token错误", Toast.LENGTH_SHORT).show();
            enableCommitButton();
            loadingDialog.dismiss();
            canSubmit = true;
        }
    }

    /**
     * 活跃提交按钮
     */
    private void enableCommitButton() {
        // Enabled state: global_base text with the scoop_commit_on background.
        addCommit.setEnabled(true);
        addCommit.setTextColor(getResources().getColor(R.color.global_base));
        addCommit.setBackgroundResource(R.drawable.scoop_commit_on);
    }

    /**
     * 失活提交按钮
     */
    private void disableCommitButton() {
        // Disabled state: gray text with the scoop_commit_off background, and taps are ignored.
        addCommit.setEnabled(false);
        addCommit.setTextColor(getResources().getColor(R.color.global_gray_lv2));
        addCommit.setBackgroundResource(R.drawable.scoop_commit_off);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the two radio buttons onto visibility. Any other id leaves the value
                // unchanged.
                if (checkedId == R.id.private_button) {
                    visibility = 1;
                } else if (checkedId == R.id.public_button) {
                    visibility = 0;
                }
            }
        });

        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasePopupWindow popupRule;
                // Shows the agreement popup. Its two calls stand as given.
                popupRule = new RulePopup(ScoopAddPictureActivity.this);
                popupRule.setPopupWindowFullScreen(true);
                popupRule.showPopupWindow();
            }
        });
        addCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 返回
                finish();
            }
        });
        addCommit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The flag is set before the asynchronous login check, so a second tap during the
                // check or the upload is ignored.
                if (canSubmit) {
                    canSubmit = false;
                    disableCommitButton();

                    loadingDialog.show();
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean isSuccess) {
                            // On a live login the form is submitted. Otherwise the user is routed
                            // to login and the guard is cleared for a later tap.
                            if (isSuccess) {
                                disableCommitButton();
                                submit();
                            } else {
                                loadingDialog.dismiss();
                                // 未登录
                                RouterManager.login(ScoopAddPictureActivity.this, 0);
                                Toasty.normal(ScoopAddPictureActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                canSubmit = true;
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            loadingDialog.dismiss();
                            enableCommitButton();
                            canSubmit = true;
                        }
                    });
                }
            }
        });
        mLocation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //位置信息权限
                MPermissionUtils.requestPermissionsForActivity(ScoopAddPictureActivity.this, 1, new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                        new MPermissionUtils.OnPermissionListener() {

                            @Override
                            public void onPermissionGranted() {
                                //定位
                                AlertDialog.Builder builder = new AlertDialog.Builder(ScoopAddPictureActivity.this);
                                builder.setTitle("是否显示当前所在地理位置？");
                                // A tap only records the choice. It takes effect when the confirm
                                // button is pressed.
                                builder.setSingleChoiceItems(locationChoices, selectedChoice, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        selectedChoice = which;
                                    }
                                });
                                builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // "是" starts one location request, whose result arrives in
                                        // locationListener. "否" resets the label, so no location
                                        // is sent.
                                        if ("是".equalsIgnoreCase(locationChoices[selectedChoice])) {
                                            locationClient.startLocation();//启动定位
                                        } else {
                                            mLocation.setText("所在地址");
                                        }
                                        dialog.dismiss();
                                    }
                                }).show();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showPermissionDeniedDialog(ScoopAddPictureActivity.this);
                            }
                        });


            }
        });
        scoopContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the full length of the content, not the size of the edit. Typing "abc"
                // shows 3.
                int b = scoopContent.getText().toString().length();
                currentNum.setText("" + b);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 标题是否有内容
        scoopTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tracks title emptiness only, independent of canSubmit. Clearing the title
                // disables the button, and typing re-enables it.
                if (StringUtils.isEmpty(s.toString())) {
                    disableCommitButton();
                } else {
                    enableCommitButton();
                }
            }
        });
        loadingDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the request code used in openPictureSelector.
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                newMedia = PictureSelector.obtainMultipleResult(data);
                // An empty result keeps the existing picks. Otherwise the picks are replaced. The
                // placeholder was removed before the picker opened, so selectedMedia holds only
                // real media here.
                if (newMedia.size() < 1 && selectedMedia.size() > 0) {
                } else {
                    selectedMedia.clear();
                    selectedMedia.addAll(newMedia);
                }
                if (selectedMedia != null && selectedMedia.size() > 0) {
                    picPaths.clear();
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        LocalMedia media = selectedMedia.get(i);
                        // Two flags on each item choose one of three paths. With isCut() true and isCompressed()
                        // false it uses getCutPath(). Any item compressed uses getCompressPath(). All others getPath().
                        if (media.isCut() && !media.isCompressed()) {
                            currentPath = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            currentPath = media.getCompressPath();
                        } else {
                            currentPath = media.getPath();
                        }
                        picPaths.add(currentPath);
                    }
                }
                // The add slot is appended back at the end after every result, including an empty
                // one.
                selectedMedia.add(addPlaceholder);
                adapter.notifyDataSetChanged();
                mContentRecyclerView.invalidate();

                break;
            default:
        }
    }

    public class RecyclerViewAdatper extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.broke_item_content_img_list, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // 根据是否为占位项控制删除按钮与图片的显示
            if (selectedMedia.get(position).getPath().endsWith("1")) {
                holder.deleteImage.setVisibility(View.GONE);
                holder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                holder.contentImage.setOnTouchListener(null);
            } else {
                holder.deleteImage.setVisibility(View.VISIBLE);
                // The tag records the index to remove when the delete icon is tapped.
                holder.deleteImage.setTag(position);
                holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ensures the add slot is at the end before the removal, so the grid keeps
                        // it.
                        if (!selectedMedia.get(selectedMedia.size() - 1).getPath().endsWith("1")) {
                            selectedMedia.add(addPlaceholder);
                        }
                        int tag = (int) v.getTag();
                        // tag is a primitive int, so the index overload of remove is used, not
                        // remove(Object).
                        selectedMedia.remove(tag);
                        picPaths.remove(tag);
                        adapter.notifyDataSetChanged();
                        mContentRecyclerView.invalidate();
                    }
                });
                // A real item sitting in the last position is drawn as the add button rather than
                // loaded.
                if (position == selectedMedia.size() - 1) {
                    holder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                    holder.contentImage.setOnTouchListener(null);
                } else {
                    Glide
                            .with(ScoopAddPictureActivity.this)
                            .load(selectedMedia.get(position).getPath())
                            .into(holder.contentImage);
                    // On ACTION_DOWN the add slot is put back if it is missing. Returning false
                    // lets the item click still fire.
                    holder.contentImage.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                                if (!selectedMedia.get(selectedMedia.size() - 1).getPath().endsWith("1")) {
                                    selectedMedia.add(addPlaceholder);
                                }
                            }
                            return false;
                        }
                    });
                }
            }
        }


        @Override
        public int getItemCount() {
            return selectedMedia.size();
        }
    }

    /**
     * The click handler decides between adding and previewing, based on whether the tapped
     * position is the final slot.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView contentImage;
        public ImageView deleteImage;

        public ViewHolder(View itemView) {
            super(itemView);
            contentImage = itemView.findViewById(R.id.content_img);
            deleteImage = itemView.findViewById(R.id.image_delete);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guarantees the placeholder is last, so the position check below is
                    // meaningful even after edits.
                    if (selectedMedia.size() == 0 || !selectedMedia.get(selectedMedia.size() - 1).getPath().endsWith("1")) {
                        selectedMedia.add(addPlaceholder);
                    }
                    if (getLayoutPosition() == (selectedMedia.size() - 1)) {
                        //点击占位项：移除占位后打开图片选择
                        selectedMedia.remove(selectedMedia.size() - 1);
                        openPictureSelector();
                    } else {
                        // Preview excludes the last entry, the add slot. Example: [a, b, slot]
                        // with b tapped gives imageList [a, b], and the browser opens at position
                        // 1.
                        ArrayList<String> imageList = new ArrayList<>();
                        for (int i = 0; i < selectedMedia.size() - 1; i++) {
                            imageList.add(selectedMedia.get(i).getPath());
                        }
                        MNImageBrowser.showImageBrowser(getOuterActivity(), v, getLayoutPosition(), imageList);
                    }
                }
            });
        }

        final ScoopAddPictureActivity getOuterActivity() {
            return ScoopAddPictureActivity.this;
        }
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // The presenter is built by hand in initViews instead.
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setProgress(float pro) {
        // Scales a fraction to a truncated percent: 0.375 becomes 37. The handler applies it on
        // the looper of the thread that created the activity.
        int a = (int) (100 * pro);
        if (a % 1 == 0) {
            handler.sendEmptyMessage(a);
        }
    }

    /**
     * Created during construction, so it binds to that thread's looper. It is used only by
     * setProgress.
     */
    private final Handler handler = new MyHandler(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 安卓6.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏颜色
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black_40per));
            // 状态栏使用深色图标
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking for both analytics services, paired with the calls in onResume.
        StatService.onPause(this);
        StatService.onPageEnd(this, "添加图文内容");
        MobclickAgent.onPageEnd("添加图文内容");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // 百度统计
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "添加图文内容");
        MobclickAgent.onPageStart("添加图文内容");
        MobclickAgent.onResume(this);

        // On first display the list is empty, so the add slot is added and the grid refreshed.
        // Otherwise the slot is re-appended if an earlier tap left it missing.
        if (selectedMedia.size() == 0) {
            selectedMedia.add(addPlaceholder);
            adapter.notifyDataSetChanged();
        } else {
            if (!selectedMedia.get(selectedMedia.size() - 1).getPath().endsWith("1")) {
                selectedMedia.add(addPlaceholder);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
