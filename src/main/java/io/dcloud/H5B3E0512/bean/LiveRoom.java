/*
 * A live room: its id, title, detail, cover image, the url and pullUrl addresses, the host's
 * account number, id, avatar and nickname, and a state.
 */
package io.dcloud.H5B3E0512.bean;

public class LiveRoom {
    /**
     * id and liverId are primitives, so a missing value reads as 0, never null, and 0 cannot be
     * told apart from an unset id.
     */
    private int id;
    private String title;
    private String detail;
    private String img;
    private String url;
    private String pullUrl;
    private String accountNumber;
    private long liverId;
    private String avatar;
    private String nickname;
    /**
     * Unlike the ids, state is boxed and can be null, so check it before unboxing.
     */
    private Integer state;

    /**
     * String.format writes this int as its decimal digits, so 12 becomes "12" in a %s path such as
     * GlmLiveInterface.getLiveRoom.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public long getLiverId() {
        return liverId;
    }

    public void setLiverId(long liverId) {
        this.liverId = liverId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
