/*
 * Pairs a close flag with a list of MallAlertNotice entries. The flag is a boxed Boolean, so it
 * can be null as well as true or false, and the list is null, not empty, until a setter runs.
 */
package io.dcloud.H5B3E0512.bean;

import java.util.List;

public class MallNoticeVo {
    private Boolean close;
    private List<MallAlertNotice> mallAlertNoticeList;

    public Boolean getClose() {
        return close;
    }

    public void setClose(Boolean close) {
        this.close = close;
    }

    public List<MallAlertNotice> getMallAlertNoticeList() {
        return mallAlertNoticeList;
    }

    public void setMallAlertNoticeList(List<MallAlertNotice> mallAlertNoticeList) {
        this.mallAlertNoticeList = mallAlertNoticeList;
    }
}
