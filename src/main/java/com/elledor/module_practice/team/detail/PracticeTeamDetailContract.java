/*
 * Declares the three roles of the team detail screen: a view that renders results, a model that
 * issues the requests, and a presenter between them. The presenter repeats every view callback so
 * the model can report back through it. It adds apply, quit and loadDetail, which it forwards to
 * the model's methods of the same names.
 */
package com.elledor.module_practice.team.detail;

import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;

public interface PracticeTeamDetailContract {
    interface PracticeTeamDetailView {
        void showDetail(PracticeTeamBean bean);

        void showApplySuccess(String message);

        void showQuitSuccess(String message);

        void showMessage(String message);

        void showApplyError(String message);

        void showQuitError(String message);
    }

    interface PracticeTeamDetailPresenter {
        void showDetail(PracticeTeamBean bean);

        void showApplySuccess(String message);

        void showQuitSuccess(String message);

        void showApplyError(String message);

        void showQuitError(String message);

        void showMessage(String message);

        void apply(String orgId, String volunteerId);

        void quit(String orgId, String volunteerId);

        void loadDetail(String orgId, String volunteerId);
    }

    interface PracticeTeamDetailModel {
        void apply(String orgId, String volunteerId);

        void quit(String orgId, String volunteerId);

        void loadDetail(String orgId, String volunteerId);
    }
}
