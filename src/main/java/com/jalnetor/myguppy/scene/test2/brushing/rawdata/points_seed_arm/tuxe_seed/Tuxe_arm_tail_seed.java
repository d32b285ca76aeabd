/*
 * Gathers arrays from ten tail_seed objects into a ten-by-five table of int[][][] entries, with
 * the same index layout as the body and dosal tables. A new instance first builds its ten objects,
 * and then serialGroup reads five arrays from each.
 */
package com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed;

import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.tail_seed.A1;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.tail_seed.A10;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.tail_seed.A2;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.tail_seed.A3;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.tail_seed.A4;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.tail_seed.A5;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.tail_seed.A6;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.tail_seed.A7;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.tail_seed.A8;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.tail_seed.A9;

public class Tuxe_arm_tail_seed {

    /**
     * Order matters here: these must be initialized before serialGroup, which reads their fields.
     * A field declared after serialGroup would still be null at that point.
     */
    A1 a1 = new A1();
    A2 a2 = new A2();
    A3 a3 = new A3();
    A4 a4 = new A4();
    A5 a5 = new A5();
    A6 a6 = new A6();
    A7 a7 = new A7();
    A8 a8 = new A8();
    A9 a9 = new A9();
    A10 a10 = new A10();

    /**
     * Group k holds a(k+1)'s batang, gradation, highlight, deco and foundation at indices 0 to 4,
     * so serialGroup[7][1] is a8.gradation. The element arrays are shared with those objects, not
     * copied.
     */
    public int [][][][][] serialGroup = {
        {
            a1.batang, a1.gradation, a1.highlight, a1.deco, a1.foundation
        },{
            a2.batang, a2.gradation, a2.highlight, a2.deco, a2.foundation
        },{
            a3.batang, a3.gradation, a3.highlight, a3.deco, a3.foundation
        },{
            a4.batang, a4.gradation, a4.highlight, a4.deco, a4.foundation
        },{
            a5.batang, a5.gradation, a5.highlight, a5.deco, a5.foundation
        },{
            a6.batang, a6.gradation, a6.highlight, a6.deco, a6.foundation
        },{
            a7.batang, a7.gradation, a7.highlight, a7.deco, a7.foundation
        },{
            a8.batang, a8.gradation, a8.highlight, a8.deco, a8.foundation
        },{
            a9.batang, a9.gradation, a9.highlight, a9.deco, a9.foundation
        },{
            a10.batang, a10.gradation, a10.highlight, a10.deco, a10.foundation
        },
    };
}
