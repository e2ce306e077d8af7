/*
 * Lets a user fill in a new party profile or edit an existing one: name, ID card number,
 * verification code, political status, department, work status and zone. initViews creates the
 * presenter, starts the zone load and chooses the mode from isEdit, prefilling fields from mBean
 * when editing. initData wires the countdown and the radio listeners, and onClick routes button
 * taps to the presenter, the department picker or the zone dialog. Results are handled in the
 * PartySupplementView methods below, where onZoneListLoaded fills the town and community lists
 * that the zone dialog shows. The fields politicalFace, workStatus, departmentId and zoneId hold
 * the current choices, which submit validates and sends.
 */
package com.elledor.party.party.supplement;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.party.R;
import com.elledor.party.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.party.PartyLoginBean;
import com.elledor.webtv.commonlib.entity.party.PartyUserInfo;
import com.elledor.webtv.commonlib.entity.party.PartyZoneBean;
import com.elledor.webtv.commonlib.utils.view.CustomKeyboardEditText;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 信息补充
 */
@Route(path = "/party/party_supplement")
public class PartySupplementActivity extends BaseActivity implements PartySupplementContract.PartySupplementView {

    /**
     * Request code for the department picker started in onClick; onActivityResult matches it to
     * read the chosen department.
     */
    private static final int DEPARTMENT_REQUEST_CODE = 100;

    @BindView(R2.id.name)
    public EditText name;
    @BindView(R2.id.identity)
    public CustomKeyboardEditText identity;
    @BindView(R2.id.phone)
    public EditText phone;
    @BindView(R2.id.code)
    public EditText code;
    @BindView(R2.id.code_btn)
    public TextView codeBtn;
    @BindView(R2.id.face_group)
    public RadioGroup faceGroup;
    @BindView(R2.id.department)
    public TextView department;
    @BindView(R2.id.job_group)
    public RadioGroup jobGroup;
    @BindView(R2.id.zone)
    public TextView zone;
    @BindView(R2.id.code_layout)
    public LinearLayout codeLayout;

    /**
     * Created in initViews, so onClick and the zone load depend on initViews having run.
     */
    private PartySupplementPresenter presenter;
    @SuppressWarnings("FieldCanBeLocal")
    private CountDownTimer countDownTimer;
    /**
     * "PARTY_MEMBER", "LEAGUE_MEMBER" or "MASSES" once chosen; it stays null until the face group
     * changes or edit mode prefills it, and submit rejects it while empty.
     */
    private String politicalFace;
    /**
     * 0 means no zone has been chosen, and submit rejects that.
     */
    private int zoneId;
    /**
     * 0 means no department; submit then sends work status 0 instead of requiring a choice.
     */
    private int departmentId;
    /**
     * -1 means not chosen, 0 means off the job and 1 means on the job, as set by the job radio
     * group.
     */
    private int workStatus = -1;
    /**
     * Read once in initViews and used both to send codes and to submit.
     */
    private String userPhone;
    private String verifyCode;

    /**
     * Built on the first zone tap after towns have loaded, then reused, so its adapters keep
     * pointing at townList and communityList.
     */
    private OtherDialog.Builder zoneDialog;
    /**
     * The adapters are bound to these same list instances, so the lists are only cleared and
     * refilled and are never reassigned.
     */
    private List<PartyZoneBean> townList = new ArrayList<>();
    private List<PartyZoneBean> communityList = new ArrayList<>();
    /**
     * Position of the town whose children fill communityList; the community click handler uses it
     * to reach that town's own child list.
     */
    private int selectedTownIndex = 0;
    private CommonAdapter<PartyZoneBean> townAdapter;
    private CommonAdapter<PartyZoneBean> communityAdapter;


    @Autowired(name = "token")
    public String token;

    @Autowired(name = "bean")
    public PartyUserInfo mBean;

    //是否是修改
    @Autowired(name = "isEdit")
    public boolean isEdit;

    @Override
    public int getLayoutId() {
        return R.layout.party_activity_supplement;
    }

    /**
     * In edit mode mBean must be non-null; its zone, polFace and department are optional, and a
     * missing one is left for the user to choose.
     */
    @Override
    public void initViews() {
        presenter = new PartySupplementPresenter(this);
        userPhone = CommonUtils.getInstance().getUserPhone();
        phone.setText(userPhone);
        // Zones are requested up front so the dialog can open without a wait; if the list is still
        // empty when the user taps, onClick requests it again.
        presenter.loadZones();

        if (isEdit) {
            // The code row is hidden because submit only asks for a code when not editing.
            codeLayout.setVisibility(View.GONE);
            name.setText(mBean.getName());
            identity.setText(mBean.getCard());
            politicalFace = mBean.getPolFace();
            // String.valueOf turns a null polFace into "null", which falls to default, so no
            // button is checked and submit later asks for a choice.
            switch (String.valueOf(politicalFace)) {
                case "LEAGUE_MEMBER":
                    faceGroup.check(R.id.league);
                    break;
                case "PARTY_MEMBER":
                    faceGroup.check(R.id.member);
                    break;
                case "MASSES":
                    faceGroup.check(R.id.masses);
                    break;
                default:
                    break;
            }
            // Work status is read only when a department exists; any isWork other than 0 checks
            // job_on.
            if (mBean.getDep() != null) {
                department.setText(mBean.getDep().getName());
                departmentId = mBean.getDep().getId();
                workStatus = mBean.getIsWork();
                if (workStatus == 0) {
                    jobGroup.check(R.id.job_off);
                } else {
                    jobGroup.check(R.id.job_on);
                }
            }
            if (mBean.getZone() != null) {
                zone.setText(mBean.getZone().getName());
                zoneId = mBean.getZone().getId();
            }
        } else {
            codeLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        /*
          倒计时提示
         */
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                codeBtn.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                resetCodeButton();
            }
        };

