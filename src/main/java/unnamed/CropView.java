/*
 * Draws the unscaled photo and a path through the recorded points, adding one point per down or
 * move event. The points are view coordinates, and they match photo pixels only because the photo
 * is drawn at 0,0 without scaling.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photo at 0,0 and records the outline traced over it in the static points, which a new
 * CropView empties. The outline is closed once the finger, having left its first point, comes back
 * near it; later touches then add nothing.
 */
public class CropView extends View {
    /**
     * Closing radius in pixels. Leaving the start needs twice this, 60 pixels, so small wobbles at
     * the first point cannot close the outline at once.
     */
    private static final int CLOSE_DISTANCE = 30;
    /**
     * Static, so it outlives the view and can be read from other classes; each constructor
     * replaces it with an empty list.
     */
    public static List<Point> points = new ArrayList<>();

    private final Bitmap bitmap;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean leftStart;
    private boolean closed;

    public CropView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        points = new ArrayList<>();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(5f);
        outlinePaint.setColor(Color.WHITE);
    }

    /** Whether the outline has been closed. */
    public boolean isCropInside() {
        return closed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            // The first point starts the path and each later one adds a straight segment, so the
            // next down event after a lift still joins the previous point.
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        canvas.drawPath(path, outlinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Up and other actions are consumed but add nothing; returning true keeps the following
        // events coming to this view.
        if (closed || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) {
            return true;
        }
        Point point = new Point((int) event.getX(), (int) event.getY());
        if (!points.isEmpty()) {
            Point first = points.get(0);
            // Example: with the first point at (100,100), a move to (170,100) is 70 away, over 60,
            // so leftStart is set. A later move to (120,100) is 20 away, under 30, so it adds the
            // first point itself and closes. Distances from 30 to 60 change neither flag.
            double distance = Math.hypot(point.x - first.x, point.y - first.y);
            if (distance > 2 * CLOSE_DISTANCE) {
                leftStart = true;
            } else if (leftStart && distance < CLOSE_DISTANCE) {
                point = first;
                closed = true;
            }
        }
        points.add(point);
        invalidate();
        return true;
    }
}
