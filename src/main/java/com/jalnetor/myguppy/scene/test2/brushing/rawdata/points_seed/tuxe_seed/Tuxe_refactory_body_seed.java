/*
 * Packs the point sets of twelve part objects from the refactory_seed package into serialGroup, a
 * table with one row per part. Unlike the other tables here, each row has four entries: eulgul,
 * dwutmock, heori and aretbae, at indices 0 to 3. The parts are created by field initializers
 * placed before the table so that its initializer reads fields of objects that already exist.
 */
package com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed;

import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.refactory_seed.A1;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.refactory_seed.A10;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.refactory_seed.A11;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.refactory_seed.A12;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.refactory_seed.A2;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.refactory_seed.A3;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.refactory_seed.A4;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.refactory_seed.A5;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.refactory_seed.A6;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.refactory_seed.A7;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.refactory_seed.A8;
import com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed.tuxe_seed.refactory_seed.A9;

/**
 * Each instance builds its own twelve part objects and table as it is created, and there are no
 * methods to call afterward.
 */
public class Tuxe_refactory_body_seed {

    /**
     * The order matters: Java initializes fields in declaration order, so if these came after
     * serialGroup, refactoryPartN would be null when its fields are read and construction would
     * throw a NullPointerException.
     */
    A1 refactoryPart1 = new A1();
    A2 refactoryPart2 = new A2();
    A3 refactoryPart3 = new A3();
    A4 refactoryPart4 = new A4();
    A5 refactoryPart5 = new A5();
    A6 refactoryPart6 = new A6();
    A7 refactoryPart7 = new A7();
    A8 refactoryPart8 = new A8();
    A9 refactoryPart9 = new A9();
    A10 refactoryPart10 = new A10();
    A11 refactoryPart11 = new A11();
    /**
     * Rows are only four wide, so code that walks five columns as for the other tables would throw
     * ArrayIndexOutOfBoundsException at index 4. For example, serialGroup[0][3] is
     * refactoryPart1.aretbae. The table shares the arrays it references with the part objects
     * rather than copying them, and the blank line before the closing brace adds no row.
     */
    A12 refactoryPart12 = new A12();

    // One row per part: eulgul, dwutmock, heori, aretbae point sets
    public int[][][][][] serialGroup = {
            {refactoryPart1.eulgul, refactoryPart1.dwutmock, refactoryPart1.heori, refactoryPart1.aretbae},
            {refactoryPart2.eulgul, refactoryPart2.dwutmock, refactoryPart2.heori, refactoryPart2.aretbae},
            {refactoryPart3.eulgul, refactoryPart3.dwutmock, refactoryPart3.heori, refactoryPart3.aretbae},
            {refactoryPart4.eulgul, refactoryPart4.dwutmock, refactoryPart4.heori, refactoryPart4.aretbae},
            {refactoryPart5.eulgul, refactoryPart5.dwutmock, refactoryPart5.heori, refactoryPart5.aretbae},
            {refactoryPart6.eulgul, refactoryPart6.dwutmock, refactoryPart6.heori, refactoryPart6.aretbae},
            {refactoryPart7.eulgul, refactoryPart7.dwutmock, refactoryPart7.heori, refactoryPart7.aretbae},
            {refactoryPart8.eulgul, refactoryPart8.dwutmock, refactoryPart8.heori, refactoryPart8.aretbae},
            {refactoryPart9.eulgul, refactoryPart9.dwutmock, refactoryPart9.heori, refactoryPart9.aretbae},
            {refactoryPart10.eulgul, refactoryPart10.dwutmock, refactoryPart10.heori, refactoryPart10.aretbae},
            {refactoryPart11.eulgul, refactoryPart11.dwutmock, refactoryPart11.heori, refactoryPart11.aretbae},
            {refactoryPart12.eulgul, refactoryPart12.dwutmock, refactoryPart12.heori, refactoryPart12.aretbae},

    };
}
