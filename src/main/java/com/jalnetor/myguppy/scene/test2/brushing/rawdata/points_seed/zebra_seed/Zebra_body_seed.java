/*
 * Builds a seven-row table from the zebra_body_seed part objects, with each row holding five
 * arrays read from one part. The part fields must be initialized before serialGroup, and Java
 * ensures this by running initializers in textual order. Moving serialGroup above the part fields
 * would be an illegal forward reference. The empty constructor only triggers these initializers.
 */
package com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.zebra_seed;

import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.zebra_seed.zebra_body_seed.A1;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.zebra_seed.zebra_body_seed.A2;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.zebra_seed.zebra_body_seed.A3;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.zebra_seed.zebra_body_seed.A4;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.zebra_seed.zebra_body_seed.A5;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.zebra_seed.zebra_body_seed.A6;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.zebra_seed.zebra_body_seed.A7;

public class Zebra_body_seed {

    public Zebra_body_seed(){

    }


    A1 part1 = new A1();
    A2 part2 = new A2();
    A3 part3 = new A3();
    A4 part4 = new A4();
    A5 part5 = new A5();
    A6 part6 = new A6();
    A7 part7 = new A7();


    /**
     * Column order is batang, gradation, highlight, deco, foundation, so serialGroup[6][4] is
     * part7.foundation. A write through either the part field or the table reaches the same array.
     */
    public int[][][][][] serialGroup = new int[][][][][]{
            {part1.batang,part1.gradation,part1.highlight,part1.deco,part1.foundation},
            {part2.batang,part2.gradation,part2.highlight,part2.deco,part2.foundation},
            {part3.batang,part3.gradation,part3.highlight,part3.deco,part3.foundation},
            {part4.batang,part4.gradation,part4.highlight,part4.deco,part4.foundation},
            {part5.batang,part5.gradation,part5.highlight,part5.deco,part5.foundation},
            {part6.batang,part6.gradation,part6.highlight,part6.deco,part6.foundation},
            {part7.batang,part7.gradation,part7.highlight,part7.deco,part7.foundation}


    };

}
