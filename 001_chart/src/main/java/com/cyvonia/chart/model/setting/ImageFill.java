/*
 * Describes an image fill as an image URL plus a mode name, with constants for the three mode
 * names.
 */
package com.cyvonia.chart.model.setting;

/**
 * 图片填充设置
 */
public class ImageFill extends Fill {
    public static final String IMAGE_MODE_TILE = "Tile";
    public static final String IMAGE_MODE_STRETCH = "Stretch";
    public static final String IMAGE_MODE_FIT_BY_PROPORTIONS = "FitByProportions";

    private String image_mode = IMAGE_MODE_TILE;

    private String image_url;

    public ImageFill(String imageMode, String imageUrl) {
        super("Image");
        // The only constructor assigns the given mode over the Tile initializer, even when the
        // argument is null.
        this.image_mode = imageMode;
        this.image_url = imageUrl;
    }

    public String getImageMode() {
        return image_mode;
    }

    public void setImageMode(String imageMode) {
        this.image_mode = imageMode;
    }

    public String getImageUrl() {
        return image_url;
    }

    public void setImageUrl(String imageUrl) {
        this.image_url = imageUrl;
    }
}
