/*
 * A brushing point that holds its position, size and opacity, plus the neighbours it is linked to.
 * calculateV sums the offsets to those neighbours into a vector, which the two static comparators
 * then sort by its x or y part.
 */
package com.jalnetor.myguppy.draw.brushing.tool;

import java.util.Comparator;

public class Point {
    public int x, y, width, height, opacity;
    public float vx, vy;
    public PArray linkedNearestPoints = new PArray();

    public Point(int x, int y, int width, int height, int opacity) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.opacity = opacity;
    }

    public Point(int x, int y) {
        this(x, y, 0, 0, 0);
    }

    /**
     * Sums the offsets to the linked neighbours: near zero inside a cloud of points, large on its edge.
     */
    public void calculateV() {
        // Resetting first makes each call recompute instead of adding to the last sum. For
        // example, neighbours at (+2,0) and (-2,0) cancel to (0,0), while one lone neighbour at
        // (+3,1) gives (3,1).
        vx = 0;
        vy = 0;
        for (int a = 0; a < linkedNearestPoints.size; a++) {
            vx += linkedNearestPoints.get(a).x - x;
            vy += linkedNearestPoints.get(a).y - y;
        }
    }

    public static Comparator<Point> ascendingVx = new Comparator<Point>() {
        @Override
        public int compare(Point p1, Point p2) {
            return Float.compare(p1.vx, p2.vx);
        }
    };

    public static Comparator<Point> ascendingVy = new Comparator<Point>() {
        @Override
        public int compare(Point p1, Point p2) {
            return Float.compare(p1.vy, p2.vy);
        }
    };
}
