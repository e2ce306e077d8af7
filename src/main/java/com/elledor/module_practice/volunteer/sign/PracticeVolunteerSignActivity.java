/*
 * Collects a volunteer application: the presenter loads two tag sets and organisation data, the
 * user fills in personal fields, picks an avatar and chooses teams on a separate search screen,
 * and the form is then checked and sent. Presenter callbacks (showSignInfo, showTags, showOrgs,
 * onUpTokenResult and the error hooks) fill shared lists that the RecyclerView adapters display.
 * Each display list holds either the first six tags or all of them. Submission runs in a fixed
 * order: local checks, fetching an upload token if none is cached, uploading the avatar through
 * QiniuUpload, and only then calling submitApply with the uploaded URL. Site id 175 swaps the
 * address and workplace fields for an identity-number field, both in the layout and in the checks.
 */
package com.elledor.module_practice.volunteer.sign;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.act.UploadBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignOrgBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignTagBean;
import com.elledor.webtv.commonlib.service.ChannelConfigService;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.qiniu.QiniuUpload;
import com.elledor.webtv.commonlib.utils.qiniu.UploadResultListener;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @title：入驻报名页
 */
@Route(path = "/practice/practice_volunteer_sign")
public class PracticeVolunteerSignActivity extends BaseActivity implements PracticeVolunteerSignContract.PracticeVolunteerSignView {
    //boss配置
    @Autowired(name = "/app/config")
    public ChannelConfigService channelConfigService;
    //头像
    @BindView(R.id.head_icon)
    public RoundedImageView headIcon;
    //name
    @BindView(R.id.name)
    public EditText name;
    //表格
    @BindView(R.id.table2)
    public LinearLayout table2;
    @BindView(R.id.table3)
    public CardView table3;
    @BindView(R.id.table5)
    public CardView table5;
    //头像布局
    @BindView(R.id.head_layout)
    public RelativeLayout headLayout;
    /**
     * Holds the picked avatar. It is filled only from the picture selector result and passed back
     * to the selector so the current pick is preselected. submitForm requires it to be non-empty,
     * and the upload reads each item's compressed path.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    @BindView(R.id.sex)
    public RadioGroup sex;
    @BindView(R.id.team)
    public TextView team;
    @BindView(R.id.more)
    public TextView more;
    @BindView(R.id.more2)
    public TextView more2;
    @BindView(R.id.phone)
    public TextView phone;
    @BindView(R.id.address)
    public EditText address;
    @BindView(R.id.workplace)
    public EditText workPlace;
    @BindView(R.id.identity)
    public EditText identity;
    @BindView(R.id.team_rg)
    public RadioGroup teamRg;
    @BindView(R.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R.id.load_mask2)
    public LoadingLayout loadMask2;
    //政治面貌选项
    @BindView(R.id.politicalSpinner)
    public Spinner politicalSpinner;
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;
    @BindView(R.id.recycleView2)
    public RecyclerView recycleView2;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.address_layout)
    public LinearLayout addressLayout;
    @BindView(R.id.workplace_layout)
    public LinearLayout workplaceLayout;
    @BindView(R.id.identity_layout)
    public LinearLayout identityLayout;
    //性别
    private String gender = "女";
    //电话号码
    private String phoneNumber;
    //居住
    private String residence;
    //真实姓名
    private String realName;
    //主要数据
    private List<PracticeSignTagBean> displayTags = new ArrayList<>();
    /**
     * Every tag from the sign info. displayTags holds the same bean objects (the first six or all
     * of them), so a checked flag set through either list is seen here. submitForm reads only this
     * list.
     */
    private List<PracticeSignTagBean> allTags = new ArrayList<>();
    /**
     * Second tag set from loadTags, shown in recycleView2 under the same six-item collapse rule as
     * the first set.
     */
    private List<PracticeSignTagBean> displayTags2 = new ArrayList<>();
    private List<PracticeSignTagBean> allTags2 = new ArrayList<>();
    //组织列表
    private List<PracticeSignOrgBean> orgList = new ArrayList<>();
    //服务类型id
    private String serviceTypeIds;
    //组织机构ids
    private String teamIds;
    //政治面貌
    private String politicalStatus;
    /**
     * Workplace text sent with the application. It is set to empty for site 175 and read from
     * workPlace otherwise, with no emptiness check.
     */
    private String workPlaceText;
    //身份证号码
    private String identityNumber;
    //上传用
    private UpTokenBean upTokenBean;
    //适配器
    private CommonAdapter tagAdapter, tagAdapter2, instAdapter;
    //选项是否展开
    private Status status = Status.COLLAPSED, status2 = Status.COLLAPSED;
    //选中的组织
    private List<PracticeSignOrgBean.PracticeSignOrgList> checkedOrgs = new ArrayList<>();

