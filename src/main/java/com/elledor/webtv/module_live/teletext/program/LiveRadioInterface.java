/*
 * Callbacks for choosing a program by day and program index, and for receiving program detail.
 */
package com.elledor.webtv.module_live.teletext.program;

import com.elledor.webtv.commonlib.entity.live.ProgramDetailBean;

public interface LiveRadioInterface {
    void select(int selectedDayIndex, int selectedProgramIndex);

    void setProgramDetail(ProgramDetailBean programDetail);
}
