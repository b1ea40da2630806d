/*
 * Converts a single tap on the camera preview into one focus and metering area for the camera.
 * onTouchEvent records the finger-down position and, on finger-up, counts the gesture as a tap
 * only if the finger moved at most 31 dp. For a tap, buildFocusAreas maps the touch point from
 * view pixels into the camera's [-1000, 1000] area space through the inverse of a matrix rebuilt
 * from the current orientation and view size, then builds a clamped 100-unit square.
 * applyFocusAreas writes that square into the camera parameters, between the manager's startFocus
 * and stopFocus calls.
 */
package app.scan.camera.focus;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.google.zxing.client.android.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a tap on the camera preview into focus and metering areas for the camera.
 */
public class TapToFocusController {

    CameraManager cameraManager;
    SurfaceView surfaceView;
    Context context;
    /**
     * Maps camera area coordinates, where (-1000,-1000) to (1000,1000) spans the preview, into
     * view pixels; rebuilt on every tap by buildTransformMatrix.
     */
    private Matrix transformMatrix = new Matrix();
    private Matrix inverseMatrix = new Matrix();

    /**
     * Position of the last single-finger ACTION_DOWN; the next ACTION_UP measures its travel from
     * here, and both stay 0 until the first down.
     */
    private float downX = 0;
    private float downY = 0;

    public TapToFocusController(SurfaceView surfaceView, CameraManager cameraManager,
                                Context context) {
        this.surfaceView = surfaceView;
        this.cameraManager = cameraManager;
        this.context = context;
    }

    private ArrayList<FocusArea> buildFocusAreas(float xOfTouchEvent,
                                                 float yOfTouchEvent) {
        float[] focusXY = new float[]{xOfTouchEvent, yOfTouchEvent};//设定触摸位置以作处理
        refreshMatrix();
        // Example: in a 1000x2000 view at orientation 0, a tap at (500, 1000) maps to (0, 0), the
        // preview centre, and a tap at (0, 0) maps to (-1000, -1000).
        inverseMatrix.mapPoints(focusXY);
        xOfTouchEvent = focusXY[0];
        yOfTouchEvent = focusXY[1];

        //计算聚焦像素范围
        int halfPixel = 50;
        final Rect targetFocusRect = new Rect();
        // A 100-unit square centred on the mapped point; the int cast truncates toward zero, so
        // 12.7 becomes 12.
        targetFocusRect.left = (int) xOfTouchEvent - halfPixel;
        targetFocusRect.right = (int) xOfTouchEvent + halfPixel;
        targetFocusRect.top = (int) yOfTouchEvent - halfPixel;
        targetFocusRect.bottom = (int) yOfTouchEvent + halfPixel;

        //计算聚焦范围,[-1000,1000]
        final Rect focusRect = new Rect();
        // Camera areas must lie within [-1000, 1000], so a square crossing an edge is shifted
        // inward at full size: a mapped x of -980 gives left -1030, which becomes left -1000 and
        // right -900.
        if (targetFocusRect.left < -1000) {
            focusRect.left = -1000;
            focusRect.right = focusRect.left + 2 * halfPixel;
        } else if (targetFocusRect.right > 1000) {
            focusRect.right = 1000;
            focusRect.left = focusRect.right - 2 * halfPixel;
        } else {
            focusRect.left = targetFocusRect.left;
            focusRect.right = targetFocusRect.right;
        }
        if (targetFocusRect.top < -1000) {
            focusRect.top = -1000;
            focusRect.bottom = focusRect.top + 2 * halfPixel;
        } else if (targetFocusRect.bottom > 1000) {
            focusRect.bottom = 1000;
            focusRect.top = focusRect.bottom - 2 * halfPixel;
        } else {
            focusRect.top = targetFocusRect.top;
            focusRect.bottom = targetFocusRect.bottom;
        }

        ArrayList<FocusArea> focusList = new ArrayList<FocusArea>();
        FocusArea focusArea = new FocusArea(focusRect,
                1000);//设定聚焦权重
        focusList.add(focusArea);

        return focusList;
    }

    private void refreshMatrix() {
        if (this.cameraManager != null) {
            buildTransformMatrix();
            // A view with zero width or height scales to zero, so inversion fails; per the Matrix
            // contract inverseMatrix then keeps its previous mapping, the identity until a first
            // successful inversion.
            if (!transformMatrix.invert(inverseMatrix)) {
                // matrix not invertible
            }
        }
    }