    //二级入口列表
    private List<PracticeListBean> instList = new ArrayList<>();

    //常量
    public static final int PICTURE_REQUEST = 200;
    /**
     * Request code for the team search screen opened from the team row; its result rebuilds
     * orgList and checkedOrgs.
     */
    public static final int TEAM_REQUEST = 202;

    /**
     * Index last tapped in the organisation list; updateInstSelection marks only that entry
     * checked.
     */
    private int selectedIndex = 0;
    //presenter
    private PracticeVolunteerSignPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_volunteer_sign;
    }

    @Override
    public void initViews() {
        // instId selects which organisations loadOrgs fetches; a non-empty title replaces the
        // default heading.
        String instId = getIntent().getStringExtra("instId");
        String name = getIntent().getStringExtra("title");
        //prsenter层初始化
        presenter = new PracticeVolunteerSignPresenter(this);
        // Site 175 asks for an identity number instead of address and workplace. submitForm
        // applies the same split when checking the form, so the two places must change together.
        if (channelConfigService.getSiteId() == 175) {
            addressLayout.setVisibility(View.GONE);
            workplaceLayout.setVisibility(View.GONE);
            identityLayout.setVisibility(View.VISIBLE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            workplaceLayout.setVisibility(View.VISIBLE);
            identityLayout.setVisibility(View.GONE);
        }
        // The stored phone number becomes the hint, and submitForm falls back to this hint when
        // the phone field is left empty.
        phoneNumber = CommonUtils.getInstance().getPhoneNumber();
        phone.setHint(phoneNumber);
        // The loading state stays until showSignInfo or onSignInfoError sets success or error.
        loadMask.setStatus(LoadingLayout.Loading);
        table2.setVisibility(View.VISIBLE);
        table3.setVisibility(View.VISIBLE);
        headLayout.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(name)) {
            this.title.setText("申请志愿者");
        } else {
            this.title.setText(name);
        }
        //初始化视图
        presenter.loadSignInfo();
        // loadTags reports through showTags or onTagsError into the second grid and loadMask2;
        // loadOrgs reports through showOrgs.
        presenter.loadTags();
        presenter.loadOrgs(instId);
        //tag固定三列
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        // Three-column grid over displayTags. Each bind sets the name and checked state from the
        // bean, then attaches a listener that writes taps back to the bean.
        recycleView.setAdapter(tagAdapter = new CommonAdapter<PracticeSignTagBean>(this, R.layout.practice_item_sign_option, displayTags) {
            @Override
            public void convert(ViewHolder holder, PracticeSignTagBean practiceSignTagBean, int position) {
                ToggleButton option = holder.getView(R.id.option);
                option.setTextOff(practiceSignTagBean.getName());
                option.setTextOn(practiceSignTagBean.getName());
                option.setChecked(practiceSignTagBean.isChecked());
                option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // setChecked above runs while the listener from a previous bind is still
                        // attached to a recycled view. Without this check, rebinding would copy
                        // one bean's state onto another position; only a real tap passes.
                        if (!buttonView.isPressed()) {
                            return;
                        }
                        // displayTags is always a prefix of allTags holding the same bean objects,
                        // so position points to the same tag in both lists.
                        displayTags.get(position).setChecked(isChecked);
                        allTags.get(position).setChecked(isChecked);
                    }
                });
            }
        });
        // Second grid mirrors the first, backed by displayTags2 and allTags2 and filled by
        // showTags.
        recycleView2.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView2.setAdapter(tagAdapter2 = new CommonAdapter<PracticeSignTagBean>(this, R.layout.practice_item_sign_option, displayTags2) {
            @Override
            public void convert(ViewHolder holder, PracticeSignTagBean practiceSignTagBean, int position) {
                ToggleButton option = holder.getView(R.id.option);
                option.setTextOff(practiceSignTagBean.getName());
                option.setTextOn(practiceSignTagBean.getName());
                option.setChecked(practiceSignTagBean.isChecked());
                option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!buttonView.isPressed()) {
                            return;
                        }
                        displayTags2.get(position).setChecked(isChecked);
                        allTags2.get(position).setChecked(isChecked);
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        // Any id other than sex_male selects the female value, which is also the field's initial
        // value, so gender is never empty here.
        sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.sex_male) {
                    gender = "男";
                } else {
                    gender = "女";
                }
            }
        });

        // The team row is shown only while team_join is checked. submitForm uses the same check to
        // decide whether at least one organisation is required.
        teamRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.team_join) {
                    team.setVisibility(View.VISIBLE);
                } else {
                    team.setVisibility(View.GONE);
                }
            }
        });

        politicalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 map to fixed status strings, and any other position falls back
                // to the first. Until the spinner reports a selection, politicalStatus stays null
                // and submitForm rejects the form.
                switch (position) {
                    case 0:
                        politicalStatus = "群众";
                        break;
                    case 1:
                        politicalStatus = "党员";
                        break;
                    case 2:
                        politicalStatus = "团员";
                        break;
                    default:
                        politicalStatus = "群众";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //无连接
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Retry on the first mask reloads only the sign info; tags and organisations are
                // not fetched again.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadSignInfo();
            }
        });

        //无连接2
        loadMask2.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Retry on the second mask calls loadTags, whose result arrives in showTags or
                // onTagsError.
                loadMask2.setReloadButtonText("加载中...");
                presenter.loadTags();
            }
        });
    }

    //刷新组织dialog
    private void updateInstSelection(int position, boolean isUpdate) {
        // Marks only the entry at position as checked and clears all the others; a position
        // outside the list leaves none checked.
        for (int i = 0; i < instList.size(); i++) {
            if (i == position) {
                instList.get(i).setChecked(true);
            } else {
                instList.get(i).setChecked(false);
            }
        }
        // Callers that already have an adapter pass true so the highlight colours are redrawn.
        if (isUpdate) {
            instAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(String msg) {
        showToastWithType(msg, 4);
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns null; the presenter this screen uses is created directly in initViews.
        return null;
    }

    @Override
    public void showTags(List<PracticeSignTagBean> tagBeans) {
        // A null or empty result shows the error state with a retry button instead of an empty
        // grid.
        if (tagBeans != null && tagBeans.size() > 0) {
            loadMask2.setStatus(LoadingLayout.Success);
            more2.setVisibility(View.VISIBLE);
            // Both lists are cleared before filling, so a retry does not append duplicates.
            allTags2.clear();
            displayTags2.clear();
            allTags2.addAll(tagBeans);
            // More than six tags shows the first six and the expand link. For example, 9 tags show
            // 6 until more2 is tapped, while 4 tags show all 4 with more2 hidden.
            if (tagBeans.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    displayTags2.add(tagBeans.get(i));
                }
                more2.setVisibility(View.VISIBLE);
            } else {
                more2.setVisibility(View.GONE);
                displayTags2.addAll(tagBeans);
            }
            tagAdapter2.notifyDataSetChanged();
        } else {
            more2.setVisibility(View.GONE);
            loadMask2.setStatus(LoadingLayout.Error);
            loadMask2.setReloadButtonText("点击重试~");
            loadMask2.setErrorText("暂无任何类型！");
        }
    }

    @Override
    public void onTagsError(String error) {
        // The error text comes from the presenter; tapping retry calls loadTags again through the
        // listener set in initData.
        loadMask2.setStatus(LoadingLayout.Error);
        loadMask2.setReloadButtonText("点击重试~");
        loadMask2.setErrorText(error);
    }

    @Override
    public void onSignInfoError(String error) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(error);
    }

    /*上传成功*/
    @Override
    public void showSuccess(String msg) {
        // Posts refresh events for the practice activity and practice center listeners on the bus,
        // then closes the screen.
        dismissLoadingDialogs();
        showToastWithType(msg, 4);
        BusFactory.getBus().post(new Event.PracticeActRefresh(0));
        BusFactory.getBus().post(new Event.PracticeCenterRefresh(0));
        finish();
    }

    //提交结果返回
    @Override
    public void showSubmitResult(List<ContractBean> list, String msg) {
        dismissLoadingDialogs();
        // Shows msg the same way whether or not contacts came back; the list is not otherwise read
        // here.
        if (list != null && list.size() >= 1) {
            //数据还返回了
            showToastWithType(msg, 4);
        } else {
            showToastWithType(msg, 4);
        }
    }

    @Override
    public void showSignInfo(PracticeSignBean practiceSignBean) {
        // Keeps the organisation groups for the team search screen; onActivityResult later
        // replaces their contents in place.
        orgList = practiceSignBean.getOrgList();
        // Same six-item collapse rule as showTags, applied to the first tag set and the more link.
        if (practiceSignBean.getTagList() != null && practiceSignBean.getTagList().size() > 0) {
            loadMask.setStatus(LoadingLayout.Success);
            more.setVisibility(View.VISIBLE);
            allTags.clear();
            displayTags.clear();
            allTags.addAll(practiceSignBean.getTagList());
            if (practiceSignBean.getTagList().size() > 6) {
                for (int i = 0; i < 6; i++) {
                    displayTags.add(practiceSignBean.getTagList().get(i));
                }
                more.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
                displayTags.addAll(practiceSignBean.getTagList());
            }
            tagAdapter.notifyDataSetChanged();
        } else {
            more.setVisibility(View.GONE);
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setErrorText("暂无任何类型！");
        }
    }

    /*显示所有组织*/
    @Override
    public void showOrgs(List<PracticeListBean> orgList) {
        // instList is the same object across calls; each call refills it and builds a new
        // instAdapter over it.
        instList.clear();
        instList.addAll(orgList);
        // The first organisation starts selected. No redraw is requested because instAdapter is
        // only assigned on the next line.
        updateInstSelection(0, false);
        instAdapter = new CommonAdapter<PracticeListBean>(this, R.layout.practice_item_dialog_inst, instList) {
            @Override
            public void convert(ViewHolder holder, PracticeListBean practiceListBean, int position) {
                holder.setText(R.id.name, practiceListBean.getName());
                // The checked entry gets the highlight colour and every other entry gets white, so
                // a redraw is needed after each selection change.
                if (practiceListBean.isChecked()) {
                    holder.setBackgroundRes(R.id.name, R.color.practice_dialog_inst_checked_bg);
                } else {
                    holder.setBackgroundRes(R.id.name, R.color.white);
                }
            }
        };
        instAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Stores the tap and redraws, so only the tapped entry is highlighted.
                selectedIndex = position;
                updateInstSelection(selectedIndex, true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * One handler for every clickable view, dispatched by view id.
     */
    @OnClick({R.id.back_btn, R.id.more, R.id.commit, R.id.head_icon, R.id.more2, R.id.team})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.more:
                // Expanding copies all of allTags. Collapsing rebuilds the first six only when
                // there are more than six; otherwise the full list is already shown.
                if (status == Status.COLLAPSED) {
                    status = Status.EXPAND;
                    more.setText("收起更多选项");
                    //显示全部
                    displayTags.clear();
                    displayTags.addAll(allTags);
                    tagAdapter.notifyDataSetChanged();
                } else {
                    status = Status.COLLAPSED;
                    more.setText("查看更多选项");
                    if (allTags.size() > 6) {
                        displayTags.clear();
                        for (int i = 0; i < 6; i++) {
                            displayTags.add(allTags.get(i));
                        }
                        tagAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.more2:
                if (status2 == Status.COLLAPSED) {
                    status2 = Status.EXPAND;
                    more2.setText("收起更多选项");
                    //显示全部
                    displayTags2.clear();
                    displayTags2.addAll(allTags2);
                    tagAdapter2.notifyDataSetChanged();
                } else {
                    status2 = Status.COLLAPSED;
                    more2.setText("查看更多选项");
                    if (allTags2.size() > 6) {
                        displayTags2.clear();
                        for (int i = 0; i < 6; i++) {
                            displayTags2.add(allTags2.get(i));
                        }
                        tagAdapter2.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.commit:
                submitForm();
                break;
            case R.id.head_icon:
                // Picks one image from the gallery or camera, cropped to a square and compressed;
                // the result arrives in onActivityResult under PICTURE_REQUEST. Passing mediaList
                // preselects the current avatar.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(4)
                        .maxSelectNum(1)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .selectionMode(2)
                        .isCamera(true)
                        .previewImage(true)
                        .isZoomAnim(true)
                        .compress(true)
                        .selectionMedia(mediaList)
                        .minimumCompressSize(100)
                        .forResult(PICTURE_REQUEST);
                break;
            case R.id.team:
                // orgList comes from showSignInfo or a previous search result. onActivityResult
                // reads the returned groups under the same "list" key.
                if (orgList != null && orgList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) orgList);
                    RouterManager.startForResult(this, "/practice/practice_tag_search", bundle, TEAM_REQUEST);
                } else {
                    showToastWithType("暂无任何队伍！", 4);
                }
                break;
        }
    }

    /*提交form表单*/
    private void submitForm() {
        // The loading dialog is shown first, so every early return below dismisses it. The
        // asynchronous paths dismiss it in onFailure, onUpTokenError, showSuccess and
        // showSubmitResult.
        showMaskLoadingDialog();
        //判断是否被审核
        if (!CommonUtils.getInstance().getUserCheckStatus().equals("1") && CommonUtils.getInstance().getSiteId() == 217) {
            // Blocking applies only on site 217, and only when the user check status is anything
            // other than "1".
            if (CommonUtils.getInstance().getSiteId() == 217) {
                showToastWithType("用户信息审核中，暂时无法使用该功能！", TOAST_KIND_TWO);
                dismissLoadingDialogs();
                return;
            }
        }
        //真实姓名
        realName = name.getText().toString();
        if (StringUtils.isEmpty(realName)) {
            showToastWithType("请填写真实姓名！", 4);
            dismissLoadingDialogs();
            return;
        }
        //性别
        if (StringUtils.isEmpty(gender)) {
            showToastWithType("请选择性别！", 4);
            dismissLoadingDialogs();
            return;
        }
        //电话号码
        if (StringUtils.isEmpty(phone.getText().toString())) {
            // An empty field falls back to the hint taken from the stored number, which is not
            // checked again. A typed number must pass isMobileNumber.
            phoneNumber = phone.getHint().toString();
        } else {
            phoneNumber = phone.getText().toString();
            if (!StringUtils.isMobileNumber(phoneNumber)) {
                showToastWithType("请填写正确的手机号！", 4);
                dismissLoadingDialogs();
                return;
            }
        }
        //队伍
        if (teamRg.getCheckedRadioButtonId() == R.id.team_join) {
            //选择了组织机构
            StringBuilder teamBuilder = new StringBuilder();
            // Joining requires at least one organisation picked on the search screen. Ids are
            // comma-joined without a trailing comma, so ids 12 and 40 give "12,40". Not joining
            // sends an empty string.
            for (int i = 0; i < checkedOrgs.size(); i++) {
                if (i > 0) {
                    teamBuilder.append(",");
                }
                teamBuilder.append(checkedOrgs.get(i).getId());
            }
            teamIds = teamBuilder.toString();
            if (StringUtils.isEmpty(teamIds)) {
                showToastWithType("请选择队伍！", 4);
                dismissLoadingDialogs();
                return;
            }
        } else {
            teamIds = "";
        }
        //户籍地
        if (channelConfigService.getSiteId() == 175) {
            //身份证号码
            identityNumber = identity.getText().toString();
            // Site 175 requires a valid identity number and sends empty residence and workplace.
            // Other sites send an empty identity number and require a residence.
            if(!StringUtils.isIdCard(identityNumber)) {
                showToastWithType("请填写正确的身份证号码！", 4);
                dismissLoadingDialogs();
                return;
            }
            workPlaceText = "";
            residence = "";
        } else {
            identityNumber = "";
            residence = address.getText().toString();
            if (StringUtils.isEmpty(residence)) {
                showToastWithType("请填写户籍地！", 4);
                dismissLoadingDialogs();
                return;
            }
            workPlaceText = workPlace.getText().toString();
        }
        //政治面貌
        if (StringUtils.isEmpty(politicalStatus)) {
            showToastWithType("请选择政治面貌！", 4);
            dismissLoadingDialogs();
            return;
        }
        //tags
        StringBuilder tagBuilder = new StringBuilder();
        // Only allTags is read, so checked tags hidden by the collapsed view still count. Each id
        // is followed by a comma, so checked ids 2 and 5 give "2,5,". With none checked the string
        // is empty and fails the check below.
        for (int i = 0; i < allTags.size(); i++) {
            if (allTags.get(i).isChecked()) {
                tagBuilder.append(allTags.get(i).getId());
                tagBuilder.append(",");
            }
        }
        serviceTypeIds = tagBuilder.toString();
        if (StringUtils.isEmpty(serviceTypeIds)) {
            showToastWithType("至少选择一个服务类型！", 4);
            dismissLoadingDialogs();
            return;
        }
        //上传
        if (mediaList == null || mediaList.size() < 1) {
            showToastWithType("请上传头像！", 4);
            dismissLoadingDialogs();
            return;
        }
        // Without a cached token, the presenter fetches one with isSubmit true. onUpTokenResult
        // then calls submitForm again, which repeats every check above before uploading.
        if (upTokenBean == null) {
            presenter.requestUpToken(true);
        } else {
            //上传
            List<UploadBean> list = new ArrayList<>();
            for (int i = 0; i < mediaList.size(); i++) {
                LocalMedia localMedia = mediaList.get(i);
                UploadBean uploadBean = new UploadBean();
                // Each entry is a type 2 upload at position 0, read from the selector's compressed
                // path.
                uploadBean.setType(2);
                uploadBean.setPath(localMedia.getCompressPath());
                uploadBean.setPostion(0);
                list.add(uploadBean);
            }
            // The upload is asynchronous. The form values were already copied into fields above,
            // and onSuccess reads those fields when it submits.
            QiniuUpload.getInstance().upload(list, upTokenBean.getUptoken(), upTokenBean.getPrefix(), new UploadResultListener() {
                @Override
                public void onFailure() {
                    //失败
                    dismissLoadingDialogs();
                    showToastWithType("上传图片出错", TOAST_KIND_TWO);
                }

                @Override
                public void onSuccess(List<UploadBean> list) {
                    // URLs are comma-joined without a trailing comma; with a single avatar the
                    // string is just its URL.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            builder.append(list.get(i).getUrl());
                        } else {
                            builder.append(list.get(i).getUrl());
                            builder.append(",");
                        }
                    }
                    //上传完成
                    presenter.submitApply(gender, residence, politicalStatus, realName, phoneNumber, builder.toString(), serviceTypeIds, teamIds, "", "", "", "", "", workPlaceText,identityNumber);
                }

                @Override
                public void onProgress(double v) {
                }
            });
        }
    }

    @Override
    public void onUpTokenResult(UpTokenBean upTokenBean, boolean isSubmit) {
        // Caches the token for later submits. A fetch not started by a submit only stores it.
        this.upTokenBean = upTokenBean;
        if (isSubmit)
            submitForm();
    }

    @Override
    public void onUpTokenError(boolean isSubmit) {
        // Errors from a fetch not started by a submit are silent. A submit-triggered fetch clears
        // the dialog and reports the failure.
        if (isSubmit) {
            dismissLoadingDialogs();
            showToastWithType("上传失败！", 4);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICTURE_REQUEST:
                // The picker result replaces the previous avatar, and a null or empty result keeps
                // it. The first item's compressed path is loaded into headIcon.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (list != null && list.size() > 0) {
                    mediaList.clear();
                    mediaList.addAll(list);
                    //头像
                    Glide.with(this).load(mediaList.get(0).getCompressPath()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default)).into(headIcon);
                }
                break;
            case TEAM_REQUEST:
                // Returned groups replace the contents of orgList in place. checkedOrgs is rebuilt
                // from every checked child across all groups, and no picks clears the label. A
                // missing or empty result keeps the previous selection.
                if (data != null && data.getExtras() != null) {
                    List<PracticeSignOrgBean> teamList = (List<PracticeSignOrgBean>) data.getExtras().getSerializable("list");
                    if (teamList != null && teamList.size() > 0) {
                        orgList.clear();
                        checkedOrgs.clear();
                        orgList.addAll(teamList);
                        for (int i = 0; i < teamList.size(); i++) {
                            List<PracticeSignOrgBean.PracticeSignOrgList> orgLists = teamList.get(i).getOrgList();
                            for (int j = 0; j < orgLists.size(); j++) {
                                if (orgLists.get(j).isChecked()) {
                                    checkedOrgs.add(orgLists.get(j));
                                }
                            }
                        }
                        //选择多少个组织了
                        if (checkedOrgs.size() > 0) {
                            // One pick shows its name before the arrow; several picks show the
                            // first name followed by 等 before the arrow.
                            if (checkedOrgs.size() == 1) {
                                team.setText(checkedOrgs.get(0).getName() + " >");
                            } else {
                                team.setText(checkedOrgs.get(0).getName() + "等 >");
                            }
                        } else {
                            team.setText("");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are logged under the same page key.
        ActionLogUtils.getInstance().onPagePause(this,"practiceVolunteerSign");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageResume(this,"practiceVolunteerSign");
    }

    /**
     * Tracks whether each tag grid shows all of its tags or only the first six.
     */
    public enum Status {
        EXPAND,
        COLLAPSED
    }

    /**
     * Name and phone pair delivered as the list in showSubmitResult.
     */
    public class ContractBean implements Serializable {
        private String name;
        private String phone;

        public ContractBean(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
