/*
 * Holds one nested data record as a tree of plain Serializable beans. The tree has one update
 * record, one banner block with its own list of entries, and four lists of product or menu
 * entries, each element type declared as a static nested class. Data enters only through the
 * setters and leaves through the getters, with no constructor logic, validation, defaulting or
 * copying. Every object and list field therefore stays null, and every primitive stays zero, until
 * something sets it. The whole tree can go through Java object serialization in one piece, because
 * each nested type implements Serializable and ArrayList does too.
 */
package com.example.itemlib.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared here or in any nested class, so Java serialization derives one
 * from each class's shape. Adding, removing or retyping a field changes that derived value, and
 * bytes written under the earlier shape then fail to read back with an InvalidClassException.
 */
public class MainHomeDataBean implements Serializable {

    /**
     * These two are single objects, not lists. A record that was never given an update block or
     * banner block keeps them null, so callers must check before reading their fields.
     */
    private UpdateInfoBean updateInfo;
    private BannersBean banners;
    /**
     * Java serialization, and any reader that works on fields by reflection, sees these names
     * exactly as written, capital first letter included. The getters and setters expose them under
     * the usual bean spelling, such as bestsellers, so the two spellings differ in their first
     * letter.
     */
    private ArrayList<BestsellersBean> Bestsellers;
    private ArrayList<MenuNavigationBean> MenuNavigation;
    private ArrayList<TrendyHouseholdBean> TrendyHousehold;
    private ArrayList<FoodGrainOilBean> FoodGrainOil;

    public UpdateInfoBean getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(UpdateInfoBean updateInfo) {
        this.updateInfo = updateInfo;
    }

    public BannersBean getBanners() {
        return banners;
    }

    public void setBanners(BannersBean banners) {
        this.banners = banners;
    }

