/*
 * Runs a timed quiz challenge: it starts a run through the presenter and shows each question as a
 * single-choice list, a multiple-choice list or a fill-in-the-blank view. A countdown times each
 * answer, and the answer goes back through saveRecord. The view callbacks drive the screen.
 * showCorrect draws a fresh question. showHistory marks the last answer and either chains into the
 * next question after 1.8 s or ends with a summary dialog. timeOutSuccess ends the run when the
 * clock expires. Shared fields carry state between these callbacks: challengeBean holds the
 * current question and record id, questionType picks the layout and click handling, canSubmit
 * blocks a second answer while one is pending, and errorStatus tells the retry button which
 * request to repeat.
 */
package com.elledor.question.question.challenge;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.question.R;
import com.elledor.question.R2;
import com.elledor.question.question.challenge.blank.QuestionBlankView;
import com.elledor.question.question.challenge.count.QuestionCountDownView;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.CommonDialog;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.question.ClassicShareBean;
import com.elledor.webtv.commonlib.entity.question.QuestionChallengeBean;
import com.elledor.webtv.commonlib.utils.share.ShareUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under "/question/challenge"; callers pass the "id" and "title" extras
 * and optionally "maxTime", all read in initViews.
 */
@Route(path = "/question/challenge")
public class QuestionChallengeActivity extends BaseActivity implements QuestionChallengeContract.QuestionChallengeView {

