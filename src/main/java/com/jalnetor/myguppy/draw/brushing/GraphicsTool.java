package com.jalnetor.myguppy.draw.brushing;

import com.badlogic.gdx.graphics.Pixmap;
import com.jalnetor.myguppy.util.color.Colour;

public class GraphicsTool {
    /**
     * The brushing canvas; made on first use at 1024x1024, the span of the raw point data.
     */
    public static Pixmap canvas;

    public static class NatureShape {
        public static void line(int x1, int y1, int x2, int y2, Colour colour) {
            if (canvas == null) canvas = new Pixmap(1024, 1024, Pixmap.Format.RGBA8888);
            canvas.setColor(colour.exportBadlogicColor());
            canvas.drawLine(x1, y1, x2, y2);
        }
    }
}
