/*
 * Runs a two-player quiz match screen. initViews shows the player's own avatar and win/loss
 * record, starts a 30-second wait countdown and calls presenter.loadQuestion with the injected
 * token. The PartyCompareView callbacks then drive the screen: showQuestion lays out a
 * single-choice, multi-choice or fill-in question and starts the per-question countdown, and
 * showAnswerResult marks the reply and, after a delay, shows either the next question or the
 * finish layout. showRecord also ends on the finish layout. compareBean, pkRecordId, answer,
 * useTime and currentType are shared between these callbacks and the click handlers, while
 * canSubmit blocks a second submission until a reply or error arrives. The error callbacks record
 * which request failed, so the LoadingLayout reload button repeats that same request.
 */
package com.elledor.party.party.test.compare;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.CommonDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.party.PartyCompareBean;
import com.elledor.webtv.commonlib.entity.party.PartyLoginBean;
import com.elledor.webtv.commonlib.entity.party.PartyQuestionOptionBean;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/party/test_compare")
@SuppressLint("NonConstantResourceId")
public class PartyCompareActivity extends BaseActivity implements PartyCompareContract.PartyCompareView {
    @BindView(R2.id.header)
    public RoundedImageView header;
    @BindView(R2.id.name)
    public TextView name;
    @BindView(R2.id.result)
    public TextView result;
    @BindView(R2.id.header_mine)
    public RoundedImageView headerMine;
    @BindView(R2.id.header_other)
    public RoundedImageView headerOther;
    @Autowired(name = "realName")
    public String realName;
    @Autowired(name = "winCount")
    public int winCount;
    @Autowired(name = "loseCount")
    public int loseCount;
    @BindView(R2.id.name_mine)
    public TextView nameMine;
    @BindView(R2.id.name_other)
    public TextView nameOther;
    @BindView(R2.id.option_recycler)
    public RecyclerView optionRecycler;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(2668)
    public QuestionCountDownView countDownView;
    @BindView(R2.id.question_type)
    public TextView questionType;
    @BindView(R2.id.commit_btn)
    public Button commitBtn;
    @BindView(R2.id.status)
    public ImageView status;
    /**
     * Sent with every presenter request; showUserInfo replaces it with the authorization from a
     * fresh login after a 403 message, and later retries read the field again.
     */
    @Autowired(name = "token")
    public String token;
    @BindView(R2.id.blank_view)
    public QuestionBlankView blankView;
    @BindView(R2.id.finish_header)
    public ImageView finishHeader;
    @BindView(R2.id.finish_header_mine)
    public RoundedImageView finishHeaderMine;
    @BindView(R2.id.finish_header_other)
    public RoundedImageView finishHeaderOther;
    @BindView(R2.id.finish_name_mine)
    public TextView finishNameMine;
    @BindView(R2.id.finish_name_other)
    public TextView finishNameOther;
    @BindView(R2.id.count_mine)
    public TextView countMine;
    @BindView(R2.id.time_mine)
    public TextView timeMine;
    @BindView(R2.id.count_other)
    public TextView countOther;
    @BindView(R2.id.time_other)
    public TextView timeOther;
    /**
     * Covers the screen's error state; every failure callback writes its message here, and its
     * reload listener, set in initData, decides what to request again.
     */
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    /**
     * Counts down the wait for an opponent; showQuestion stops it once a question arrives.
     */
    @BindView(R2.id.start_count_view)
    public QuestionCountDownView startCountView;
    /**
     * Holds the question; showQuestion and the next-question path show it, and the finish
     * runnables hide it in favour of finishLayout.
     */
    @BindView(R2.id.content_layout)
    public RelativeLayout contentLayout;
    @BindView(R2.id.start_layout)
    public RelativeLayout startLayout;
    @BindView(R2.id.finish_layout)
    public RelativeLayout finishLayout;

