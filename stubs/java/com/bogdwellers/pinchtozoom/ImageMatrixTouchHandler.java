// Stand-in for the PinchToZoom library (not served by any registry here): a touch listener for
// an ImageView that zooms with two fingers and drags with one or two, by changing the view's
// image matrix. Zoom stays between the picture's size when first touched and MAX_ZOOM times it.
package com.bogdwellers.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class ImageMatrixTouchHandler implements View.OnTouchListener {

    private static final float MAX_ZOOM = 5f;

    private final ScaleGestureDetector scaleDetector;
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private ImageView imageView;
    private float minScale;
    private float lastFocusX;
    private float lastFocusY;
    private int lastPointerCount;

    public ImageMatrixTouchHandler(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float factor = detector.getScaleFactor();
                factor = Math.max(minScale / scale, Math.min(factor, minScale * MAX_ZOOM / scale));
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!(view instanceof ImageView)) {
            return false;
        }
        ImageView image = (ImageView) view;
        if (image != imageView || image.getScaleType() != ImageView.ScaleType.MATRIX) {
            // Start from what the view shows now, then take the matrix over.
            imageView = image;
            matrix.set(image.getImageMatrix());
            minScale = currentScale();
            image.setScaleType(ImageView.ScaleType.MATRIX);
        }

        scaleDetector.onTouchEvent(event);

        // Drag by the movement of the fingers' middle point.
        int pointers = event.getPointerCount();
        boolean liftingOne = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                || event.getActionMasked() == MotionEvent.ACTION_UP;
        float sumX = 0;
        float sumY = 0;
        int counted = 0;
        for (int i = 0; i < pointers; i++) {
            if (liftingOne && i == event.getActionIndex()) {
                continue;
            }
            sumX += event.getX(i);
            sumY += event.getY(i);
            counted++;
        }
        if (counted > 0) {
            float focusX = sumX / counted;
            float focusY = sumY / counted;
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && counted == lastPointerCount) {
                matrix.postTranslate(focusX - lastFocusX, focusY - lastFocusY);
            }
            lastFocusX = focusX;
            lastFocusY = focusY;
        }
        lastPointerCount = counted;

        image.setImageMatrix(matrix);
        return true;
    }

    private float currentScale() {
        matrix.getValues(values);
        float scale = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        return scale > 0 ? scale : 1f;
    }
}