    /**
     * Returns the stored list itself, not a copy. It is null when setBestsellers was never called,
     * so an empty list and a missing list are two separate states that a caller has to handle.
     * Calling add on the returned list changes this bean.
     */
    public ArrayList<BestsellersBean> getBestsellers() {
        return Bestsellers;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * through getBestsellers. Passing null clears the section. The three other list setters below
     * behave the same way.
     */
    public void setBestsellers(ArrayList<BestsellersBean> Bestsellers) {
        this.Bestsellers = Bestsellers;
    }

    public ArrayList<MenuNavigationBean> getMenuNavigation() {
        return MenuNavigation;
    }

    public void setMenuNavigation(ArrayList<MenuNavigationBean> MenuNavigation) {
        this.MenuNavigation = MenuNavigation;
    }

    public ArrayList<TrendyHouseholdBean> getTrendyHousehold() {
        return TrendyHousehold;
    }

    public void setTrendyHousehold(ArrayList<TrendyHouseholdBean> TrendyHousehold) {
        this.TrendyHousehold = TrendyHousehold;
    }

    public ArrayList<FoodGrainOilBean> getFoodGrainOil() {
        return FoodGrainOil;
    }

    public void setFoodGrainOil(ArrayList<FoodGrainOilBean> FoodGrainOil) {
        this.FoodGrainOil = FoodGrainOil;
    }

    /**
     * Carries four strings side by side with no link or check between them. version and versionNum
     * are both free text, so any numeric ordering has to be parsed by the caller, since plain
     * String comparison places "10" before "9".
     */
    public static class UpdateInfoBean implements Serializable {

        private String downloadLink;
        private String updateDescription;
        private String versionNum;
        private String version;

        public String getDownloadLink() {
            return downloadLink;
        }

        public void setDownloadLink(String downloadLink) {
            this.downloadLink = downloadLink;
        }

        public String getUpdateDescription() {
            return updateDescription;
        }

        public void setUpdateDescription(String updateDescription) {
            this.updateDescription = updateDescription;
        }

        public String getVersionNum() {
            return versionNum;
        }

        public void setVersionNum(String versionNum) {
            this.versionNum = versionNum;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Pairs one background string with a list of entries. Either may be null or empty
     * independently of the other, and nothing here requires both to be set together.
     */
    public static class BannersBean implements Serializable {

        private String background;
        private ArrayList<ListBean> list;

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        /**
         * itemId is a primitive long, so it reads 0 when never set, which a caller cannot tell
         * apart from a real id of 0. type, value and picture are stored as given, without
         * interpretation.
         */
        public static class ListBean implements Serializable {

            private long itemId;
            private String type;
            private String value;
            private String picture;

            public long getItemId() {
                return itemId;
            }

            public void setItemId(long itemId) {
                this.itemId = itemId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }
    }

    /**
     * Holds its own price, vipPrice, name and picture next to a nested ItemBean that has fields of
     * the same names. Nothing here copies or compares them, so the outer values and the item's
     * values can differ, and a maintainer must choose which one to read.
     */
    public static class BestsellersBean implements Serializable{

        private ItemBean item;
        /**
         * Prices are boxed Double here, unlike the primitive doubles in TrendyHouseholdBean and
         * FoodGrainOilBean, so an unset price reads as null. Assigning getPrice() to a double
         * unboxes it and throws NullPointerException in that case, where the primitive beans would
         * give 0.0.
         */
        private Double price;
        private String name;
        private Double vipPrice;
        private String picture;

        public ItemBean getItem() {
            return item;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Double getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(Double vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        /**
         * Mixes boxed Double for prices and points with primitive int and long for counts, flags
         * and ids. Unset prices therefore read null, while unset counts read 0. points is a Double
         * here but an int in the two list beans below, so a value such as 2.5 fits only this one.
         */
        public static class ItemBean implements Serializable {

            private String content;
            private long creationTime;
            private String discription;
            private int freight;
            private Double groupPrice;
            private long id;
            /**
             * isTimeLimit and isWholesale are ints, not booleans, so any integer fits. This class
             * gives no meaning to particular values and checks no range.
             */
            private int isTimeLimit;
            private int isWholesale;
            private Double limitPrice;
            private String mainTags;
            private int monthSale;
            private String name;
            private Double originalPrice;
            private Double perPrice;
            /**
             * picture and pictures are two separate strings. This class neither splits pictures
             * nor relates it to picture in any way.
             */
            private String picture;
            private String pictures;
            private Double points;
            private Double price;
            private String shipments;
            /**
             * storeId is an int while id is a long, so store ids here top out at 2,147,483,647 and
             * item ids do not. A larger store id cannot be passed to setStoreId without a
             * narrowing cast that wraps it.
             */
            private int storeId;
            private Double superVipPrice;
            private String tags;
            private int totalSale;
            private int vSaleCount;
            private Double vipPrice;

            public long getCreationTime() {
                return creationTime;
            }

            public void setCreationTime(long creationTime) {
                this.creationTime = creationTime;
            }

            public Double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(Double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public int getFreight() {
                return freight;
            }

            public void setFreight(int freight) {
                this.freight = freight;
            }

            /**
             * Under the JavaBeans naming rule, a getter named getVSaleCount describes a property
             * called VSaleCount. The part after get starts with two capitals and is left
             * unchanged, so a bean-based mapper sees VSaleCount while a field-based one sees
             * vSaleCount. The same holds in the two list beans below.
             */
            public int getVSaleCount() {
                return vSaleCount;
            }

            public void setVSaleCount(int vSaleCount) {
                this.vSaleCount = vSaleCount;
            }

            public String getMainTags() {
                return mainTags;
            }

            public void setMainTags(String mainTags) {
                this.mainTags = mainTags;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPictures() {
                return pictures;
            }

            public void setPictures(String pictures) {
                this.pictures = pictures;
            }

            public Double getPoints() {
                return points;
            }

            public void setPoints(Double points) {
                this.points = points;
            }

            public Double getPerPrice() {
                return perPrice;
            }

            public void setPerPrice(Double perPrice) {
                this.perPrice = perPrice;
            }

            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public Double getGroupPrice() {
                return groupPrice;
            }

            public void setGroupPrice(Double groupPrice) {
                this.groupPrice = groupPrice;
            }

            public Double getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(Double vipPrice) {
                this.vipPrice = vipPrice;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public Double getSuperVipPrice() {
                return superVipPrice;
            }

            public void setSuperVipPrice(Double superVipPrice) {
                this.superVipPrice = superVipPrice;
            }

            public int getIsWholesale() {
                return isWholesale;
            }

            public void setIsWholesale(int isWholesale) {
                this.isWholesale = isWholesale;
            }

            public int getMonthSale() {
                return monthSale;
            }

            public void setMonthSale(int monthSale) {
                this.monthSale = monthSale;
            }

            public String getDiscription() {
                return discription;
            }

            public void setDiscription(String discription) {
                this.discription = discription;
            }

            public Double getLimitPrice() {
                return limitPrice;
            }

            public void setLimitPrice(Double limitPrice) {
                this.limitPrice = limitPrice;
            }

            public int getStoreId() {
                return storeId;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public String getShipments() {
                return shipments;
            }

            public void setShipments(String shipments) {
                this.shipments = shipments;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public int getIsTimeLimit() {
                return isTimeLimit;
            }

            public void setIsTimeLimit(int isTimeLimit) {
                this.isTimeLimit = isTimeLimit;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getTotalSale() {
                return totalSale;
            }

            public void setTotalSale(int totalSale) {
                this.totalSale = totalSale;
            }
        }
    }

    /**
     * A menu entry with a label, an image string and an int isGIF marker that any integer can
     * fill. id is a long and storeId an int, which matches the id types used in the product beans.
     */
    public static class MenuNavigationBean implements Serializable {

        private String buttonName;
        private int isGIF;
        private String imageUrl;
        private long id;
        private int storeId;

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public int getIsGIF() {
            return isGIF;
        }

        public void setIsGIF(int isGIF) {
            this.isGIF = isGIF;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }
    }

    /**
     * Uses primitive double and int throughout, so every numeric field reads 0 or 0.0 when unset
     * and can never be null. It shares most field names with ItemBean and FoodGrainOilBean but no
     * common type, so code handling these sections has to be written against each class
     * separately.
     */
    public static class TrendyHouseholdBean implements Serializable{

        private long creationTime;
        private double originalPrice;
        private int freight;
        private long itemCategoryId;
        private String mainTags;
        private int points;
        private double perPrice;
        private double price;
        /**
         * groupPrice is an int here but a double in FoodGrainOilBean and a Double in ItemBean, so
         * it holds only whole numbers. Copying 12.5 into it needs a cast, and the cast stores 12.
         */
        private int groupPrice;
        private double vipPrice;
        private long id;
        private double superVipPrice;
        private int isWholesale;
        private int monthSale;
        private double limitPrice;
        private int storeId;
        private String shipments;
        private String picture;
        private String tags;
        private int isTimeLimit;
        private String name;
        private int totalSale;
        private int isHot;
        /**
         * isKeepPrice is stored as a double, unlike the other is-prefixed fields, which are ints.
         * It accepts fractional values, and the class attaches no meaning to them.
         */
        private double isKeepPrice;
        private int vSaleCount;
        /**
         * minWholesale, sort and isPop are plain ints with no check against isWholesale or any
         * ordering rule. For example, a sort of 3 on one entry and 3 on another is accepted as is.
         */
        private int minWholesale;
        private int sort;
        private int isPop;

        public long getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(long creationTime) {
            this.creationTime = creationTime;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getFreight() {
            return freight;
        }

        public void setFreight(int freight) {
            this.freight = freight;
        }

        public long getItemCategoryId() {
            return itemCategoryId;
        }

        public void setItemCategoryId(long itemCategoryId) {
            this.itemCategoryId = itemCategoryId;
        }

        public String getMainTags() {
            return mainTags;
        }

        public void setMainTags(String mainTags) {
            this.mainTags = mainTags;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public double getPerPrice() {
            return perPrice;
        }

        public void setPerPrice(double perPrice) {
            this.perPrice = perPrice;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(int groupPrice) {
            this.groupPrice = groupPrice;
        }

        public double getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(double vipPrice) {
            this.vipPrice = vipPrice;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public double getSuperVipPrice() {
            return superVipPrice;
        }

        public void setSuperVipPrice(double superVipPrice) {
            this.superVipPrice = superVipPrice;
        }

        public int getIsWholesale() {
            return isWholesale;
        }

        public void setIsWholesale(int isWholesale) {
            this.isWholesale = isWholesale;
        }

        public int getMonthSale() {
            return monthSale;
        }

        public void setMonthSale(int monthSale) {
            this.monthSale = monthSale;
        }

        public double getLimitPrice() {
            return limitPrice;
        }

        public void setLimitPrice(double limitPrice) {
            this.limitPrice = limitPrice;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getShipments() {
            return shipments;
        }

        public void setShipments(String shipments) {
            this.shipments = shipments;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public int getIsTimeLimit() {
            return isTimeLimit;
        }

        public void setIsTimeLimit(int isTimeLimit) {
            this.isTimeLimit = isTimeLimit;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTotalSale() {
            return totalSale;
        }

        public void setTotalSale(int totalSale) {
            this.totalSale = totalSale;
        }

        public int getIsHot() {
            return isHot;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public double getIsKeepPrice() {
            return isKeepPrice;
        }

        public void setIsKeepPrice(double isKeepPrice) {
            this.isKeepPrice = isKeepPrice;
        }

        public int getVSaleCount() {
            return vSaleCount;
        }

        public void setVSaleCount(int vSaleCount) {
            this.vSaleCount = vSaleCount;
        }

        public int getMinWholesale() {
            return minWholesale;
        }

        public void setMinWholesale(int minWholesale) {
            this.minWholesale = minWholesale;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getIsPop() {
            return isPop;
        }

        public void setIsPop(int isPop) {
            this.isPop = isPop;
        }
    }

    /**
     * Has the same field set and the same primitive types as TrendyHouseholdBean, except that
     * groupPrice is a double here. Values move between the two classes through their getters and
     * setters only, with no converter in this file.
     */
    public static class FoodGrainOilBean implements Serializable{

        private long creationTime;
        private double originalPrice;
        private int freight;
        private long itemCategoryId;
        private String mainTags;
        private int points;
        private double perPrice;
        private double price;
        /**
         * Because this is a double while TrendyHouseholdBean.groupPrice is an int, copying a value
         * from this bean into that one needs an explicit cast that drops any fraction: 9.9 becomes
         * 9.
         */
        private double groupPrice;
        private double vipPrice;
        private long id;
        private double superVipPrice;
        private int isWholesale;
        private int monthSale;
        private int storeId;
        private String shipments;
        private String picture;
        private String tags;
        private int isTimeLimit;
        private String name;
        private int totalSale;
        /**
         * isHot, isPop and isTimeLimit are ints that default to 0 when unset. That default is
         * indistinguishable from an explicitly stored 0.
         */
        private int isHot;
        private double isKeepPrice;
        private int vSaleCount;
        private int minWholesale;
        private int sort;
        private int isPop;
        /**
         * limitPrice is a primitive double, so a missing value reads 0.0, while the boxed
         * limitPrice in ItemBean reads null. Code reading both must handle those two results
         * differently.
         */
        private double limitPrice;

        public long getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(long creationTime) {
            this.creationTime = creationTime;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getFreight() {
            return freight;
        }

        public void setFreight(int freight) {
            this.freight = freight;
        }

        public long getItemCategoryId() {
            return itemCategoryId;
        }

        public void setItemCategoryId(long itemCategoryId) {
            this.itemCategoryId = itemCategoryId;
        }

        public String getMainTags() {
            return mainTags;
        }

        public void setMainTags(String mainTags) {
            this.mainTags = mainTags;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public double getPerPrice() {
            return perPrice;
        }

        public void setPerPrice(double perPrice) {
            this.perPrice = perPrice;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(double groupPrice) {
            this.groupPrice = groupPrice;
        }

        public double getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(double vipPrice) {
            this.vipPrice = vipPrice;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public double getSuperVipPrice() {
            return superVipPrice;
        }

        public void setSuperVipPrice(double superVipPrice) {
            this.superVipPrice = superVipPrice;
        }

        public int getIsWholesale() {
            return isWholesale;
        }

        public void setIsWholesale(int isWholesale) {
            this.isWholesale = isWholesale;
        }

        public int getMonthSale() {
            return monthSale;
        }

        public void setMonthSale(int monthSale) {
            this.monthSale = monthSale;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getShipments() {
            return shipments;
        }

        public void setShipments(String shipments) {
            this.shipments = shipments;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public int getIsTimeLimit() {
            return isTimeLimit;
        }

        public void setIsTimeLimit(int isTimeLimit) {
            this.isTimeLimit = isTimeLimit;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTotalSale() {
            return totalSale;
        }

        public void setTotalSale(int totalSale) {
            this.totalSale = totalSale;
        }

        public int getIsHot() {
            return isHot;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public double getIsKeepPrice() {
            return isKeepPrice;
        }

        public void setIsKeepPrice(double isKeepPrice) {
            this.isKeepPrice = isKeepPrice;
        }

        public int getVSaleCount() {
            return vSaleCount;
        }

        public void setVSaleCount(int vSaleCount) {
            this.vSaleCount = vSaleCount;
        }

        public int getMinWholesale() {
            return minWholesale;
        }

        public void setMinWholesale(int minWholesale) {
            this.minWholesale = minWholesale;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getIsPop() {
            return isPop;
        }

        public void setIsPop(int isPop) {
            this.isPop = isPop;
        }

        public double getLimitPrice() {
            return limitPrice;
        }

        public void setLimitPrice(double limitPrice) {
            this.limitPrice = limitPrice;
        }
    }
}
