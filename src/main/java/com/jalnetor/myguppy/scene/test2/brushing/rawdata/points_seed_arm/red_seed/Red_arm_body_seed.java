/*
 * Builds an eleven-row table from the body_seed parts of the red arm package, one row per part
 * holding its batang, gradation, highlight, deco and foundation arrays. When the empty constructor
 * runs, field initializers create the parts first and then the table. The declarations must
 * therefore keep the parts above serialGroup.
 */
package com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed;

import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.body_seed.A1;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.body_seed.A10;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.body_seed.A11;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.body_seed.A2;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.body_seed.A3;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.body_seed.A4;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.body_seed.A5;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.body_seed.A6;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.body_seed.A7;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.body_seed.A8;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.body_seed.A9;

public class Red_arm_body_seed {

 public Red_arm_body_seed(){

 }


 A1 part1 = new A1();
 A2 part2 = new A2();
 A3 part3 = new A3();
 A4 part4 = new A4();
 A5 part5 = new A5();
 A6 part6 = new A6();
 A7 part7 = new A7();
 A8 part8 = new A8();
 A9 part9 = new A9();
 A10 part10 = new A10();
 A11 part11 = new A11();


 /**
  * Index the table as serialGroup[part - 1][layer]. For part 11 the row is 10, and foundation is
  * column 4, so serialGroup[10][4] is part11.foundation. The entries alias the part arrays, so
  * edits made through either path are shared.
  */
 public int[][][][][] serialGroup = new int[][][][][]{
         {part1.batang,part1.gradation,part1.highlight,part1.deco,part1.foundation},
         {part2.batang,part2.gradation,part2.highlight,part2.deco,part2.foundation},
         {part3.batang,part3.gradation,part3.highlight,part3.deco,part3.foundation},
         {part4.batang,part4.gradation,part4.highlight,part4.deco,part4.foundation},
         {part5.batang,part5.gradation,part5.highlight,part5.deco,part5.foundation},
         {part6.batang,part6.gradation,part6.highlight,part6.deco,part6.foundation},
         {part7.batang,part7.gradation,part7.highlight,part7.deco,part7.foundation},
         {part8.batang,part8.gradation,part8.highlight,part8.deco,part8.foundation},
         {part9.batang,part9.gradation,part9.highlight,part9.deco,part9.foundation},
         {part10.batang,part10.gradation,part10.highlight,part10.deco,part10.foundation},
         {part11.batang,part11.gradation,part11.highlight,part11.deco,part11.foundation}

 };



}
