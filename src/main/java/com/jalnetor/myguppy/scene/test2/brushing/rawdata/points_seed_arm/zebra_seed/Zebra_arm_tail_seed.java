/*
 * Collects the arrays of seven zebra_tail_seed parts into serialGroup, with one row per part in
 * numeric order and five columns per row. Constructing this class first constructs all seven
 * parts, in declaration order, and then builds the table from their fields. Any work those
 * constructors do therefore happens each time this class is instantiated.
 */
package com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed;

import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_tail_seed.A1;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_tail_seed.A2;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_tail_seed.A3;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_tail_seed.A4;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_tail_seed.A5;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_tail_seed.A6;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_tail_seed.A7;

public class Zebra_arm_tail_seed {
    /**
     * tailSeedPart1 becomes row 0 and tailSeedPart7 becomes row 6. A part added here also needs
     * its own row in serialGroup, or its data stays unreachable from outside the package.
     */
    A1 tailSeedPart1 = new A1();
    A2 tailSeedPart2 = new A2();
    A3 tailSeedPart3 = new A3();
    A4 tailSeedPart4 = new A4();
    A5 tailSeedPart5 = new A5();
    A6 tailSeedPart6 = new A6();
    A7 tailSeedPart7 = new A7();

    /**
     * The rows share the part arrays rather than holding copies of them.
     */
    public int[][][][][] serialGroup = {
            {tailSeedPart1.batang, tailSeedPart1.gradation, tailSeedPart1.highlight, tailSeedPart1.deco, tailSeedPart1.foundation},
            {tailSeedPart2.batang, tailSeedPart2.gradation, tailSeedPart2.highlight, tailSeedPart2.deco, tailSeedPart2.foundation},
            {tailSeedPart3.batang, tailSeedPart3.gradation, tailSeedPart3.highlight, tailSeedPart3.deco, tailSeedPart3.foundation},
            {tailSeedPart4.batang, tailSeedPart4.gradation, tailSeedPart4.highlight, tailSeedPart4.deco, tailSeedPart4.foundation},
            {tailSeedPart5.batang, tailSeedPart5.gradation, tailSeedPart5.highlight, tailSeedPart5.deco, tailSeedPart5.foundation},
            {tailSeedPart6.batang, tailSeedPart6.gradation, tailSeedPart6.highlight, tailSeedPart6.deco, tailSeedPart6.foundation},
            {tailSeedPart7.batang, tailSeedPart7.gradation, tailSeedPart7.highlight, tailSeedPart7.deco, tailSeedPart7.foundation},
    };
}
