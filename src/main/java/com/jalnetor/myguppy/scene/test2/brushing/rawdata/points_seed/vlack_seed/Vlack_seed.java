/*
 * Builds a table of the four arrays read from each of seven part objects; field initializers fill
 * it when the constructor runs.
 */
package com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.vlack_seed;

public class Vlack_seed {

    public Vlack_seed(){}

    A1 part1 = new A1();
    A2 part2 = new A2();
    A3 part3 = new A3();
    A4 part4 = new A4();
    A5 part5 = new A5();
    A6 part6 = new A6();
    A7 part7 = new A7();


    /**
     * Row i holds part(i+1)'s batang, gradation, highlight and deco, so serialGroup[2][3] is
     * part3.deco. The entries share the parts' arrays rather than copying them.
     */
    public int[][][][][] serialGroup = new int[][][][][]{
            {part1.batang,part1.gradation,part1.highlight,part1.deco},
            {part2.batang,part2.gradation,part2.highlight,part2.deco},
            {part3.batang,part3.gradation,part3.highlight,part3.deco},
            {part4.batang,part4.gradation,part4.highlight,part4.deco},
            {part5.batang,part5.gradation,part5.highlight,part5.deco},
            {part6.batang,part6.gradation,part6.highlight,part6.deco},
            {part7.batang,part7.gradation,part7.highlight,part7.deco},

    };



}
