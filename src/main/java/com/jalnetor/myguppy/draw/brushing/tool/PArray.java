/*
 * Orders a point cloud into a serial outline and exports point data. makeNearest must run first:
 * it fills each point's linkedNearestPoints list and calls calculateV, whose vx and vy values Rx,
 * Ry and selectEdge then read. makeEdgeToSerial walks those neighbour lists. At a dead end it has
 * modifyNearest widen one point's list and retries.
 */
package com.jalnetor.myguppy.draw.brushing.tool;

import com.badlogic.gdx.utils.Array;
import com.jalnetor.myguppy.draw.brushing.GraphicsTool.NatureShape;
import com.jalnetor.myguppy.util.color.Colour;

public class PArray extends Array<Point> {

    /**
     * Hops from each point to the first unvisited entry of its neighbour list, so the result has
     * one entry per input point, in walk order. With drawEdge set, each hop and the closing hop
     * back to the start are drawn in green. The input needs at least one point.
     */
    public PArray makeEdgeToSerial(PArray union_concentrate, boolean drawEdge) {

        Point start = union_concentrate.get(0);
        // Visited points are removed from this copy, never from the caller's array.
        PArray PARRAY_not_used = union_concentrate.clone();
        PArray PARRAY_serial = new PArray();
        Point last = start;

        int b = 0;
        while (b < union_concentrate.size) {
            // For points A, B, C: A hops to B at b=0, B hops to C at b=1, then at b=2 C is added
            // and joined back to A.
            if (b == union_concentrate.size - 1) {
                if (drawEdge)
                    NatureShape.line(last.x, last.y, start.x, start.y, Colour.GREEN);
                PARRAY_serial.add(last);
                break;
            }
            Point next = last;
            boolean found = false;
            for (int a = 0; a < last.linkedNearestPoints.size; a++) {
                Point in = last.linkedNearestPoints.get(a);
                // Identity lookup works because clone and the neighbour lists share the same Point
                // objects.
                int link = PARRAY_not_used.indexOf(in, true);
                if (link != -1) {
                    found = true;
                    next = PARRAY_not_used.get(link);
                    if (drawEdge)
                        NatureShape.line(last.x, last.y, next.x, next.y, Colour.GREEN);
                    PARRAY_serial.add(last);
                    PARRAY_not_used.removeValue(last, true);
                    break;
                }
            }
            if (!found)
            {
                // no unused neighbour left: widen the neighbourhood and retry from the same point
                modifyNearest(last);
                // Cancels the b++ below, and next still equals last, so the same point is retried
                // with its longer list.
                b--;
            }
            b++;
            last = next;
        }

        return PARRAY_serial;
    }

    /**
     * Each row needs five ints, read in the x, y, width, height, opacity order that toStringLong
     * writes.
     */
    public void pushAll(int[][] portals) {
        for (int a=0 ;a<portals.length; a++) {
            this.add(new Point( portals[a][0], portals[a][1],
                    portals[a][2], portals[a][3], portals[a][4] ));
        }
    }

    public int[][] putAll() {
        int[][] portals = new int[size][2];
        for (int a = 0 ; a < size ; a++) {
            portals[a][0] = this.get(a).x;
            portals[a][1] = this.get(a).y;
        }
        return portals;
    }

    /**
     * Sorts one shared copy around each point with CloseDistanceComparator and keeps sorted
     * entries 1 to limit, skipping the first. The array needs more than limit points or get fails.
     */
    public void makeNearest(int limit) {
        PArray going = this.clone();
        for (int a = 0; a < this.size; a ++) {
            going.sort(
                new CloseDistanceComparator(
                        new Point(this.get(a).x, this.get(a).y)
                )
            );
            PArray nearPoints = new PArray();
            for (int b = 1; b <= limit; b++) nearPoints.add(going.get(b));
            this.get(a).linkedNearestPoints = nearPoints;
            this.get(a).calculateV();
        }
    }

    /**
     * Rebuilds one point's list from this array with one more entry than before, so 3 neighbours
     * become 4; the first sorted entry is again skipped.
     */
    public void modifyNearest(Point modification) {
        PArray going = this.clone();
        going.sort( new CloseDistanceComparator( modification ) );
        PArray nearPoints = new PArray();
        int limit = modification.linkedNearestPoints.size + 1;
        for (int b = 1; b <= limit; b++) nearPoints.add(going.get(b));
        modification.linkedNearestPoints = nearPoints;
    }

    /**
     * Max minus min of vx, taken from a sorted copy so this array keeps its order; Ry does the
     * same for vy.
     */
    public float Rx() {
        PArray going = this.clone();
        going.sort( Point.ascendingVx );
        return going.get(going.size-1).vx - going.get(0).vx;
    }

    public float Ry() {
        PArray going = this.clone();
        going.sort( Point.ascendingVy );
        return going.get(going.size-1).vy - going.get(0).vy;
    }

    /**
     * Keeps points whose vx or vy magnitude exceeds 1/n of the matching range: with rangeVx 10 and
     * n 4, vx -3 passes because 3 > 2.5. The division is in float, so n of 0 gives an infinite or
     * NaN threshold and nothing is selected.
     */
    public PArray selectEdge(float rangeVx, float rangeVy, int n) {
        float cutIndex = n;
        PArray cuttingEdge = new PArray();
        for (int a = 0; a < this.size; a++) {
            boolean select = (
                    (Math.abs(this.get(a).vx) > Math.abs(rangeVx) / cutIndex)
                     ||
                    (Math.abs(this.get(a).vy) > Math.abs(rangeVy) / cutIndex)
            );
            if (select) cuttingEdge.add(this.get(a));
        }
        return cuttingEdge;
    }

    /**
     * Renders the x,y pairs as Java array source text, starting a new line after every 8 pairs.
     */
    public String toString(int number) {
        String serialPoint = "public static int[][] serialPoint" + number + " = new int[][]{\n";
        int count = 0;
        for (Point pp: this) {
            serialPoint +=
                          "{" + pp.x + ","
                              + pp.y + "},";
            count++;
            if (count > 7) {
                serialPoint += "\n";
                count = 0;
            }
        }
        serialPoint += "};";
        return serialPoint;
    }

    public String toStringLong(int number) {
        String serialPoint = "public int[][] serialPoint" + number + " = new int[][]{\n";
        int count = 0;
        for (Point pp: this) {
            serialPoint +=
                         "{" + pp.x + ","
                             + pp.y + ","
                             + pp.width + ","
                             + pp.height + ","
                             + pp.opacity + "},";
            count++;
            if (count > 4) {
                serialPoint += "\n";
                count = 0;
            }
        }
        serialPoint += "};";
        return serialPoint;
    }

    public String toStringV(int number) {
        String serialPoint = "public static int[][] serialPoint" + number + " = new int[][]{\n";
        int count = 0;
        for (Point pp: this) {
            serialPoint +=
                          "{" + pp.x + ","
                              + pp.y + ":"
                              + pp.vx + "," + pp.vy + "},";
            count++;
            if (count > 7) {
                serialPoint += "\n";
                count = 0;
            }
        }
        serialPoint += "};";
        return serialPoint;
    }

    /**
     * Shallow copy that holds the same Point objects, not copies of them.
     */
    @Override
    public PArray clone() {
        PArray c = new PArray();
        for (int i=0 ; i<size ; i++) {
            c.add(this.get(i));
        }
        return c;
    }
}
