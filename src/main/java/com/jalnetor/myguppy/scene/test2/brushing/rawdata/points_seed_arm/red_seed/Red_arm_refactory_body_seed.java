/*
 * Builds an eleven-row table from the refactory_seed parts, taking four arrays per part: eulgul,
 * dwutmock, heori and aretbae. It uses the same part-per-row layout as the other red arm tables,
 * but with four columns and different field names. Code that reads column 4 from those tables
 * therefore cannot be pointed at this one unchanged. Field initializers set everything up when the
 * empty constructor runs.
 */
package com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed;

import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.refactory_seed.A1;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.refactory_seed.A10;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.refactory_seed.A11;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.refactory_seed.A2;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.refactory_seed.A3;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.refactory_seed.A4;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.refactory_seed.A5;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.refactory_seed.A6;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.refactory_seed.A7;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.refactory_seed.A8;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.red_seed.refactory_seed.A9;

public class Red_arm_refactory_body_seed {

    public Red_arm_refactory_body_seed(){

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
     * Row i is part(i+1), so serialGroup[10][3] is part11.aretbae and serialGroup[0][0] is
     * part1.eulgul. Each row has length 4, so column index 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public int[][][][][] serialGroup = new int[][][][][]{
            {part1.eulgul,part1.dwutmock,part1.heori,part1.aretbae},
            {part2.eulgul,part2.dwutmock,part2.heori,part2.aretbae},
            {part3.eulgul,part3.dwutmock,part3.heori,part3.aretbae},
            {part4.eulgul,part4.dwutmock,part4.heori,part4.aretbae},
            {part5.eulgul,part5.dwutmock,part5.heori,part5.aretbae},
            {part6.eulgul,part6.dwutmock,part6.heori,part6.aretbae},
            {part7.eulgul,part7.dwutmock,part7.heori,part7.aretbae},
            {part8.eulgul,part8.dwutmock,part8.heori,part8.aretbae},
            {part9.eulgul,part9.dwutmock,part9.heori,part9.aretbae},
            {part10.eulgul,part10.dwutmock,part10.heori,part10.aretbae},
            {part11.eulgul,part11.dwutmock,part11.heori,part11.aretbae}

    };

}
