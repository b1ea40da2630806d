/*
 * Draws the scanning overlay above the camera preview: a thin border around the framing rectangle
 * taken from a CameraRectangle, thicker L-shaped marks at its four corners, and a horizontal laser
 * line across its middle whose alpha steps through ALPHA_STEPS on each draw. Nothing is drawn
 * until setCameraRectangle supplies a rectangle whose two framing rects are non-null. Each
 * completed draw schedules another 80 ms later for the frame area, so the pulse keeps running by
 * itself; buildCornerPath builds a rounded L-shaped outline for one corner.
 */
package viewfinder.barcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dev.media.Scanner.barcode.pro.R;
import com.pelderio.barcodeapp.ui.camera.CameraRectangle;

/**
 * This view is overlaid on top of the camera preview. It draws the viewfinder rectangle with its
 * corners and the pulsing laser scanner line.
 */
public final class ViewfinderView extends View {

	/**
	 * Eight alpha values that rise to full opacity and fall back; at one step per 80 ms redraw a
	 * full pulse takes about 640 ms.
	 */
	private static final int[] ALPHA_STEPS = {0, 64, 128, 192, 255, 192, 128, 64};
	private int pulseIndex;

	private final Paint paint;
	CameraRectangle cameraRectangle;
	private final int maskColor;
	private final int resultColor;
	private final int laserColor;
	private final int cornerColor;
	private final int linesColor;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Initialize these once for performance rather than calling them every time in onDraw().
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		laserColor = resources.getColor(R.color.viewfinder_laser);
		cornerColor = resources.getColor(R.color.corners);
		linesColor = resources.getColor(R.color.lines_color);