    /**
     * Its convert reads currentType at bind time, so currentType has to be set before
     * notifyDataSetChanged is called for a new question.
     */
    private CommonAdapter<PartyQuestionOptionBean> adapter;
    /**
     * The adapter was built over this list instance, so it is always cleared and refilled in place
     * rather than reassigned.
     */
    private List<PartyQuestionOptionBean> options = new ArrayList<>();
    private PartyComparePresenter presenter;
    /**
     * Whole seconds taken from countDownView's counting value at submit time; every submit sends 1
     * instead of 0.
     */
    private int useTime = 1;
    /**
     * Match record id from the first question's bean; sent with every submit and record load.
     */
    private int pkRecordId;
    /**
     * Guards against double submission: it is cleared before each submit, and set true again by
     * the next-question and finish runnables and by showNotice and showProgress, but not by
     * showError.
     */
    private boolean canSubmit = true;
    /**
     * Per-question limit in seconds, taken from the bean in showQuestion and reused for every
     * later question; it is 60 until then.
     */
    private int timeout = 60;
    /**
     * Latest server reply. Each callback replaces it, and the delayed runnables read it through
     * PartyCompareActivity.this, so they see whatever value is current when they run.
     */
    private PartyCompareBean compareBean;
    /**
     * Last answer sent: one option value for single choice, joined checked values for multi
     * choice, or the blank text. A SUBMIT_ERROR retry resends it, and the next-question runnable
     * clears it.
     */
    private String answer;
    /**
     * Question type per the switch comments: 1 single choice, 2 multi choice, 3 fill-in. It is 0
     * before any question, and then option taps and the commit button do nothing.
     */
    private int currentType;

    /**
     * Used both for the first wait and for each restart; setTotalTime is given this times 1000,
     * i.e. 30000 milliseconds.
     */
    private static final int MATCH_TIMEOUT_SECONDS = 30;

    /**
     * Starts at START_ERROR, so a failure before any question makes reload call loadQuestion.
     */
    private ErrorStatus errorStatus = ErrorStatus.START_ERROR;
    /**
     * Runs the delayed result and next-question transitions; onDestroy empties its queue so none
     * of them runs after the screen ends.
     */
    private final Handler delayHandler = new Handler();

    /**
     * Which request the reload button repeats: loadQuestion, loadRecord or submitAnswer.
     */
    public enum ErrorStatus {
        START_ERROR, TIMEOUT_ERROR, SUBMIT_ERROR
    }

