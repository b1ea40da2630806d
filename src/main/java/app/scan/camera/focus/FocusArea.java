package app.scan.camera.focus;

import android.graphics.Rect;

/**
 * A weighted camera area used for focusing and metering.
 */
public class FocusArea {
    public Rect area = null;
    public int weight = 0;

    /**
     * @param area   指定区域
     * @param weight 权重
     */
    public FocusArea(Rect area, int weight) {
        this.area = area;
        this.weight = weight;
    }
}
