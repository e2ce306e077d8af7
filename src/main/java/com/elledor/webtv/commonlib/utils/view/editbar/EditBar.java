/*
 * A comment bar that switches between a collapsed view mode, showing a text preview with collect,
 * share, like, comment-count and shop controls, and an edit mode that shows only the text field
 * and send button and raises the soft keyboard. The setters store visibility flags as well as
 * applying them, so showViewMode can restore the chosen controls after edit mode has hidden them.
 * Child clicks all go through onClick, which forwards them to the listener given to
 * setEditBarOnClickListener. setActivity supplies the Activity used when a content click opens
 * edit mode.
 */
package com.elledor.webtv.commonlib.utils.view.editbar;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elledor.webtv.basiclib.utils.ContextUtilts;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.R;

public class EditBar extends LinearLayout implements View.OnClickListener {
    /**
     * Values held in mode and returned by getType; they are compared against mode so that repeated
     * calls to showViewMode or showEditMode do not redo the visibility switch.
     */
    public static final int TYPE_VIEW = 0;
    public static final int TYPE_EDIT = 1;

    private EditText editText;
    private RippleImageView collectImage, shareImage, likeImage;
    private TextView contentText, shopButton;
    private RippleTextView commentNumText, sendText;
    private LinearLayout backgroundLayout;
    private LinearLayout commentLayout;
    /**
     * Starts as TYPE_VIEW, so calling showViewMode before any showEditMode changes no visibility.
     */
    private int mode = TYPE_VIEW;
    private boolean collected = false;
    /**
     * Remembered visibility choices, read back by showViewMode when it leaves edit mode; the
     * setters below both store and apply them.
     */
    private boolean commentNumHidden = false;
    private boolean shareHidden = false;
    private boolean collectHidden = false;
    private boolean shopButtonShown = false;
    private boolean likeShown = false;
    private boolean commentLayoutHidden = false;
    private boolean contentTextHidden = false;
    /**
     * When true, tapping the preview text opens edit mode; when false, the same tap is reported as
     * a comment click.
     */
    private boolean editOnContentClick = true;

    /**
     * Created lazily by the first setLikeBadge call and reused afterwards; it stays null until
     * then, so every use checks it.
     */
    private MBadgeView likeBadge;
    /**
     * Used only when a preview-text click calls showEditMode; it may be null, in which case
     * showEditMode falls back to the application context.
     */
    private Activity activity;

    private EditBarOnClickListenerImpl clickListener;
    private Context context;

    public EditBar(Context context) {
        this(context, null);
    }

    public EditBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so the layout is inflated and wired whichever
     * constructor the inflater or caller uses.
     */
    public EditBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Static accessors to the private child views, used by the text watcher to copy the edit field
     * into the preview.
     */
    public static EditText editTextOf(EditBar bar) {
        return bar.editText;
    }

    public static TextView contentTextOf(EditBar bar) {
        return bar.contentText;
    }

