/*
 * Screen for composing an audio report. The user enters a title and optional content, picks one
 * topic tag, may record a clip, can fill in location and contact, and submits through
 * ScoopAddPresenter. initViews creates the presenter, reads the tag list from the intent and calls
 * initWidgets, which requests an upload token and wires the tag adapter, location client and
 * recorder. bindListeners, called from initData, uses loadingDialog, so initViews must run before
 * initData. The presenter reports back through onTokenSuccess, setProgress, showMessage, showError
 * and hideLoading, and canSubmit blocks a second commit until one of those paths resets it.
 */
package com.elledor.webtv.module_broke.scoop.addscoop;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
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
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.broke.ScoopTopicBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_broke.R;
import com.elledor.webtv.module_broke.R2;
import com.elledor.webtv.module_broke.utils.radiobutton.AudioRecorder;
import com.elledor.webtv.module_broke.utils.radiobutton.MediaManager;
import com.elledor.webtv.module_broke.utils.radiobutton.RecordButton;
import com.elledor.webtv.module_broke.utils.radiobutton.ScoopRadioButton;
import com.elledor.webtv.module_broke.utils.view.RulePopup;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;
import android.widget.Toast;

/**
 * 爆料添加录音界面
 */
@Route(path = "/broke/scoopRadio")
public class ScoopAddRadioActivity extends BaseActivity implements ScoopAddContract.ScoopAddView {


    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.add_cancel)
    public TextView addCancel;
    @BindView(R2.id.add_commit)
    public TextView addCommit;
    @BindView(R2.id.column_title)
    public TextView columnTitle;
    @BindView(R2.id.scoop_flowlayout)
    public TagFlowLayout mTagFlowLayout;
    @BindView(R2.id.scoop_title)
    public EditText scoopTitle;
    @BindView(R2.id.current_num)
    public TextView currentNum;
    @BindView(R2.id.scoop_anonymous)
    public ToggleButton scoopAnonymous;
    @BindView(R2.id.scoop_content)
    public EditText scoopContent;
    @BindView(R2.id.radio_btn)
    public RecordButton radioBtn;
    @BindView(R2.id.radio_player)
    public ScoopRadioButton radioPlayer;
    @BindView(R2.id.location)
    public TextView mLocation;
    @BindView(R2.id.contact)
    public EditText contact;
    @BindView(R2.id.rule)
    public TextView rule;
    @BindView(R2.id.layout_one)
    public LinearLayout layoutOne;
    @BindView(R2.id.scoop_content_title)
    public TextView scoopContentTitle;
    @BindView(R2.id.radioGroup)
    public RadioGroup radioGroup;
    /**
     * Set by prepareSubmitData from recordPath, and left null when nothing was recorded.
     */
    private File audioFile;//待上传的音频文件
    /**
     * Static, so one path is shared by every instance of this screen. The delete listener and
     * onDestroy reset it to null after clearRecording has used it.
     */
    private static String recordPath;//录音文件的路径
    /**
     * The "taglist" extra minus its first entry, so adapter positions index straight into this
     * list.
     */
    private List<ScoopTopicBean> topicList;//话题的标签
    private String titleText, content, locationAddress;
    private String contactText, duration, location;
    private int topicId;
    private String userId, userName, userToken;
    /**
     * "0" when the anonymous toggle is checked, "1" otherwise.
     */
    private String anonymousFlag;
    private int visibilityType = 0;//栏目的可见性（0.公共，1.私有）
    /**
     * Built in initWidgets and dismissed on every submit exit path, so nothing may use it before
     * initWidgets runs.
     */
    private LoadingDialog.Builder loadingDialog;//加载动画
    private Map<String, File> pendingFiles;
    private String pendingUrl;
    /**
     * Positions copied from the tag layout's selection. Only the first one is read.
     */
    private List<Integer> selectedTagIndexes;
    private Iterator<Integer> selectedTagIterator;

    private ScoopAddPresenter presenter;
    /**
     * Created in initWidgets and started from the location dialog. It is stopped after each
     * callback and destroyed in onDestroy.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    /**
     * Labels for the location dialog. The index starts at 0, so "是" is preselected, and it keeps
     * the last choice when the dialog is opened again.
     */
    private String[] locationOptionNames = {"是", "否"};
    private int locationOptionIndex = 0;

    /**
     * Cleared when commit is pressed. The login callbacks, the validation exits and the presenter
     * callbacks set it back to true.
     */
    private boolean canSubmit = true;
    /**
     * Null until onTokenSuccess runs, and prepareSubmitData refuses to submit while it is null.
     */
    private UpTokenBean upToken;

    @Override
    public int getLayoutId() {
        return R.layout.broke_activity_scoop_add_radio;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {

    }

    /**
     * Receives the result of presenter.getToken, which initWidgets requests.
     */
    @Override
    public void onTokenSuccess(UpTokenBean bean) {
        upToken = bean;
    }

    /**
     * Unlike showError, this closes the screen after showing the message.
     */
    @Override
    public void showMessage(String msg) {
        loadingDialog.dismiss();
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        canSubmit = true;
        finish();

    }


    /**
     * Keeps the screen open and re-enables commit, so the user can retry with the same input.
     */
    @Override
    public void showError(String err) {
        loadingDialog.dismiss();
        Toasty.normal(this, err, Toast.LENGTH_SHORT).show();
        enableCommitButton();
        canSubmit = true;
    }

    /**
     * Leaves the loading dialog as it is and only restores the commit button and the flag.
     */
    @Override
    public void hideLoading() {
        enableCommitButton();
        canSubmit = true;
    }

    @Override
    public void initViews() {
        presenter = new ScoopAddPresenter(this);
        Bundle extras = getIntent().getExtras();

        // Assumes the launching intent put a Serializable list under "taglist".
        topicList = (List<ScoopTopicBean>) extras.getSerializable("taglist");
        // Drops the first entry of the passed list in place. A selected tag position of 0
        // therefore reads the entry that was originally at index 1.
        topicList.remove(0);

        initWidgets();
    }

    private void initWidgets() {
        // Requested up front so the token has arrived by the time the user submits.
        presenter.getToken();
        // Site id 174 gets its own set of labels. All other sites share the second set.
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

        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setTitle("提交中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        // The dialog is cancelable but not dismissible by an outside touch.
        loadingDialog.setCancelable(true);

        // Limits the selection to one tag, which prepareSubmitData relies on when it reads only
        // the first selected position.
        mTagFlowLayout.setMaxSelectCount(1);
        mTagFlowLayout.setAdapter(new TagAdapter<ScoopTopicBean>(topicList) {

            @Override
            public View getView(FlowLayout parent, int position, ScoopTopicBean topic) {
                // Inflated without attaching, because the flow layout adds the returned view
                // itself.
                TextView tv = (TextView) LayoutInflater.from(ScoopAddRadioActivity.this).inflate(R.layout.broke_item_scoop_add_tag,
                        mTagFlowLayout, false);

                // A topic named "News" is shown as "#News#".
                tv.setText("#" + topic.getName() + "#");
                return tv;
            }
        });


        // 高德定位配置参数
        locationOption = new AMapLocationClientOption();
        // Address data is needed because the listener builds its text from district, street and
        // building fields. The 2 s interval only matters until the first callback, because the
        // listener stops the client.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setNeedAddress(true);
        locationOption.setHttpTimeOut(15 * 1000);
        locationOption.setInterval(2000);

        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);

        // When recording ends, the path is stored and the record button is swapped for a player of
        // that file.
        radioBtn.setAudioRecord(new AudioRecorder());
        radioBtn.setRecordListener(new RecordButton.RecordListener() {
            @Override
            public void onRecordFinished(String audioPath, float audioTimeLength) {
                recordPath = audioPath;
                radioBtn.setVisibility(View.GONE);
                radioPlayer.setVisibility(View.VISIBLE);
                radioPlayer.setPlayerPath(audioPath);
            }
        });

        radioPlayer.setDeleteListener(new ScoopRadioButton.OnDeleteListener() {
            @Override
            public void onDelete() {
                // clearRecording reads recordPath to delete the file, so the path is cleared only
                // afterwards.
                clearRecording();
                recordPath = null;
            }
        });

    }

    @Override
    public void initData() {

        bindListeners();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag needs API 23 (M), hence the guard. It gives dark icons on a
        // translucent black bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(getResources().getColor(R.color.black_40per));

            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes any recording that was not submitted. This must run before recordPath is nulled,
        // because it reads the path.
        clearRecording();
        recordPath = null;
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        // Uses the same page label as onResume, so each start and end pair matches up.
        StatService.onPageEnd(this, "添加视频内容");
        MobclickAgent.onPageEnd("添加视频内容");
        MobclickAgent.onPause(this);
        // Releases the shared media player so playback does not continue once the screen is left.
        MediaManager.getInstance().release();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "添加视频内容");
        MobclickAgent.onPageStart("添加视频内容");
        MobclickAgent.onResume(this);
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns null because the presenter lives in its own field, created in initViews.
        return null;
    }

    /**
     * Posts upload progress to the loading dialog. The weak reference keeps queued messages from
     * holding a destroyed activity, and a message that arrives after collection is dropped.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<ScoopAddRadioActivity> activityRef;

        public MyHandler(ScoopAddRadioActivity act) {
            activityRef = new WeakReference<ScoopAddRadioActivity>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            ScoopAddRadioActivity act = activityRef.get();
            if (act == null) {
                return;
            }
            // msg.what carries the whole-number percentage computed in setProgress.
            act.loadingDialog.updateProgress(msg.what);
        }
    }


    /**
     * Scales a 0–1 fraction to a percentage, for example 0.456 to 45. The value is routed through
     * the handler, so the dialog is updated on the thread that created it.
     */
    @Override
    public void setProgress(float percent) {
        int p = (int) (percent * 100f);
        if ((p % 1) == 0) {
            handler.sendEmptyMessage(p);
        }
    }

    /**
     * Created during construction, so it binds to the looper of the thread that builds the
     * activity.
     */
    public Handler handler = new MyHandler(this);


    /**
     * 设置监听器
     */
    private void bindListeners() {
        // The private option sets visibilityType to 1 and the public option sets it to 0. Any
        // other id leaves the value unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.private_button) {//设置栏目私有
                    visibilityType = 1;

                } else if (checkedId == R.id.public_button) {
                    visibilityType = 0;
                }
            }


        });

        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BasePopupWindow mPopup = new RulePopup(ScoopAddRadioActivity.this);
                mPopup.setPopupWindowFullScreen(true);
                mPopup.showPopupWindow();
            }
        });

        addCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops repeated taps from starting overlapping login checks and submissions.
                if (!canSubmit)
                    return;

                canSubmit = false;

                loadingDialog.show();

                //调用方法检查登录
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginState(boolean isLogin) {
                        if (isLogin) {
                            // The button is disabled before validation runs. Each failing check in
                            // prepareSubmitData enables it again.
                            disableCommitButton();
                            prepareSubmitData();
                        } else {
                            loadingDialog.dismiss();
                            // Sends the user to the login screen. The flag is reset so a later tap
                            // can try again.
                            RouterManager.toLogin(ScoopAddRadioActivity.this, 0);
                            Toasty.normal(ScoopAddRadioActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                            canSubmit = true;
                        }
                    }

                    @Override
                    public void onFailure(String exception) {
                        // The dialog is dismissed and the flag reset, but the button state is left
                        // as it is.
                        loadingDialog.dismiss();
                        canSubmit = true;
                    }
                });

            }
        });

        mLocation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses request code 1. The result comes back through onRequestPermissionsResult,
                // which hands it to MPermissionUtils.
                MPermissionUtils.requestPermissionsForActivity(ScoopAddRadioActivity.this, 1,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {

                                // 提供是否使用当前位置选项
                                AlertDialog.Builder builder = new AlertDialog.Builder(ScoopAddRadioActivity.this);
                                builder.setTitle("是否显示当前所在地理位置？");
                                builder.setSingleChoiceItems(locationOptionNames, locationOptionIndex, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Only records the choice. Nothing happens until the
                                        // positive button is pressed.
                                        locationOptionIndex = i;
                                    }
                                });

                                builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // "是" starts a one-shot location request. Any other choice
                                        // restores the placeholder, which prepareSubmitData sends
                                        // as "".
                                        if ("是".equalsIgnoreCase(locationOptionNames[locationOptionIndex])) {
                                            // 定位开始
                                            locationClient.startLocation();
                                        } else {
                                            mLocation.setText("所在地址");
                                        }
                                        dialogInterface.dismiss();
                                    }
                                }).show();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showPermissionDeniedDialog(ScoopAddRadioActivity.this);
                            }
                        });

            }
        });

        scoopContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the full length of the content, so typing "hello" shows 5.
                currentNum.setText(scoopContent.getText().toString().length() + "");

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 启用和禁用“提交”按钮
        scoopTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // An empty title disables commit and any other title enables it. prepareSubmitData
                // still checks the title again.
                if (StringUtils.isEmpty(s.toString())) {
                    disableCommitButton();
                } else {
                    enableCommitButton();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        loadingDialog.getLoadingDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });

    }

    private void disableCommitButton() {
        // Disabling also blocks clicks, not just the styling.
        addCommit.setEnabled(false);
        addCommit.setTextColor(getResources().getColor(R.color.global_gray_lv2));
        addCommit.setBackgroundResource(R.drawable.scoop_commit_off);
    }

    private void enableCommitButton() {
        addCommit.setEnabled(true);
        addCommit.setTextColor(getResources().getColor(R.color.global_base));
        addCommit.setBackgroundResource(R.drawable.scoop_commit_on);
    }

    /**
     * Each failing check shows a toast, re-enables commit, dismisses the dialog, resets canSubmit
     * and returns. Only when every check passes does the presenter take over.
     */
    private void prepareSubmitData() {

        titleText = scoopTitle.getText().toString();

        if (StringUtils.isEmpty(titleText)) {
            Toasty.normal(this, "标题不能为空！", Toast.LENGTH_SHORT).show();
            enableCommitButton();
            loadingDialog.dismiss();
            canSubmit = true;

            return;
        }

        content = scoopContent.getText().toString();
        if (StringUtils.isEmpty(content)) {
            content = "";
        }

        selectedTagIndexes = new ArrayList<Integer>();
        // Copies the layout's set of selected positions into a list so the first one can be
        // indexed.
        selectedTagIterator = mTagFlowLayout.getSelectedList().iterator();

        while (selectedTagIterator.hasNext()) {
            selectedTagIndexes.add(selectedTagIterator.next());
        }

        // With no tag selected, the submission stops here.
        if (selectedTagIndexes.size() <= 0) {
            Toasty.normal(this, "请选择类型！", Toast.LENGTH_SHORT).show();
            enableCommitButton();
            loadingDialog.dismiss();
            canSubmit = true;

            return;
        }

        // Indexes the trimmed topicList. For example, position 2 reads the fourth entry of the
        // original extra.
        topicId = topicList.get(selectedTagIndexes.get(0)).getId();

        duration = DateUtils.formatDuration(radioPlayer.getDuration());

        String extra = "";
        extra += recordPath;

        // With no recording, audioFile stays null and the submission goes ahead without audio.
        if (StringUtils.isEmpty(recordPath)) {
            audioFile = null;
        } else {//这里是录音文件的路径
            audioFile = new File(recordPath);
            // Rejects a file that exists but is empty. A path whose file is missing passes this
            // check.
            if (audioFile.exists() && audioFile.length() == 0) {//判断录音文件是否为空
                Toasty.normal(this, "资源出错！").show();
                enableCommitButton();
                loadingDialog.dismiss();
                canSubmit = true;

                return;
            }
        }

        contactText = contact.getText().toString();
        if (StringUtils.isEmpty(contactText)) {
            contactText = "";
        }

        location = mLocation.getText().toString();
        // The placeholder text and an empty field are both sent as "".
        if ("所在地址".equals(location) || StringUtils.isEmpty(location)) {
            location = "";
        }

        userName = CommonUtils.getInstance().getUserName();
        userToken = CommonUtils.getInstance().getUserToken();
        userId = CommonUtils.getInstance().getUserId();

        // Checked sends "0" and unchecked sends "1".
        if (scoopAnonymous.isChecked()) {
            anonymousFlag = "0";
        } else {
            anonymousFlag = "1";
        }
        // 语音爆料：录音文件经七牛上传后提交
        if (upToken != null) {
            // The literal "2" and null are fixed arguments. The site id and topic id go in as
            // strings, for example 174 and 12 become "174" and "12".
            presenter.submitScoopWithFile(anonymousFlag, titleText, content, "2", "" + CommonUtils.getInstance().getSiteId(), "" + topicId, userId, userToken, duration, contactText, location, audioFile, null, visibilityType, upToken.getUptoken(), upToken.getPrefix());
        } else {
            // Without a token the form is not sent, and the user can press commit again.
            Toasty.normal(this, "token错误", Toast.LENGTH_SHORT).show();
            enableCommitButton();
            loadingDialog.dismiss();
            canSubmit = true;
        }
    }

    // 定位成功回调信息，设置相关消息
    public AMapLocationListener locationListener = new AMapLocationListener() {

        // Error code 0 concatenates the district, street, number, area name and building id into
        // the address. Any other code shows a toast and restores the placeholder.
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                //定位成功回调信息，设置相关消息
                if (location.getErrorCode() == 0) {
                    // 拼装详细地址
                    locationAddress = location.getDistrict() + location.getStreet() + location.getStreetNum() + location.getAoiName() + location.getBuildingId();

                    mLocation.setText(locationAddress);
                } else {
                    //定位失败
                    Toasty.normal(ScoopAddRadioActivity.this, "定位失败！", Toast.LENGTH_SHORT).show();
                    mLocation.setText("所在地址");
                }
            }
            // 定位完毕
            locationClient.stopLocation();
        }
    };


    /**
     * Stops playback, shows the record button again and deletes the file at recordPath. It leaves
     * recordPath itself set, so callers clear it.
     */
    public void clearRecording() {
        if (radioPlayer != null) {
            radioPlayer.stopPlay();
        }
        radioPlayer.setVisibility(View.GONE);
        radioBtn.setVisibility(View.VISIBLE);
        // Only deletes when a path is set, because nothing has been recorded otherwise.
        if (StringUtils.isNotEmpty(recordPath)) {
            File f = new File(recordPath);
            f.delete();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the listener passed in the location click handler is called.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