		pulseIndex = 0;
	}

	/**
	 * Builds a closed L-shaped outline opening right and down, with arms of the given length and a
	 * thickness of twice strokeSize centred on firstPoint. Example: firstPoint (100,100), length
	 * 40, strokeSize 2 gives vertices (142,98), (98,98), (98,142), (102,142), (102,102),
	 * (142,102). The outer corner is rounded by cornerBigRadius, every other turn by cornerRadius.
	 */
	Path buildCornerPath(int cornerIndex, Point firstPoint, float length, float strokeSize,
						 float cornerBigRadius, float cornerRadius) {
		Path cornerPath = new Path();

		//here we define first corner vertexes
		PointF[] cornerVertexes = new PointF[]{
				new PointF(firstPoint.x + length + strokeSize, firstPoint.y - strokeSize),
				new PointF(firstPoint.x - strokeSize, firstPoint.y - strokeSize),
				new PointF(firstPoint.x - strokeSize, firstPoint.y + strokeSize + length),
				new PointF(firstPoint.x + strokeSize, firstPoint.y + strokeSize + length),
				new PointF(firstPoint.x + strokeSize, firstPoint.y + strokeSize),
				new PointF(firstPoint.x + length + strokeSize, firstPoint.y + strokeSize)
		};

		//draw path with radius for current corner
		cornerPath.moveTo(cornerVertexes[0].x - cornerRadius, cornerVertexes[0].y);
		// Each edge stops short of its vertex by the radius; the following cubicTo uses the
		// current point and the vertex as control points, so it bends around the vertex into the
		// next edge and rounds that corner.
		cornerPath.lineTo(cornerVertexes[1].x + cornerBigRadius, cornerVertexes[1].y);
		cornerPath.cubicTo(cornerVertexes[1].x + cornerBigRadius, cornerVertexes[1].y,
				cornerVertexes[1].x, cornerVertexes[1].y, cornerVertexes[1].x, cornerVertexes[1].y + cornerBigRadius);
		cornerPath.lineTo(cornerVertexes[2].x, cornerVertexes[2].y - cornerRadius);
		cornerPath.cubicTo(cornerVertexes[2].x, cornerVertexes[2].y - cornerRadius,
				cornerVertexes[2].x, cornerVertexes[2].y,
				cornerVertexes[2].x + cornerRadius, cornerVertexes[2].y);
		cornerPath.lineTo(cornerVertexes[3].x - cornerRadius, cornerVertexes[3].y);
		cornerPath.cubicTo(cornerVertexes[3].x - cornerRadius, cornerVertexes[3].y,
				cornerVertexes[3].x, cornerVertexes[3].y,
				cornerVertexes[3].x, cornerVertexes[3].y - cornerRadius);
		cornerPath.lineTo(cornerVertexes[4].x, cornerVertexes[4].y + cornerRadius);
		cornerPath.cubicTo(cornerVertexes[4].x, cornerVertexes[4].y + cornerRadius,
				cornerVertexes[4].x, cornerVertexes[4].y,
				cornerVertexes[4].x + cornerRadius, cornerVertexes[4].y);
		cornerPath.lineTo(cornerVertexes[5].x - cornerRadius, cornerVertexes[5].y);
		cornerPath.cubicTo(cornerVertexes[5].x - cornerRadius, cornerVertexes[5].y,
				cornerVertexes[5].x, cornerVertexes[5].y,
				cornerVertexes[5].x, cornerVertexes[5].y - cornerRadius);
		cornerPath.lineTo(cornerVertexes[0].x, cornerVertexes[0].y + cornerRadius);
		cornerPath.cubicTo(cornerVertexes[0].x, cornerVertexes[0].y + cornerRadius,
				cornerVertexes[0].x, cornerVertexes[0].y,
				cornerVertexes[0].x - cornerRadius, cornerVertexes[0].y);
		cornerPath.close();

		return cornerPath;
	}

	public CameraRectangle getCameraRectangle() {
		return cameraRectangle;
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		if (cameraRectangle == null) {
			return;
		}
		Rect frame = cameraRectangle.getFramingRect();
		Rect previewFrame = cameraRectangle.getFramingRectInPreview();
		if (frame == null || previewFrame == null) {
			return;
		}

		// Dimensions are re-read on every draw; only the paint and colours are cached in the
		// constructor.
		float strokeSize = getResources().getDimension(R.dimen.scan_corner_width);
		float cornerLength = getResources().getDimension(R.dimen.scan_corner_length);
		float cornerRadius = getResources().getDimension(R.dimen.scan_corner_radius);
		float cornerBigRadius = getResources().getDimension(R.dimen.scan_corner_radius_big);

		//draw border frame
		paint.setColor(linesColor);
		// The border strips sit just outside frame, strokeSize thick, so the framing area itself
		// stays uncovered.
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
		// Each corner is two strips painted over the border, one along each edge, reaching
		// cornerLength into the frame edge and strokeSize outward; with left 100, top 200,
		// strokeSize 4 and cornerLength 30 the top-left strips are (96,196)-(130,200) and
		// (96,196)-(100,230).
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

		// Draw a pulsing "laser scanner" line through the middle to show decoding is active
		paint.setColor(laserColor);
		// setColor also resets the alpha, so the pulse alpha must be set after it; pulseIndex then
		// advances and wraps after the eighth step.
		paint.setAlpha(ALPHA_STEPS[pulseIndex]);
		pulseIndex = (pulseIndex + 1) % ALPHA_STEPS.length;
		// The line is 3 px high around the vertical middle: a frame with top 200 and height 300
		// gives middle 350 and rows 349 to 352.
		int middle = frame.height() / 2 + frame.top;
		canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);

		Path cornerPath = buildCornerPath(0, new Point(frame.left, frame.top),
				cornerLength, strokeSize / 2, cornerBigRadius, cornerRadius);
		// FILL is also the Paint default, so the rectangles are filled on the first draw as well.
		paint.setStyle(Paint.Style.FILL);

		// Request another update at the animation interval, repainting only the area around the frame.
		postInvalidateDelayed(80, frame.left - 6, frame.top - 6, frame.right + 6, frame.bottom + 6);
	}

	/**
	 * Does not invalidate; the new rectangle is picked up on the next draw, and if an earlier draw
	 * returned early no redraw is pending.
	 */
	public void setCameraRectangle(CameraRectangle cameraRectangle) {
		this.cameraRectangle = cameraRectangle;
	}
}
