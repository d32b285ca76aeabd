/*
 * Builds the zebra_tuxe_seed part table, the only one of these seed classes with eight parts
 * instead of seven, and imports A8 for the extra row. Here serialGroup.length is 8, while it is 7
 * in the other seed classes, so code that walks several tables should read the length rather than
 * assume a row count.
 */
package com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed;

import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_tuxe_seed.A1;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_tuxe_seed.A2;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_tuxe_seed.A3;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_tuxe_seed.A4;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_tuxe_seed.A5;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_tuxe_seed.A6;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_tuxe_seed.A7;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_tuxe_seed.A8;

public class Zebra_arm_tuxe_seed {
    /**
     * These fields are initialized top to bottom before serialGroup, which reads each of them.
     * Moving serialGroup above these lines would make its initializer an illegal forward reference
     * that no longer compiles.
     */
    A1 tuxeSeedPart1 = new A1();
    A2 tuxeSeedPart2 = new A2();
    A3 tuxeSeedPart3 = new A3();
    A4 tuxeSeedPart4 = new A4();
    A5 tuxeSeedPart5 = new A5();
    A6 tuxeSeedPart6 = new A6();
    A7 tuxeSeedPart7 = new A7();
    A8 tuxeSeedPart8 = new A8();

    /**
     * Row i is tuxeSeedPart(i+1), and the columns run batang, gradation, highlight, deco,
     * foundation, so serialGroup[7][0] is tuxeSeedPart8.batang. Each cell is the part's own array,
     * so a change made through either path is seen by both.
     */
    public int[][][][][] serialGroup = {
            {tuxeSeedPart1.batang, tuxeSeedPart1.gradation, tuxeSeedPart1.highlight, tuxeSeedPart1.deco, tuxeSeedPart1.foundation},
            {tuxeSeedPart2.batang, tuxeSeedPart2.gradation, tuxeSeedPart2.highlight, tuxeSeedPart2.deco, tuxeSeedPart2.foundation},
            {tuxeSeedPart3.batang, tuxeSeedPart3.gradation, tuxeSeedPart3.highlight, tuxeSeedPart3.deco, tuxeSeedPart3.foundation},
            {tuxeSeedPart4.batang, tuxeSeedPart4.gradation, tuxeSeedPart4.highlight, tuxeSeedPart4.deco, tuxeSeedPart4.foundation},
            {tuxeSeedPart5.batang, tuxeSeedPart5.gradation, tuxeSeedPart5.highlight, tuxeSeedPart5.deco, tuxeSeedPart5.foundation},
            {tuxeSeedPart6.batang, tuxeSeedPart6.gradation, tuxeSeedPart6.highlight, tuxeSeedPart6.deco, tuxeSeedPart6.foundation},
            {tuxeSeedPart7.batang, tuxeSeedPart7.gradation, tuxeSeedPart7.highlight, tuxeSeedPart7.deco, tuxeSeedPart7.foundation},
            {tuxeSeedPart8.batang, tuxeSeedPart8.gradation, tuxeSeedPart8.highlight, tuxeSeedPart8.deco, tuxeSeedPart8.foundation},
    };
}
