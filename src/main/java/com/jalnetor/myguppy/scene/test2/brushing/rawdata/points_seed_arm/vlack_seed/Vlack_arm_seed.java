/*
 * Gathers the five named arrays of each of seven part objects into one five-level int table, so a
 * part's data can be reached by two indexes instead of by field name. Nothing is imported, so A1
 * through A7 resolve from this same package.
 */
package com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.vlack_seed;

public class Vlack_arm_seed {
    A1 vlackPart1 = new A1();
    A2 vlackPart2 = new A2();
    A3 vlackPart3 = new A3();
    A4 vlackPart4 = new A4();
    A5 vlackPart5 = new A5();
    A6 vlackPart6 = new A6();
    A7 vlackPart7 = new A7();

    /**
     * Row i holds part i+1, and the columns run batang, gradation, highlight, deco, foundation, so
     * serialGroup[2][3] is vlackPart3.deco.
     */
    public int[][][][][] serialGroup = {
            {vlackPart1.batang, vlackPart1.gradation, vlackPart1.highlight, vlackPart1.deco, vlackPart1.foundation},
            {vlackPart2.batang, vlackPart2.gradation, vlackPart2.highlight, vlackPart2.deco, vlackPart2.foundation},
            {vlackPart3.batang, vlackPart3.gradation, vlackPart3.highlight, vlackPart3.deco, vlackPart3.foundation},
            {vlackPart4.batang, vlackPart4.gradation, vlackPart4.highlight, vlackPart4.deco, vlackPart4.foundation},
            {vlackPart5.batang, vlackPart5.gradation, vlackPart5.highlight, vlackPart5.deco, vlackPart5.foundation},
            {vlackPart6.batang, vlackPart6.gradation, vlackPart6.highlight, vlackPart6.deco, vlackPart6.foundation},
            {vlackPart7.batang, vlackPart7.gradation, vlackPart7.highlight, vlackPart7.deco, vlackPart7.foundation},
    };
}
