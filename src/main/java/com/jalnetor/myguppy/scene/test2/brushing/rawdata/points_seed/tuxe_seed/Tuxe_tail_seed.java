/*
 * Gathers the point-set arrays of twelve part objects from the tail_seed package into serialGroup,
 * indexed by part from 0 to 11 and then by set from 0 to 4. The set order in every row is batang,
 * gradation, highlight, deco and foundation. The part objects come from field initializers that
 * run before the table's own initializer, which then reads their fields, and nothing is computed
 * after construction.
 */
package com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed;

import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.tail_seed.A1;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.tail_seed.A10;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.tail_seed.A11;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.tail_seed.A12;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.tail_seed.A2;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.tail_seed.A3;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.tail_seed.A4;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.tail_seed.A5;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.tail_seed.A6;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.tail_seed.A7;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.tail_seed.A8;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.tail_seed.A9;

/**
 * All state is built by field initializers, once per instance, with no constructor or methods.
 */
public class Tuxe_tail_seed {

    /**
     * Because fields are initialized in the order written, these declarations have to precede
     * serialGroup; otherwise the table would dereference null part fields and construction would
     * fail with a NullPointerException.
     */
    A1 tailPart1 = new A1();
    A2 tailPart2 = new A2();
    A3 tailPart3 = new A3();
    A4 tailPart4 = new A4();
    A5 tailPart5 = new A5();
    A6 tailPart6 = new A6();
    A7 tailPart7 = new A7();
    A8 tailPart8 = new A8();
    A9 tailPart9 = new A9();
    A10 tailPart10 = new A10();
    A11 tailPart11 = new A11();
    /**
     * The table keeps references, not copies, so a write through serialGroup[1][0] is the same
     * write as one into tailPart2.batang's array. For example, serialGroup[6][3] is
     * tailPart7.deco. The trailing commas and blank lines before the closing brace add nothing, so
     * there are exactly twelve rows of five entries each.
     */
    A12 tailPart12 = new A12();


    // One row per part: batang, gradation, highlight, deco, foundation point sets
    public int[][][][][] serialGroup = {
            {tailPart1.batang, tailPart1.gradation, tailPart1.highlight, tailPart1.deco, tailPart1.foundation, },
            {tailPart2.batang, tailPart2.gradation, tailPart2.highlight, tailPart2.deco, tailPart2.foundation, },
            {tailPart3.batang, tailPart3.gradation, tailPart3.highlight, tailPart3.deco, tailPart3.foundation, },
            {tailPart4.batang, tailPart4.gradation, tailPart4.highlight, tailPart4.deco, tailPart4.foundation, },
            {tailPart5.batang, tailPart5.gradation, tailPart5.highlight, tailPart5.deco, tailPart5.foundation, },
            {tailPart6.batang, tailPart6.gradation, tailPart6.highlight, tailPart6.deco, tailPart6.foundation, },
            {tailPart7.batang, tailPart7.gradation, tailPart7.highlight, tailPart7.deco, tailPart7.foundation, },
            {tailPart8.batang, tailPart8.gradation, tailPart8.highlight, tailPart8.deco, tailPart8.foundation, },
            {tailPart9.batang, tailPart9.gradation, tailPart9.highlight, tailPart9.deco, tailPart9.foundation, },
            {tailPart10.batang, tailPart10.gradation, tailPart10.highlight, tailPart10.deco, tailPart10.foundation, },
            {tailPart11.batang, tailPart11.gradation, tailPart11.highlight, tailPart11.deco, tailPart11.foundation, },
            {tailPart12.batang, tailPart12.gradation, tailPart12.highlight, tailPart12.deco, tailPart12.foundation, },



    };
}