    /**
     * 生成变换矩阵
     */
    private void buildTransformMatrix() {
        // Order matters: rotate by the camera orientation about the origin, scale the 2000-unit
        // range to the view size, then move the origin to the view centre.
        int orientation = cameraManager.orientation;
        transformMatrix.reset();
        transformMatrix.setScale(1f, 1f);
        transformMatrix.postRotate(orientation);//顺时针旋转

        transformMatrix.postScale(surfaceView.getWidth() / 2000f,
                surfaceView.getHeight() / 2000f);// 缩放
        transformMatrix.postTranslate(surfaceView.getWidth() / 2f,
                surfaceView.getHeight() / 2f);// 平移
    }

    /**
     * 开始聚焦
     */
    private void startFocus() {
        if (cameraManager != null) {
            cameraManager.startFocus();
        }
    }

    /**
     * 停止聚焦
     */
    private void stopFocus() {
        if (cameraManager != null) {
            cameraManager.stopFocus();
        }
    }

    public boolean onTouchEvent(final MotionEvent event) {
        if (event == null) {
            return false;
        }
        // Camera focus areas need API 14, so older devices consume the event and do nothing.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final float x = event.getX();
            final float y = event.getY();

            final float dx = x - this.downX;
            final float dy = y - this.downY;

            float scaledDensity = context.getResources()
                    .getDisplayMetrics().density;
            float scaled31dpInPixel = 31 * scaledDensity + 0.5f;

            // Squared distances avoid a square root: at density 2 the limit is 62.5 px, and a move
            // of dx 40, dy 50 gives 4100, above 3906.25, so it is a swipe and no focus is set.
            if (dx * dx + dy * dy > scaled31dpInPixel * scaled31dpInPixel) {
                return true; // 移动的距离过长，则证明在滑动画面
            } else {
                // The area is built from the up position, not the down position, and applied
                // between the manager's startFocus and stopFocus calls.
                startFocus();
                applyFocusAreas(buildFocusAreas(event.getX(), event.getY()));
                stopFocus();
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN
                && event.getPointerCount() == 1) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.downX = event.getX();
                this.downY = event.getY();
            }
            return true;
        }
        return true;
    }

    /**
     * Returns true only when focus areas were set, which needs focus-area support and one of four
     * focus modes, even if the device then rejects the parameters. With metering support alone,
     * only metering areas are set and false is returned; a null manager or null parameters also
     * give false.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean applyFocusAreas(List<FocusArea> focusAreas) {
        if (this.cameraManager != null) {
            List<android.hardware.Camera.Area> areas = new ArrayList<android.hardware.Camera.Area>();
            //把list<FocusArea>转化为List<Camera.Area>
            for (FocusArea focusArea : focusAreas) {
                areas.add(new Camera.Area(focusArea.area,
                        focusArea.weight));
            }

            android.hardware.Camera.Parameters params = this.cameraManager.getParameters();
            if (params == null) {
                return false;
            }

            final String currentFocusMode = params
                    .getFocusMode();
            // 是否支持聚焦
            if (params.getMaxNumFocusAreas() != 0
                    && currentFocusMode != null
                    && (currentFocusMode
                    .equals(Camera.Parameters.FOCUS_MODE_AUTO)
                    || currentFocusMode
                    .equals(Camera.Parameters.FOCUS_MODE_MACRO)
                    || currentFocusMode
                    .equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) || currentFocusMode
                    .equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))) {
                //设置聚焦区域
                params.setFocusAreas(areas);
                // 是否支持测光
                if (params.getMaxNumMeteringAreas() != 0) {
                    params.setMeteringAreas(areas);
                }
                try {
                    this.cameraManager.setParameters(params);
                } catch (final RuntimeException e) {
                    // parameters rejected by the device are ignored
                }
                return true;
            }  else if ((params.getMaxNumMeteringAreas() != 0)) {
                // 是否支持测光
                params.setMeteringAreas(areas);
                try {
                    this.cameraManager.setParameters(params);
                } catch (final RuntimeException e) {
                    // parameters rejected by the device are ignored
                }
            }

        }
        return false;
    }

}
