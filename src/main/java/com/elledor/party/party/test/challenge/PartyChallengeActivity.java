/*
 * Runs a timed quiz challenge screen. The presenter fetches a question, and showQuestion lays out
 * a single-choice, multiple-choice or fill-in-blank view and starts a 60-second countdown; answers
 * go back through presenter.submitAnswer. Results arrive in showSubmitResult, which marks the
 * options and then, after a delay, shows either the next question or the finish panel. canSubmit
 * blocks repeat submits until a presenter callback or delayed runnable clears it, and errorStatus
 * picks which request the loading layout's reload button repeats. A countdown timeout calls
 * presenter.loadChallenge, and onDestroy drops all delayed runnables queued on delayHandler.
 */
package com.elledor.party.party.test.challenge;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.party.R;
import com.elledor.party.R2;
import com.elledor.party.party.test.challenge.blank.QuestionBlankView;
import com.elledor.question.question.challenge.count.QuestionCountDownView;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.CommonDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.party.PartyChallengeBean;
import com.elledor.webtv.commonlib.entity.party.PartyLoginBean;
import com.elledor.webtv.commonlib.entity.party.PartyQuestionOptionBean;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/party/test_challenge")
@SuppressLint("NonConstantResourceId")
public class PartyChallengeActivity extends BaseActivity implements PartyChallengeContract.PartyChallengeView {

    /**
     * Drives both the countdown length (60 * 1000 = 60000 ms in initViews) and the "60s" label
     * reset before each question's timer starts.
     */
    private static final int COUNTDOWN_SECONDS = 60;

