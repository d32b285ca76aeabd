/*
 * Arranges arrays from ten refactory_seed objects into a five-level int array. It has four entries
 * per object instead of the five used by the other seed classes, so code that loops over the
 * second index must not assume a length of five. The fields are built first and then read by
 * serialGroup's initializer.
 */
package com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed;

import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.refactory_seed.A1;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.refactory_seed.A10;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.refactory_seed.A2;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.refactory_seed.A3;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.refactory_seed.A4;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.refactory_seed.A5;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.refactory_seed.A6;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.refactory_seed.A7;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.refactory_seed.A8;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.refactory_seed.A9;

public class Tuxe_arm_refactory_body_seed {

    /**
     * These stay above serialGroup because field initializers run top to bottom. Reordering them
     * would hand null to the array initializer and make construction fail.
     */
    A1 a1 = new A1();
    A2 a2 = new A2();
    A3 a3 = new A3();
    A4 a4 = new A4();
    A5 a5 = new A5();
    A6 a6 = new A6();
    A7 a7 = new A7();
    A8 a8 = new A8();
    A9 a9 = new A9();
    A10 a10 = new A10();

    /**
     * The second index, 0 to 3, maps to eulgul, dwutmock, heori and aretbae. So serialGroup[4][1]
     * is a5.dwutmock, and serialGroup[4][4] throws an ArrayIndexOutOfBoundsException. The stored
     * references point at the objects' own arrays.
     */
    public int [][][][][] serialGroup = {
        {
            a1.eulgul, a1.dwutmock, a1.heori, a1.aretbae
        },
        {
            a2.eulgul, a2.dwutmock, a2.heori, a2.aretbae
        },
        {
            a3.eulgul, a3.dwutmock, a3.heori, a3.aretbae
        },
        {
            a4.eulgul, a4.dwutmock, a4.heori, a4.aretbae
        },
        {
            a5.eulgul, a5.dwutmock, a5.heori, a5.aretbae
        },
        {
            a6.eulgul, a6.dwutmock, a6.heori, a6.aretbae
        },
        {
            a7.eulgul, a7.dwutmock, a7.heori, a7.aretbae
        },
        {
            a8.eulgul, a8.dwutmock, a8.heori, a8.aretbae
        },
        {
            a9.eulgul, a9.dwutmock, a9.heori, a9.aretbae
        },
        {
            a10.eulgul, a10.dwutmock, a10.heori, a10.aretbae
        },
    };
}
