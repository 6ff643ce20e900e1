/*
 * Holds one ResultBean whose expName sits beside an ordered list of ListBean entries, each pairing
 * a time string with a status string; nothing is parsed or checked.
 */
package com.example.itemlib.bean;

import java.util.ArrayList;

public class LogisticsResult {

    /**
     * Null until setResult is called, so callers must check it before reaching getList().
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String expName;
        /**
         * Order is kept exactly as set, and time stays a string, so the bean never sorts entries
         * by time.
         */
        private ArrayList<ListBean> list;

        public String getExpName() {
            return expName;
        }

        public void setExpName(String expName) {
            this.expName = expName;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String time;
            private String status;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
