/*
 * Lays out the arrays of seven zebra_dosal_seed parts as a part-by-kind table, so later code can
 * loop over every part and every kind with two indexes. These types share only their simple names
 * with the body, tail and tuxe seed classes. Each import comes from a different package, so these
 * A1 to A7 are distinct types.
 */
package com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed;

import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_dosal_seed.A1;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_dosal_seed.A2;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_dosal_seed.A3;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_dosal_seed.A4;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_dosal_seed.A5;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_dosal_seed.A6;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_dosal_seed.A7;

public class Zebra_arm_dosal_seed {
    /**
     * These fields are package-private, so code outside this package reaches the part data only
     * through serialGroup. Keep them declared before serialGroup so they exist when it is filled.
     */
    A1 dosalSeedPart1 = new A1();
    A2 dosalSeedPart2 = new A2();
    A3 dosalSeedPart3 = new A3();
    A4 dosalSeedPart4 = new A4();
    A5 dosalSeedPart5 = new A5();
    A6 dosalSeedPart6 = new A6();
    A7 dosalSeedPart7 = new A7();

    /**
     * The columns follow batang, gradation, highlight, deco, foundation; for example,
     * serialGroup[1][1] is dosalSeedPart2.gradation.
     */
    public int[][][][][] serialGroup = {
            {dosalSeedPart1.batang,dosalSeedPart1.gradation,dosalSeedPart1.highlight,dosalSeedPart1.deco,dosalSeedPart1.foundation},
            {dosalSeedPart2.batang,dosalSeedPart2.gradation,dosalSeedPart2.highlight,dosalSeedPart2.deco,dosalSeedPart2.foundation},
            {dosalSeedPart3.batang,dosalSeedPart3.gradation,dosalSeedPart3.highlight,dosalSeedPart3.deco,dosalSeedPart3.foundation},
            {dosalSeedPart4.batang,dosalSeedPart4.gradation,dosalSeedPart4.highlight,dosalSeedPart4.deco,dosalSeedPart4.foundation},
            {dosalSeedPart5.batang,dosalSeedPart5.gradation,dosalSeedPart5.highlight,dosalSeedPart5.deco,dosalSeedPart5.foundation},
            {dosalSeedPart6.batang,dosalSeedPart6.gradation,dosalSeedPart6.highlight,dosalSeedPart6.deco,dosalSeedPart6.foundation},
            {dosalSeedPart7.batang,dosalSeedPart7.gradation,dosalSeedPart7.highlight,dosalSeedPart7.deco,dosalSeedPart7.foundation},
    };
}
