/*
 * Shows a broadcast schedule as a popup, with a horizontal strip of days above a vertical list of
 * the chosen day's programs. The constructor stores a ProgramDetailBean and the selected day and
 * program indexes. initViews then finds the views in the layout from onCreatePopupView, builds the
 * two adapters over dayList and programList, and calls refreshSelection. refreshSelection writes
 * selected flags into the shared bean, which both adapters read when drawing rows, then refills
 * both lists. Tapping a day changes only which programs are listed. Tapping a program that is not
 * marked status 2 posts a RadioEvent with the two indexes, and select() lets the receiver push the
 * chosen pair back to redraw the highlights.
 */
package com.elledor.webtv.module_live.teletext.program;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.commonlib.entity.live.ProgramDetailBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.utils.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RadioMenuPop extends BasePopupWindow implements LiveRadioInterface{
    private RecyclerView programRecyclerView;
    private RecyclerView dayRecyclerView;
    private ImageView cancelButton;
    private View popupView;


    /**
     * Both lists are cleared and refilled in place, never reassigned, because the adapters keep
     * these same list objects.
     */
    private List<ProgramDetailBean.ProgramNoticeList> dayList = new ArrayList<>();
    private List<ProgramDetailBean.ProgramNoticeList.Program> programList = new ArrayList<>();
    /**
     * Shared state: selection flags are set on its day and program objects, and the adapters' rows
     * read those flags.
     */
    private ProgramDetailBean programDetail;
    private CommonAdapter dayAdapter;
    private CommonAdapter programAdapter;
    /**
     * Wraps programAdapter to show an empty layout when programList is empty; the RecyclerView
     * holds the wrapper, so the wrapper must be notified as well.
     */
    private EmptyWrapper emptyWrapper;
    /**
     * selectedDayIndex also changes when a day is tapped, so a later program tap reports the day
     * being browsed.
     */
    private int selectedDayIndex;
    private int selectedProgramIndex;

    @Override
    public void select(int selectedDayIndex, int selectedProgramIndex){
        this.selectedDayIndex = selectedDayIndex;
        this.selectedProgramIndex = selectedProgramIndex;
        this.refreshSelection(selectedDayIndex,selectedProgramIndex);
    }

    /**
     * Starts as Loading and is switched to Empty or Success by refreshSelection.
     */
    private LoadingLayout loadMask;

    /**
     * When the bean has days, selectedDayIndex must be a valid index into them, since
     * refreshSelection calls dayList.get with it.
     */
    public RadioMenuPop(Activity context, ProgramDetailBean programDetail, int selectedDayIndex, int selectedProgramIndex) {
        super(context);
        this.programDetail = programDetail;
        this.selectedDayIndex = selectedDayIndex;
        this.selectedProgramIndex = selectedProgramIndex;
        initViews(context);

    }

    private void initViews(Activity context) {
        // popupView is set in onCreatePopupView(), which must already have run inside the super
        // constructor or these lookups fail.
        programRecyclerView = popupView.findViewById(R.id.mRecyclerView);
        dayRecyclerView = popupView.findViewById(R.id.recyclerView);
        cancelButton = popupView.findViewById(R.id.cancel);
        loadMask = popupView.findViewById(R.id.load_mask);
        // Only a placeholder until the refreshSelection call at the end of this method sets the
        // real state.
        loadMask.setStatus(LoadingLayout.Loading);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dayRecyclerView.setLayoutManager(linearLayoutManager);
        dayAdapter = new CommonAdapter<ProgramDetailBean.ProgramNoticeList>(context, R.layout.live_item_program_menulist, dayList) {
            @Override
            public void convert(ViewHolder holder, ProgramDetailBean.ProgramNoticeList program, int position) {
                TextView week = (TextView) holder.getView(R.id.week);
                TextView date = (TextView) holder.getView(R.id.date);
                // Colours follow the isSelected flag set by refreshSelection or by a day tap, not
                // the adapter position.
                if (program.isSelected()) {
                    week.setTextColor(context.getResources().getColor(R.color.global_base));
                    date.setTextColor(context.getResources().getColor(R.color.global_base));
                } else {
                    week.setTextColor(context.getResources().getColor(R.color.global_black_lv1));
                    date.setTextColor(context.getResources().getColor(R.color.global_gray_lv2));
                }
                // An isLive value of 1 marks the current day, which gets a fixed label in place of
                // its weekday.
                if (program.getIsLive() == 1){
                    week.setText("今天");
                    date.setText(program.getsDate());
                }else {
                    week.setText(program.getsWeek());
                    date.setText(program.getsDate());
                }

            }
        };
        dayRecyclerView.setAdapter(dayAdapter);
        LinearLayoutManager programLayoutManager = new LinearLayoutManager(context);
        programLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        programAdapter = new CommonAdapter<ProgramDetailBean.ProgramNoticeList.Program>(context, R.layout.live_item_live_menu, programList) {
            @Override
            public void convert(ViewHolder holder, ProgramDetailBean.ProgramNoticeList.Program program, int position) {

                TextView title = holder.getView(R.id.title);
                ImageView status = holder.getView(R.id.status);
                ImageView statusDot = holder.getView(R.id.status_dot);
                TextView time = holder.getView(R.id.time);
                ImageView line = holder.getView(R.id.line);
                // The divider line and status dot are hidden in every row of this popup.
                line.setVisibility(View.GONE);
                statusDot.setVisibility(View.GONE);
                // Selection is checked first, so a selected program shows the playing animation
                // whatever its status; otherwise status 1 and status 0 each get their own icon,
                // and any other status greys the text and hides the icon.
                if (program.isSelected()) {
                    status.setVisibility(View.VISIBLE);
                    title.setTextColor(context.getResources().getColor(R.color.global_base));
                    Glide.with(context).load(R.drawable.status_playing)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    ).into(status);
                    time.setTextColor(context.getResources().getColor(R.color.global_base));
                } else if (program.getStatus() == 1) {
                    status.setVisibility(View.VISIBLE);
                    title.setTextColor(context.getResources().getColor(R.color.global_black_lv1));
                    Glide.with(context).load(R.drawable.status_radio_review).into(status);
                    time.setTextColor(context.getResources().getColor(R.color.gray_status_menu));
                } else if (program.getStatus() == 0) {
                    status.setVisibility(View.VISIBLE);
                    title.setTextColor(context.getResources().getColor(R.color.global_black_lv1));
                    Glide.with(context).load(R.drawable.status_live).into(status);
                    time.setTextColor(context.getResources().getColor(R.color.gray_status_menu));
                } else {
                    title.setTextColor(context.getResources().getColor(R.color.gray_status_menu));
                    status.setVisibility(View.GONE);
                    time.setTextColor(context.getResources().getColor(R.color.gray_status_menu));
                }


                time.setText(program.getsTime());
                title.setText(program.getName());
            }
        };
        emptyWrapper = new EmptyWrapper(programAdapter);
        emptyWrapper.setEmptyView(R.layout.live_layout_list_emptyview);
        programRecyclerView.setLayoutManager(programLayoutManager);
        programRecyclerView.setAdapter(emptyWrapper);
        programAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Status 2 only shows a toast and keeps the old selection. Other taps store the
                // position and post the event but redraw nothing, since highlights change only
                // when select() runs. For example, tapping day 2 and then the fifth program posts
                // RadioEvent(2, 4).
                if (programList.get(position).getStatus() == 2){
                    Toasty.normal(context,"尚未开始，敬请期待...").show();
                }else {
                    selectedProgramIndex = position;
                    BusFactory.getBus().post(new Event.RadioEvent(selectedDayIndex,selectedProgramIndex));
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });
        dayAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the day flags are rewritten here, so program highlights stay where
                // refreshSelection left them, and a browsed day shows no highlighted program
                // unless it holds the selected one.
                selectedDayIndex = position;
                for (int i = 0; i < programDetail.getProgramDay().size(); i++) {
                    if (i == selectedDayIndex) {
                        programDetail.getProgramDay().get(i).setSelected(true);
                    } else {
                        programDetail.getProgramDay().get(i).setSelected(false);
                    }
                }
                dayList.clear();
                dayList.addAll(programDetail.getProgramDay());
                programList.clear();
                // The position comes from dayList itself, so this get stays in range.
                programList.addAll(dayList.get(selectedDayIndex).getProgram());
                dayAdapter.notifyDataSetChanged();
                programAdapter.notifyDataSetChanged();
                emptyWrapper.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Fills both lists for the first time from the indexes passed to the constructor.
        refreshSelection(selectedDayIndex, selectedProgramIndex);
    }

    private void refreshSelection(int selectedDayIndex, int selectedProgramIndex) {
        // An isNotice value of 0 shows the empty state and leaves both lists unfilled, whatever
        // days the bean holds.
        if (programDetail.getProgram().getIsNotice() == 0){
            loadMask.setStatus(LoadingLayout.Empty);
            loadMask.setEmptyText("小编正在准备内容");
        }else {
            // A null or empty day list also ends in the empty state, before any index is used.
            if (programDetail.getProgramDay() == null || programDetail.getProgramDay().size() <= 0){
                loadMask.setStatus(LoadingLayout.Empty);
                loadMask.setEmptyText("小编正在准备内容");
            }else {
                loadMask.setStatus(LoadingLayout.Success);
                // Walks every day and every program, setting true only at the pair
                // (selectedDayIndex, selectedProgramIndex). A program index past the day's end
                // selects no program, but a day index past the end selects no day and makes the
                // get below throw.
                for (int i = 0; i < programDetail.getProgramDay().size(); i++) {
                    if (i == selectedDayIndex) {
                        programDetail.getProgramDay().get(i).setSelected(true);
                    } else {
                        programDetail.getProgramDay().get(i).setSelected(false);
                    }
                    for (int y = 0; y < programDetail.getProgramDay().get(i).getProgram().size(); y++) {
                        if (i == selectedDayIndex && y == selectedProgramIndex) {
                            programDetail.getProgramDay().get(i).getProgram().get(y).setSelected(true);
                        } else {
                            programDetail.getProgramDay().get(i).getProgram().get(y).setSelected(false);
                        }
                    }
                }
                dayList.clear();
                dayList.addAll(programDetail.getProgramDay());
                programList.clear();
                programList.addAll(dayList.get(selectedDayIndex).getProgram());
                // Both the inner adapter and the wrapper are notified, because the RecyclerView
                // only observes the wrapper.
                programAdapter.notifyDataSetChanged();
                dayAdapter.notifyDataSetChanged();
                emptyWrapper.notifyDataSetChanged();
            }

        }
        // Scrolls to the field, which select() and the constructor set before this runs.
        dayRecyclerView.scrollToPosition(this.selectedDayIndex);
    }

    @Override
    public Animation initShowAnimation() {

        // Built by the base class's translate helper, with 200 as start, 0 as end and 500 as the
        // duration.
        return getTranslateAnimation(200, 0, 500);
    }

    @Override
    public View initAnimaView() {
        // The view with this id is the one the show animation runs on.
        return findViewById(R.id.popup_anima);
    }

    @Override
    public View onCreatePopupView() {

        // Inflated with no parent and kept in popupView so that initViews can find the child
        // views.
        this.popupView = LayoutInflater.from(getContext()).inflate(R.layout.live_pop_radio_menu, null);

        return this.popupView;
    }

    @Override
    public void setProgramDetail(ProgramDetailBean programDetail) {
        // Only stores the new bean; nothing is redrawn until select() runs refreshSelection.
        this.programDetail = programDetail;
    }

    @Override
    public View getClickToDismissView() {
        // Hands the whole popup window view to the base class as the view used for
        // click-to-dismiss.
        return getPopupWindowView();
    }

}
