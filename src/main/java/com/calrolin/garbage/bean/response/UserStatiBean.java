/*
 * Holds six weight figures as text, with plain getters and setters.
 */
package com.calrolin.garbage.bean.response;

public class UserStatiBean {
    /**
     * Every weight is stored and returned as the String it was set with, without parsing.
     * totalWeight is a separate field, and nothing here computes it from the other five.
     */
    private String landWeight;
    private String treeWeight;
    private String cWeight;
    private String emissionWeight;
    private String oilWeight;
    private String totalWeight;

    public String getLandWeight() {
        return landWeight;
    }

    public void setLandWeight(String landWeight) {
        this.landWeight = landWeight;
    }

    public String getTreeWeight() {
        return treeWeight;
    }

    public void setTreeWeight(String treeWeight) {
        this.treeWeight = treeWeight;
    }

    public String getCWeight() {
        return cWeight;
    }

    public void setCWeight(String cWeight) {
        this.cWeight = cWeight;
    }

    public String getOilWeight() {
        return oilWeight;
    }

    public void setOilWeight(String oilWeight) {
        this.oilWeight = oilWeight;
    }

    public String getEmissionWeight() {
        return emissionWeight;
    }

    public void setEmissionWeight(String emissionWeight) {
        this.emissionWeight = emissionWeight;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }
}
