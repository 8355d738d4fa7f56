/*
 * Groups two lists of picture/link pairs, both typed as the nested ShufflingFigure. The setters
 * store the list reference as given and the getters return that same reference. Changes a caller
 * makes to a returned list therefore show up in this object. Both lists start null.
 */
package com.drareNix.tingche.mode.bean;

import java.util.List;

public class Carousel {

    private List<ShufflingFigure> shufflingFigureList;
    private List<ShufflingFigure> advertisingPhotoList;

    public List<ShufflingFigure> getShufflingFigureList() {
        return shufflingFigureList;
    }

    public void setShufflingFigureList(List<ShufflingFigure> shufflingFigureList) {
        this.shufflingFigureList = shufflingFigureList;
    }

    public List<ShufflingFigure> getAdvertisingPhotoList() {
        return advertisingPhotoList;
    }

    public void setAdvertisingPhotoList(List<ShufflingFigure> advertisingPhotoList) {
        this.advertisingPhotoList = advertisingPhotoList;
    }

    /**
     * Static nested, so entries can be created without an outer Carousel. Each entry holds a
     * picture string and a link string with no checks.
     */
    public static class ShufflingFigure{
        private String pic;
        private String linkAddress;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getLinkAddress() {
            return linkAddress;
        }

        public void setLinkAddress(String linkAddress) {
            this.linkAddress = linkAddress;
        }
    }
}
