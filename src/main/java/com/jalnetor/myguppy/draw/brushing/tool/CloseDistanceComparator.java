/*
 * A comparator that ranks points by squared distance to a fixed reference point, nearest first.
 */
package com.jalnetor.myguppy.draw.brushing.tool;

import java.util.Comparator;

/**
 * Orders points by their distance to ref, nearest first.
 */
public class CloseDistanceComparator implements Comparator<Point> {
    private final Point ref;

    public CloseDistanceComparator(Point ref) {
        this.ref = ref;
    }

    @Override
    public int compare(Point p1, Point p2) {
        return Long.compare(dst2(p1), dst2(p2));
    }

    private long dst2(Point p) {
        // The products are taken in long. Squares keep the order of true distances without a root;
        // e.g. the offset (3,4) gives 25.
        long dx = p.x - ref.x, dy = p.y - ref.y;
        return dx * dx + dy * dy;
    }
}
