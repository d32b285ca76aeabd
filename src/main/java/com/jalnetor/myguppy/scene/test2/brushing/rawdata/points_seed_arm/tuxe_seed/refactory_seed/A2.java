package com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.tuxe_seed.refactory_seed;

// The point data of this part is not in the project.
public class A2 {
    public int[][][] eulgul = {};
    public int[][][] dwutmock = {};
    public int[][][] heori = {};
    public int[][][] aretbae = {};
}
