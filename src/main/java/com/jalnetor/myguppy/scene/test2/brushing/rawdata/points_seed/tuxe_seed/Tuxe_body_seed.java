/*
 * Collects the point-set arrays held by twelve part objects from the body_seed package into one
 * public table, serialGroup, indexed first by part and then by kind of set. All the work is done
 * by field initializers when an instance is created, and the table is filled by reading fields of
 * the part objects, so those objects must exist first. Callers read serialGroup[p][k], where p
 * from 0 to 11 picks part p+1 and k from 0 to 4 picks batang, gradation, highlight, deco or
 * foundation.
 */
package com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed;

import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.body_seed.A1;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.body_seed.A10;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.body_seed.A11;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.body_seed.A12;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.body_seed.A2;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.body_seed.A3;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.body_seed.A4;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.body_seed.A5;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.body_seed.A6;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.body_seed.A7;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.body_seed.A8;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.body_seed.A9;

/**
 * Has no constructor or methods, so each new instance builds its own twelve part objects and its
 * own table once, at creation.
 */
public class Tuxe_body_seed {

    /**
     * Java runs field initializers in the order they are written, so these twelve lines must stay
     * above serialGroup; if they were moved below it, each bodyPartN would still be null when the
     * table reads its fields, and creation would fail with a NullPointerException.
     */
    A1 bodyPart1 = new A1();
    A2 bodyPart2 = new A2();
    A3 bodyPart3 = new A3();
    A4 bodyPart4 = new A4();
    A5 bodyPart5 = new A5();
    A6 bodyPart6 = new A6();
    A7 bodyPart7 = new A7();
    A8 bodyPart8 = new A8();
    A9 bodyPart9 = new A9();
    A10 bodyPart10 = new A10();
    A11 bodyPart11 = new A11();
    /**
     * serialGroup holds references to the arrays the parts hold when it is built, not copies.
     * Writing into serialGroup[0][0] changes bodyPart1.batang's array, but assigning a new array
     * to bodyPart1.batang later leaves the table on the old one. For example, serialGroup[11][4]
     * is bodyPart12.foundation, and the trailing commas add no element, so every row has length 5.
     */
    A12 bodyPart12 = new A12();


    // One row per part: batang, gradation, highlight, deco, foundation point sets
    public int[][][][][] serialGroup = {
            {bodyPart1.batang, bodyPart1.gradation, bodyPart1.highlight, bodyPart1.deco, bodyPart1.foundation, },
            {bodyPart2.batang, bodyPart2.gradation, bodyPart2.highlight, bodyPart2.deco, bodyPart2.foundation, },
            {bodyPart3.batang, bodyPart3.gradation, bodyPart3.highlight, bodyPart3.deco, bodyPart3.foundation, },
            {bodyPart4.batang, bodyPart4.gradation, bodyPart4.highlight, bodyPart4.deco, bodyPart4.foundation, },
            {bodyPart5.batang, bodyPart5.gradation, bodyPart5.highlight, bodyPart5.deco, bodyPart5.foundation, },
            {bodyPart6.batang, bodyPart6.gradation, bodyPart6.highlight, bodyPart6.deco, bodyPart6.foundation, },
            {bodyPart7.batang, bodyPart7.gradation, bodyPart7.highlight, bodyPart7.deco, bodyPart7.foundation, },
            {bodyPart8.batang, bodyPart8.gradation, bodyPart8.highlight, bodyPart8.deco, bodyPart8.foundation, },
            {bodyPart9.batang, bodyPart9.gradation, bodyPart9.highlight, bodyPart9.deco, bodyPart9.foundation, },
            {bodyPart10.batang, bodyPart10.gradation, bodyPart10.highlight, bodyPart10.deco, bodyPart10.foundation, },
            {bodyPart11.batang, bodyPart11.gradation, bodyPart11.highlight, bodyPart11.deco, bodyPart11.foundation, },
            {bodyPart12.batang, bodyPart12.gradation, bodyPart12.highlight, bodyPart12.deco, bodyPart12.foundation, },
    };
}
