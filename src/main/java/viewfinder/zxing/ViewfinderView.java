/*
 * Draws the scanning overlay above the camera preview using the framing rectangles of a
 * CameraManager: a thin border, L-shaped corner marks, and then either a decoded result bitmap or
 * a pulsing laser line with candidate result points. Points arrive through addPossibleResultPoint,
 * possibly from another thread, and each list is locked while added to or drawn. Each draw hands
 * the collected points to lastPossibleResultPoints and starts a fresh list, so a point is drawn
 * large once and then small and faded once. The 80 ms redraw loop runs only while no result bitmap
 * is set.
 */
package viewfinder.zxing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.dev.media.Scanner.barcode.pro.R;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.AbstractViewfinderView;
import com.google.zxing.client.android.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This view is overlaid on top of the camera preview. It draws the viewfinder rectangle with its
 * corners, the result bitmap or the laser scanner animation, and possible result points.
 */
public final class ViewfinderView extends AbstractViewfinderView {

	private static final int[] ALPHA_STEPS = {0, 64, 128, 192, 255, 192, 128, 64};
	/**
	 * Alpha 160 of 255, used for the result bitmap and new points; points from the previous frame
	 * use half of it.
	 */
	private static final int CURRENT_POINT_OPACITY = 160;
	/**
	 * Used directly as the drawCircle radius for new points, so they are 12 px across;
	 * previous-frame points get radius 3.
	 */
	private static final int POINT_SIZE = 6;
	private int pulseIndex;

	private CameraManager cameraManager;
	private final Paint paint;
	private Bitmap resultBitmap;
	private final int maskColor;
	private final int resultColor;
	private final int laserColor;
	private final int cornerColor;
	private final int linesColor;
	private final int possibleResultPointColor;
	/**
	 * Points reported since the last draw; replaced by a new list on each draw that finds it
	 * non-empty.
	 */
	private List<ResultPoint> possibleResultPoints;
	/**
	 * Points drawn at full size in the previous frame, or null when that frame had none.
	 */
	private List<ResultPoint> lastPossibleResultPoints;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Initialize these once for performance rather than calling them every time in onDraw().
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		laserColor = resources.getColor(R.color.viewfinder_laser);

		possibleResultPointColor = resources.getColor(R.color.possible_result_points);
		cornerColor = resources.getColor(R.color.corners);
		linesColor = resources.getColor(R.color.lines_color);