    /**
     * Inflates the bar into this layout, looks up each child by id and registers this view as the
     * click handler for every control, so onClick can dispatch on the view id.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.editbar_view, this, true);

        editText = findViewById(R.id.contented);
        collectImage = findViewById(R.id.imgCollect);
        shareImage = findViewById(R.id.imgShare);
        commentNumText = findViewById(R.id.commentNum);
        sendText = findViewById(R.id.send_text);
        contentText = findViewById(R.id.content_text);
        shopButton = findViewById(R.id.shop_btn);
        likeImage = findViewById(R.id.imglike);
        commentLayout = findViewById(R.id.comment_layout);
        backgroundLayout = findViewById(R.id.editbar_background);
        // White is the default background; setBackgroundRes replaces it later.
        backgroundLayout.setBackgroundResource(R.color.white);
        contentText.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        likeImage.setOnClickListener(this);
        commentNumText.setOnClickListener(this);
        sendText.setOnClickListener(this);
        collectImage.setOnClickListener(this);
        editText.setOnClickListener(this);
        shopButton.setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // mirror the typed text into the collapsed content view
                contentTextOf(EditBar.this).setText(editTextOf(EditBar.this).getText().toString());
            }
        });
    }

    public void showViewMode(Activity activity) {
        // Guard: the view-mode layout is applied only on a real change from edit mode.
        if (mode != TYPE_VIEW) {
            mode = TYPE_VIEW;

            // Made visible first, then the contentTextHidden check below may change it to
            // INVISIBLE.
            contentText.setVisibility(VISIBLE);
            if (collectHidden) collectImage.setVisibility(GONE);
            else collectImage.setVisibility(VISIBLE);
            if (shareHidden) shareImage.setVisibility(GONE);
            else shareImage.setVisibility(VISIBLE);
            if (commentNumHidden) commentNumText.setVisibility(GONE);
            else commentNumText.setVisibility(VISIBLE);
            // The preview and comment layout use INVISIBLE rather than GONE, so they keep their
            // space in the row while hidden.
            if (contentTextHidden) contentText.setVisibility(View.INVISIBLE);
            else contentText.setVisibility(VISIBLE);
            if (commentLayoutHidden) commentLayout.setVisibility(View.INVISIBLE);
            else commentLayout.setVisibility(VISIBLE);
            if (shopButtonShown) shopButton.setVisibility(VISIBLE);
            else shopButton.setVisibility(GONE);
            // The badge is shown again only if it has already been created by setLikeBadge.
            if (likeShown) {
                likeImage.setVisibility(VISIBLE);
                if (likeBadge != null) likeBadge.setVisibility(VISIBLE);
            } else likeImage.setVisibility(GONE);
            sendText.setVisibility(GONE);
            editText.setVisibility(GONE);

        }
    }

    /**
     * Hides every view-mode control and shows the field and send button; the focus and keyboard
     * steps below run even when already in edit mode, so a repeat call raises the keyboard again.
     */
    public void showEditMode(Activity activity) {
        if (mode != TYPE_EDIT) {
            mode = TYPE_EDIT;

            contentText.setVisibility(GONE);
            collectImage.setVisibility(GONE);
            shareImage.setVisibility(GONE);
            likeImage.setVisibility(GONE);
            if (likeBadge != null) likeBadge.setVisibility(GONE);
            commentNumText.setVisibility(GONE);
            shopButton.setVisibility(GONE);
            sendText.setVisibility(VISIBLE);
            editText.setVisibility(VISIBLE);

        }
        // The field must be focusable and focused before showSoftInput, which opens the keyboard
        // only for the focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = null;
        // With a null activity, the input method service comes from the context held by
        // ContextUtilts.
        if (activity != null) {
            inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        } else {
            inputManager = (InputMethodManager) ContextUtilts.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        inputManager.showSoftInput(editText, 1);
    }

    public void clearContent() {
        editText.setText("");
    }

    /**
     * Hides the keyboard using the edit field's window token; the activity must not be null.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public EditBar setCollectHidden(boolean hidden) {
        collectHidden = hidden;
        if (hidden) collectImage.setVisibility(GONE);
        else collectImage.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Returns the typed text with surrounding whitespace trimmed, so input of only spaces yields
     * an empty string.
     */
    public String getContent() {
        return editText.getText().toString().trim();
    }

    public EditText getEditText() {
        return editText;
    }

    public int getType() {
        return mode;
    }

    public EditBar setCommentNumHidden(boolean hidden) {
        commentNumHidden = hidden;
        if (hidden) commentNumText.setVisibility(GONE);
        else commentNumText.setVisibility(VISIBLE);
        return this;
    }

    public EditBar setCommentLayoutHidden(boolean hidden) {
        commentLayoutHidden = hidden;
        if (hidden) commentLayout.setVisibility(View.INVISIBLE);
        else commentLayout.setVisibility(VISIBLE);
        return this;
    }

    public EditBar setShareHidden(boolean hidden) {
        shareHidden = hidden;
        if (hidden) shareImage.setVisibility(GONE);
        else shareImage.setVisibility(VISIBLE);
        return this;
    }

    public EditBar setContentTextHidden(boolean hidden) {
        contentTextHidden = hidden;
        if (hidden) contentText.setVisibility(View.INVISIBLE);
        else contentText.setVisibility(VISIBLE);
        return this;
    }

    public boolean isCollected() {
        return collected;
    }

    public EditBar setEditOnContentClick(boolean enabled) {
        editOnContentClick = enabled;
        return this;
    }

    public EditBar setBackgroundRes(int resId) {
        backgroundLayout.setBackgroundResource(resId);
        return this;
    }

    /**
     * With no listener registered, every click is ignored, including the preview tap that would
     * otherwise open edit mode.
     */
    @Override
    public void onClick(View v) {
        if (clickListener == null) return;
        int id = v.getId();
        if (id == R.id.contented) {
            clickListener.onEditTextClick();
        } else if (id == R.id.content_text) {
            if (editOnContentClick) {
                showEditMode(activity);
            } else {
                clickListener.onCommentClick();
            }
        } else if (id == R.id.imgCollect) {
            // The collected state is flipped and its icon updated before the listener is called,
            // so the listener receives the new value.
            setCollected(!collected);
            clickListener.onCollectClick(collected);
        } else if (id == R.id.imgShare) {
            clickListener.onShareClick();
        } else if (id == R.id.commentNum) {
            clickListener.onCommentClick();
        } else if (id == R.id.send_text) {
            clickListener.onSendClick();
        } else if (id == R.id.shop_btn) {
            clickListener.onShopClick();
        } else if (id == R.id.imglike) {
            clickListener.onLikeClick();
        }
    }

    /**
     * Swaps the icon between the on and off drawables; it does not notify the listener.
     */
    public EditBar setCollected(boolean collected) {
        this.collected = collected;
        if (collected) collectImage.setImageResource(R.drawable.editbar_collect_on_press);
        else collectImage.setImageResource(R.drawable.editbar_collect_press);
        return this;
    }

    public EditBar setCollectImageRes(int imageRes) {
        collectImage.setImageResource(imageRes);
        return this;
    }

    /**
     * Positive counts are shown as numbers, for example 12 shows "12"; zero or negative shows the
     * fixed text label instead.
     */
    public EditBar setCommentNum(int num) {
        String tx;
        if (num > 0) tx = "" + num;
        else tx = "评论";
        commentNumText.setText(tx);
        return this;
    }

    public EditBar setEditHint(String hint) {
        editText.setHint(hint);
        return this;
    }

    public void setActivity(Activity act) {
        this.activity = act;
    }

    public void setEditBarOnClickListener(EditBarOnClickListenerImpl listener) {
        clickListener = listener;
    }

    /**
     * Binds the badge to the like icon on every call, then lets MBadgeView format the number, for
     * example 12000 shows "1w+".
     */
    public EditBar setLikeBadge(int num){
        if (likeBadge == null){
            likeBadge = new MBadgeView(context);
        }
        likeBadge.bindTarget(likeImage).setBadgeNumber(num);
        return this;
    }

    public EditBar setSendTextColor(int color){
        sendText.setTextColor(color);
        return this;
    }

    public EditBar setShareImageRes(int resId){
        shareImage.setImageResource(resId);
        return this;
    }

    public EditBar setContentHint(String hint){
        contentText.setHint(hint);
        return this;
    }

    /**
     * Only the icon is toggled here; the badge visibility is set by showViewMode and showEditMode.
     */
    public EditBar setLikeShown(boolean shown){
        likeShown = shown;
        if (shown){
            likeImage.setVisibility(VISIBLE);
        }else {
            likeImage.setVisibility(GONE);
        }
        return this;
    }

    public EditBar setShopButtonShown(boolean shown){
        shopButtonShown = shown;
        if (shown){
            shopButton.setVisibility(VISIBLE);
        }else {
            shopButton.setVisibility(GONE);
        }
        return this;
    }

    public EditBar setShopButtonWithText(boolean shown,String text){
        shopButtonShown = shown;
        // A text that StringUtils.isEmpty reports as empty is replaced by an empty string before
        // it is set on the button.
        text = StringUtils.isEmpty(text)?"":text;
        shopButton.setText(text);
        if (shopButtonShown){
            shopButton.setVisibility(VISIBLE);
        }else {
            shopButton.setVisibility(GONE);
        }
        return this;
    }
}
