package com.jalnetor.myguppy.scene.test2.brushing.rawdata.points_seed_arm.zebra_seed.zebra_tuxe_seed;

// The point data of this part is not in the project.
public class A8 {
    public int[][][] batang = {};
    public int[][][] gradation = {};
    public int[][][] highlight = {};
    public int[][][] deco = {};
    public int[][][] foundation = {};
}