    @BindView(2820)
    public RoundedImageView header;
    @BindView(2954)
    public TextView name;
    @Autowired
    public String realName;
    /**
     * Sent with every presenter request, including retries from the reload button. showProfile
     * overwrites it after a 403 triggers a profile check, so later requests carry the new
     * authorization.
     */
    @Autowired
    public String token;
    /**
     * Only read once in initViews for the "best result" label; it is not updated as the user
     * answers.
     */
    @Autowired
    public int bestCount;
    @BindView(R2.id.best_result)
    public TextView bestResult;
    @BindView(R2.id.load_mask)
    public com.weavey.loading.lib.LoadingLayout loadMask;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.option_recycler)
    public RecyclerView optionRecycler;
    @BindView(R2.id.question_type)
    public TextView questionType;
    @BindView(R2.id.countDown_view)
    public QuestionCountDownView countDownView;
    @BindView(3181)
    public ImageView status;
    @BindView(R2.id.content_layout)
    public RelativeLayout contentLayout;
    @BindView(R2.id.correct_layout)
    public LinearLayout correctLayout;
    @BindView(R2.id.correct_combo)
    public TextView correctCombo;
    @BindView(R2.id.correct_answer)
    public TextView correctAnswer;
    @BindView(R2.id.finish_header_bg)
    public ImageView finishHeaderBg;
    @BindView(R2.id.finish_header)
    public RoundedImageView finishHeader;
    @BindView(R2.id.finish_layout)
    public LinearLayout finishLayout;
    @BindView(R2.id.finish_name)
    public TextView finishName;
    @BindView(R2.id.finish_best)
    public TextView finishBest;
    @BindView(R2.id.commit_btn)
    public Button commitBtn;
    @BindView(R2.id.finish_continue_btn)
    public Button continueBtn;
    @BindView(R2.id.blank_view)
    public QuestionBlankView blankView;

    /**
     * This is the adapter's backing list. It is cleared and refilled in place for each question so
     * the adapter keeps the same list reference.
     */
    private List<PartyQuestionOptionBean> optionBeanList = new ArrayList<>();
    private CommonAdapter<PartyQuestionOptionBean> optionBeanCommonAdapter;
    private PartyChallengePresenter presenter;
    /**
     * Read inside the adapter's bind code, so it is always assigned before notifyDataSetChanged
     * when a new question is laid out.
     */
    private int currentType;//1 单选题 2 多选题 3 填空题
    /**
     * Replaced by showQuestion and by a correct showSubmitResult only. After a wrong answer it
     * still holds the question just answered, which supplies the correct answer and the count
     * shown on the finish panel. Its recordId and question id feed every submit and retry.
     */
    private PartyChallengeBean challengeBean;
    /**
     * Holds one option letter for single choice, the concatenated checked letters for multiple
     * choice, or the blank text for fill-in. It is reused unchanged by a SUBMIT_ERROR retry and
     * for marking options.
     */
    private String submittedAnswer;
    private String rightAnswer;
    /**
     * A SUBMIT_ERROR retry resends this stored value without reading the countdown again.
     */
    private int elapsedSeconds = 1;//提交时倒计时控件的秒数
    /**
     * Each submit path sets this false before calling the presenter. It becomes true again only in
     * showMessage, showChallenge, showSubmitError, showWarning, showProfile, an empty
     * multiple-choice commit, or the delayed runnables in showSubmitResult.
     */
    private boolean canSubmit = true;//是否可以提交
    /**
     * False until the continue button is pressed. showQuestion then calls restart on the countdown
     * instead of start.
     */
    private boolean resumeTimer = false;
    /**
     * Written by showError, showWarning and showSubmitError, and read by onReload to decide
     * whether to restart the challenge, reload the record, or resubmit the answer.
     */
    private ErrorStatus errorStatus = ErrorStatus.START_ERROR;
    /**
     * Created on the main thread, so every delayed screen switch runs there. Keeping all posts on
     * this one handler lets onDestroy cancel them together.
     */
    private final Handler delayHandler = new Handler();

    @Override
    public void showMessage(String message) {
        // Unlocks submitting so the user can try again after the message.
        canSubmit = true;
        showToast(message);
    }

    @Override
    public void showChallenge(PartyChallengeBean challengeBean) {
        canSubmit = true;
        // Shows the content again and resets the reload button text, which onReload may have
        // changed to "loading".
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Stops the countdown before the delayed switch, so onTimeOut cannot fire a second
        // loadChallenge during the 1.5 s pause.
        countDownView.stop();
        //单选题中将所选选项标为错误
        if (currentType == 1) {
            // Only an option whose letter equals submittedAnswer is marked as an error (status 2).
            // With no prior single-choice pick, nothing is marked.
            for (int i = 0; i < optionBeanList.size(); i++) {
                if (optionBeanList.get(i).getOption().equals(submittedAnswer)) {
                    optionBeanList.get(i).setStatus(2);
                    optionBeanCommonAdapter.notifyDataSetChanged();
                }
            }
        }
        // After 1500 ms the question panel is swapped for the finish panel with the fail header.
        // The best count comes from the stored challengeBean.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentLayout.setVisibility(View.GONE);
                finishLayout.setVisibility(View.VISIBLE);
                finishHeaderBg.setBackgroundResource(R.drawable.party_challenge_header_fail_bg);
                finishBest.setText("最好成绩：" + PartyChallengeActivity.this.challengeBean.getCorrectCount() + "道");
                continueBtn.setText("重新开始");
            }
        }, 1500);
    }

    /**
     * If the text contains "403", a profile check is started before the error is shown.
     * SUBMIT_ERROR makes the reload button resend the same answer and elapsed seconds.
     */
    @Override
    public void showSubmitError(String message) {
        // 表示用户无权限执行此操作
        if (message.contains("403")) {
            presenter.checkProfile();
            loadMask.setErrorText("登录授权失败，请重新授权！");
        } else {
            loadMask.setErrorText(message);
        }
        canSubmit = true;
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        errorStatus = ErrorStatus.SUBMIT_ERROR;
        countDownView.stop();
    }

    /**
     * TIMEOUT_ERROR makes the reload button repeat loadChallenge with the stored recordId. The
     * countdown is stopped so it cannot time out again behind the error.
     */
    @Override
    public void showWarning(String message) {
        // 表示用户无权限执行此操作
        if (message.contains("403")) {
            presenter.checkProfile();
            loadMask.setErrorText("登录授权失败，请重新授权！");
        } else {
            loadMask.setErrorText(message);
        }
        canSubmit = true;
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        errorStatus = ErrorStatus.TIMEOUT_ERROR;
        countDownView.stop();
    }

    /**
     * START_ERROR makes the reload button call startChallenge again. The correct-answer layout is
     * hidden so it does not show over the error.
     */
    @Override
    public void showError(String message) {
        // 表示用户无权限执行此操作
        if (message.contains("403")) {
            presenter.checkProfile();
            loadMask.setErrorText("登录授权失败，请重新授权！");
        } else {
            loadMask.setErrorText(message);
        }
        correctLayout.setVisibility(View.GONE);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        errorStatus = ErrorStatus.START_ERROR;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showQuestion(PartyChallengeBean challengeBean) {
        correctLayout.setVisibility(View.GONE);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        countDownView.setVisibility(View.VISIBLE);
        status.setVisibility(View.GONE);
        this.challengeBean = challengeBean;
        // Kept so a wrong multiple-choice or fill-in answer can show the right answer in
        // correctLayout.
        rightAnswer = challengeBean.getQuestion().getCorrectAnswer();
        // The first question uses start. After "continue", the label is reset to "60s" and restart
        // is used instead.
        if (resumeTimer) {
            countDownView.setText(COUNTDOWN_SECONDS + "s");
            countDownView.restart();
        } else {
            countDownView.start();
        }
        title.setText(challengeBean.getQuestion().getContent());

        SpanUtils spanUtils = new SpanUtils(this).append("您已连续答对")
                .setSpans(new TextAppearanceSpan(this, R.style.question_tips_normal))
                .append("0")
                .setSpans(new TextAppearanceSpan(this, R.style.question_tips_important))
                .append("题")
                .setSpans(new TextAppearanceSpan(this, R.style.question_tips_normal));
        correctCombo.setText(spanUtils.create());

        currentType = this.challengeBean.getQuestion().getType();
        // A type other than 1, 2 or 3 leaves the previous question's views and option list in
        // place.
        switch (currentType) {
            case 1:
                commitBtn.setVisibility(View.GONE);
                blankView.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
                optionRecycler.setVisibility(View.VISIBLE);
                questionType.setText("单选题");
                optionBeanList.clear();
                optionBeanList.addAll(challengeBean.getQuestion().getOptionList());
                optionBeanCommonAdapter.notifyDataSetChanged();
                break;
            case 2:
                commitBtn.setVisibility(View.VISIBLE);
                optionRecycler.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
                blankView.setVisibility(View.GONE);
                questionType.setText("多选题");
                optionBeanList.clear();
                optionBeanList.addAll(challengeBean.getQuestion().getOptionList());
                optionBeanCommonAdapter.notifyDataSetChanged();
                break;
            case 3:
                optionRecycler.setVisibility(View.GONE);
                commitBtn.setVisibility(View.VISIBLE);
                title.setVisibility(View.GONE);
                blankView.setVisibility(View.VISIBLE);
                questionType.setText("填空题");
                // Turns "(+" and "+)" into "+" before passing the question to the blank view; for
                // example, "a(+b+)c" becomes "a+b+c". The changed text is written back into the
                // bean.
                String content = challengeBean.getQuestion().getContent().replaceAll("[(][+]", "+").replaceAll("[+][)]", "+");
                challengeBean.getQuestion().setContent(content);
                blankView.setQuestion(challengeBean.getQuestion());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.party_activity_challenge;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PartyChallengePresenter(this);
        // Sets the total to 60 * 1000 = 60000 ms. The label starts at "60s" and is then updated by
        // onTick.
        countDownView.setTotalTime(COUNTDOWN_SECONDS * 1000);
        countDownView.setText(COUNTDOWN_SECONDS + "s");
        // The same avatar is loaded into the header and the finish header, with the default head
        // image used as both placeholder and error image.
        String headerUrl = CommonUtils.getInstance().getAvatar();
        Glide.with(this)
                .load(headerUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.comment_head_default)
                        .error(R.drawable.comment_head_default))
                .into(header);
        Glide.with(this)
                .load(headerUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.comment_head_default)
                        .error(R.drawable.comment_head_default))
                .into(finishHeader);
        name.setText(realName);
        finishName.setText(realName);
        bestResult.setText("最好成绩：" + bestCount + "道");
        optionRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Built before startChallenge and before initData, which attaches the click listener to
        // this adapter. initData must therefore run after initViews.
        optionBeanCommonAdapter = new CommonAdapter<PartyQuestionOptionBean>(this,
                R.layout.question_item_option, optionBeanList) {
            @Override
            public void convert(ViewHolder holder, PartyQuestionOptionBean questionOptionBean, int position) {
                // For single choice, status 0 is normal, 1 is correct with an icon, and 2 is an
                // error with an icon. Any other status leaves the recycled row's previous styling.
                // For other types, only the checked state picks the background.
                TextView optionTxtText = holder.getView(R.id.option_txt);
                if (currentType == 1) {
                    switch (questionOptionBean.getStatus()) {
                        case 0:
                            holder.setTextColorRes(R.id.option, R.color.global_black_lv1);
                            holder.setTextColorRes(R.id.option_txt, R.color.global_black_lv1);
                            holder.setBackgroundRes(R.id.option_layout, R.drawable.question_normal_bg);
                            optionTxtText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            break;
                        case 1:
                            holder.setTextColorRes(R.id.option, R.color.question_option_correct);
                            holder.setTextColorRes(R.id.option_txt, R.color.question_option_correct);
                            holder.setBackgroundRes(R.id.option_layout, R.drawable.question_correct_bg);
                            optionTxtText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PartyChallengeActivity.this, R.drawable.question_option_correct_icon), null);
                            break;
                        case 2:
                            holder.setTextColorRes(R.id.option, R.color.question_option_error);
                            holder.setTextColorRes(R.id.option_txt, R.color.question_option_error);
                            holder.setBackgroundRes(R.id.option_layout, R.drawable.question_error_bg);
                            optionTxtText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PartyChallengeActivity.this, R.drawable.question_option_error_icon), null);
                            break;
                    }
                } else {
                    // 多选题触发的
                    if (questionOptionBean.isChecked()) {
                        holder.setTextColorRes(R.id.option, R.color.global_black_lv1);
                        holder.setTextColorRes(R.id.option_txt, R.color.global_black_lv1);
                        holder.setBackgroundRes(R.id.option_layout, R.drawable.question_selected_bg);
                        optionTxtText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        holder.setTextColorRes(R.id.option, R.color.global_black_lv1);
                        holder.setTextColorRes(R.id.option_txt, R.color.global_black_lv1);
                        holder.setBackgroundRes(R.id.option_layout, R.drawable.question_normal_bg);
                        optionTxtText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }
                holder.setText(R.id.option_txt, questionOptionBean.getContent());
                holder.setText(R.id.option, questionOptionBean.getOption() + ".");
            }

            // Binds with a payload only restyle the row and leave its text as it was.
            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position,
                                         @NonNull List<Object> payloads) {
                // An empty payload list falls back to the full bind, which goes through convert. A
                // non-empty list, such as the "option" payload from showSubmitResult, takes the
                // style-only branch.
                if (payloads.size() < 1) {
                    onBindViewHolder(holder, position);
                } else {
                    TextView optionTxtText = holder.getView(R.id.option_txt);
                    if (currentType == 1) {
                        switch (optionBeanList.get(position).getStatus()) {
                            case 0:
                                holder.setTextColorRes(R.id.option, R.color.global_black_lv1);
                                holder.setTextColorRes(R.id.option_txt, R.color.global_black_lv1);
                                holder.setBackgroundRes(R.id.option_layout, R.drawable.question_normal_bg);
                                optionTxtText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                break;
                            case 1:
                                holder.setTextColorRes(R.id.option, R.color.question_option_correct);
                                holder.setTextColorRes(R.id.option_txt, R.color.question_option_correct);
                                holder.setBackgroundRes(R.id.option_layout, R.drawable.question_correct_bg);
                                optionTxtText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PartyChallengeActivity.this, R.drawable.question_option_correct_icon), null);
                                break;
                            case 2:
                                holder.setTextColorRes(R.id.option, R.color.question_option_error);
                                holder.setTextColorRes(R.id.option_txt, R.color.question_option_error);
                                holder.setBackgroundRes(R.id.option_layout, R.drawable.question_error_bg);
                                optionTxtText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PartyChallengeActivity.this, R.drawable.question_option_error_icon), null);
                                break;
                        }
                    } else {
                        // 多选题触发的
                        if (optionBeanList.get(position).isChecked()) {
                            holder.setTextColorRes(R.id.option, R.color.global_black_lv1);
                            holder.setTextColorRes(R.id.option_txt, R.color.global_black_lv1);
                            holder.setBackgroundRes(R.id.option_layout, R.drawable.question_selected_bg);
                            optionTxtText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        } else {
                            holder.setTextColorRes(R.id.option, R.color.global_black_lv1);
                            holder.setTextColorRes(R.id.option_txt, R.color.global_black_lv1);
                            holder.setBackgroundRes(R.id.option_layout, R.drawable.question_normal_bg);
                            optionTxtText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    }
                }
            }
        };
        optionRecycler.setAdapter(optionBeanCommonAdapter);
        // Runs last, so the adapter and the views it fills already exist when the first question
        // arrives.
        presenter.startChallenge(token);
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.party_status_bar)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initData() {
        optionBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Single choice submits on tap, and multiple choice only toggles until the commit
                // button is pressed. Fill-in has no case because its recycler is hidden.
                switch (currentType) {
                    case 1:
                        if (canSubmit) {
                            canSubmit = false;
                            submittedAnswer = optionBeanList.get(position).getOption();
                            // The countdown value in milliseconds is truncated to seconds; for
                            // example, 4500 becomes 4. A result of 0 is sent as 1.
                            elapsedSeconds = countDownView.getmCountingVal() / 1000;
                            presenter.submitAnswer(token,
                                    challengeBean.getRecordId(),
                                    challengeBean.getQuestion().getId(),
                                    submittedAnswer, elapsedSeconds == 0 ? 1 : elapsedSeconds);
                        }
                        break;
                    case 2:
                        // Toggles the checked flag, and the full refresh redraws the selected
                        // background.
                        optionBeanList.get(position).setChecked(!optionBeanList.get(position).isChecked());
                        optionBeanCommonAdapter.notifyDataSetChanged();
                        break;
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        loadMask.setOnReloadListener(new com.weavey.loading.lib.LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Shows "loading" on the button while the retry is pending. Every success or error
                // callback sets it back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                switch (errorStatus) {
                    case START_ERROR: {
                        presenter.startChallenge(token);
                        break;
                    }
                    case TIMEOUT_ERROR: {
                        // Repeats the timeout request for the same record.
                        presenter.loadChallenge(token, challengeBean.getRecordId());
                        break;
                    }
                    case SUBMIT_ERROR: {
                        // Resends exactly the failed submission, using the stored answer and
                        // elapsed seconds.
                        presenter.submitAnswer(token,
                                challengeBean.getRecordId(),
                                challengeBean.getQuestion().getId(),
                                submittedAnswer, elapsedSeconds == 0 ? 1 : elapsedSeconds);
                        break;
                    }
                }
            }
        });
        countDownView.setOnCountClickListener(new QuestionCountDownView.onCountClickListener() {
            @Override
            public void onTimeOut() {
                // When time runs out, the presenter is asked for the current record instead of a
                // submit being sent.
                presenter.loadChallenge(token, challengeBean.getRecordId());
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(int seconds) {
                // Posted with runOnUiThread so the label is set on the main thread, whichever
                // thread delivers the tick.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countDownView.setText(seconds + "s");
                    }
                });
            }

            @Override
            public void onCountClick() {

            }
        });
    }

    /**
     * Handles the commit button for multiple choice and fill-in, the finish button, and the
     * continue or restart button on the finish panel.
     */
    @OnClick({R2.id.finish_btn, R2.id.commit_btn, R2.id.finish_continue_btn})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.commit_btn) {
            switch (currentType) {
                case 2:
                    if (canSubmit) {
                        canSubmit = false;
                        // Checked option letters are joined in list order; for example, with A and
                        // C checked the answer is "AC".
                        StringBuilder answers = new StringBuilder();
                        for (int i = 0; i < optionBeanList.size(); i++) {
                            if (optionBeanList.get(i).isChecked()) {
                                answers.append(optionBeanList.get(i).getOption());
                            }
                        }
                        if (answers.length() > 0) {
                            submittedAnswer = answers.toString();
                            elapsedSeconds = countDownView.getmCountingVal() / 1000;
                            presenter.submitAnswer(token,
                                    challengeBean.getRecordId(),
                                    challengeBean.getQuestion().getId(),
                                    submittedAnswer, elapsedSeconds == 0 ? 1 : elapsedSeconds);
                        } else {
                            // Nothing was checked, so the lock is released and no request is sent.
                            canSubmit = true;
                            showToast("请做出选择！");
                        }
                    }
                    break;
                case 3:
                    // An empty blank only shows a toast and leaves canSubmit unchanged.
                    if (StringUtils.isNotEmpty(blankView.getData())) {
                        if (canSubmit) {
                            canSubmit = false;
                            submittedAnswer = blankView.getData();
                            elapsedSeconds = countDownView.getmCountingVal() / 1000;
                            presenter.submitAnswer(token,
                                    challengeBean.getRecordId(),
                                    challengeBean.getQuestion().getId(),
                                    submittedAnswer, elapsedSeconds == 0 ? 1 : elapsedSeconds);
                        }
                    } else {
                        showToast("请填写答案！");
                    }
                    break;
            }
        } else if (id == R.id.finish_btn) {
            finish();
        } else if (id == R.id.finish_continue_btn) {
            finishLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // Makes the next showQuestion reset and restart the countdown rather than start it
            // fresh.
            resumeTimer = true;
            presenter.startChallenge(token);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countDownView.stop();
        // Passing null removes every pending runnable, so no delayed screen switch touches views
        // after the activity is destroyed.
        delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void showSubmitResult(PartyChallengeBean challengeBean) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        correctLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        finishLayout.setVisibility(View.GONE);
        // Stops the timer first so it cannot time out while the result is on screen.
        countDownView.stop();
        if (challengeBean.isCorrect()) {
            // Only a correct result replaces the stored bean; it carries the next question and the
            // new streak count.
            this.challengeBean = challengeBean;
            //答对了
            for (int i = 0; i < optionBeanList.size(); i++) {
                if (optionBeanList.get(i).getOption().equals(submittedAnswer)) {
                    optionBeanList.get(i).setStatus(1);
                    // The "option" payload routes this row through the style-only bind.
                    optionBeanCommonAdapter.notifyItemChanged(i, "option");
                }
            }
            countDownView.setVisibility(View.GONE);
            status.setImageResource(R.drawable.question_status_correct_icon);
            status.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(PartyChallengeActivity.this).append("您已连续答对")
                    .setSpans(new TextAppearanceSpan(PartyChallengeActivity.this, R.style.question_tips_normal))
                    .append(challengeBean.getCorrectCount() + "")
                    .setSpans(new TextAppearanceSpan(PartyChallengeActivity.this, R.style.question_tips_important))
                    .append("题")
                    .setSpans(new TextAppearanceSpan(PartyChallengeActivity.this, R.style.question_tips_normal));

            // The challenge is over: the success finish panel appears after 2800 ms, and canSubmit
            // is released then.
            if (challengeBean.isOver()) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canSubmit = true;
                        contentLayout.setVisibility(View.GONE);
                        finishLayout.setVisibility(View.VISIBLE);
                        finishHeaderBg.setBackgroundResource(R.drawable.party_challenge_header_success_bg);
                        finishBest.setText("最好成绩：" + PartyChallengeActivity.this.challengeBean.getCorrectCount() + "道");
                        continueBtn.setText("继续挑战");
                    }
                }, 2800);
            } else {
                delayHandler.postDelayed(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        // Reads from the stored bean, which is the same object as the method
                        // argument since it was assigned above.
                        currentType = PartyChallengeActivity.this.challengeBean.getQuestion().getType();
                        rightAnswer = PartyChallengeActivity.this.challengeBean.getQuestion().getCorrectAnswer();
                        canSubmit = true;
                        correctCombo.setText(spanUtils.create());
                        title.setText(PartyChallengeActivity.this.challengeBean.getQuestion().getContent());
                        switch (currentType) {
                            case 1:
                                commitBtn.setVisibility(View.GONE);
                                blankView.setVisibility(View.GONE);
                                title.setVisibility(View.VISIBLE);
                                optionRecycler.setVisibility(View.VISIBLE);
                                questionType.setText("单选题");
                                optionBeanList.clear();
                                optionBeanList.addAll(challengeBean.getQuestion().getOptionList());
                                optionBeanCommonAdapter.notifyDataSetChanged();
                                break;
                            case 2:
                                commitBtn.setVisibility(View.VISIBLE);
                                optionRecycler.setVisibility(View.VISIBLE);
                                title.setVisibility(View.VISIBLE);
                                blankView.setVisibility(View.GONE);
                                questionType.setText("多选题");
                                optionBeanList.clear();
                                optionBeanList.addAll(challengeBean.getQuestion().getOptionList());
                                optionBeanCommonAdapter.notifyDataSetChanged();
                                break;
                            case 3:
                                optionRecycler.setVisibility(View.GONE);
                                commitBtn.setVisibility(View.VISIBLE);
                                blankView.setVisibility(View.VISIBLE);
                                title.setVisibility(View.GONE);
                                questionType.setText("填空题");
                                String content = PartyChallengeActivity.this.challengeBean.getQuestion().getContent().replaceAll("[(][+]", "+").replaceAll("[+][)]", "+");
                                PartyChallengeActivity.this.challengeBean.getQuestion().setContent(content);
                                blankView.setQuestion(PartyChallengeActivity.this.challengeBean.getQuestion());
                                break;
                        }
                        countDownView.setVisibility(View.VISIBLE);
                        status.setVisibility(View.GONE);
                        // Resets the label to "60s" and restarts the timer for the next question.
                        // canSubmit was already released above.
                        countDownView.setText(COUNTDOWN_SECONDS + "s");
                        countDownView.restart();
                        optionBeanCommonAdapter.notifyDataSetChanged();
                    }
                }, 1500);
            }
        } else {
            //答错了，显示界面,显示挑战结束界面
            currentType = this.challengeBean.getQuestion().getType();
            countDownView.setVisibility(View.GONE);
            status.setImageResource(R.drawable.question_status_error_icon);
            status.setVisibility(View.VISIBLE);
            // The stored bean is still the question just answered. For single choice, the pick is
            // marked as an error (2) and the correct letter as correct (1). Other types show
            // rightAnswer in correctLayout instead.
            if (currentType == 1) {
                for (int i = 0; i < optionBeanList.size(); i++) {
                    if (optionBeanList.get(i).getOption().equals(submittedAnswer)) {
                        optionBeanList.get(i).setStatus(2);
                    }
                    if (optionBeanList.get(i).getOption().equals(this.challengeBean.getQuestion().getCorrectAnswer())) {
                        optionBeanList.get(i).setStatus(1);
                    }
                }
                optionBeanCommonAdapter.notifyDataSetChanged();
            } else {
                correctLayout.setVisibility(View.VISIBLE);
                correctAnswer.setText(rightAnswer);
            }
            // After 1500 ms the fail finish panel appears, and canSubmit is released so "restart"
            // can submit again.
            delayHandler.postDelayed(new Runnable() {
                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    contentLayout.setVisibility(View.GONE);
                    finishLayout.setVisibility(View.VISIBLE);
                    finishHeaderBg.setBackgroundResource(R.drawable.party_challenge_header_fail_bg);
                    finishBest.setText("最好成绩：" + PartyChallengeActivity.this.challengeBean.getCorrectCount() + "道");
                    continueBtn.setText("重新开始");
                    canSubmit = true;
                }
            }, 1500);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new CommonDialog.Builder(PartyChallengeActivity.this)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .setTitle("提示")
                    .setMessage("是否要退出当前答题挑战？")
                    .setNegativeButton("退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .setPositiveButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
            return true;
        }

        // Back is consumed above once the dialog is shown, and the dialog's exit button calls
        // finish itself; other keys keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showProfile(PartyLoginBean loginBean) {
        canSubmit = true;
        token = loginBean.getAuthorization();
    }

    /**
     * Records which request failed, so onReload can repeat that same request.
     */
    public enum ErrorStatus {
        START_ERROR,
        TIMEOUT_ERROR,
        SUBMIT_ERROR,
    }
}
