/*
 * Builds one public table, serialGroup, from the point sets of twelve part objects in the
 * dosal_seed package, with one row per part and five sets per row. The part objects are created by
 * field initializers, and the table initializer that follows reads their batang, gradation,
 * highlight, deco and foundation fields into each row. An index pair [p][k] therefore maps to part
 * p+1 and set k, with p from 0 to 11 and k from 0 to 4.
 */
package com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed;

import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.dosal_seed.A1;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.dosal_seed.A10;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.dosal_seed.A11;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.dosal_seed.A12;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.dosal_seed.A2;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.dosal_seed.A3;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.dosal_seed.A4;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.dosal_seed.A5;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.dosal_seed.A6;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.dosal_seed.A7;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.dosal_seed.A8;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.dosal_seed.A9;

/**
 * Holds no logic of its own, and every instance creates twelve new part objects and a new table.
 */
public class Tuxe_dosal_seed {

    /**
     * These fields must be declared before serialGroup because field initializers run top to
     * bottom; reordering would let the table read from parts that are still null and throw a
     * NullPointerException during construction.
     */
    A1 dosalPart1 = new A1();
    A2 dosalPart2 = new A2();
    A3 dosalPart3 = new A3();
    A4 dosalPart4 = new A4();
    A5 dosalPart5 = new A5();
    A6 dosalPart6 = new A6();
    A7 dosalPart7 = new A7();
    A8 dosalPart8 = new A8();
    A9 dosalPart9 = new A9();
    A10 dosalPart10 = new A10();
    A11 dosalPart11 = new A11();
    /**
     * Each entry of serialGroup is the same array object the part field held when the table was
     * built. Edits through either reference are seen by the other, while later reassignment of a
     * part field is not. For example, serialGroup[4][2] is dosalPart5.highlight, and
     * serialGroup[12] is past the last row, so it throws ArrayIndexOutOfBoundsException.
     */
    A12 dosalPart12 = new A12();


    // One row per part: batang, gradation, highlight, deco, foundation point sets
    public int[][][][][] serialGroup = {
            {dosalPart1.batang, dosalPart1.gradation, dosalPart1.highlight, dosalPart1.deco, dosalPart1.foundation, },
            {dosalPart2.batang, dosalPart2.gradation, dosalPart2.highlight, dosalPart2.deco, dosalPart2.foundation, },
            {dosalPart3.batang, dosalPart3.gradation, dosalPart3.highlight, dosalPart3.deco, dosalPart3.foundation, },
            {dosalPart4.batang, dosalPart4.gradation, dosalPart4.highlight, dosalPart4.deco, dosalPart4.foundation, },
            {dosalPart5.batang, dosalPart5.gradation, dosalPart5.highlight, dosalPart5.deco, dosalPart5.foundation, },
            {dosalPart6.batang, dosalPart6.gradation, dosalPart6.highlight, dosalPart6.deco, dosalPart6.foundation, },
            {dosalPart7.batang, dosalPart7.gradation, dosalPart7.highlight, dosalPart7.deco, dosalPart7.foundation, },
            {dosalPart8.batang, dosalPart8.gradation, dosalPart8.highlight, dosalPart8.deco, dosalPart8.foundation, },
            {dosalPart9.batang, dosalPart9.gradation, dosalPart9.highlight, dosalPart9.deco, dosalPart9.foundation, },
            {dosalPart10.batang, dosalPart10.gradation, dosalPart10.highlight, dosalPart10.deco, dosalPart10.foundation, },
            {dosalPart11.batang, dosalPart11.gradation, dosalPart11.highlight, dosalPart11.deco, dosalPart11.foundation, },
            {dosalPart12.batang, dosalPart12.gradation, dosalPart12.highlight, dosalPart12.deco, dosalPart12.foundation, },
    };
}