		pulseIndex = 0;
		possibleResultPoints = new ArrayList<ResultPoint>(5);
		lastPossibleResultPoints = null;
	}

	/**
	 * The field is cleared before recycling so no later draw uses the recycled bitmap; invalidate
	 * then redraws the laser, which restarts the 80 ms loop.
	 */
	public void recycleResultBitmap() {
		Bitmap bitmap = resultBitmap;
		resultBitmap = null;
		if (bitmap != null) {
			bitmap.recycle();
		}
		invalidate();
	}

	/**
	 * Once the bitmap is drawn, onDraw schedules no further delayed redraws, so the laser
	 * animation stops until the bitmap is cleared.
	 */
	public void setResultBitmap(Bitmap bitmap) {
		this.resultBitmap = bitmap;
		invalidate();
	}

	@Override
	public void addPossibleResultPoint(ResultPoint point) {
		// The field is read once so the lock and the add hit the same list even if onDraw swaps
		// the field meanwhile.
		List<ResultPoint> points = possibleResultPoints;
		synchronized (points) {
			points.add(point);
			int size = points.size();
			// At 21 entries the oldest 11 are removed, leaving the newest 10.
			if (size > 20) {
				// trim it
				points.subList(0, size - 10).clear();
			}
		}
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		if (cameraManager == null) {
			return;
		}
		Rect frame = cameraManager.getFramingRect();
		Rect previewFrame = cameraManager.getFramingRectInPreview();
		if (frame == null || previewFrame == null) {
			return;
		}

		float strokeSize = getResources().getDimension(R.dimen.scan_corner_width);
		float cornerLength = getResources().getDimension(R.dimen.scan_corner_length);
		float cornerRadius = getResources().getDimension(R.dimen.scan_corner_radius);
		float cornerBigRadius = getResources().getDimension(R.dimen.scan_corner_radius_big);

		//draw border frame
		paint.setColor(linesColor);
		Rect borderRect = frame;
		//top
		canvas.drawRect(borderRect.left, borderRect.top - strokeSize, borderRect.right, borderRect.top, paint);
		//right
		canvas.drawRect(borderRect.right, borderRect.top, borderRect.right + strokeSize, borderRect.bottom, paint);
		//bottom
		canvas.drawRect(borderRect.left, borderRect.bottom, borderRect.right, borderRect.bottom + strokeSize, paint);
		//left
		canvas.drawRect(borderRect.left - strokeSize, borderRect.top, borderRect.left, borderRect.bottom, paint);

		//draw corners
		paint.setColor(cornerColor);
		//top left
		canvas.drawRect(borderRect.left - strokeSize, borderRect.top - strokeSize, borderRect.left + cornerLength, borderRect.top, paint);
		canvas.drawRect(borderRect.left - strokeSize, borderRect.top - strokeSize, borderRect.left, borderRect.top + cornerLength, paint);
		//top right
		canvas.drawRect(borderRect.right - cornerLength, borderRect.top - strokeSize, borderRect.right + strokeSize, borderRect.top, paint);
		canvas.drawRect(borderRect.right, borderRect.top - strokeSize, borderRect.right + strokeSize, borderRect.top + cornerLength, paint);
		//bottom left
		canvas.drawRect(borderRect.left - strokeSize, borderRect.bottom, borderRect.left + cornerLength, borderRect.bottom + strokeSize, paint);
		canvas.drawRect(borderRect.left - strokeSize, borderRect.bottom - cornerLength, borderRect.left, borderRect.bottom + strokeSize, paint);
		//bottom right
		canvas.drawRect(borderRect.right - cornerLength, borderRect.bottom, borderRect.right + strokeSize, borderRect.bottom + strokeSize, paint);
		canvas.drawRect(borderRect.right, borderRect.bottom - cornerLength, borderRect.right + strokeSize, borderRect.bottom + strokeSize, paint);

		if (resultBitmap != null) {
			// Draw the result bitmap over the scanning rectangle
			paint.setAlpha(CURRENT_POINT_OPACITY);
			// Alpha 160 lets the preview show through; with a null source rect the whole bitmap is
			// scaled to fill frame.
			canvas.drawBitmap(resultBitmap, null, frame, paint);
		} else {

			// Draw a pulsing "laser scanner" line through the middle to show decoding is active
			paint.setColor(laserColor);
			paint.setAlpha(ALPHA_STEPS[pulseIndex]);
			pulseIndex = (pulseIndex + 1) % ALPHA_STEPS.length;
			int middle = frame.height() / 2 + frame.top;
			canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);

			// Result points are in preview-frame coordinates, so they are scaled to the screen
			// frame: with frame width 600 and preview frame width 400, scaleX is 1.5 and a point
			// at x 100 is drawn at frame.left + 150.
			float scaleX = frame.width() / (float) previewFrame.width();
			float scaleY = frame.height() / (float) previewFrame.height();

			List<ResultPoint> currentPossible = possibleResultPoints;
			List<ResultPoint> currentLast = lastPossibleResultPoints;
			int frameLeft = frame.left;
			int frameTop = frame.top;
			// Swapping in a new list before drawing sends points added during this draw to the
			// next frame, while the drawn list becomes the next frame's faded set.
			if (currentPossible.isEmpty()) {
				lastPossibleResultPoints = null;
			} else {
				possibleResultPoints = new ArrayList<ResultPoint>(5);
				lastPossibleResultPoints = currentPossible;
				paint.setAlpha(CURRENT_POINT_OPACITY);
				paint.setColor(possibleResultPointColor);
				synchronized (currentPossible) {
					for (ResultPoint point : currentPossible) {
						canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
								frameTop + (int) (point.getY() * scaleY),
								POINT_SIZE, paint);
					}
				}
			}
			// currentLast was read before the swap, so it holds the points drawn at full size in
			// the previous frame.
			if (currentLast != null) {
				paint.setAlpha(CURRENT_POINT_OPACITY / 2);
				paint.setColor(possibleResultPointColor);
				synchronized (currentLast) {
					float radius = POINT_SIZE / 2.0f;
					for (ResultPoint point : currentLast) {
						canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
								frameTop + (int) (point.getY() * scaleY),
								radius, paint);
					}
				}
			}

			// Request another update at the animation interval, repainting only the area around the frame.
			postInvalidateDelayed(80, frame.left - 6, frame.top - 6, frame.right + 6, frame.bottom + 6);
		}
	}

	/**
	 * Does not invalidate; onDraw draws nothing until a manager is set.
	 */
	@Override
	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}
}
