/*
 * Carries one garbage category of the education pages as the backend returns it, including a list
 * of banner image addresses and a list of example items. Each example item has a name and an icon.
 * All fields are read-only.
 */
package com.calrolin.garbage.bean.response;

import java.util.List;

/**
 * A garbage category of the environmental-education pages: its guide, description, banner images
 * and example items.
 */
public class EduTypeBean {
    private String id;
    private String typeName;
    private String typeIcon;
    private String guide;
    private String desc;
    private List<String> mainImage;
    /**
     * Example items of this category, each a name with its icon, nested as ItemBean.
     */
    private List<ItemBean> items;

    public EduTypeBean() {
    }

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public String getGuide() {
        return guide;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getMainImage() {
        return mainImage;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    /**
     * An example item of the category.
     */
    public static class ItemBean {
        private String name;
        private String icon;

        public ItemBean() {
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
