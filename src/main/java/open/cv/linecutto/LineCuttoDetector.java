package open.cv.linecutto;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * Finds a page's four corners in a bitmap and crops the page out of it with OpenCV. The native
 * library must already be loaded (OpenCVLoader.initDebug()).
 */
public final class LineCuttoDetector {

    /**
     * Detection runs on a copy whose longer side is at most this many pixels.
     */
    private static final int WORK_SIZE = 500;

    /**
     * Returns the page corners in bitmap pixels, ordered top-left, top-right, bottom-right,
     * bottom-left. When no page is found the whole bitmap is returned, (0, 0) to (width, height).
     */
    public static Point[] detect(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Mat rgba = new Mat();
        Utils.bitmapToMat(bitmap, rgba);
        double ratio = Math.max(width, height) / (double) WORK_SIZE;
        if (ratio > 1) {
            Imgproc.resize(rgba, rgba, new Size(Math.round(width / ratio), Math.round(height / ratio)), 0, 0, Imgproc.INTER_AREA);
        } else {
            ratio = 1;
        }
        Mat gray = new Mat();
        Imgproc.cvtColor(rgba, gray, Imgproc.COLOR_RGBA2GRAY);
        rgba.release();
        Imgproc.GaussianBlur(gray, gray, new Size(5, 5), 0);
        Mat edges = new Mat();
        Imgproc.Canny(gray, edges, 75, 200);
        gray.release();
        // Dilating closes small gaps so the page outline forms one contour.
        Mat kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3));
        Imgproc.dilate(edges, edges, kernel);
        kernel.release();
        List<MatOfPoint> contours = new ArrayList<>();
        Mat hierarchy = new Mat();
        Imgproc.findContours(edges, contours, hierarchy, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);
        // The largest convex four-corner outline covering at least 5% of the image is the page.
        double minArea = edges.size().area() * 0.05;
        edges.release();
        hierarchy.release();
        org.opencv.core.Point[] best = null;
        double bestArea = minArea;
        for (MatOfPoint contour : contours) {
            MatOfPoint2f curve = new MatOfPoint2f(contour.toArray());
            MatOfPoint2f approx = new MatOfPoint2f();
            Imgproc.approxPolyDP(curve, approx, 0.02 * Imgproc.arcLength(curve, true), true);
            org.opencv.core.Point[] corners = approx.toArray();
            if (corners.length == 4) {
                MatOfPoint quad = new MatOfPoint(corners);
                double area = Imgproc.contourArea(quad);
                if (area > bestArea && Imgproc.isContourConvex(quad)) {
                    bestArea = area;
                    best = corners;
                }
                quad.release();
            }
            curve.release();
            approx.release();
            contour.release();
        }
        if (best == null) {
            return new Point[]{new Point(0, 0), new Point(width, 0), new Point(width, height), new Point(0, height)};
        }

        // Top-left has the smallest x + y, bottom-right the largest; top-right has the smallest
        // y - x, bottom-left the largest.
        org.opencv.core.Point tl = best[0], tr = best[0], br = best[0], bl = best[0];
        for (org.opencv.core.Point p : best) {
            if (p.x + p.y < tl.x + tl.y) tl = p;
            if (p.x + p.y > br.x + br.y) br = p;
            if (p.y - p.x < tr.y - tr.x) tr = p;
            if (p.y - p.x > bl.y - bl.x) bl = p;
        }
        return new Point[]{scaled(tl, ratio, width, height), scaled(tr, ratio, width, height),
                scaled(br, ratio, width, height), scaled(bl, ratio, width, height)};
    }

    private static Point scaled(org.opencv.core.Point p, double ratio, int width, int height) {
        return new Point((int) Math.min(Math.round(p.x * ratio), width), (int) Math.min(Math.round(p.y * ratio), height));
    }

    /**
     * Cuts the quadrilateral given by points (top-left, top-right, bottom-right, bottom-left, in
     * bitmap pixels) out of the bitmap and straightens it into a rectangle whose width is the mean
     * of the top and bottom edges and whose height is the mean of the left and right edges.
     */
    public static Bitmap crop(Bitmap bitmap, Point[] points) {
        int width = (int) Math.round((distance(points[0], points[1]) + distance(points[3], points[2])) / 2);
        int height = (int) Math.round((distance(points[0], points[3]) + distance(points[1], points[2])) / 2);
        MatOfPoint2f from = new MatOfPoint2f(
                new org.opencv.core.Point(points[0].x, points[0].y), new org.opencv.core.Point(points[1].x, points[1].y),
                new org.opencv.core.Point(points[2].x, points[2].y), new org.opencv.core.Point(points[3].x, points[3].y));
        MatOfPoint2f to = new MatOfPoint2f(
                new org.opencv.core.Point(0, 0), new org.opencv.core.Point(width, 0),
                new org.opencv.core.Point(width, height), new org.opencv.core.Point(0, height));
        Mat transform = Imgproc.getPerspectiveTransform(from, to);
        Mat source = new Mat();
        Utils.bitmapToMat(bitmap, source);
        Mat cropped = new Mat();
        Imgproc.warpPerspective(source, cropped, transform, new Size(width, height));
        source.release();
        transform.release();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(cropped, result);
        cropped.release();
        return result;
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
