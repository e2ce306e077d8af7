/*
 * Holds one program together with its schedule split into days. programDay lists ProgramNoticeList
 * entries, each with year, week and date strings, a live flag and a list of Program items that
 * carry start and end time strings and a status. Both levels carry an isSelected flag that starts
 * false, so selection state lives inside the data.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

public class ProgramDetailBean implements Serializable {
    public List<ProgramNoticeList> programDay;

    public ProgramBean program;
    /**
     * The non-static inner classes nest two deep: a Program can only be created through a
     * ProgramNoticeList, which in turn needs a ProgramDetailBean. Serializing either inner object
     * also serializes the objects that enclose it.
     */
    public class ProgramNoticeList implements Serializable {
        private List<Program> program;
        public String sYear;
        public String sWeek;
        public String sDate;
        public int isLive;
        /**
         * Changed only through setSelected. Nothing clears the flag on other days, so keeping a
         * single day selected is up to the caller.
         */
        private boolean isSelected=false;

        public int getIsLive() {
            return isLive;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        public List<Program> getProgram() {
            return program;
        }

        public void setProgram(List<Program> program) {
            this.program = program;
        }

        public String getsYear() {
            return sYear;
        }

        public void setsYear(String sYear) {
            this.sYear = sYear;
        }

        public String getsWeek() {
            return sWeek;
        }

        public void setsWeek(String sWeek) {
            this.sWeek = sWeek;
        }

        public String getsDate() {
            return sDate;
        }

        public void setsDate(String sDate) {
            this.sDate = sDate;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public class Program implements Serializable{
            public String description;
            public String endTime;
            public String name;
            /**
             * startTime, endTime and sTime are plain strings; nothing here parses them or checks
             * that a start comes before its end.
             */
            public String startTime;
            public int status;
            public String sTime;
            /**
             * This flag is public and mutable, and like the day flag it is never cleared elsewhere
             * here, so keeping one selected program per day is the caller's job.
             */
            public boolean isSelected = false;


            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getsTime() {
                return sTime;
            }

            public void setsTime(String sTime) {
                this.sTime = sTime;
            }
        }
    }

    public List<ProgramNoticeList> getProgramDay() {
        return programDay;
    }

    public void setProgramDay(List<ProgramNoticeList> programDay) {
        this.programDay = programDay;
    }

    public ProgramBean getProgram() {
        return program;
    }

    public void setProgram(ProgramBean program) {
        this.program = program;
    }
}
