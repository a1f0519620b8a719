/*
 * Holds three float star ratings and a tags string for a comment. Its getters and setters do no
 * range checks, so any float, including a negative one, is kept.
 */
package com.calrolin.garbage.bean.response;

public class CommentStarBean {

    private float star;
    private float atitudeStar;
    private float proStar;
    /**
     * Tags are kept as one string; nothing here splits them.
     */
    private String tags;

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public float getAtitudeStar() {
        return atitudeStar;
    }

    public void setAtitudeStar(float atitudeStar) {
        this.atitudeStar = atitudeStar;
    }

    public float getProStar() {
        return proStar;
    }

    public void setProStar(float proStar) {
        this.proStar = proStar;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
