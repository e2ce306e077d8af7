/*
 * Runs a report-submission form that takes a title, content, contact details, an optional location
 * and up to nine pictures. lazyLoadData calls setupViews, which requests an upload token, builds
 * the picture grid, the loading dialog and the location client, and then bindListeners attaches
 * every input handler. mediaList drives the picture grid and ends with a placeholder entry whose
 * path is "1". imagePaths holds the matching upload paths, without the placeholder. A commit
 * passes the canSubmit guard, checks login and calls submitScoop, which hands every field to the
 * presenter. The presenter's view callbacks then reset canSubmit, the commit button and the
 * loading dialog.
 */
package com.elledor.webtv.module_broke.scoop.addscoop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.broke.ScoopTopicBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.AddPictureView.GridImageView;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.elledor.webtv.module_broke.R;
import com.elledor.webtv.module_broke.R2;
import com.elledor.webtv.module_broke.utils.view.RulePopup;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import com.luck.picture.lib.config.PictureConfig;

public class ScoopAddPictureFragment extends BaseFragment implements ScoopAddContract.ScoopAddView {
    @BindView(R2.id.column_title)
    public TextView columnTitle;

    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.top_layout)
    public RelativeLayout topLayout;
    @BindView(R2.id.content_images)
    public RecyclerView mContentRecyclerView;
    /**
     * Created in setupViews; resetForm, the delete handler and onActivityResult call
     * notifyDataSetChanged on it, so none of them may run before setupViews.
     */
    private RecyclerViewAdatper adapter;

    @BindView(R2.id.scoop_title)
    public EditText scoopTitle;
    @BindView(R2.id.scoop_content)
    public EditText scoopContent;
    @BindView(R2.id.current_num)
    public TextView currentNum;
    @BindView(R2.id.contact)
    public EditText contact;
    @BindView(R2.id.scoop_content_title)
    public TextView scoopContentTitle;
    @BindView(R2.id.location)
    public TextView mLocation;
    @BindView(R2.id.add_cancel)
    public TextView addCancel;
    @BindView(R2.id.add_commit)
    public TextView addCommit;
    @BindView(R2.id.rule)
    public TextView rule;
    /**
     * When checked, submitScoop sends anonymousFlag "0"; when unchecked it sends "1".
     */
    @BindView(R2.id.scoop_anonymous)
    public ToggleButton scoopAnonymous;//匿名投稿
    @BindView(R2.id.scoop_picture)
    public GridImageView mGridView;//图片添加
    @BindView(R2.id.scoop_type)
    public LinearLayout scoopType;
    @BindView(R2.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R2.id.scoop_flowlayout)
    public TagFlowLayout mTagFlowLayout;

    /**
     * Set by newInstance through the setter and read again from the arguments in initViews, so the
     * arguments copy is the one that survives recreation.
     */
    private String titleText;
    public HomeActivityInterface homeInterface;
    private ScoopAddPresenter presenter;
    /**
     * Null until setupViews runs, yet the commit handler, the progress handler and every presenter
     * callback dismiss or update it.
     */
    private LoadingDialog.Builder loadingBuilder;

    /**
     * Rebuilt in onActivityResult from mediaList, so it only ever holds real picture paths;
     * created in setupViews.
     */
    private List<String> imagePaths;
    private List<String> submitImagePaths;

    /**
     * Stays 0 in this class and is passed unchanged to the presenter as the type argument.
     */
    private int typeIndex = 0;
    /**
     * Sent to the presenter as a string, so 62 becomes "62".
     */
    private int columnId = 62;
    private String scoopTitleText;
    private String contentText;
    /**
     * These fields are overwritten from the form on each submitScoop call; they carry no state
     * between submissions.
     */
    private String anonymousFlag;
    private String location;
    private String userId;
    private String districtId;
    private String districtName;
    private String contactInfo;

    /**
     * Null until onTokenSuccess delivers the result of presenter.getToken(); submitScoop aborts
     * with a toast while it is still null.
     */
    private UpTokenBean upToken;

    /**
     * Created in setupViews and destroyed and nulled in onDestroy; the location dialog and the
     * listener both dereference it.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    private List<ScoopTopicBean> scoopTopics;

    private View contentView;
    /**
     * The positive button starts locating only when the chosen entry equals the first choice.
     * choiceIndex persists between dialog openings, so the dialog reopens on the last choice and
     * starts on the first one.
     */
    private String[] choices = {"是", "否"};
    private int choiceIndex = 0;

    /**
     * Static and holding only a weak reference, so queued progress messages do not keep a
     * destroyed fragment alive. The no-argument Handler constructor binds it to the looper of the
     * thread that builds the fragment.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<ScoopAddPictureFragment> fragmentRef;

        public MyHandler(ScoopAddPictureFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ScoopAddPictureFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // msg.what carries the whole-number percentage posted by setProgress.
                fragment.loadingBuilder.updateProgress(msg.what);
            }
        }
    }

    /**
     * setProgress posts through this handler, so progress reported on another thread is applied to
     * the dialog on the handler's looper thread.
     */
    private final Handler handler = new MyHandler(this);

    /**
     * On success it joins district, street, street number, AOI name and building id with no
     * separators into the label. On an error code it shows a toast and restores the placeholder
     * label. With a null location the label is left unchanged. In every case the client is
     * stopped, so each request yields one fix despite the 2000 ms interval.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    String address = amapLocation.getDistrict()
                            + amapLocation.getStreet()
                            + amapLocation.getStreetNum()
                            + amapLocation.getAoiName()
                            + amapLocation.getBuildingId();
                    mLocation.setText(address);
                } else {
                    Toasty.normal(getContext(), "定位失败！", Toast.LENGTH_SHORT)
                            .show();
                    mLocation.setText("所在地址");
                }
            }
            locationClient.stopLocation();
        }
    };

    /**
     * Guards against double submission. The commit click clears it, and each exit path sets it
     * back: an empty title, a missing token, a logged-out user, a login-check failure,
     * showMessage, showError and hideLoading.
     */
    private boolean canSubmit = true;

    private List<LocalMedia> mediaList = new ArrayList<>();//列表显示图
    private List<LocalMedia> selectedMedia = new ArrayList<>();//选中图
    /**
     * The same instance is re-appended whenever the grid lacks its trailing placeholder; resetForm
     * swaps in a fresh one.
     */
    private LocalMedia placeholderMedia;

    /**
     * The title is also kept in arguments; homeInterface is set only through its setter, so it is
     * lost if the system recreates the fragment.
     */
    public static ScoopAddPictureFragment newInstance(String titleText, HomeActivityInterface homeInterface) {
        ScoopAddPictureFragment fragment = new ScoopAddPictureFragment();
        Bundle args = new Bundle();
        args.putString("titleText", titleText);
        fragment.setArguments(args);
        fragment.setTitleText(titleText);
        fragment.setHomeInterface(homeInterface);
        return fragment;
    }

    @Override
    public void initViews() {
        // Restores the title from the arguments. The presenter is also created here, before
        // lazyLoadData needs it for getToken.
        if (getArguments() != null) {
            titleText = getArguments().getString("titleText");
        }
        presenter = new ScoopAddPresenter(this);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout attributes are not resolved
        // against a container.
        contentView = inflater.inflate(R.layout.broke_activity_scoop_add_pic, null);
        return contentView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void lazyLoadData() {
        // The order of the two calls inside initialize matters: bindListeners reads
        // loadingBuilder's dialog, which only exists once setupViews has run.
        initialize();
    }

    private void initialize() {
        setupViews();
        bindListeners();
    }

    /**
     * Reached only after a successful login check and disableCommit. An empty title aborts here
     * and undoes everything the commit click set up.
     */
    private void submitScoop() {
        scoopTitleText = scoopTitle.getText().toString();
        if (StringUtils.isEmpty(scoopTitleText)) {
            Toasty.normal(getActivity(), "标题不能为空！", Toast.LENGTH_SHORT).show();
            enableCommit();
            loadingBuilder.dismiss();
            canSubmit = true;
            return;
        }

        contentText = scoopContent.getText().toString();

        // Empty content is allowed and is sent as an empty string.
        if (StringUtils.isEmpty(contentText)) {
            contentText = "";
        }


        // submitImagePaths is rebuilt from imagePaths on every submission, so with no pictures it
        // is empty.
        submitImagePaths = new ArrayList<>();
        submitImagePaths.addAll(imagePaths);

        contactInfo = contact.getText().toString();
        if (StringUtils.isEmpty(contactInfo)) {
            contactInfo = "";
        }

        // The placeholder label means no location was chosen, so it is sent as an empty string
        // like a blank label.
        location = mLocation.getText().toString();
        if ("所在地址".equals(location) || StringUtils.isEmpty(location)) {
            location = "";
        }

        // District and user come from the CommonUtils singleton at the moment of submission, not
        // from the form.
        districtId = CommonUtils.getInstance().getDistrictId();
        districtName = CommonUtils.getInstance().getDistrictName();

        userId = CommonUtils.getInstance().getUserId();

        if (scoopAnonymous.isChecked()) {
            anonymousFlag = "0";
        } else {
            anonymousFlag = "1";
        }

        // The upload token is fetched asynchronously in setupViews; if it has not arrived, a toast
        // is shown and the commit button, loading dialog and canSubmit are restored.
        if (upToken != null) {
            // Besides the form values, the call passes the fixed literals "0" and "" and the
            // column id as text. It also passes the token and key prefix from upToken. Outcomes
            // return through the contract callbacks further down.
            presenter.submitScoopWithList(anonymousFlag,
                    scoopTitleText, contentText,
                    "0", userId,
                    columnId + "", districtId,
                    districtName, "",
                    contactInfo, location,
                    submitImagePaths,
                    typeIndex, upToken.getUptoken(),
                    upToken.getPrefix());
        } else {
            Toast.makeText(getContext(), "token错误", Toast.LENGTH_SHORT).show();
            enableCommit();
            loadingBuilder.dismiss();
            canSubmit = true;
        }
    }

    /**
     * Clears the form and rebuilds the picture grid with only a fresh placeholder. imagePaths is
     * cleared as well.
     */
    private void resetForm() {
        // setText on scoopTitle fires its watcher, so clearing the title right after this call
        // switches the commit button back to disabled.
        enableCommit();
        scoopTitle.setText("");
        scoopContent.setText("");
        contact.setText("");
        mLocation.setText("所在地址");

        // selectedMedia is cleared too, so a later picker session starts from only what mediaList
        // holds.
        selectedMedia.clear();
        imagePaths.clear();
        mediaList.clear();
        placeholderMedia = new LocalMedia();
        // The placeholder is recognised everywhere by its getPath() value ending in "1"; it must keep
        // that marker.
        placeholderMedia.setPath("1");
        mediaList.add(placeholderMedia);

        adapter.notifyDataSetChanged();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        // Each field requests focus on ACTION_DOWN and returns false, so the event still reaches
        // the EditText and its click listener, which notifies homeInterface.
        contact.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    contact.requestFocus();
                }
                return false;
            }
        });

        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeInterface.onInputClick();
            }
        });

        scoopTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    scoopTitle.requestFocus();
                }
                return false;
            }
        });

        scoopTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeInterface.onInputClick();
            }
        });

        scoopContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    scoopContent.requestFocus();
                }

                return false;
            }
        });

        scoopContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeInterface.onInputClick();
            }
        });

        // Opens the rules popup in full-screen mode each time it is tapped.
        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RulePopup rulePopup = new RulePopup(getActivity());
                rulePopup.setPopupWindowFullScreen(true);
                rulePopup.showPopupWindow();
            }
        });

        addCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//撤销
                resetForm();
            }
        });

        // The dialog is shown and canSubmit cleared before the asynchronous login check, so
        // repeated taps during the check are ignored. A logged-in user goes on to submitScoop.
        // Otherwise, or on failure, the dialog is dismissed, the guard is reset and a logged-out
        // user is sent to the login route.
        addCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canSubmit) {
                    canSubmit = false;
                    loadingBuilder.show();
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean isLogin) {
                            if (isLogin) {
                                disableCommit();
                                submitScoop();
                            } else {
                                loadingBuilder.dismiss();
                                RouterManager.toLogin(getContext(), 0);
                                Toasty.normal(getActivity(), "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                canSubmit = true;
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            loadingBuilder.dismiss();
                            canSubmit = true;
                        }

                    });
                }

            }
        });

        // Uses permission request code 1; the result only reaches the listener because
        // onRequestPermissionsResult forwards it to MPermissionUtils.
        mLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MPermissionUtils.requestPermissionsForSupportFragment(ScoopAddPictureFragment.this, 1,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("是否显示当前所在地理位置？");
                                builder.setSingleChoiceItems(choices, choiceIndex, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        choiceIndex = which;
                                    }
                                });
                                builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Choosing the first entry starts a single location
                                        // request, which the listener stops after its first
                                        // callback. The other entry restores the placeholder
                                        // label.
                                        if ("是".equalsIgnoreCase(choices[choiceIndex])) {
                                            locationClient.startLocation();
                                        } else {
                                            mLocation.setText("所在地址");
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();

                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showPermissionDeniedDialog(getActivity());
                            }
                        });
            }
        });

        //内容监听
        scoopContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the content length in UTF-16 chars, recomputed from the whole field on
                // each change.
                currentNum.setText("" + scoopContent.getText().toString().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        scoopTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the commit button enabled only while the title is non-empty, matching the
                // empty-title check in submitScoop.
                if (StringUtils.isEmpty(s.toString())) {
                    disableCommit();
                } else {
                    enableCommit();
                }
            }
        });


        loadingBuilder.getLoadingDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

    }

    private void setupViews() {

        // Requested first, so the token has the most time to arrive before the user can commit.
        presenter.getToken();

        title.setText(titleText);

        // The site id chooses between two sets of labels and the agreement link text.
        if (CommonUtils.getInstance().getSiteId() == 174) {
            columnTitle.setText("类型");
            scoopTitle.setHint("标题");
            scoopContentTitle.setText("内容  (");
            rule.setText("《协议》");
        } else {
            columnTitle.setText("内容类型");
            scoopTitle.setHint("内容标题");
            scoopContentTitle.setText("内容  (");
            rule.setText("《问答协议》");
        }

        // The cast requires topLayout's parent to be a LinearLayout. setMargins takes raw pixels,
        // so the 46 top margin is not density-scaled.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)topLayout.getLayoutParams();
        layoutParams.setMargins(0,46,0,0);
        topLayout.setLayoutParams(layoutParams);

        // The lists start with only the placeholder, so the grid opens with a single add cell.
        imagePaths = new ArrayList<>();

        mediaList = new ArrayList<>();//列表显示图
        placeholderMedia = new LocalMedia();
        placeholderMedia.setPath("1");
        mediaList.add(placeholderMedia);

        // The type section is hidden, consistent with typeIndex staying 0.
        scoopType.setVisibility(View.GONE);

        // The dialog can be closed with back but not by touching outside it.
        loadingBuilder = new LoadingDialog.Builder(getActivity());
        loadingBuilder.setTitle("提交中...");
        loadingBuilder.setCanceledOnTouchOutside(false);
        loadingBuilder.setCancelable(true);

        // At most one topic tag can be selected; each tag is shown as "#name#".
        mTagFlowLayout.setMaxSelectCount(1);
        mTagFlowLayout.setAdapter(new TagAdapter<ScoopTopicBean>(scoopTopics) {
            @Override
            public View getView(FlowLayout parent, int position, ScoopTopicBean s) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.broke_item_scoop_add_tag, mTagFlowLayout, false);
                tv.setText("#" + s.getName() + "#");
                return tv;
            }
        });

        //定位
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setNeedAddress(true);
        locationOption.setHttpTimeOut(15000);
        locationOption.setInterval(2000);
        locationClient = new AMapLocationClient(getContext().getApplicationContext());
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);

        // The picture grid is three columns wide.
        mContentRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mContentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new RecyclerViewAdatper();
        mContentRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }


    @Override
    public void onUserInvisible() {

    }

    /**
     * Each item click first makes sure the placeholder ends the list. Tapping the last cell
     * removes it and opens the picker, so the picker preselects only real pictures. Any other cell
     * opens the browser on all entries except the last. Example: with 2 pictures plus the
     * placeholder (size 3), tapping position 2 opens the picker and tapping position 1 browses 2
     * URLs starting at index 1.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView contentImage;
        public ImageView deleteImage;

        public ViewHolder(View view) {
            super(view);
            contentImage = (ImageView) view.findViewById(R.id.content_img);
            deleteImage = (ImageView) view.findViewById(R.id.image_delete);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mediaList.size() == 0 || !mediaList.get(mediaList.size() - 1).getPath().endsWith("1")) {
                        mediaList.add(placeholderMedia);
                    }
                    if (getLayoutPosition() == mediaList.size() - 1) {//最后一条加图
                        mediaList.remove(mediaList.size() - 1);
                        openPicker();
                    } else {//查看图片
                        ArrayList<String> photoUrls = new ArrayList<>();
                        for (int i = 0; i < mediaList.size() - 1; i++) {
                            photoUrls.add(mediaList.get(i).getPath());
                        }
                        MNImageBrowser.showImageBrowser(getContext(), view, getLayoutPosition(), photoUrls);
                    }
                }
            });

        }
    }

    /**
     * One cell per mediaList entry, the placeholder included.
     */
    public class RecyclerViewAdatper extends RecyclerView.Adapter<ViewHolder> {


        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            // The placeholder cell shows the add icon, cannot be deleted and has its touch
            // listener cleared, because views are recycled.
            if (mediaList.get(position).getPath().endsWith("1")) {//最后一条加图，不删除
                viewHolder.deleteImage.setVisibility(View.GONE);
                viewHolder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                viewHolder.contentImage.setOnTouchListener(null);
            } else {
                viewHolder.deleteImage.setVisibility(View.VISIBLE);
                // The tag holds the position at bind time; the delete click reads it back to
                // remove the same index from both lists.
                viewHolder.deleteImage.setTag(position);
                viewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!mediaList.get(mediaList.size() - 1).getPath().endsWith("1")) {
                            mediaList.add(placeholderMedia);
                        }
                        int loc = (int) view.getTag();
                        // Removes the picture from mediaList and its path from imagePaths, which
                        // share the same order.
                        mediaList.remove(loc);
                        imagePaths.remove(loc);
                        adapter.notifyDataSetChanged();
                        mContentRecyclerView.invalidate();
                    }
                });
                // If the list does not end with the placeholder, as while the picker is open, the
                // final real entry is drawn with the add icon instead of its picture.
                if (position == mediaList.size() - 1) {//最后一条不加载图
                    viewHolder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                    viewHolder.contentImage.setOnTouchListener(null);
                } else {
                    Glide.with(getActivity())
                            .load(mediaList.get(position).getPath())
                            .into(viewHolder.contentImage);
                    // Re-appends the placeholder on touch down and returns false, so the item
                    // click still fires afterwards.
                    viewHolder.contentImage.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
                                if (!mediaList.get(mediaList.size() - 1).getPath().endsWith("1")) {
                                    mediaList.add(placeholderMedia);
                                }
                            }
                            return false;
                        }
                    });
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.broke_item_content_img_list, viewGroup, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }
    }

    @Override
    public void onUserVisibleResume() {

    }


    /**
     * Converts a fraction to a truncated whole percentage, e.g. 0.457 becomes 45, and posts it as
     * the message code.
     */
    @Override
    public void setProgress(float progress) {

        int percent = (int) (progress * 100);
        if (percent % 1 == 0) {
            handler.sendEmptyMessage(percent);
        }
    }

    /**
     * Stores the token that submitScoop needs before it can call the presenter.
     */
    @Override
    public void onTokenSuccess(UpTokenBean uptoken) {
        upToken = uptoken;
    }

    /**
     * Dismisses the dialog, reopens submission and also clears the form. showMessage does the same
     * but keeps the form.
     */
    @Override
    public void showError(String info) {
        loadingBuilder.dismiss();
        Toasty.normal(getActivity(), info, Toast.LENGTH_SHORT).show();
        canSubmit = true;
        resetForm();
    }

    @Override
    public void showMessage(String info) {
        loadingBuilder.dismiss();
        Toasty.normal(getActivity(), info, Toast.LENGTH_SHORT).show();
        canSubmit = true;
    }

    /**
     * Re-enables submission without dismissing the loading dialog.
     */
    @Override
    public void hideLoading() {
        enableCommit();
        canSubmit = true;
    }

    /**
     * Enabled and disabled states differ in text colour and background as well as clickability.
     */
    private void enableCommit() {
        addCommit.setEnabled(true);
        addCommit.setTextColor(getResources().getColor(R.color.global_base));
        addCommit.setBackgroundResource(R.drawable.scoop_commit_on);
    }

    private void disableCommit() {
        addCommit.setEnabled(false);
        addCommit.setTextColor(getResources().getColor(R.color.global_gray_lv2));
        addCommit.setBackgroundResource(R.drawable.scoop_commit_off);
    }

    /**
     * Allows up to nine images in four columns, with the camera and previews on and cropping off.
     * mediaList is passed as the preselection, so its placeholder must already be removed, as the
     * item click does.
     */
    private void openPicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(9)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .previewImage(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .selectionMedia(mediaList)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * The result code is not checked. A non-empty selection, or an empty grid, replaces mediaList.
     * Otherwise the previous pictures stay. Example: picking 3 images gives 3 entries and 3 paths,
     * and the grid then holds 4 cells.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            if(selectedMedia.size() >= 1 || mediaList.size() <= 0) {
                mediaList.clear();
                mediaList.addAll(selectedMedia);
            }
            if(mediaList != null && mediaList.size() > 0) {
                imagePaths.clear();
                for (int i = 0; i < mediaList.size(); i++) {
                    LocalMedia localMedia = mediaList.get(i);
                    String path;
                    // Chooses which stored path of the media to upload depending on its two flags;
                    // with neither flag set the plain getPath() path is used.
                    if (localMedia.isCut() && !localMedia.isCompressed()) {
                        path = localMedia.getCutPath();
                    } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                        path = localMedia.getCompressPath();
                    } else {
                        path = localMedia.getPath();
                    }
                    imagePaths.add(path);
                }
            }
            // The placeholder is appended only after imagePaths is built, which keeps it out of
            // the upload list while keeping both lists aligned by index.
            mediaList.add(placeholderMedia);
            adapter.notifyDataSetChanged();
            mContentRecyclerView.invalidate();
        }

    }

    /**
     * Builds a random UUID name with a ".png" suffix.
     */
    private String generateFileName() {
        String imageName = UUID.randomUUID().toString() + ".png";
        return imageName;
    }

    /**
     * Not saved in the arguments, so the click handlers that call onInputClick depend on this
     * being set after each creation.
     */
    public void setHomeInterface(HomeActivityInterface homeInterface) {
        this.homeInterface = homeInterface;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    /**
     * Releases the location client before the superclass teardown; nulling it makes a second
     * destroy skip the release.
     */
    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Forwards results to MPermissionUtils, which dispatches them to the listener registered by
     * the location click.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
