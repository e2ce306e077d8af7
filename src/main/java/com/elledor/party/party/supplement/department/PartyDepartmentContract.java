/*
 * Declares the view, presenter and model roles of the department picker. The model loads zones for
 * a level and keyword, and results or errors flow back through the presenter to the view.
 */
package com.elledor.party.party.supplement.department;

import com.elledor.webtv.commonlib.entity.party.PartyZoneBean;

import java.util.List;

public interface PartyDepartmentContract {

    interface PartyDepartmentView {
        void showError(String message);

        void showZones(List<PartyZoneBean> data);
    }

    interface PartyDepartmentPresenter {
        void showError(String message);

        void loadZones(int level, String keyword);

        void showZones(List<PartyZoneBean> data);
    }

    interface PartyDepartmentModel {
        void loadZones(int level, String keyword);
    }
}