    /**
     * No presenter is handed to the base class; this screen creates its own PartyComparePresenter
     * in initViews.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.party_status_bar_2)
                .statusBarDarkFont(false).fitsSystemWindows(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.party_activity_compare;
    }

    /**
     * initData calls adapter.setOnItemClickListener, so it relies on the adapter created here.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void initViews() {
        // Starts in the success state so the content shows, and not an error view.
        loadMask.setStatus(LoadingLayout.Success);
        presenter = new PartyComparePresenter(this);
        startCountView.setTotalTime(MATCH_TIMEOUT_SECONDS * 1000);
        startCountView.setText(MATCH_TIMEOUT_SECONDS + "s");
        // The player's own avatar is loaded into the wait, in-match and finish views, with the
        // default head as placeholder and on error.
        String photo = CommonUtils.getInstance().getHeadIcon();
        Glide.with(this).load(photo).apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default)).into(header);
        Glide.with(this).load(photo).apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default)).into(headerMine);
        Glide.with(this).load(photo).apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default)).into(finishHeaderMine);
        nameMine.setText(realName);
        name.setText(realName);
        finishNameMine.setText(realName);
        // For example, winCount 3 and loseCount 1 give 胜3场，负1场.
        result.setText("胜" + winCount + "场，负" + loseCount + "场");
        optionRecycler.setLayoutManager(new LinearLayoutManager(this));
        optionRecycler.setAdapter(adapter = new CommonAdapter<PartyQuestionOptionBean>(this, R.layout.question_item_option, options) {
            @Override
            public void convert(ViewHolder holder, PartyQuestionOptionBean o, int position) {
                TextView optionTxt = holder.getView(R.id.option_txt);
                if (currentType == 1) {
                    switch (o.getStatus()) {
                        case 0:
                            holder.setTextColorRes(R.id.option, R.color.global_black_lv1);
                            holder.setTextColorRes(R.id.option_txt, R.color.global_black_lv1);
                            holder.setBackgroundRes(R.id.option_layout, R.drawable.question_normal_bg);
                            // Each branch sets or clears the end drawable explicitly, because a
                            // recycled holder may still carry an icon from another row.
                            optionTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            break;
                        case 1:
                            holder.setTextColorRes(R.id.option, R.color.question_option_correct);
                            holder.setTextColorRes(R.id.option_txt, R.color.question_option_correct);
                            holder.setBackgroundRes(R.id.option_layout, R.drawable.question_correct_bg);
                            optionTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PartyCompareActivity.this, R.drawable.question_option_correct_icon), null);
                            break;
                        case 2:
                            holder.setTextColorRes(R.id.option, R.color.question_option_error);
                            holder.setTextColorRes(R.id.option_txt, R.color.question_option_error);
                            holder.setBackgroundRes(R.id.option_layout, R.drawable.question_error_bg);
                            optionTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PartyCompareActivity.this, R.drawable.question_option_error_icon), null);
                            break;
                    }
                } else {
                    if (o.isChecked()) {
                        holder.setTextColorRes(R.id.option, R.color.global_black_lv1);
                        holder.setTextColorRes(R.id.option_txt, R.color.global_black_lv1);
                        holder.setBackgroundRes(R.id.option_layout, R.drawable.question_selected_bg);
                        optionTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        holder.setTextColorRes(R.id.option, R.color.global_black_lv1);
                        holder.setTextColorRes(R.id.option_txt, R.color.global_black_lv1);
                        holder.setBackgroundRes(R.id.option_layout, R.drawable.question_normal_bg);
                        optionTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }
                holder.setText(R.id.option_txt, o.getContent());
                // The label is the option value followed by a period.
                holder.setText(R.id.option, o.getOption() + ".");
            }
        });
        // The request and the wait countdown start together; if no question stops the countdown
        // within 30 seconds, onTimeOut offers to match again.
        presenter.loadQuestion(token);
        startCountView.start();
    }

    @Override
    public void initData() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (currentType) {
                    case 1:
                        // Single choice submits on the tap itself, and the guard is dropped first
                        // so further taps are ignored until a reply or an error.
                        if (canSubmit) {
                            canSubmit = false;
                            answer = options.get(position).getOption();
                            // Integer division truncates to seconds, e.g. 12800 becomes 12, and
                            // 999 becomes 0, which is then sent as 1.
                            useTime = countDownView.getmCountingVal() / 1000;
                            presenter.submitAnswer(token, pkRecordId, compareBean.getQuestion().getId(), answer, useTime == 0 ? 1 : useTime);
                        }
                        break;
                    case 2:
                        // Multi choice only toggles the row; the answer is built and sent from the
                        // commit button.
                        options.get(position).setChecked(!options.get(position).isChecked());
                        adapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The loading text stays until a later success or error callback sets the retry
                // label back.
                loadMask.setReloadButtonText("加载中...");
                // Repeats whichever request failed last, using the stored token, pkRecordId,
                // answer and useTime.
                switch (errorStatus) {
                    case START_ERROR:
                        presenter.loadQuestion(token);
                        break;
                    case TIMEOUT_ERROR:
                        presenter.loadRecord(token, pkRecordId);
                        break;
                    case SUBMIT_ERROR:
                        // Resends the stored answer and time instead of reading the views again.
                        presenter.submitAnswer(token, pkRecordId, compareBean.getQuestion().getId(), answer, useTime == 0 ? 1 : useTime);
                        break;
                }
            }
        });
        startCountView.setOnCountClickListener(new QuestionCountDownView.onCountClickListener() {
            @Override
            public void onTick(final int second) {
                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        startCountView.setText(second + "s");
                    }
                });
            }

            @Override
            public void onTimeOut() {
                // The wait for an opponent ran out. The negative button, labelled as a
                // confirmation, requests a question again and restarts the 30-second count; the
                // positive one, labelled as cancel, closes the screen.
                new CommonDialog.Builder(PartyCompareActivity.this)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("提示")
                        .setMessage("匹配对手超时，是否继续匹配？")
                        .setNegativeButton("确定", new View.OnClickListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onClick(View view) {
                                presenter.loadQuestion(token);
                                // Total time and label are restored before reset() so the
                                // restarted wait runs the full 30 seconds again.
                                startCountView.setTotalTime(MATCH_TIMEOUT_SECONDS * 1000);
                                startCountView.setText(MATCH_TIMEOUT_SECONDS + "s");
                                startCountView.reset();
                            }
                        })
                        .setPositiveButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        }).show();
            }

            @Override
            public void onCountClick() {

            }
        });
        countDownView.setOnCountClickListener(new QuestionCountDownView.onCountClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(final int second) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countDownView.setText(second + "s");
                    }
                });
            }

            @Override
            public void onTimeOut() {
                // When the answer time runs out, nothing is submitted; the match record is loaded
                // instead, and showRecord then moves to the finish layout.
                presenter.loadRecord(token, pkRecordId);
            }

            @Override
            public void onCountClick() {

            }
        });
    }

    /**
     * finish_btn closes the screen. finish_continue_btn reopens it with the same Intent, so with
     * the same token, name and counts.
     */
    @OnClick({R2.id.commit_btn, R2.id.finish_btn, R2.id.finish_continue_btn})
    @SuppressLint("SetTextI18n")
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.finish_btn) {
            finish();
        } else if (id == R.id.finish_continue_btn) {
            Intent intent = getIntent();
            // Zero transitions are requested around finish() and startActivity() so the restart
            // shows no animation.
            overridePendingTransition(0, 0);
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);
        } else if (id == R.id.commit_btn) {
            // Single choice has no case here because it submits from the option tap.
            switch (currentType) {
                case 2:
                    if (canSubmit) {
                        canSubmit = false;
                        // Checked option values are joined in list order with no separator, e.g.
                        // the first and third checked give those two values back to back.
                        StringBuilder answerBuilder = new StringBuilder();
                        for (int i = 0; i < options.size(); i++) {
                            if (options.get(i).isChecked()) {
                                answerBuilder.append(options.get(i).getOption());
                            }
                        }
                        if (answerBuilder.length() > 0) {
                            answer = answerBuilder.toString();
                            useTime = countDownView.getmCountingVal() / 1000;
                            presenter.submitAnswer(token, pkRecordId, compareBean.getQuestion().getId(), answer, useTime == 0 ? 1 : useTime);
                        } else {
                            // Nothing was checked, so the guard is restored and the player can
                            // choose and commit again.
                            canSubmit = true;
                            showToast("请做出选择！");
                        }
                    }
                    break;
                case 3:
                    // The blank text is checked before the guard, so an empty entry only shows a
                    // toast and leaves canSubmit untouched.
                    if (StringUtils.hasText(blankView.getData())) {
                        if (canSubmit) {
                            canSubmit = false;
                            answer = blankView.getData();
                            useTime = countDownView.getmCountingVal() / 1000;
                            presenter.submitAnswer(token, pkRecordId, compareBean.getQuestion().getId(), answer, useTime == 0 ? 1 : useTime);
                        }
                    } else {
                        showToast("请填写答案！");
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownView != null) {
            countDownView.stop();
        }
        if (startCountView != null) {
            startCountView.stop();
        }
        delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always asks for confirmation and consumes the key; only the exit button finishes,
        // and the cancel button's handler does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new CommonDialog.Builder(this)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .setTitle("提示")
                    .setMessage("是否要退出当前答题挑战？")
                    .setNegativeButton("退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    })
                    .setPositiveButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
            return true;
        }
        // Other keys keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showQuestion(PartyCompareBean compareBean) {
        startLayout.setVisibility(View.GONE);
        finishLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        startCountView.stop();
        loadMask.setStatus(LoadingLayout.Success);
        // Restores the retry label after any loading text set by the reload listener.
        loadMask.setReloadButtonText("点击重试~");
        countDownView.setVisibility(View.VISIBLE);
        status.setVisibility(View.GONE);
        this.compareBean = compareBean;
        this.pkRecordId = compareBean.getPkRecordId();
        // This is the only place timeout is read from a bean; the next-question runnable reuses
        // this value.
        this.timeout = this.compareBean.getTimeout();
        Glide.with(this).load(compareBean.getPkPlayer().getHeadIcon()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default)).into(headerOther);
        nameOther.setText(compareBean.getPkPlayer().getName());
        Glide.with(this).load(compareBean.getPkPlayer().getHeadIcon()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default)).into(finishHeaderOther);
        finishNameOther.setText(compareBean.getPkPlayer().getName());
        // The timeout from the bean is applied to countDownView, together with its text.
        countDownView.setTotalTime(timeout * 1000);
        countDownView.setText(timeout + "s");
        countDownView.start();
        title.setText(compareBean.getQuestion().getContent());
        // Set before any notifyDataSetChanged below, because convert styles rows by it.
        currentType = this.compareBean.getQuestion().getType();
        switch (currentType) {
            case 1://单选
                commitBtn.setVisibility(View.GONE);
                blankView.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
                optionRecycler.setVisibility(View.VISIBLE);
                questionType.setText("单选题");
                options.clear();
                options.addAll(this.compareBean.getQuestion().getOptionList());
                adapter.notifyDataSetChanged();
                break;
            case 2://多选
                commitBtn.setVisibility(View.VISIBLE);
                optionRecycler.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
                blankView.setVisibility(View.GONE);
                questionType.setText("多选题");
                options.clear();
                options.addAll(this.compareBean.getQuestion().getOptionList());
                adapter.notifyDataSetChanged();
                break;
            case 3://填空
                optionRecycler.setVisibility(View.GONE);
                commitBtn.setVisibility(View.VISIBLE);
                title.setVisibility(View.GONE);
                blankView.setVisibility(View.VISIBLE);
                questionType.setText("填空题");
                String content = this.compareBean.getQuestion().getContent();
                // Parentheses next to plus signs are removed: '(+' and '+)' each become '+', so
                // '(+++)' ends up as '+++'.
                content = content.replaceAll("[(][+]", "+");
                content = content.replaceAll("[+][)]", "+");
                // The cleaned text is written back into the question before blankView receives it.
                this.compareBean.getQuestion().setContent(content);
                blankView.setQuestion(this.compareBean.getQuestion());
                break;
        }
    }

    @Override
    public void showUserInfo(PartyLoginBean loginBean) {
        // Only stores the new authorization; the failed request runs again only when reload is
        // pressed, and the retry reads this field.
        this.token = loginBean.getAuthorization();
    }

    @Override
    public void showAnswerResult(PartyCompareBean compareBean) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        contentLayout.setVisibility(View.VISIBLE);
        finishLayout.setVisibility(View.GONE);
        countDownView.stop();
        this.compareBean = compareBean;
        countDownView.setVisibility(View.GONE);
        status.setVisibility(View.VISIBLE);
        // Only single choice gets per-option marks: the option equal to answer gets status 1 when
        // right or 2 when wrong. Multi choice and fill-in show just the status icon.
        if (this.compareBean.isRight()) {
            status.setImageResource(R.drawable.question_status_correct_icon);
            if (currentType == 1) {
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i).getOption().equals(answer)) {
                        options.get(i).setStatus(1);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            status.setImageResource(R.drawable.question_status_error_icon);
            if (currentType == 1) {
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i).getOption().equals(answer)) {
                        options.get(i).setStatus(2);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
        if (this.compareBean.isOver()) {
            // The delay keeps the marked answer visible before the final scores replace it.
            delayHandler.postDelayed(new Runnable() {

                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    canSubmit = true;
                    contentLayout.setVisibility(View.GONE);
                    startLayout.setVisibility(View.GONE);
                    finishLayout.setVisibility(View.VISIBLE);
                    // The winner's count and time are drawn in the base colour, the loser's in the
                    // first-level black.
                    if (PartyCompareActivity.this.compareBean.isWin()) {//我赢了
                        finishHeader.setBackgroundResource(R.drawable.party_compare_success);
                        countMine.setTextColor(getResources().getColor(R.color.global_base));
                        timeMine.setTextColor(getResources().getColor(R.color.global_base));
                        countOther.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        timeOther.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    } else {//我输了
                        finishHeader.setBackgroundResource(R.drawable.party_compare_fail);
                        countOther.setTextColor(getResources().getColor(R.color.global_base));
                        timeOther.setTextColor(getResources().getColor(R.color.global_base));
                        countMine.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        timeMine.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    }
                    countMine.setText(PartyCompareActivity.this.compareBean.getPlayer().getCorrectCount() + "");
                    timeMine.setText(PartyCompareActivity.this.compareBean.getPlayer().getTime() + "");
                    countOther.setText(PartyCompareActivity.this.compareBean.getPkPlayer().getCorrectCount() + "");
                    timeOther.setText(PartyCompareActivity.this.compareBean.getPkPlayer().getTime() + "");
                }
            }, 2800);
        } else {
            delayHandler.postDelayed(new Runnable() {

                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    // The type is read before any notifyDataSetChanged, so convert styles the new
                    // options correctly.
                    currentType = PartyCompareActivity.this.compareBean.getQuestion().getType();
                    title.setText(PartyCompareActivity.this.compareBean.getQuestion().getContent());
                    canSubmit = true;
                    // Clearing answer means a later showRecord matches no option, because
                    // equals(null) is false.
                    answer = null;
                    switch (currentType) {
                        case 1://单选
                            commitBtn.setVisibility(View.GONE);
                            blankView.setVisibility(View.GONE);
                            title.setVisibility(View.VISIBLE);
                            optionRecycler.setVisibility(View.VISIBLE);
                            questionType.setText("单选题");
                            options.clear();
                            options.addAll(PartyCompareActivity.this.compareBean.getQuestion().getOptionList());
                            adapter.notifyDataSetChanged();
                            break;
                        case 2://多选
                            commitBtn.setVisibility(View.VISIBLE);
                            optionRecycler.setVisibility(View.VISIBLE);
                            title.setVisibility(View.VISIBLE);
                            blankView.setVisibility(View.GONE);
                            questionType.setText("多选题");
                            options.clear();
                            options.addAll(PartyCompareActivity.this.compareBean.getQuestion().getOptionList());
                            adapter.notifyDataSetChanged();
                            break;
                        case 3://填空
                            optionRecycler.setVisibility(View.GONE);
                            commitBtn.setVisibility(View.VISIBLE);
                            title.setVisibility(View.GONE);
                            blankView.setVisibility(View.VISIBLE);
                            questionType.setText("填空题");
                            String content = PartyCompareActivity.this.compareBean.getQuestion().getContent();
                            content = content.replaceAll("[(][+]", "+");
                            content = content.replaceAll("[+][)]", "+");
                            PartyCompareActivity.this.compareBean.getQuestion().setContent(content);
                            blankView.setQuestion(PartyCompareActivity.this.compareBean.getQuestion());
                            break;
                    }
                    countDownView.setVisibility(View.VISIBLE);
                    status.setVisibility(View.GONE);
                    // The question countdown restarts from the stored timeout seconds, not from a
                    // value in the new bean.
                    countDownView.setText(timeout + "s");
                    countDownView.setTotalTime(timeout * 1000);
                    countDownView.reset();
                    adapter.notifyDataSetChanged();
                }
            }, 1500);
        }
    }

    @Override
    public void showRecord(PartyCompareBean compareBean) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        countDownView.stop();
        this.compareBean = compareBean;
        if (currentType == 1) {
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).getOption().equals(answer)) {
                    options.get(i).setStatus(2);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        delayHandler.postDelayed(new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                canSubmit = true;
                contentLayout.setVisibility(View.GONE);
                startLayout.setVisibility(View.GONE);
                finishLayout.setVisibility(View.VISIBLE);
                if (PartyCompareActivity.this.compareBean.isWin()) {//我赢了
                    finishHeader.setBackgroundResource(R.drawable.party_compare_success);
                    countMine.setTextColor(getResources().getColor(R.color.global_base));
                    timeMine.setTextColor(getResources().getColor(R.color.global_base));
                    countOther.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    timeOther.setTextColor(getResources().getColor(R.color.global_black_lv1));
                } else {//我输了
                    finishHeader.setBackgroundResource(R.drawable.party_compare_fail);
                    countOther.setTextColor(getResources().getColor(R.color.global_base));
                    timeOther.setTextColor(getResources().getColor(R.color.global_base));
                    countMine.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    timeMine.setTextColor(getResources().getColor(R.color.global_black_lv1));
                }
                countMine.setText(PartyCompareActivity.this.compareBean.getPlayer().getCorrectCount() + "");
                timeMine.setText(PartyCompareActivity.this.compareBean.getPlayer().getTime());
                countOther.setText(PartyCompareActivity.this.compareBean.getPkPlayer().getCorrectCount() + "");
                timeOther.setText(PartyCompareActivity.this.compareBean.getPkPlayer().getTime());
            }
        }, 1500);
    }

    @Override
    public void showNotice(String message) {
        // A message containing 403 also calls loadUserInfo, and showUserInfo stores the new token
        // for the retry.
        if (message.contains("403")) {
            presenter.loadUserInfo();
            loadMask.setErrorText("登录授权失败，请重新授权！");
        } else {
            loadMask.setErrorText(message);
        }
        canSubmit = true;
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        // Reload then resends the same answer with the same time.
        errorStatus = ErrorStatus.SUBMIT_ERROR;
        // Stops the question countdown so its timeout cannot start loadRecord while the error view
        // is up.
        countDownView.stop();
    }

    @Override
    public void showProgress(String message) {
        if (message.contains("403")) {
            presenter.loadUserInfo();
            loadMask.setErrorText("登录授权失败，请重新授权！");
        } else {
            loadMask.setErrorText(message);
        }
        canSubmit = true;
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        // Reload then calls loadRecord again for the current pkRecordId.
        errorStatus = ErrorStatus.TIMEOUT_ERROR;
        countDownView.stop();
    }

    @Override
    public void showError(String message) {
        if (message.contains("403")) {
            presenter.loadUserInfo();
            loadMask.setErrorText("登录授权失败，请重新授权！");
        } else {
            loadMask.setErrorText(message);
        }
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // Reload then calls loadQuestion again. canSubmit and the countdowns are left as they
        // were.
        errorStatus = ErrorStatus.START_ERROR;
    }
}
