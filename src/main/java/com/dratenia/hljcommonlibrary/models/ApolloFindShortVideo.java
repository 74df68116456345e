/*
 * Plain bean with three integer weights, a long mark id and a list of photo strings, each with a
 * getter and a setter. There is no validation and no derived value, so every getter returns
 * exactly what was last set, or the Java default.
 */
package com.dratenia.hljcommonlibrary.models;

import java.util.List;

public class ApolloFindShortVideo {
    /**
     * No range or total is enforced across the three weights.
     */
    private int lifeSilhouetteWeight;
    private int creativeVideoWeight;
    private int showLoveWeight;
    private long lifeSilhouetteMarkId;
    private List<String> photos;

    public int getLifeSilhouetteWeight() {
        return lifeSilhouetteWeight;
    }

    public void setLifeSilhouetteWeight(int lifeSilhouetteWeight) {
        this.lifeSilhouetteWeight = lifeSilhouetteWeight;
    }

    public int getCreativeVideoWeight() {
        return creativeVideoWeight;
    }

    public void setCreativeVideoWeight(int creativeVideoWeight) {
        this.creativeVideoWeight = creativeVideoWeight;
    }

    public int getShowLoveWeight() {
        return showLoveWeight;
    }

    public void setShowLoveWeight(int showLoveWeight) {
        this.showLoveWeight = showLoveWeight;
    }

    public long getLifeSilhouetteMarkId() {
        return lifeSilhouetteMarkId;
    }

    public void setLifeSilhouetteMarkId(long lifeSilhouetteMarkId) {
        this.lifeSilhouetteMarkId = lifeSilhouetteMarkId;
    }

    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Stores the caller's list reference as is. null is allowed, and getPhotos then returns null.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
