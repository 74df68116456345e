/*
 * Groups one ProductImage with the list of ProductCombination entries tied to it and a route
 * string. It holds state only through getters and setters and does not implement Parcelable,
 * unlike the image it carries.
 */
package com.dratenia.hljcommonlibrary.models.product;

import java.util.List;

public class ProductCombinationData {

    private ProductImage image;

    private List<ProductCombination> combinationList;

    private String route;

    public ProductImage getImage() {
        return image;
    }

    public void setImage(ProductImage image) {
        this.image = image;
    }

    public List<ProductCombination> getCombinationList() {
        return combinationList;
    }

    public void setCombinationList(List<ProductCombination> combinationList) {
        this.combinationList = combinationList;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
