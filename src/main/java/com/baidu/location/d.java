/*
 * Holds integer codes and two strings as constants that code in this package reads by name or by
 * implementing the interface. Every field is implicitly public, static and final, including those
 * written as plain int, so none of them can be reassigned.
 */
package com.baidu.location;

import android.os.Environment;

/**
 * constants for configurations.
 */
interface d {

    public static final int A = 54;

    public static final int B_2 = 55;

    public static final int C = 51;

    public static final int D = 53;

    public static final int E_2 = 13;

    public static final int F = 12000;

    public static final int G = 22;

    public static final int H = 65;

    public static final int J_2 = 207;

    public static final int K_2 = 21;

    public static final int L = 1;

    /**
     * Unlike the int fields, this value is not a compile-time constant. It is built by calling
     * Environment when the interface is first initialized, and that happens on the first read of
     * this field, not when the inlined ints are used.
     */
    String I_2 = Environment.getExternalStorageDirectory().getPath() + "/baidu/tempdata";

    public static final int M = 61;

    public static final int N = 64;

    public static final int O_2 = 5120;

    public static final int P_2 = 205;

    public static final int Q_2 = 11;

    public static final int b = 204;

    /**
     * This holds the same value as L, so a switch over these codes cannot use both as case labels.
     */
    public static final int byte_ = 1;

    int c = 209;

    int case_ = 43;

    int char_ = 26;

    public static final int d = 0;

    int do__2 = 25;

    int e_2 = 42;

    int else_ = 12;

    public static final int f_2 = 52;

    public static final int for_ = 2;

    int g = 110;

    public static final int goto_ = 14;

    int h_2 = 31;

    public static final String i_2 = "baidu_location_service";

    int if_ = 203;

    int int_ = 111;

    int j_2 = 206;

    public static final int k_3 = 3;

    int l_2 = 101;

    int long_ = 202;

    int m_2 = 57;

    int n_2 = 28;

    int new_ = 208;

    public static final int o = 23;

    int p = 27;

    public static final int q_2 = 15;

    int r_2 = 4;

    public static final int s = 63;

    int t_2 = 201;

    int try_ = 92;

    public static final int u = 62;

    int v = 91;

    public static final int void_ = 24;

    int w = 71;

    public static final int x_2 = 41;

    public static final int y_2 = 81;

    int z_2 = 56;

}