    @BindView(R2.id.scroll_view)
    public ScrollView scrollView;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.correct_layout)
    public LinearLayout correctLayout;
    @BindView(R2.id.correct_answer)
    public TextView correctAnswer;
    @BindView(R2.id.cover)
    public RoundedImageView cover;
    @BindView(R2.id.name)
    public TextView name;
    @BindView(R2.id.type)
    public TextView type;
    @BindView(R2.id.tips)
    public TextView tips;
    /**
     * Counts down the per-question time; its callbacks are attached in initData, and its counting
     * value is divided by 1000 to get the answerTime that is sent.
     */
    @BindView(R2.id.countDown_view)
    public QuestionCountDownView countDownView;
    /**
     * Holds the correct or wrong icon in the same spot as the countdown; whenever one is shown
     * after an answer, the other is hidden.
     */
    @BindView(R2.id.status)
    public ImageView status;
    @BindView(R2.id.question_title)
    public TextView questionTitle;
    @BindView(R2.id.option_recycler)
    public RecyclerView optionRecycler;
    @BindView(R2.id.commit_btn)
    public Button commitBtn;
    /**
     * Switches the content between loading, error and success states; its retry button is routed
     * by errorStatus.
     */
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    /**
     * Fill-in-the-blank editor for type 3 questions; its getData result is what the commit button
     * sends.
     */
    @BindView(R2.id.blank_view)
    public QuestionBlankView blankView;

    /**
     * Challenge id from the "id" extra, passed to submitAnswer to start a run; the id of the
     * current question comes from challengeBean instead.
     */
    private String questionId;
    /**
     * Answer last sent to saveRecord: one option letter for type 1, the checked letters joined for
     * type 2, or the blank text for type 3. It is kept so a SUBMIT_ERROR retry resends the same
     * value. It is set to null when a new question is shown, so an answer from an earlier question
     * cannot match an option.
     */
    private String selectedAnswer;
    private String userId;
    /**
     * Seconds allowed per question, from the "maxTime" extra with a default of 60; it is also sent
     * to loadRank as the time when the clock runs out.
     */
    private int maxTime;
    /**
     * Correct answer of the current question; it is shown in correctLayout when a type 2 or 3
     * answer is wrong.
     */
    private String rightAnswer;
    /**
     * Whole seconds taken from the countdown when an answer is sent; kept so a SUBMIT_ERROR retry
     * repeats the same value.
     */
    private int answerTime = 1;

    private CommonAdapter<QuestionChallengeBean.OptionBean> optionAdapter;
    /**
     * Backing list of optionAdapter; it is cleared and refilled in place for each new question, so
     * the adapter always keeps the same list instance.
     */
    private List<QuestionChallengeBean.OptionBean> options = new ArrayList<>();

    private QuestionChallengePresenter presenter;

    /**
     * Going by the labels set when a question is drawn, 1 is single choice, 2 multiple choice and
     * 3 fill in the blank; any other value matches no case, so the previous layout stays.
     */
    private int questionType;
    /**
     * Set by a dialog's positive button before it starts a new run, so that showCorrect resets the
     * countdown text and calls restart instead of start.
     */
    private boolean timed = false;
    /**
     * One-shot guard on sending an answer: it is cleared when an answer is sent and set again when
     * showHistory, showSubmitError, timeOutSuccess or timeOutError arrives.
     */
    private boolean canSubmit = true;
    /**
     * Set when a share starts; onResume then closes the screen once the user is back.
     */
    private boolean shouldFinish = false;
    /**
     * Starts as START_ERROR, so a failed first request retries the start call.
     */
    private ErrorStatus errorStatus = ErrorStatus.START_ERROR;

    /**
     * Current question and its record id; it is null until the first showCorrect, so option taps,
     * commits, timeouts and the SUBMIT_ERROR and TIMEOUT_ERROR retries all need it to be set.
     */
    private QuestionChallengeBean challengeBean;

    /**
     * Created with the activity on the main thread, so its delayed runnables run on the main
     * looper; all of them are removed in onDestroy.
     */
    private final Handler delayHandler = new Handler();


    /**
     * Which request failed last, read by the retry button: START_ERROR repeats submitAnswer,
     * SUBMIT_ERROR repeats saveRecord with the stored answer and time, and TIMEOUT_ERROR repeats
     * loadRank with maxTime.
     */
    public enum ErrorStatus {
        START_ERROR, TIMEOUT_ERROR, SUBMIT_ERROR
    }

    @Override
    public int getLayoutId() {
        return R.layout.question_activity_challenge;
    }

    /**
     * No presenter is given to the base class; this screen builds its own
     * QuestionChallengePresenter in initViews and keeps it in the presenter field.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * A failed saveRecord re-enables answering, shows the error with a retry button and stops the
     * clock; the retry resends selectedAnswer and answerTime unchanged.
     */
    @Override
    public void showSubmitError(String msg) {
        canSubmit = true;
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        errorStatus = ErrorStatus.SUBMIT_ERROR;
        countDownView.stop();
    }

    /**
     * Ends the run after the clock has run out. For a single-choice question, an option equal to
     * selectedAnswer is marked wrong (status 2). If nothing was chosen, selectedAnswer is null,
     * equals returns false for every option, and none is marked.
     */
    @Override
    public void timeOutSuccess(final QuestionChallengeBean dataBean) {
        canSubmit = true;
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        countDownView.stop();
        if (questionType == 1) {
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).getOption().equals(selectedAnswer)) {
                    options.get(i).setStatus(2);
                    optionAdapter.notifyDataSetChanged();
                }
            }
        }
        final SpanUtils spanUtils = new SpanUtils(this);
        spanUtils.append("本次连续答对").setSpans(new TextAppearanceSpan(this, R.style.question_tips_dialog))
                .append("" + dataBean.getCorrectNum()).setSpans(new TextAppearanceSpan(this, R.style.question_tips_important))
                .append("题");
        // After 1800 ms, a dialog with cancel and outside-touch dismissal both turned off leaves
        // three choices: close the screen, call loadQuestion with the current record id, or set
        // timed and start a new run.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new OtherDialog.Builder(QuestionChallengeActivity.this)
                        .setContentView(R.layout.question_layout_dialog)
                        .setWidthRatio(0.8f)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setBackgroundRes(R.id.background, R.drawable.question_dialog_error_bg)
                        .setText(R.id.title, "完成挑战")
                        .setText(R.id.score, "累计获得" + dataBean.getCoin() + "积分")
                        .setText(R.id.history, "历史最高答对" + dataBean.getBestCorrectNum() + "题")
                        .setCharText(R.id.num, spanUtils.create())
                        .setClickListener(R.id.cancel_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .setClickListener(R.id.negative_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.loadQuestion(challengeBean.getRecordId());
                            }
                        })
                        .setClickListener(R.id.positive_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timed = true;
                                presenter.submitAnswer(userId, questionId);
                            }
                        })
                        .show();
            }
        }, 1800);
    }

    /**
     * The loadRank call made after a timeout failed; the retry repeats loadRank with the same
     * record, question and maxTime.
     */
    @Override
    public void timeOutError(String msg) {
        canSubmit = true;
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        errorStatus = ErrorStatus.TIMEOUT_ERROR;
        countDownView.stop();
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Reads the extras and sets up the countdown in milliseconds (maxTime * 1000, so 60 gives
     * 60000). It then shows the user's avatar and nickname and builds the option adapter. The
     * start call comes last, once the presenter exists.
     */
    @Override
    public void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new QuestionChallengePresenter(this);

        questionId = getIntent().getStringExtra("id");
        maxTime = getIntent().getIntExtra("maxTime", 60);
        userId = CommonUtils.getInstance().getUserId();
        final String titleString = getIntent().getStringExtra("title");

        countDownView.setTotalTime(maxTime * 1000);
        countDownView.setText(maxTime + "s");

        title.setText(titleString);
        String nameString = CommonUtils.getInstance().getNickName();
        String portrait = CommonUtils.getInstance().getPortrait();
        // The default head image is used both while the portrait loads and if loading fails.
        Glide.with(this).load(portrait).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(cover);
        name.setText(nameString);

        optionRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Each row is styled from questionType at bind time, so rows bound under an earlier type
        // keep their look until the adapter is notified.
        optionAdapter = new CommonAdapter<QuestionChallengeBean.OptionBean>(this, R.layout.question_item_option, options) {
            @Override
            public void convert(ViewHolder holder, QuestionChallengeBean.OptionBean optionBean, int position) {
                TextView textView = holder.getView(R.id.option_txt);
                // Only the three status values restyle a row; any other value leaves whatever
                // styling the reused row view already had.
                if (questionType == 1) {
                    // 0: not answered, 1: correct, 2: wrong
                    switch (optionBean.getStatus()) {
                        case 0:
                            holder.setTextColorRes(R.id.option, R.color.global_black_lv1);
                            holder.setTextColorRes(R.id.option_txt, R.color.global_black_lv1);
                            holder.setBackgroundRes(R.id.option_layout, R.drawable.question_normal_bg);
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            break;
                        case 1:
                            holder.setTextColorRes(R.id.option, R.color.question_option_correct);
                            holder.setTextColorRes(R.id.option_txt, R.color.question_option_correct);
                            holder.setBackgroundRes(R.id.option_layout, R.drawable.question_correct_bg);
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(QuestionChallengeActivity.this, R.drawable.question_option_correct_icon), null);
                            break;
                        case 2:
                            holder.setTextColorRes(R.id.option, R.color.question_option_error);
                            holder.setTextColorRes(R.id.option_txt, R.color.question_option_error);
                            holder.setBackgroundRes(R.id.option_layout, R.drawable.question_error_bg);
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(QuestionChallengeActivity.this, R.drawable.question_option_error_icon), null);
                            break;
                    }
                } else {
                    // Multiple choice shows only which rows are selected; for types 2 and 3, a
                    // wrong result appears in correctLayout rather than on the rows.
                    if (optionBean.isChecked()) {
                        holder.setTextColorRes(R.id.option, R.color.global_black_lv1);
                        holder.setTextColorRes(R.id.option_txt, R.color.global_black_lv1);
                        holder.setBackgroundRes(R.id.option_layout, R.drawable.question_selected_bg);
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        holder.setTextColorRes(R.id.option, R.color.global_black_lv1);
                        holder.setTextColorRes(R.id.option_txt, R.color.global_black_lv1);
                        holder.setBackgroundRes(R.id.option_layout, R.drawable.question_normal_bg);
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }

                holder.setText(R.id.option_txt, optionBean.getContent());
                holder.setText(R.id.option, optionBean.getOption() + ".");
            }
        };
        optionRecycler.setAdapter(optionAdapter);

        // Starts the run with the challenge id; the START_ERROR retry and the dialogs' positive
        // buttons repeat this same call.
        presenter.submitAnswer(userId, questionId);

    }

    /**
     * Wires the list taps, the retry button and the countdown callbacks; it uses optionAdapter
     * from initViews, so it must run after that method.
     */
    @Override
    public void initData() {
        optionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (questionType) {
                    case 1:
                        // A single-choice tap sends the answer at once; later taps are ignored
                        // until a result or error callback sets canSubmit again.
                        if (canSubmit) {
                            canSubmit = false;
                            selectedAnswer = options.get(position).getOption();
                            // Integer division truncates to whole seconds, e.g. 42700 becomes 42.
                            answerTime = countDownView.getmCountingVal() / 1000;
                            presenter.saveRecord(challengeBean.getRecordId(), challengeBean.getQuestion().getId(), selectedAnswer, answerTime);
                        }
                        break;
                    case 2:
                        // A multiple-choice tap only toggles the row, and nothing is sent until
                        // commit; type 3 hides the list, so its taps fall through unhandled.
                        options.get(position).setChecked(!options.get(position).isChecked());
                        optionAdapter.notifyDataSetChanged();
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
            public void onReload(View view) {
                // The button shows a loading label until a later callback resets it to the retry
                // text.
                loadMask.setReloadButtonText("加载中...");
                switch (errorStatus) {
                    case START_ERROR:
                        presenter.submitAnswer(userId, questionId);
                        break;
                    case SUBMIT_ERROR:
                        presenter.saveRecord(challengeBean.getRecordId(), challengeBean.getQuestion().getId(), selectedAnswer, answerTime);
                        break;
                    case TIMEOUT_ERROR:
                        presenter.loadRank(challengeBean.getRecordId(), challengeBean.getQuestion().getId(), maxTime);
                        break;
                }
            }
        });

        countDownView.setOnCountClickListener(new QuestionCountDownView.onCountClickListener() {
            @Override
            public void onTimeOut() {
                // Runs when the clock runs out and sends the full maxTime as the time taken; the
                // TIMEOUT_ERROR retry repeats this call with the same arguments.
                presenter.loadRank(challengeBean.getRecordId(), challengeBean.getQuestion().getId(), maxTime);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(final int millisUntilFinished) {
                // Posted through runOnUiThread so the countdown text changes only on the main
                // thread, whichever thread delivers the tick; the value is printed as received
                // with an "s" suffix.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countDownView.setText(millisUntilFinished + "s");
                    }
                });
            }

            @Override
            public void onCountClick() {

            }
        });

    }

    /**
     * A failure of the start request: it hides any shown correct answer and sets START_ERROR so
     * the retry repeats submitAnswer; the countdown is left as it is.
     */
    @Override
    public void showResult(String msg) {
        correctLayout.setVisibility(View.GONE);
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        errorStatus = ErrorStatus.START_ERROR;
    }

    /**
     * With no share data, the message is shown and the screen closes; otherwise the share board
     * opens, and every outcome of the share ends in finish.
     */
    @Override
    public void showShare(ClassicShareBean dataBean, String msg) {
        if (dataBean == null) {
            showToast(msg);
            finish();
        } else {
            ShareUtils.getInstance().shareWithBoard(QuestionChallengeActivity.this, dataBean.getLinkUrl(), dataBean.getTitle(), dataBean.getImg(), dataBean.getDesc(), new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    // The flag is read by onResume, so coming back to this screen after a share
                    // has started closes it even if no result callback arrived first.
                    shouldFinish = true;
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    finish();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    showToast("分享出错！");
                    finish();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    finish();
                }
            });
        }
    }

    /**
     * Draws the first question of a run with the tips line reset to zero answers and zero points.
     * challengeBean is assigned before the type switch because the fill-in branch reads and
     * rewrites its content.
     */
    @Override
    public void showCorrect(final QuestionChallengeBean dataBean) {
        correctLayout.setVisibility(View.GONE);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        countDownView.setVisibility(View.VISIBLE);
        status.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(dataBean.getReward())) {
            showToast(dataBean.getReward());
        }
        rightAnswer = dataBean.getQuestion().getCorrectAnswer();
        // A run started from a dialog resets the text to the full time and restarts the clock; the
        // first run only starts it.
        if (timed) {
            countDownView.setText(maxTime + "s");
            countDownView.restart();
        } else {
            countDownView.start();
        }
        questionTitle.setText(dataBean.getQuestion().getContent());

        SpanUtils spanUtils = new SpanUtils(this);
        spanUtils.append("您已连续答对").setSpans(new TextAppearanceSpan(this, R.style.question_tips_normal))
                .append("0").setSpans(new TextAppearanceSpan(this, R.style.question_tips_important))
                .append("题  累计已获得0积分").setSpans(new TextAppearanceSpan(this, R.style.question_tips_normal));

        tips.setText(spanUtils.create());

        challengeBean = dataBean;
        // Cleared so that the next result cannot match an option by an answer given to an earlier
        // question.
        selectedAnswer = null;
        questionType = dataBean.getQuestion().getType();

        // Both choice types refill options in place and notify the adapter. The fill-in type gives
        // the question to blankView instead and leaves options holding the previous list, which
        // stays hidden.
        switch (questionType){
            case 1:
                commitBtn.setVisibility(View.GONE);
                blankView.setVisibility(View.GONE);
                questionTitle.setVisibility(View.VISIBLE);
                optionRecycler.setVisibility(View.VISIBLE);
                type.setText("单选题");
                options.clear();
                options.addAll(dataBean.getQuestion().getOptionList());
                optionAdapter.notifyDataSetChanged();
                break;
            case 2:
                commitBtn.setVisibility(View.VISIBLE);
                optionRecycler.setVisibility(View.VISIBLE);
                questionTitle.setVisibility(View.VISIBLE);
                blankView.setVisibility(View.GONE);
                type.setText("多选题");
                options.clear();
                options.addAll(dataBean.getQuestion().getOptionList());
                optionAdapter.notifyDataSetChanged();
                break;
            case 3:
                optionRecycler.setVisibility(View.GONE);
                commitBtn.setVisibility(View.VISIBLE);
                questionTitle.setVisibility(View.GONE);
                blankView.setVisibility(View.VISIBLE);
                type.setText("填空题");
                // turn "(+" and "+)" into plain "+" markers for the blank view
                String f_we = challengeBean.getQuestion().getContent().replaceAll("[(][+]", "+").replaceAll("[+][)]", "+");
                // The rewritten text is stored back on the question, so later readers see the
                // plain "+" form; questionTitle was set from the raw text above but is hidden for
                // this type.
                challengeBean.getQuestion().setContent(f_we);
                blankView.setQuestion(challengeBean.getQuestion());
                break;
        }
    }

    /**
     * Handles the result of a sent answer: it stops the clock and frees submission, then branches
     * on correct or wrong. A correct answer that ends the bank shows the final dialog. A correct
     * answer mid-run shows the next question carried in the same result. A wrong answer marks the
     * options or reveals the answer, then ends the run with a dialog.
     */
    @Override
    public void showHistory(final QuestionChallengeBean dataBean) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        correctLayout.setVisibility(View.GONE);
        countDownView.stop();
        canSubmit = true;
        // Only an option equal to selectedAnswer turns green, so a multiple-choice answer such as
        // "AC" marks no row; the answer itself is shown by the status icon.
        if (dataBean.isCorrect()) {
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).getOption().equals(selectedAnswer)) {
                    options.get(i).setStatus(1);
                    optionAdapter.notifyDataSetChanged();
                }
            }
            countDownView.setVisibility(View.GONE);
            status.setImageResource(R.drawable.question_status_correct_icon);
            status.setVisibility(View.VISIBLE);

            final SpanUtils spanUtils = new SpanUtils(this);
            spanUtils.append("您已连续答对").setSpans(new TextAppearanceSpan(this, R.style.question_tips_normal))
                    .append("" + dataBean.getCorrectNum()).setSpans(new TextAppearanceSpan(this, R.style.question_tips_important))
                    .append("题  累计已获得" + dataBean.getCoin() + "积分").setSpans(new TextAppearanceSpan(this, R.style.question_tips_normal));
            // When the bank is used up, the tips line is updated at once and the final dialog
            // follows after 1800 ms, with the success background and the same three buttons as the
            // other end dialogs.
            if (dataBean.isOver()) {
                tips.setText(spanUtils.create());

                final SpanUtils spanUtils1 = new SpanUtils(this);
                spanUtils1.append("挑战完所有题库").setSpans(new TextAppearanceSpan(this, R.style.question_tips_dialog))
                        .append("" + dataBean.getCorrectNum()).setSpans(new TextAppearanceSpan(this, R.style.question_tips_important))
                        .append("题");
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new OtherDialog.Builder(QuestionChallengeActivity.this)
                                .setContentView(R.layout.question_layout_dialog)
                                .setWidthRatio(0.8f)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setBackgroundRes(R.id.background, R.drawable.question_dialog_success_bg)
                                .setText(R.id.title, "太棒了！")
                                .setText(R.id.score, "累计获得" + dataBean.getCoin() + "积分")
                                .setText(R.id.history, "历史最高答对" + dataBean.getBestCorrectNum() + "题")
                                .setCharText(R.id.num, spanUtils1.create())
                                .setClickListener(R.id.cancel_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                })
                                .setClickListener(R.id.negative_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        presenter.loadQuestion(challengeBean.getRecordId());
                                    }
                                })
                                .setClickListener(R.id.positive_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        timed = true;
                                        presenter.submitAnswer(userId, questionId);
                                    }
                                })
                                .show();
                    }
                }, 1800);
            } else {
                // The next question arrives with this result; the fields change now while the
                // screen is redrawn only after the 1.8 s delay, so answers are blocked until then.
                challengeBean = dataBean;
                questionType = challengeBean.getQuestion().getType();
                rightAnswer = challengeBean.getQuestion().getCorrectAnswer();
                canSubmit = false;
                selectedAnswer = null;
                // Redraws with the next question in this order: tips, the layout for its type,
                // then a fresh countdown. canSubmit is set only once the layout is in place, and
                // the final notify restyles the rows for the new questionType.
                delayHandler.postDelayed(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        tips.setText(spanUtils.create());
                        questionTitle.setText(challengeBean.getQuestion().getContent());

                        switch (questionType){
                            case 1:
                                commitBtn.setVisibility(View.GONE);
                                blankView.setVisibility(View.GONE);
                                questionTitle.setVisibility(View.VISIBLE);
                                optionRecycler.setVisibility(View.VISIBLE);
                                type.setText("单选题");
                                options.clear();
                                options.addAll(dataBean.getQuestion().getOptionList());
                                optionAdapter.notifyDataSetChanged();
                                break;
                            case 2:
                                commitBtn.setVisibility(View.VISIBLE);
                                optionRecycler.setVisibility(View.VISIBLE);
                                questionTitle.setVisibility(View.VISIBLE);
                                blankView.setVisibility(View.GONE);
                                type.setText("多选题");
                                options.clear();
                                options.addAll(dataBean.getQuestion().getOptionList());
                                optionAdapter.notifyDataSetChanged();
                                break;
                            case 3:
                                optionRecycler.setVisibility(View.GONE);
                                commitBtn.setVisibility(View.VISIBLE);
                                questionTitle.setVisibility(View.GONE);
                                blankView.setVisibility(View.VISIBLE);
                                type.setText("填空题");
                                String f_we = challengeBean.getQuestion().getContent().replaceAll("[(][+]", "+").replaceAll("[+][)]", "+");
                                challengeBean.getQuestion().setContent(f_we);
                                blankView.setQuestion(challengeBean.getQuestion());
                                break;
                        }

                        countDownView.setVisibility(View.VISIBLE);
                        status.setVisibility(View.GONE);

                        countDownView.setText(maxTime + "s");
                        canSubmit = true;
                        countDownView.restart();
                        optionAdapter.notifyDataSetChanged();
                    }
                }, 1800);
            }
        } else {
            // The correct-answer check runs second, so the right option ends green even if it also
            // matched selectedAnswer. The answer comes from challengeBean, which still holds the
            // question just answered.
            if (questionType==1){
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i).getOption().equals(selectedAnswer)) {
                        options.get(i).setStatus(2);
                    }
                    if (options.get(i).getOption().equals(challengeBean.getQuestion().getCorrectAnswer())) {
                        options.get(i).setStatus(1);
                    }
                }
                optionAdapter.notifyDataSetChanged();
            } else {
                // Other types show the stored rightAnswer in correctLayout. The scroll is posted
                // so it runs after the newly visible layout is measured, which brings that layout
                // into view at the bottom.
                correctLayout.setVisibility(View.VISIBLE);
                correctAnswer.setText(rightAnswer);
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
            countDownView.setVisibility(View.GONE);
            status.setImageResource(R.drawable.question_status_error_icon);
            status.setVisibility(View.VISIBLE);

            final SpanUtils spanUtils = new SpanUtils(this);
            spanUtils.append("本次连续答对").setSpans(new TextAppearanceSpan(this, R.style.question_tips_dialog))
                    .append("" + dataBean.getCorrectNum()).setSpans(new TextAppearanceSpan(this, R.style.question_tips_important))
                    .append("题");
            // Every wrong answer ends the run with this dialog after 1800 ms, with the same three
            // buttons as the timeout dialog; the delay keeps the marked answer on screen first.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new OtherDialog.Builder(QuestionChallengeActivity.this)
                            .setContentView(R.layout.question_layout_dialog)
                            .setWidthRatio(0.8f)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setBackgroundRes(R.id.background, R.drawable.question_dialog_error_bg)
                            .setText(R.id.title, "完成挑战")
                            .setText(R.id.score, "累计获得" + dataBean.getCoin() + "积分")
                            .setText(R.id.history, "历史最高答对" + dataBean.getBestCorrectNum() + "题")
                            .setCharText(R.id.num, spanUtils.create())
                            .setClickListener(R.id.cancel_btn, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            })
                            .setClickListener(R.id.negative_btn, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    presenter.loadQuestion(challengeBean.getRecordId());
                                }
                            })
                            .setClickListener(R.id.positive_btn, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    timed = true;
                                    presenter.submitAnswer(userId, questionId);
                                }
                            })
                            .show();
                }
            }, 1800);
        }
    }

    /**
     * The back button asks for confirmation before closing, and the commit button sends the answer
     * for multiple-choice and fill-in questions. Single choice has no case here because its commit
     * button is hidden and taps send the answer directly.
     */
    @OnClick({R2.id.back_btn, R2.id.commit_btn})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.back_btn) {
            new CommonDialog.Builder(this)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .setTitle("提示")
                    .setMessage("是否要退出当前答题挑战？")
                    .setPositiveButton("退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .show();

        } else if (i == R.id.commit_btn) {
            switch (questionType){
                case 2:
                    if (canSubmit) {
                        canSubmit = false;
                        // Checked letters are joined in list order, e.g. A and C checked gives
                        // "AC"; with none checked, the empty string is still sent.
                        StringBuilder optionBuilder = new StringBuilder();
                        for (int j = 0; j < options.size(); j++) {
                            if (options.get(j).isChecked()) {
                                optionBuilder.append(options.get(j).getOption());
                            }
                        }
                        selectedAnswer = optionBuilder.toString();
                        answerTime = countDownView.getmCountingVal() / 1000;
                        presenter.saveRecord(challengeBean.getRecordId(), challengeBean.getQuestion().getId(), selectedAnswer, answerTime);
                    }
                    break;
                case 3:
                    // An empty blank is refused before canSubmit changes, so the user can fill it
                    // in and press again.
                    if (StringUtils.isNotEmpty(blankView.getData())){
                        if (canSubmit) {
                            canSubmit = false;
                            selectedAnswer = blankView.getData();
                            answerTime = countDownView.getmCountingVal() / 1000;
                            presenter.saveRecord(challengeBean.getRecordId(), challengeBean.getQuestion().getId(), selectedAnswer, answerTime);
                        }
                    } else {
                        showToast("请填写答案！");
                    }
                    break;
            }
        }
    }

    /**
     * Stops the clock and drops every pending delayed runnable (the null token matches them all),
     * so no dialog or redraw runs after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        countDownView.stop();
        delayHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The back key is consumed by returning true, so the screen closes only through the dialog's
     * exit button; other keys keep the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new CommonDialog.Builder(this)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .setTitle("提示")
                    .setMessage("是否要退出当前答题挑战？")
                    .setPositiveButton("退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes the screen once the user returns after a share started, clearing the flag first so it
     * acts only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (shouldFinish) {
            shouldFinish = false;
            finish();
        }
    }

}