        // Any checked id other than member or league, including the masses button, maps to MASSES.
        faceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.member) {
                    politicalFace = "PARTY_MEMBER";
                } else if (checkedId == R.id.league) {
                    politicalFace = "LEAGUE_MEMBER";
                } else {
                    politicalFace = "MASSES";
                }
            }
        });

        jobGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than job_on gives 0.
                if (checkedId == R.id.job_on) {
                    workStatus = 1;
                } else {
                    workStatus = 0;
                }
            }
        });
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void showError(String msg) {
        dismissLoadingDialogs();
        showToast(msg);
    }

    @SuppressLint("SetTextI18n")
    private void resetCodeButton() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        codeBtn.setText("获取验证码");
        codeBtn.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DEPARTMENT_REQUEST_CODE) {
            // A null Intent leaves the previous department; a missing "depId" reads as 0, which
            // means no department.
            if (data != null) {
                String name = data.getStringExtra("name");
                departmentId = data.getIntExtra("depId", 0);
                department.setText(name);
            }
        }
    }

    @OnClick({R2.id.back_btn, R2.id.commit_btn, R2.id.code_btn, R2.id.department, R2.id.zone})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.commit_btn) {
            // The loading dialog opens before validation, so every early return in submit has to
            // dismiss it.
            showLoadingDialog();
            submit();
        } else if (id == R.id.code_btn) {
            // The button stays disabled for the countdown; showError and showFailure here do not
            // reset it, and only the timer's onFinish does.
            countDownTimer.start();
            codeBtn.setEnabled(false);
            presenter.sendVerifyCode(userPhone);
        } else if (id == R.id.department) {
            // The current departmentId is sent as "depId"; the choice comes back through
            // onActivityResult under DEPARTMENT_REQUEST_CODE.
            ARouter.getInstance().build("/party/party_supplement_department")
                    .withInt("depId", departmentId)
                    .navigation(this, DEPARTMENT_REQUEST_CODE);
        } else if (id == R.id.zone) {
            // With no towns loaded, no dialog is built; another loadZones runs behind a loading
            // message, and the user taps again once it arrives.
            if (townList.size() > 0) {
                if (zoneDialog == null) {
                    zoneDialog = new OtherDialog.Builder(this)
                            .setContentView(R.layout.party_dialog_zone)
                            .setGravity(Gravity.BOTTOM)
                            .setWidthRatio(1.0f)
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(true);
                    RecyclerView townRecycler = zoneDialog.getView().findViewById(R.id.town_recycler);
                    RecyclerView communityRecycler = zoneDialog.getView().findViewById(R.id.community_recycler);

                    // One divider instance is shared by both lists.
                    DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                    decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.party_study_item_divider)));
                    townRecycler.setLayoutManager(new LinearLayoutManager(this));
                    townRecycler.addItemDecoration(decoration);
                    communityRecycler.setLayoutManager(new LinearLayoutManager(this));
                    communityRecycler.addItemDecoration(decoration);

                    // Both adapters draw items whose selected flag is set in red and the rest in
                    // the title color.
                    townAdapter = new CommonAdapter<PartyZoneBean>(this, R.layout.party_item_supplement_zone, townList) {
                        @Override
                        public void convert(ViewHolder viewHolder, PartyZoneBean item, int position) {
                            viewHolder.setText(R.id.name, item.getName());
                            if (item.isSelected()) {
                                viewHolder.setTextColorRes(R.id.name, R.color.party_common_red);
                            } else {
                                viewHolder.setTextColorRes(R.id.name, R.color.party_common_title);
                            }
                        }
                    };
                    communityAdapter = new CommonAdapter<PartyZoneBean>(this, R.layout.party_item_supplement_zone, communityList) {
                        @Override
                        public void convert(ViewHolder viewHolder, PartyZoneBean item, int position) {
                            viewHolder.setText(R.id.name, item.getName());
                            if (item.isSelected()) {
                                viewHolder.setTextColorRes(R.id.name, R.color.party_common_red);
                            } else {
                                viewHolder.setTextColorRes(R.id.name, R.color.party_common_title);
                            }
                        }
                    };
                    townRecycler.setAdapter(townAdapter);
                    communityRecycler.setAdapter(communityAdapter);

                    townAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }

                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Marks only the tapped town as selected and swaps communityList's
                            // contents for that town's children; zone and zoneId change only when
                            // a community is tapped.
                            selectedTownIndex = position;
                            for (int i = 0; i < townList.size(); i++) {
                                townList.get(i).setSelected(i == position);
                            }
                            communityList.clear();
                            communityList.addAll(townList.get(position).getChildren());
                            communityAdapter.notifyDataSetChanged();
                            townAdapter.notifyDataSetChanged();
                        }
                    });

                    communityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }

                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            for (int i = 0; i < communityList.size(); i++) {
                                communityList.get(i).setSelected(i == position);
                            }
                            // Sets the same position's flag on the selected town's child list, so
                            // that town keeps the choice when communityList is refilled from it.
                            for (int i = 0; i < townList.get(selectedTownIndex).getChildren().size(); i++) {
                                townList.get(selectedTownIndex).getChildren().get(i).setSelected(i == position);
                            }
                            communityAdapter.notifyDataSetChanged();
                            // The chosen community's name and id become the zone; the dialog
                            // closes but stays built for later taps.
                            zone.setText(communityList.get(position).getName());
                            zoneId = communityList.get(position).getId();
                            zoneDialog.dismiss();
                        }
                    });
                }
                zoneDialog.show();
            } else {
                //获取街道
                showLoadingDialogWithMessage("获取中");
                presenter.loadZones();
            }
        }
    }

    private void submit() {
        // On site 217, users whose audit state is not "1" are blocked; the loading dialog shown by
        // onClick is dismissed on this path too.
        if (!CommonUtils.getInstance().getAuditState().equals("1") && CommonUtils.getInstance().getSiteId() == 217) {
            dismissLoadingDialogs();
            showToastWithType("用户信息审核中，暂时无法使用该功能！", TOAST_KIND_TWO);
            return;
        }
        // Checks run in on-screen order and stop at the first failure, each one dismissing the
        // loading dialog and showing one toast.
        String mName = name.getText().toString();
        if (TextUtils.isEmpty(mName)) {
            dismissLoadingDialogs();
            showToast("请填写真实姓名！");
            return;
        }
        String mCard = identity.getText().toString();
        if (!StringUtils.isIdCard(mCard)) {
            dismissLoadingDialogs();
            showToast("请填写正确的身份证号码！");
            return;
        }
        if (!isEdit) {
            // Only a new profile needs a verification code; editing sends the token instead.
            verifyCode = code.getText().toString();
            if (TextUtils.isEmpty(verifyCode)) {
                dismissLoadingDialogs();
                showToast("请填写验证码！");
                return;
            }
        }
        if (TextUtils.isEmpty(politicalFace)) {
            dismissLoadingDialogs();
            showToast("请选择政治面貌！");
            return;
        }

        // Without a department, work status is sent as 0 whatever was picked; with one, -1 blocks
        // submit. For example, departmentId 12 with workStatus 1 sends 1, and departmentId 0 with
        // workStatus 1 sends 0.
        int mWorkStatus = workStatus;
        if (departmentId != 0) {
            if (workStatus == -1) {
                dismissLoadingDialogs();
                showToast("请选择是否在职！");
                return;
            }
        } else {
            mWorkStatus = 0;
        }
        // Both the id and the visible label must be set.
        if (zoneId == 0 || StringUtils.isEmpty(zone.getText().toString())) {
            dismissLoadingDialogs();
            showToast("请选择所在区域！");
            return;
        }
        if (isEdit) {
            presenter.updateProfile(userPhone, mName, token, mCard, zoneId, departmentId, politicalFace, mWorkStatus);
        } else {
            presenter.submitSupplement(userPhone, mName, verifyCode, mCard, zoneId, departmentId, politicalFace, mWorkStatus);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to codeBtn after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    @Override
    public void showFailure(String msg) {
        dismissLoadingDialogs();
        showToast(msg);
    }

    @Override
    public void showMessage(String msg) {
        // Unlike showError and showFailure, this leaves any loading dialog open.
        showToast(msg);
    }

    @Override
    public void onSubmitSuccess(PartyLoginBean result) {
        dismissLoadingDialogs();
        // Editing returns RESULT_OK to the caller; a new profile instead goes to the home route
        // and finishes this screen only once navigation arrives.
        if (isEdit) {
            showToast("修改成功!");
            setResult(RESULT_OK);
            finish();
        } else {
            showToast("补充成功!");
            //跳转主页
            ARouter.getInstance().build("/party/party_building_home")
                    .navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            PartySupplementActivity.this.finish();
                        }
                    });
        }

    }

    @Override
    public void onZoneListLoaded(List<PartyZoneBean> zoneList) {
        dismissLoadingDialogs();
        // A null or empty list leaves the current lists as they are.
        if (zoneList != null && zoneList.size() > 0) {
            townList.clear();
            townList.addAll(zoneList.get(0).getChildren());
            townList.get(0).setSelected(true);
            communityList.clear();
            communityList.addAll(townList.get(0).getChildren());
            communityList.get(0).setSelected(true);
        }
    }
}
