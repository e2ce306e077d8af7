/*
 * Bundles one ProgramBean with a list of per-day schedules. Each day holds date, week and year
 * strings, a live flag, a selection flag and its own list of program slots with start, end and
 * status. The day and slot classes are inner, not static, so creating a day needs a
 * ProgramDetailBean and creating a slot needs a day. When either is serialized, its enclosing
 * objects are written with it.
 */
package com.elledor.webtv.commonlib.entity.live;

import java.io.Serializable;
import java.util.List;

/**
 * 预告详情
 */
public class ProgramDetailBean implements Serializable {
    /**
     * Both fields are public and also have accessors; they are null until assigned.
     */
    public ProgramBean program;
    public List<ProgramNoticeList> programDay;

    public ProgramBean getProgram() {
        return program;
    }

    public List<ProgramNoticeList> getProgramDay() {
        return programDay;
    }

    public void setProgram(ProgramBean program) {
        this.program = program;
    }

    public void setProgramDay(List<ProgramNoticeList> programDay) {
        this.programDay = programDay;
    }

    /**
     * Non-static inner class: outside this class it is created as detail.new ProgramNoticeList(),
     * and it keeps a hidden reference to that detail object.
     */
    public class ProgramNoticeList implements Serializable {
        public int isLive;
        public String sDate;
        private List<Program> program;

        public String sWeek;
        public String sYear;

        /**
         * Defaults to false and changes only through setSelected. Keeping just one day selected at
         * a time is left to callers.
         */
        private boolean isSelected = false;


        public int getIsLive() {
            return isLive;
        }

        public List<Program> getProgram() {
            return program;
        }

        /**
         * The accessor names keep the leading lowercase s of the field, so bean tools see the
         * properties as sDate, sWeek and sYear.
         */
        public String getsDate() {
            return sDate;
        }

        public String getsWeek() {
            return sWeek;
        }

        public String getsYear() {
            return sYear;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        public void setProgram(List<Program> program) {
            this.program = program;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setsDate(String sDate) {
            this.sDate = sDate;
        }

        public void setsWeek(String sWeek) {
            this.sWeek = sWeek;
        }

        public void setsYear(String sYear) {
            this.sYear = sYear;
        }

        /**
         * Nested one level deeper, so creating a slot needs a day instance: day.new Program(). Its
         * selection flag is public, unlike the day's private one, so it can also change without
         * setSelected.
         */
        public class Program implements Serializable {
            public String description;
            public String endTime;
            public String name;
            public String startTime;
            // 回看状态
            public int status;
            public String sTime;
            public boolean isSelected = false;

            public String getDescription() {
                return description;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getName() {
                return name;
            }

            public String getStartTime() {
                return startTime;
            }

            public int getStatus() {
                return status;
            }

            public String getsTime() {
                return sTime;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setsTime(String sTime) {
                this.sTime = sTime;
            }
        }
    }
}
