/*
 * Bundles seven part objects from the zebra_body_seed package into one public table, serialGroup,
 * indexed first by part and then by one of five named arrays. Each new instance builds its own
 * part objects. The table holds references to their arrays rather than copies, so writing into an
 * element of serialGroup also changes the matching part's field.
 */
package com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed;

import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_body_seed.A1;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_body_seed.A2;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_body_seed.A3;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_body_seed.A4;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_body_seed.A5;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_body_seed.A6;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_body_seed.A7;

public class Zebra_arm_body_seed {
    /**
     * These fields must stay above serialGroup: field initializers run top to bottom, and
     * serialGroup reads them by simple name.
     */
    A1 bodySeedPart1 = new A1();
    A2 bodySeedPart2 = new A2();
    A3 bodySeedPart3 = new A3();
    A4 bodySeedPart4 = new A4();
    A5 bodySeedPart5 = new A5();
    A6 bodySeedPart6 = new A6();
    A7 bodySeedPart7 = new A7();

    /**
     * There are seven rows, so serialGroup[6][4] (bodySeedPart7.foundation) is the last cell and
     * serialGroup[7] throws ArrayIndexOutOfBoundsException.
     */
    public int[][][][][] serialGroup = {
            {bodySeedPart1.batang, bodySeedPart1.gradation, bodySeedPart1.highlight, bodySeedPart1.deco, bodySeedPart1.foundation},
            {bodySeedPart2.batang, bodySeedPart2.gradation, bodySeedPart2.highlight, bodySeedPart2.deco, bodySeedPart2.foundation},
            {bodySeedPart3.batang, bodySeedPart3.gradation, bodySeedPart3.highlight, bodySeedPart3.deco, bodySeedPart3.foundation},
            {bodySeedPart4.batang, bodySeedPart4.gradation, bodySeedPart4.highlight, bodySeedPart4.deco, bodySeedPart4.foundation},
            {bodySeedPart5.batang, bodySeedPart5.gradation, bodySeedPart5.highlight, bodySeedPart5.deco, bodySeedPart5.foundation},
            {bodySeedPart6.batang, bodySeedPart6.gradation, bodySeedPart6.highlight, bodySeedPart6.deco, bodySeedPart6.foundation},
            {bodySeedPart7.batang, bodySeedPart7.gradation, bodySeedPart7.highlight, bodySeedPart7.deco, bodySeedPart7.foundation},
    };
}
