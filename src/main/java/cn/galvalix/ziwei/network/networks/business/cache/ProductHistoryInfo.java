/*
 * Plain holder for one product history row as DataHelper writes and reads it; all fields are text,
 * and privilegeTypes is kept as an array.
 */
package cn.galvalix.ziwei.network.networks.business.cache;

public class ProductHistoryInfo {

    String productId;
    String price;
    String productName;
    String saleNum;
    String imageUrl;
    /**
     * DataHelper stores this array as one comma-joined column and splits it back on read, so an
     * element containing a comma comes back split.
     */
    String[] privilegeTypes;

    public void setPrivilegeTypes(String[] privilegeTypes) {
        this.privilegeTypes = privilegeTypes;
    }

    public String[] getPrivilegeTypes() {
        return privilegeTypes;
    }

    public String getProductId() {
        return productId;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
